package util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The private copy of each uploaded picture by its web URL, so a picture this device uploaded is shown
 * from the copy.
 */
public final class UrlCache {
    private static final Map<String, String> PATHS = new ConcurrentHashMap<>();

    private UrlCache() {}

    /**
     * Replaces any copy already recorded for the same URL.
     */
    public static void put(String webUrl, String privatePath) {
        PATHS.put(webUrl, privatePath);
    }

    public static String get(String webUrl) {
        // A null URL returns null without a lookup, because ConcurrentHashMap rejects null keys.
        return webUrl == null ? null : PATHS.get(webUrl);
    }
}
