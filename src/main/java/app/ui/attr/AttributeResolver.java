package app.ui.attr;

import android.content.Context;
import android.util.TypedValue;

/**
 * Resolves attributes of a context's theme.
 */
public final class AttributeResolver {
    private AttributeResolver() {}

    /** The theme's value for attr, or null when the theme does not set it. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, an attr that points at another resource gives that resource's
        // final value.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The theme's value data for attr; fails naming the class that needs it when it is not set. */
    public static int resolveRequired(Context context, int attr, String className) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(className + " needs the theme attribute "
                    + context.getResources().getResourceName(attr) + " to be set in the app theme");
        }
        // data holds the raw value, such as a colour int or a dimension, depending on the attr's
        // type.
        return value.data;
    }
}
