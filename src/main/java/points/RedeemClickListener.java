/*
 * Handles a tap on a reward. It checks the points captured at bind time against the reward's cost,
 * then builds a signed redeem request and hands it to the holder to send.
 */
package points;

import android.view.View;

import com.oblatec.note.R;
import com.oblatec.note.response.RedeemPointsBean;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.StatusRequest;

import util.ToastUtils;

/**
 * Redeems one reward with the points the page showed when it was bound; too few points only say
 * so.
 */
public final class RedeemClickListener implements View.OnClickListener {
    public final EarnPointsHolder holder;
    public final int integral;
    public final RedeemPointsBean bean;

    public RedeemClickListener(EarnPointsHolder holder, int integral, RedeemPointsBean bean) {
        this.holder = holder;
        this.integral = integral;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Equal points are enough: with 100 points and a cost of 100 the redeem goes on, while 80
        // only shows the toast.
        if (integral < bean.getIntegral_sub_value()) {
            ToastUtils.showToast(R.string.integral_value_enough);
            return;
        }
        ApiBaseRequest request = ApiBaseRequest.instance(new StatusRequest(bean.getIntegral_type()), "/integral/redeem");
        // A null request could not be signed, so nothing is sent.
        if (request == null) {
            ToastUtils.showToast(R.string.error_api_request_signature);
            return;
        }
        holder.send(request);
    }
}
