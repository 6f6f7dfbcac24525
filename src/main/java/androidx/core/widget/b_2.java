package androidx.core.widget;

import com.oblatec.note.R;
import com.oblatec.note.activity.me.MineCenterActivity;
import com.oblatec.note.resquest.ApiBaseRequest;

import app.ads.reward.Logger;
import util.ToastUtils;

/**
 * A runnable of the app's own code (merged by R8 under this name); kind picks what it does.
 */
public final class b_2 implements Runnable {

    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // ApiBaseRequest (target): post the reward-ad report on this worker thread
                Logger.logInfo("激励广告 工具类", "上报结果: " + ToastUtils.post((ApiBaseRequest) target));
                break;
            case 2:
                // LoginCallback (target): the login failed; handled on the UI thread
                ToastUtils.showToast(R.string.later_to_try);
                break;
            case 3:
                // MineCenterActivity (target): the user info was saved; refresh the views
                ((MineCenterActivity) target).showUserInfo();
                break;
            case 5:
                // ProfileView (target): the invite data was saved; refresh the view
                ((view.ProfileView) target).refresh();
                break;
            default:
                break;
        }
    }
}
