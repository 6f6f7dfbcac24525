package androidx.appcompat.view;

/**
 * Merged string helper: appends a value, its closing quote and the end text, and returns the whole text.
 */
public final class a_2 {

    private a_2() {}

    public static String c(StringBuilder builder, Object value, String end) {
        // Only the closing quote is added here, so the opening quote must already be in the
        // builder.
        return builder.append(value).append('\'').append(end).toString();
    }
}
