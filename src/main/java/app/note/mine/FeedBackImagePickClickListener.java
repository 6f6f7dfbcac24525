/*
 * For mode 0, opens the image picker for the feedback screen, building a RequestConfig that
 * carries the activity's current image path list. Any other mode removes the third picked image
 * and refreshes the thumbnails.
 */
package app.note.mine;

import android.content.Intent;
import android.view.View;

import com.oblatec.note.activity.me.FeedBackActivity;
import com.donkingliang.imageselector.ClipImageActivity;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.RequestConfig;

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
                Intent intent;
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.b = true;
                requestConfig.d = false;
                requestConfig.f = 3;
                requestConfig.g = activity.imagePaths;
                requestConfig.e = true;
                requestConfig.i = 3;
                // These checks read the config right after the fields above were set, so which
                // branch runs depends on the config's own defaults.
                if (requestConfig.c) {
                    requestConfig.b = true;
                }
                // Both branches send the same key_config extra and request code 3; only the
                // activity that is started differs.
                if (requestConfig.a) {
                    intent = new Intent(activity, ClipImageActivity.class);
                    intent.putExtra("key_config", requestConfig);
                    activity.startActivityForResult(intent, 3);
                } else {
                    intent = new Intent(activity, ImageSelectorActivity.class);
                    intent.putExtra("key_config", requestConfig);
                    activity.startActivityForResult(intent, 3);
                }
                break;
            default:
                // Index 2 is the third path, so the list must hold three entries here, or remove
                // throws.
                activity.imagePaths.remove(2);
                activity.refreshImages();
				break;
        }

    }
}
