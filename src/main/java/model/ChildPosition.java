package model;

import android.view.View;

/**
 * A row of the note editor with its on-screen top, for ordering rows as they are shown.
 */
public class ChildPosition {
    /**
     * Final: the top is taken once, so after layout changes a new instance is needed.
     */
    public final int top;
    public final View view;

    public ChildPosition(int top, View view) {
        this.top = top;
        this.view = view;
    }
}
