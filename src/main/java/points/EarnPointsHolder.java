package points;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.R;
import com.oblatec.note.activity.home.MainActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.EarnPointsBean;
import com.oblatec.note.response.IntegralOptionResponse;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.BaseRequest;

import app.note.mine.StringResponseRef;
import app.task.ResponseTask;
import executor.ActivityHolder;
import item.TaskItem;
import util.ToastUtils;

/**
 * The points page of the main screen: the user's points, the ways to earn more (sign in, invite
 * friends, praise) and the rewards to redeem. It loads when made and after every change.
 */
public final class EarnPointsHolder {
    public final MainActivity activity;
    public final Context context;
    public final View view;
    public final View pointsLayout;
    public final View earnLayout;
    public final View redeemLayout;
    public final TextView integralText;
    public final TextView signTitleText;
    public final TextView signPointText;
    public final TextView signButton;
    public final TextView inviteTitleText;
    public final TextView invitePointText;
    public final TextView inviteButton;
    public final TextView praiseTitleText;
    public final TextView praisePointText;
    public final TextView praiseButton;
    public final TextView firstRewardText;
    public final TextView firstRewardButton;
    public final TextView secondRewardText;
    public final TextView secondRewardButton;
    /** The last loaded page data. */
    public IntegralOptionResponse integralOption;
    /** The load in progress, or null. */
    private TaskItem loading;
    /** A load was asked for while one ran: it runs when that one completes. */
    private boolean loadAgain;

    public EarnPointsHolder(MainActivity activity) {
        this.activity = activity;
        this.context = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.home_task, null);
        pointsLayout = view.findViewById(R.id.rel_integral_total);
        earnLayout = view.findViewById(R.id.lin_content);
        redeemLayout = view.findViewById(R.id.lin_content2);
        integralText = view.findViewById(R.id.txt_jf_value);
        signTitleText = view.findViewById(R.id.txt_day_sign_in_tile);
        signPointText = view.findViewById(R.id.txt_sign_in_jf_add);
        signButton = view.findViewById(R.id.txt_sign_in);
        inviteTitleText = view.findViewById(R.id.txt_invitation_people_title);
        invitePointText = view.findViewById(R.id.txt_invitation_people_jf_add);
        inviteButton = view.findViewById(R.id.txt_invite_people);
        praiseTitleText = view.findViewById(R.id.txt_look_video_title);
        praisePointText = view.findViewById(R.id.txt_look_video_jf_add);
        praiseButton = view.findViewById(R.id.txt_look_video);
        firstRewardText = view.findViewById(R.id.txt_redeem_jf_add_1);
        firstRewardButton = view.findViewById(R.id.txt_reward_1);
        secondRewardText = view.findViewById(R.id.txt_redeem_jf_add_2);
        secondRewardButton = view.findViewById(R.id.txt_reward_2);
        // Runs last, after every view has been found, because the load it starts works with them.
        load();
    }

    /**
     * Loads the points page, or once more when the load in progress completes; without a user there
     * is nothing to load.
     */
    public synchronized void load() {
        // At most one load runs at a time; any number of requests made meanwhile fold into one
        // more load.
        if (loading != null) {
            loadAgain = true;
            return;
        }
        ApiBaseRequest request = ApiBaseRequest.instance(new BaseRequest(), "/integral/get_integral_option");
        // Null means no request could be built (no user). No TaskItem is made, so loading stays
        // null and a later load can try again.
        if (request == null) {
            return;
        }
        loading = new TaskItem();
        // loading is set before the thread starts, so the thread's call to complete always finds
        // its item.
        new Thread(new ResponseTask(this, request, loading, 2)).start();
    }

    /** Ends a load, ok or not; the page can load again, and does when that was asked for meanwhile. */
    public synchronized void complete(TaskItem item, boolean ok) {
        item.ok = ok;
        item.done = true;
        // An item that is not the current load is only marked; it neither clears loading nor
        // starts a queued load.
        if (loading == item) {
            loading = null;
            if (loadAgain) {
                loadAgain = false;
                // Still inside the lock, since synchronized re-enters; the new load takes over
                // loading.
                load();
            }
        }
    }

    /** The invite button offers the reward while invites are left, else shows the task as finished. */
    public void bindInviteState(EarnPointsBean bean) {
        // Equal counts show the task as finished: with max 3, a count of 2 offers the reward and 3
        // finishes.
        inviteButton.setText(bean.getCurrency_people() < bean.getMax_people() ? R.string.receive_award : R.string.finish);
    }

    /**
     * Posts a points request (a reward, a redeem) on a worker; on success shows the server's message
     * and loads the page again, otherwise shows the error.
     */
    public void send(ApiBaseRequest request) {
        ActivityHolder.execute(() -> {
            // Runs on a worker; a null parse result is shown as a network error.
            ApiResponse<String> response = JSON.parseObject(ToastUtils.post(request), new StringResponseRef());
            if (response == null) {
                ToastUtils.showToast(R.string.net_error);
            } else if (response.getCode() != 200) {
                ToastUtils.showError(response);
            } else {
                // Only a success reloads, so the points shown change only after the server accepts
                // the request.
                ToastUtils.showMessage(response.getData());
                load();
            }
        });
    }
}
