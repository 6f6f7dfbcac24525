/*
 * Handles two profile-screen buttons: code 0 closes MineCenterActivity, and any other code opens
 * ChangePhoneActivity for a result.
 */
package app.note.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblatec.note.activity.me.ChangePhoneActivity;
import com.oblatec.note.activity.me.MineCenterActivity;

import java.util.Objects;

public final
class MineCenterClickListener implements View.OnClickListener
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
                Activity host = activity;
                // finish closes the profile screen and returns to the activity beneath it.
                host.finish();
                break;
            }
            default:
            {
                Activity host = activity;
                Objects.requireNonNull(host);
                // Request code 11 identifies this launch when the result comes back to the
                // activity's onActivityResult.
                int requestCode = 11;
                host.startActivityForResult(new Intent(host, ChangePhoneActivity.class), requestCode);
                break;
            }
        }
    }
    
    public MineCenterClickListener(MineCenterActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }
}
