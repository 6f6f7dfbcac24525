/*
 * Orders child positions by ascending top offset, so upper rows come first.
 */
package app.noteedit;

import java.util.Comparator;

import model.ChildPosition;

public final class TopOffsetComparator implements Comparator<ChildPosition> {
    @Override
    public final int compare(ChildPosition first, ChildPosition second) {
        return first.top - second.top;
    }
}
