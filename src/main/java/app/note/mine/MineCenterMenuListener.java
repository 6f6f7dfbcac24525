/*
 * Opens either a bottom sheet for choosing the user's sex or the settings screen, depending on the
 * action code. The sheet is an AppDialog inflated from content_progress_dialog and wrapped in a
 * ConfirmDialog whose dialog and view fields are filled in by hand rather than through
 * ConfirmDialog.create. Its two choice rows and its close row each receive a listener holding that
 * ConfirmDialog so they can close it.
 */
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
 * Action 0 opens the bottom sex choice sheet; any other value opens settings.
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
                AppDialog alertDialog = AppDialog.create(activity, R.layout.content_progress_dialog, R.drawable.theme_background);
                dialog.dialog = alertDialog;
                // Cancelable is false, so back presses and outside touches do not dismiss the
                // sheet; only its rows close it.
                dialog.dialog.setCancelable(false);
                dialog.view = dialog.dialog.contentView;
                {
                    Window window = dialog.dialog.getWindow();
                    // This window background replaces the theme_background passed to
                    // AppDialog.create, and BOTTOM gravity pins the sheet to the lower edge of the
                    // screen.
                    window.setBackgroundDrawableResource(R.drawable.theme_input_dialog_background);
                    window.setGravity(Gravity.BOTTOM);
                }
                // The Male row goes to DialogActionListener action 0, which expects a
                // MineCenterActivity and a ConfirmDialog.
                dialog.view.findViewById(R.id.photo_choose_camera).setOnClickListener(new DialogActionListener(activity, dialog, 0));
                // The Female row is handled by ButtonClickListener action 1.
                dialog.view.findViewById(R.id.photo_choose_gallery).setOnClickListener(new ButtonClickListener(activity, dialog, 1));
                // ClickHandler code 7 is the same close handler that ImageLongClickListener uses
                // for its cancel row.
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
