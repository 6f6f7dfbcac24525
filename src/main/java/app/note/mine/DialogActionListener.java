/*
 * Routes a click to one of four handlers picked by the action code, and each handler casts the
 * untyped target and dialog fields to the types it expects. Creators such as
 * MineCenterMenuListener pair a code with matching objects, so a mismatched pairing fails with
 * ClassCastException when the click happens rather than at construction. Codes 0 and 1 close a
 * ConfirmDialog before acting, code 2 reads an EarnPointsBean passed in the dialog slot, and any
 * other code treats dialog as a PopupWindow.
 */
package app.note.mine;

import android.view.View;
import android.widget.PopupWindow;

import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.me.MineCenterActivity;
import com.oblatec.note.response.EarnPointsBean;

import java.util.Objects;

import app.ads.reward.RewardAdManager;
import model.AppConfig;
import points.EarnPointsLoader;
import points.EarnPointsHolder;
import app.noteedit.NoteTagAction;
import dialog.ConfirmDialog;
import util.PermissionUtil;

public final
class DialogActionListener
           implements View.OnClickListener
{
    /**
     * Holds a ConfirmDialog for codes 0 and 1, an EarnPointsBean for code 2, and a PopupWindow for
     * any other code.
     */
    public final Object dialog;
    public final Object target;
    public final int    action;
    
    @Override
    public
    void onClick(View v)
    {
        switch (action)
        {
            case 0:
            {
                MineCenterActivity activity = (MineCenterActivity) target;
                ConfirmDialog sexDialog = (ConfirmDialog) dialog;
                Objects.requireNonNull(activity);
                sexDialog.close();
                // The Male row closes the sheet, sets the sex to Male and submits the user's
                // parameters.
                App.config.sex = activity.getString(R.string.nickname_alipay_empty);
                // AppConfig.toRequest reads App.config after the sex field has been assigned, so
                // the assignment must come first or the old value would be sent.
                activity.updateUserInfo(sexDialog, AppConfig.toRequest(App.config));
                break;
            }
            case 1:
            {
                EarnPointsHolder holder = (EarnPointsHolder) target;
                ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
                Objects.requireNonNull(holder);
                confirmDialog.close();
                PermissionUtil.checkPermissions(holder.activity, true);
                break;
            }
            case 2:
            {
                EarnPointsHolder holder = (EarnPointsHolder) target;
                EarnPointsBean bean = (EarnPointsBean) dialog;
                Objects.requireNonNull(holder);
                {
                    // 当前人数小于上限时才继续
                    if (bean.getCurrency_people() < bean.getMax_people())
                    {
                        // With 3 current people and a maximum of 5 the reward ad is shown; at 5 of
                        // 5 the click does nothing.
                        RewardAdManager.showRewardAd(new EarnPointsLoader(holder));
                    }
                }
                break;
            }
            default:
            {
                PopupWindow popup = (PopupWindow) dialog;
                // The default branch requires the target to be a NoteTagAction.
                NoteTagAction tagAction = (NoteTagAction) target;
                tagAction.editor.showEditDialog(tagAction.tag, null);
                popup.dismiss();
                break;
            }
        }
    }
    
    public DialogActionListener(Object target, Object dialog, int action)
    {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
    }
}
