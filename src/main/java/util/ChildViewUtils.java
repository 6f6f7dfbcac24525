package util;

import android.view.View;
import android.view.ViewGroup;

import com.oblatec.note.R;

/**
 * Row helpers for the note editor's content layout, a RelativeLayout whose rows are placed by their
 * top margin: "add" rows are 34dp high and "item" rows 100dp (the heights of their layouts).
 */
public final class ChildViewUtils {
    private static final int ADD_DP = 34;
    private static final int ITEM_DP = 100;

    private ChildViewUtils() {}

    /** Index of the child whose tag is tag, or -1. */
    public static int indexOfTag(ViewGroup group, String tag) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // String.valueOf turns a missing tag into the text "null" before comparing.
            if (String.valueOf(group.getChildAt(i).getTag()).equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The top margin in dp of a row at index (-1 means after the last row): the heights of the rows
     * before it, or -1 when no row comes before it.
     */
    public static int getTopSpacing(ViewGroup group, int index) {
        if (index < 0) {
            index = group.getChildCount();
        }
        if (index == 0) {
            return -1;
        }
        int top = 0;
        for (int i = 0; i < index; i++) {
            // Tag key R.id.img_add marks item rows; any other value counts as an add row. E.g.
            // item, add, item before index 3 gives 100 + 34 + 100 = 234.
            top += "item".equals(group.getChildAt(i).getTag(R.id.img_add)) ? ITEM_DP : ADD_DP;
        }
        return top;
    }

    /**
     * Moves view by distance pixels in steps parts, one part every stepMillis ms; while it moves,
     * tag key R.id.img_delete is set so the editor does not move it again.
     */
    public static void translate(View view, int distance, int stepMillis, int steps) {
        view.setTag(R.id.img_delete, "moving");
        // steps must be 1 or more. Integer division drops the rest, which the last step adds back:
        // 10 in 3 steps moves 3, 3, then 4.
        int part = distance / steps;
        for (int i = 1; i <= steps; i++) {
            boolean last = i == steps;
            int dy = last ? distance - part * (steps - 1) : part;
            view.postDelayed(() -> {
                view.offsetTopAndBottom(dy);
                if (last) {
                    view.setTag(R.id.img_delete, null);
                }
            }, (long) stepMillis * i);
        }
    }
}
