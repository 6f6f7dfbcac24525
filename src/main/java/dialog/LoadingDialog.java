package dialog;

import android.content.Context;
import android.widget.ProgressBar;

import com.oblatec.note.R;

/**
 * A progress dialog that cannot be cancelled: the bar advances one step per finished part of the
 * work. setProgress and close may be called from a worker thread.
 */
public class LoadingDialog {

    public ProgressBar progressBar;
    private AppDialog dialog;

    public static LoadingDialog create(Context context, int steps) {
        LoadingDialog loading = new LoadingDialog();
        loading.dialog = AppDialog.create(context, R.layout.url_progress_dialog, R.drawable.input_one_dialog_bg);
        // Back and outside taps do nothing; only close ends it, so every path of the work must
        // call close.
        loading.dialog.setCancelable(false);
        loading.progressBar = loading.dialog.contentView.findViewById(R.id.progress_1);
        // With steps 3, setProgress(3) fills the bar; ProgressBar clamps values outside 0..steps.
        loading.progressBar.setMax(steps);
        loading.progressBar.setProgress(0);
        return loading;
    }

    /**
     * Type 0 shows the steps; type 1 a running bar for a wait of unknown length (an ad loading).
     */
    public void setType(int type) {
        progressBar.setIndeterminate(type == 1);
    }

    public void setProgress(int step) {
        progressBar.setProgress(step);
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }
}
