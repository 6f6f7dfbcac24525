/*
 * Result callback for the text input dialog that ignores cancel and events.
 */
package app.noteedit;

import java.util.Map;

import callback.ResultCallback;

public final class EditDialogCallback implements ResultCallback {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onEvent(String type, Map<String, Object> data) {
    }

    @Override
    public final void onResult(Object object) {
        // A non-String result throws ClassCastException.
        String result = (String) object;
    }
}
