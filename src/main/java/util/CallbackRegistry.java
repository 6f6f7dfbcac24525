package util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import callback.ResultCallback;

/**
 * The callbacks that screens register for app-wide results; held weakly so a closed screen's
 * callback goes away with it.
 */
public final class CallbackRegistry {
    /**
     * Weak keys drop a callback once nothing else refers to it; as a set, registering twice keeps
     * one.
     */
    private static final Set<ResultCallback> CALLBACKS = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    private CallbackRegistry() {}

    public static void register(ResultCallback callback) {
        CALLBACKS.add(callback);
    }
}
