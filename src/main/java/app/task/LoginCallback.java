/*
 * A login-screen ResultCallback whose only visible effect is in onEvent: any event, whatever its
 * name or params, posts a task to the LoginActivity's UI thread. Cancellation does nothing.
 */
package app.task;

import com.oblatec.note.activity.LoginActivity;

import java.util.Map;

import callback.ResultCallback;

import model.AppConfig;

public final class LoginCallback implements ResultCallback {
    public final LoginActivity activity;

    @Override
    public final void onEvent(String event, Map params) {
        // Neither the event name nor params is read; the call only switches to the UI thread.
        activity.runOnUiThread(
                new androidx.core.widget.b_2(this, 2));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(Object result) {
        AppConfig config = (AppConfig) result;
    }

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }
}
