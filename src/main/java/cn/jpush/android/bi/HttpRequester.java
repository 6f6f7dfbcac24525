/*
 * Both public calls go through send, and the JSON body decides the method: with a body the
 * connection is set for output, which makes HttpURLConnection send a POST, and without one it
 * stays a GET. Each try opens a fresh connection, and the tries run back to back with no pause.
 * The failure kept is always the most recent one, so the caller sees why the last try failed.
 */
package cn.jpush.android.bi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP calls with a try count and a timeout (ms) for connect and read; returns the body of
 * the first 2xx answer, or throws the last failure.
 */
public final class HttpRequester {

    private HttpRequester() {}

    /** GET of the url. */
    public static String request(String url, int tries, long timeoutMillis) throws IOException {
        return send(url, null, tries, timeoutMillis);
    }

    /** POST of a JSON body. */
    public static String post(String url, String json, int tries, long timeoutMillis) throws IOException {
        return send(url, json, tries, timeoutMillis);
    }

    private static String send(String url, String json, int tries, long timeoutMillis) throws IOException {
        // With a try count of zero or less the loop never runs, and this placeholder exception is
        // what gets thrown.
        IOException last = new IOException("no try made");
        for (int i = 0; i < tries; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout((int) timeoutMillis);
                connection.setReadTimeout((int) timeoutMillis);
                if (json != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(json.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // Reading the status finishes sending the request, so it comes after the body has
                // been written and closed.
                int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    try (InputStream in = connection.getInputStream()) {
                        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
                // A non-2xx answer is not read; it is recorded as the failure and the loop tries
                // again.
                last = new IOException("http status " + code + " for " + url);
            } catch (IOException e) {
                last = e;
            } finally {
                // Each try's connection is released in this finally block, whether it succeeded,
                // failed or returned.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        throw last;
    }
}
