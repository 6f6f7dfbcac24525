/*
 * Handles clicks that need only one target object, chosen by branch number. The branches ask to
 * delete a picture, save and leave a note viewer, switch the main pager, open permission or other
 * setting screens, finish an activity or close a dialog, select a sort option, or dismiss a
 * profile view. Branch 0 passes the actual deletion on to ConfirmClickListener branch 0. Target is
 * cast to the type the branch expects, so a mismatch throws ClassCastException.
 */
package app.click;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.oblatec.note.R;
import com.oblatec.note.activity.add_note.EditPictureActivity;
import com.oblatec.note.activity.add_note.LookNormalNoteActivity;
import com.oblatec.note.activity.home.MainActivity;
import com.oblatec.note.activity.me.AppPermissionSettingActivity;
import com.oblatec.note.activity.me.IndividuationSettingActivity;
import com.oblatec.note.activity.me.PrivacyPolicyActivity;
import com.oblatec.note.activity.me.PrivacyPolicySettingActivity;
import com.oblatec.note.activity.me.SettingActivity;

import app.note.mine.ImageResultCallback;
import dialog.ConfirmDialog;
import dialog.InputDialog;
import storage.NoteStorage;
import util.PermissionUtil;
import view.ItemViewHolder;
import view.ProfileView;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Values 0 to 8 have their own cases, and any other value dismisses a ProfileView.
     */
    public final int branch;
    public final Object target;

    public NavigationClickListener(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (branch) {
            case 0:
                EditPictureActivity editPictureActivity = (EditPictureActivity) target; {
                    // With no pictures there is nothing to delete, so the click does nothing.
                    // Otherwise the dialog is passed to ConfirmClickListener, which closes it on
                    // confirm.
                    if (editPictureActivity.getPictureCount() != 0) {
                        ConfirmDialog confirmDialog = ConfirmDialog.create(editPictureActivity, R.string.title_delete_confirm, R.drawable.bg_top_round);
                        confirmDialog.setOnConfirmListener(new ConfirmClickListener(editPictureActivity, confirmDialog, 0));
                        confirmDialog.show();
                        return;
                    }
                    return;
                }
            case 1:
                LookNormalNoteActivity lookNormalNoteActivity = (LookNormalNoteActivity) target; {
                    // The note is converted and saved to NoteStorage before the viewer finishes,
                    // so leaving the screen keeps its current state.
                    lookNormalNoteActivity.note.list_to_content();
                    NoteStorage.update(lookNormalNoteActivity.note, lookNormalNoteActivity.noteId);
                    lookNormalNoteActivity.finish();
                    return;
                }
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                // Moves to the second page (index 1) with smooth scrolling turned off.
                mainActivity.viewPager.setCurrentItem(1, false);
                return;
            case 3:
                AppPermissionSettingActivity appPermissionSettingActivity = (AppPermissionSettingActivity) target; {
                    PermissionUtil.openPermissionSettings(appPermissionSettingActivity, false);
                    return;
                }
            case 4:
                ((ImageResultCallback) target).activity.finish();
                return;
            case 5:
                InputDialog inputDialog = (InputDialog) target; {
                    inputDialog.close();
                    return;
                }
            case 6:
                PrivacyPolicySettingActivity privacyPolicySettingActivity = (PrivacyPolicySettingActivity) target; {
                    Intent intent = new Intent(privacyPolicySettingActivity, IndividuationSettingActivity.class);
                    privacyPolicySettingActivity.startActivity(intent);
                    return;
                }
            case 7:
                SettingActivity settingActivity = (SettingActivity) target; {
                    Intent intent = new Intent(settingActivity, PrivacyPolicyActivity.class);
                    settingActivity.startActivity(intent);
                    return;
                }
            case 8:
                // Selects the second sort option: only secondSortView gets the selected size and
                // bold style, the other three are reset to normal.
                ItemViewHolder itemViewHolder = (ItemViewHolder) target; {
                    // The title is updated first, then all four views get both size and typeface,
                    // so an option selected earlier loses its highlight.
                    itemViewHolder.setSortTitle(itemViewHolder.context.getString(R.string.text_order_by_view));
                    itemViewHolder.firstSortView.setTextSize(itemViewHolder.normalTextSize);
                    itemViewHolder.secondSortView.setTextSize(itemViewHolder.selectedTextSize);
                    itemViewHolder.thirdSortView.setTextSize(itemViewHolder.normalTextSize);
                    itemViewHolder.fourthSortView.setTextSize(itemViewHolder.normalTextSize);
                    itemViewHolder.firstSortView.setTypeface(null, Typeface.NORMAL);
                    itemViewHolder.secondSortView.setTypeface(null, Typeface.BOLD);
                    itemViewHolder.thirdSortView.setTypeface(null, Typeface.NORMAL);
                    itemViewHolder.fourthSortView.setTypeface(null, Typeface.NORMAL);
                    return;
                }
            default:
                ((ProfileView) target).dismiss(false);
                return;
        }
    }
}
