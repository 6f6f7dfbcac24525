/*
 * Keeps the feedback length counter in step with the text. After each edit it shows the current
 * length over a fixed 300.
 */
package app.note.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblatec.note.activity.me.FeedBackActivity;

public final class FeedBackCounterWatcher implements TextWatcher {

    public FeedBackCounterWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    public final FeedBackActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length counts every character of the whole text. For example, 42 characters show as
        // "42/300"; nothing here enforces the 300.
        String text = s.toString().length() + "/300";
        activity.countText.setText(text);
    }
}
