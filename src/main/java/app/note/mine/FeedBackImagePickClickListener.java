package app.note.mine;

import android.content.Intent;
import android.view.View;

import com.oblatec.note.activity.me.FeedBackActivity;
import com.donkingliang.imageselector.ClipImageActivity;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.RequestConfig;

/**
 * Mode 0 opens the image picker for feedback attachments; any other mode removes the third picked
 * image.
 */
public final class FeedBackImagePickClickListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public final int mode;

    public FeedBackImagePickClickListener(FeedBackActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                FeedBackActivity activity2 = this.activity;
                Intent intent2;
                RequestConfig requestConfig2 = new RequestConfig();
                requestConfig2.b = true;
                requestConfig2.d = false;
                // A limit of 3 matches the three picture slots that FeedBackSubmitTask sends.
                requestConfig2.f = 3;
                // The current paths are passed in so the picker can show what is already selected.
                requestConfig2.g = activity2.imagePaths;
                requestConfig2.e = true;
                requestConfig2.i = 3;
                // A new RequestConfig is checked for c and a here, so the defaults set inside
                // RequestConfig decide between the clip screen and the multi-select screen.
                if (requestConfig2.c) {
                    requestConfig2.b = true;
                }
                if (requestConfig2.a) {
                    intent2 = new Intent(activity2, ClipImageActivity.class);
                    intent2.putExtra("key_config", requestConfig2);
                    // Request code 3 has to match the result handling in FeedBackActivity.
                    activity2.startActivityForResult(intent2, 3);
                } else {
                    intent2 = new Intent(activity2, ImageSelectorActivity.class);
                    intent2.putExtra("key_config", requestConfig2);
                    activity2.startActivityForResult(intent2, 3);
                }
                break;
            default:
                FeedBackActivity activity3 = this.activity;
                // Index 2 is the third image; with fewer than three images this throws
                // IndexOutOfBoundsException.
                activity3.imagePaths.remove(2);
                activity3.refreshImages();
				break;
        }

    }
}
