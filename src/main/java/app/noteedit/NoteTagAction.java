/*
 * Pairs a NoteEditor with a row tag, letting popup listeners act on that row.
 */
package app.noteedit;

import callback.TagTarget;

public final class NoteTagAction implements TagTarget {
    public final NoteEditor editor;
    public final String tag;

    public NoteTagAction(NoteEditor editor, String tag) {
        this.editor = editor;
        this.tag = tag;
    }
}
