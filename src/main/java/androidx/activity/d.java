package androidx.activity;

/**
 * Merged string helper: a builder started with the given text.
 */
public final class d {

    private d() {}

    public static StringBuilder f(String start) {
        // A null start throws NullPointerException. Each call returns a new builder for the caller
        // to append to.
        return new StringBuilder(start);
    }
}
