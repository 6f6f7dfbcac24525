/*
 * Handles clicks on the feedback screen: mode 0 finishes the activity, and any other mode drops
 * one picked image and redraws the image row.
 */
package app.note.mine;

import android.view.View;

import com.oblatec.note.activity.me.FeedBackActivity;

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
                activity.finish();
                break;
            default:
                // Removes the path at index 1, the second image, so the list must hold at least
                // two entries when this listener fires.
                activity.imagePaths.remove(1);
                activity.refreshImages();
				break;
        }

    }
}
