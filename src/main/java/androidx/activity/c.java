package androidx.activity;

import android.content.Intent;

import com.oblatec.note.activity.SplashActivity;
import com.oblatec.note.activity.home.MainActivity;

/**
 * A runnable of the app's own code (merged by R8 under this name); kind picks what it does.
 */
public final class c implements Runnable {

    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // SplashActivity (target): open the next screen after the splash
                SplashActivity splash = (SplashActivity) target;
                splash.startActivity(new Intent(splash, MainActivity.class));
                // Finishing the splash takes it off the back stack, so Back from the main screen
                // leaves the app instead of returning to the splash.
                splash.finish();
                break;
            default:
                break;
        }
    }
}
