package points;

import com.oblatec.note.R;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.BaseRequest;

import java.util.Map;

import app.note.mine.DialogActionListener;
import callback.ResultCallback;
import dialog.ConfirmDialog;
import util.ToastUtils;

/**
 * Result of a reward ad started from the points page: a watched ad claims its reward (the server
 * signs the user in for today, or credits an invite) and the page loads again; a failure shows its
 * message; a missing permission asks for it.
 */
public final class EarnPointsLoader implements ResultCallback {
    public final EarnPointsHolder holder;

    public EarnPointsLoader(EarnPointsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Object result) {
        // The result object is not read; any result claims the reward.
        ApiBaseRequest request = ApiBaseRequest.instance(new BaseRequest(), "/integral/ad_reward");
        if (request == null) {
            // No request means signing failed, so nothing is sent and the page is not reloaded.
            ToastUtils.showToast(R.string.error_api_request_signature);
            return;
        }
        holder.send(request);
    }

    @Override
    public void onEvent(String event, Map<String, Object> params) {
        ToastUtils.showMessage(event);
    }

    @Override
    public void onCancel() {
        // Each cancel builds a new dialog; its sure button goes to a DialogActionListener holding
        // holder and this dialog.
        ConfirmDialog dialog = ConfirmDialog.create(holder.activity, R.string.need_ad_permission, R.drawable.bg_top_round);
        dialog.setOnConfirmListener(new DialogActionListener(holder, dialog, 1));
        dialog.show();
    }
}
