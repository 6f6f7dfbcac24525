/*
 * Receives an image path, puts a fixed file-service address plus that path in place of the
 * "$user.head_img" placeholder in the stored template, and posts the result to the cancel-user
 * screen's UI thread. Event and cancel callbacks are ignored.
 */
package app.note.mine;

import com.oblatec.note.activity.me.CancelUserActivity;
import callback.ResultCallback;

import java.util.Map;

public final class HeadImageUrlCallback implements ResultCallback {
    public final CancelUserActivity activity;
    public final String headImgTemplate;

    public HeadImageUrlCallback(CancelUserActivity activity, String headImgTemplate) {
        this.activity = activity;
        this.headImgTemplate = headImgTemplate;
    }

    @Override
    public void onResult(Object result) {
        String imgPath = (String) result;
        // Each occurrence of the placeholder is replaced. A template without it comes through
        // unchanged.
        String headImageUrl = headImgTemplate.replace("$user.head_img", "https://files.notes.example/?path=" + imgPath);
        activity.runOnUiThread(new androidx.core.content.res.a_2(this, headImageUrl, 4));
    }

    @Override
    public void onEvent(String s, Map map) {
        // nothing
    }

    @Override
    public void onCancel() {
        // nothing
    }
}
