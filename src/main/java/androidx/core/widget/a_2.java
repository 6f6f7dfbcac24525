package androidx.core.widget;

/**
 * A runnable of the app's own code (merged by R8 under this name); kind picks what it does.
 */
public final class a_2 implements Runnable {

    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 acts; any other kind does nothing and throws no error.
        switch (kind) {
            case 1:
                // NoteResultCallback (target): an event arrived; handled on the UI thread: the editor
                // lays its rows out again
                ((app.noteedit.NoteResultCallback) target).editor.refreshMargins();
                break;
            default:
                break;
        }
    }
}
