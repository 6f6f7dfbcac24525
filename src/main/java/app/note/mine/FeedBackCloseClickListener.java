package app.note.mine;

import android.view.View;

import com.oblatec.note.activity.me.FeedBackActivity;

/**
 * Mode 0 closes the feedback screen; any other mode removes the second picked image.
 */
public final class FeedBackCloseClickListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public FeedBackCloseClickListener(FeedBackActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                FeedBackActivity activity = this.activity;
                activity.finish();
                break;
            default:
                FeedBackActivity activity1 = this.activity;
                // Index 1 is the second image; with fewer than two images this throws
                // IndexOutOfBoundsException.
                activity1.imagePaths.remove(1);
                activity1.refreshImages();
				break;
        }

    }
}
