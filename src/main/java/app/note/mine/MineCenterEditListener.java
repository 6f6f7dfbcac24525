/*
 * Builds one of two dialogs on the profile screen: code 0 shows an input dialog for changing the
 * nickname, and any other code shows a logout confirmation. Each dialog's buttons get listeners
 * with their own action codes. The actual saving or logging out happens in ActionClickListener
 * code 1 and ButtonClickListener code 2, not here.
 */
package app.note.mine;

import android.view.View;

import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.me.MineCenterActivity;

import java.util.Objects;

import app.click.ActionClickListener;
import app.click.ButtonClickListener;
import app.click.NavigationClickListener;
import dialog.ConfirmDialog;
import dialog.InputDialog;

public final
class MineCenterEditListener implements View.OnClickListener
{
    public final MineCenterActivity activity;
    public final int                action;
    
    @Override
    public
    void onClick(View v)
    {
        switch (action)
        {
            case 0:
            {
                MineCenterActivity activity = this.activity;
                Objects.requireNonNull(activity);
                int dialogTitle = R.string.nickname_modify;
                InputDialog dialog = InputDialog.create(activity);
                String title = activity.getString(dialogTitle);
                dialog.titleText.setText(title);
                String content = App.config.nickname;
                // The field is prefilled with the nickname held in App.config, so confirming
                // without editing leaves the current value in the text.
                dialog.editText.setText(content);
                dialog.view.findViewById(R.id.input_dialog_confirm).setOnClickListener(new ActionClickListener(activity, dialog, 1));
                // NavigationClickListener code 5 is given the dialog so the cancel button can act
                // on it.
                dialog.view.findViewById(R.id.input_dialog_cancel).setOnClickListener(new NavigationClickListener(dialog, 5));
                dialog.dialog.show();
                break;
            }
            default:
            {
                MineCenterActivity activity = this.activity;
                Objects.requireNonNull(activity);
                int title = R.string.confirm_logout;
                int icon = R.drawable.confirm_logout_icon;
                ConfirmDialog dialog = ConfirmDialog.create(activity, title, icon);
                // Both the activity and the dialog are passed so that code 2 can reach them when
                // confirm is pressed.
                dialog.setOnConfirmListener(new ButtonClickListener(activity, dialog, 2));
                dialog.show();
                break;
            }
        }
    }
    
    public MineCenterEditListener(MineCenterActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }
}
