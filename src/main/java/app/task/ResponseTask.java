/*
 * Runs three follow-up jobs, chosen by kind, each unpacking target, payload and extra by cast.
 * Kind 0 posts a login request on the calling thread; on an error it shows a message and closes
 * the dialog, and on success it sizes the dialog from the response and starts LoginDataSync. Kind
 * 1 builds a zoomable PhotoView for an image URL inside the preview activity's splash_container.
 * Any other kind posts a points request and reports the TaskItem to EarnPointsHolder: failures are
 * reported directly, and success is handed to the UI thread.
 */
package app.task;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.R;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.LoginResponse;
import com.oblatec.note.response.NoteBean;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.github.chrisbanes.photoview.PhotoView;

import app.click.NavigationClickListener;
import app.note.mine.ImageLongClickListener;
import app.note.mine.ImageResultCallback;
import app.note.mine.IntegralLoadRunnable;

import dialog.LoadingDialog;

import item.TaskItem;

import points.EarnPointsHolder;
import points.PointsResponseType;

import sync.LoginDataSync;

import util.ImagePathResolver;
import util.ToastUtils;

/**
 * What target, payload and extra hold depends on kind. Kind 0 never reads target.
 */
public final class ResponseTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ApiBaseRequest request = (ApiBaseRequest) payload;
                LoadingDialog dialog = (LoadingDialog) extra;
                // LoginResponseType makes the data parse as a LoginResponse, which the success
                // branch casts.
                ApiResponse response = JSON.parseObject(ToastUtils.post(request), new LoginResponseType());
                if (response == null) {
                    ToastUtils.showToast(R.string.net_error);
                    dialog.close();
                } else if (response.getCode() != 200) {
                    ToastUtils.showMessage(response.getMsg());
                    dialog.close();
                } else {
                    // The bar gets three steps beyond the response's total and starts at 1.
                    // Example: a total of 5 gives a max of 8 with progress at 1. The dialog stays
                    // open and is passed on to LoginDataSync.
                    int max = ((LoginResponse) response.getData()).getTotal() + 3;
                    dialog.progressBar.setMax(max);
                    dialog.setProgress(1);
                    new LoginDataSync().sync(dialog, (LoginResponse) response.getData());
                }
                break;
            }
            case 1: {
                ImageResultCallback preview = (ImageResultCallback) target;
                String url = (String) payload;
                NoteBean note = (NoteBean) extra;
                // This kind creates and adds views, so it must run on the UI thread.
                PhotoView view = new PhotoView(preview.activity);
                view.setScaleType(ImageView.ScaleType.CENTER);
                ViewGroup container = (FrameLayout) preview.activity.findViewById(R.id.splash_container);
                ImagePathResolver.displayImage(view, url, preview.activity, 0);
                // A long press acts on the NoteBean from extra. A tap goes to
                // NavigationClickListener with kind 4.
                view.setOnLongClickListener(new ImageLongClickListener(preview, note));
                view.setOnClickListener(new NavigationClickListener(preview, 4));
                // Each run adds one more PhotoView to the container; nothing is removed here.
                container.addView(view);
                break;
            }
            default: {
                EarnPointsHolder holder = (EarnPointsHolder) target;
                ApiBaseRequest request = (ApiBaseRequest) payload;
                TaskItem item = (TaskItem) extra;
                // On either failure, complete(item, false) runs on this thread. Only success moves
                // to the UI thread, through IntegralLoadRunnable kind 2.
                ApiResponse response = JSON.parseObject(ToastUtils.post(request), new PointsResponseType());
                if (response == null) {
                    ToastUtils.showToast(R.string.net_error);
                    holder.complete(item, false);
                } else if (response.getCode() != 200) {
                    ToastUtils.showError(response);
                    holder.complete(item, false);
                } else {
                    holder.activity.runOnUiThread(new IntegralLoadRunnable(holder, item, response, 2));
                }
                break;
            }
        }
    }

    public ResponseTask(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
}
