/*
 * Shared, stateless Runnable that shows the network-error toast. Callbacks post it to the UI
 * thread.
 */
package app.task;

import com.oblatec.note.R;

import util.ToastUtils;

public final class ToastTask implements Runnable {
    public static final ToastTask instance = new ToastTask();

    @Override
    public final void run() {
        ToastUtils.showToast(R.string.net_error);
    }

}
