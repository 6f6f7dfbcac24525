/*
 * Stand-in for the image picker library's builder (PictureSelector): fills a RequestConfig and starts
 * the replacement picker (com.donkingliang.imageselector in stubs/) for a result.
 */
package selector;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ClipImageActivity;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.RequestConfig;

public final class PictureSelector {
    private PictureSelector() {}

    public static SelectorBuilder create() {
        return new SelectorBuilder();
    }

    public static final class SelectorBuilder {
        public final RequestConfig config = new RequestConfig();

        /** The chosen paths come back to activity as the "select_result" extra under requestCode. */
        public void start(Activity activity, int requestCode) {
            config.i = requestCode;
            Intent intent = new Intent(activity, config.a ? ClipImageActivity.class : ImageSelectorActivity.class);
            intent.putExtra("key_config", config);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
