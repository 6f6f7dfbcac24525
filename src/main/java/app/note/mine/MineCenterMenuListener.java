package app.note.mine;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.oblatec.note.R;
import com.oblatec.note.activity.me.MineCenterActivity;
import com.oblatec.note.activity.me.SettingActivity;

import java.util.Objects;

import app.click.ButtonClickListener;
import app.task.ClickHandler;
import dialog.AppDialog;
import dialog.ConfirmDialog;

/**
 * Action 0 opens the bottom photo source sheet; any other value opens settings.
 */
public final
class MineCenterMenuListener
           implements View.OnClickListener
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
                ConfirmDialog dialog = new ConfirmDialog();
                int style = R.layout.content_progress_dialog;
                AppDialog alertDialog = AppDialog.create(activity, style, R.drawable.theme_background);
                dialog.dialog = alertDialog;
                // The sheet does not close on its own, only through one of its buttons.
                dialog.dialog.setCancelable(false);
                dialog.view = dialog.dialog.contentView;
                {
                    Window window = dialog.dialog.getWindow();
                    window.setBackgroundDrawableResource(R.drawable.theme_input_dialog_background);
                    // Anchored to the bottom of the screen to behave as a bottom sheet.
                    window.setGravity(Gravity.BOTTOM);
                }
                // The camera row goes to DialogActionListener action 0, which expects a
                // MineCenterActivity and a ProgressDialog.
                View.OnClickListener listener1 = new DialogActionListener(activity, dialog, 0);
                dialog.view.findViewById(R.id.photo_choose_camera).setOnClickListener(listener1);
                // The gallery row is handled by ButtonClickListener action 1.
                View.OnClickListener listener = new ButtonClickListener(activity, dialog, 1);
                dialog.view.findViewById(R.id.photo_choose_gallery).setOnClickListener(listener);
                dialog.view.findViewById(R.id.bottom_dialog_close).setOnClickListener(new ClickHandler(dialog, 7));
                dialog.dialog.show();
                break;
            }
            default:
            {
                Context context = activity;
                Objects.requireNonNull(context);
                context.startActivity(new Intent(context, SettingActivity.class));
                break;
            }
        }
    }
    
    public MineCenterMenuListener(MineCenterActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }
}
