package app.note.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.oblatec.note.R;

import dialog.LoadingDialog;
import util.ToastUtils;

/**
 * A task posted to the main thread; kind picks what target and payload are and what it does.
 */
public final class ShowKeyboardTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ShowKeyboardTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds other than 0 and 3 do nothing.
        switch (kind) {
            case 0:
                // MineCenterActivity (target), LoadingDialog (payload): WeChat is bound now
                ((LoadingDialog) payload).close();
                ToastUtils.showToast(R.string.finish);
                break;
            case 3: {
                // Context (target), the input view (payload): focus the input and show the keyboard.
                View input = (View) payload;
                // The view needs focus before showSoftInput, or the keyboard does not come up.
                input.requestFocus();
                ((InputMethodManager) ((Context) target).getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            default:
                break;
        }
    }
}
