package util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch interceptor of the editor's row popup: it takes no touch, so taps reach the popup's views
 * and a touch outside dismisses it.
 */
public final class PopupTouchInterceptor implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // False leaves the touch unconsumed, so normal handling goes on.
        return false;
    }
}
