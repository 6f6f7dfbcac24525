/*
 * Callback that NoteEditor's constructor registers. Each event is answered by posting a runnable,
 * built from this callback with code 1, to the editor activity's UI thread. A result is only cast
 * to AppConfig, and cancel does nothing.
 */
package app.noteedit;

import java.util.Map;

import model.AppConfig;
import callback.ResultCallback;

public final class NoteResultCallback implements ResultCallback {
    public final NoteEditor editor;

    public NoteResultCallback(NoteEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onResult(Object object) {
        AppConfig config = (AppConfig) object;
    }

    @Override
    public final void onEvent(String type, Map<String, Object> data) {
        this.editor.activity.runOnUiThread(new androidx.core.widget.a_2(this, 1));
    }

    @Override
    public final void onCancel() {
    }
}
