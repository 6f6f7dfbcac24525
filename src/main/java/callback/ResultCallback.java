package callback;

import java.util.Map;

/**
 * Result of an asynchronous call: a result, an event (failures included) or a cancel.
 */
public interface ResultCallback {

    void onResult(Object result);

    /**
     * Failures arrive here as events, never through onResult.
     */
    void onEvent(String event, Map<String, Object> params);

    void onCancel();
}
