/*
 * Stand-in for the download server of the in-app download SDK (the servers that host the apps an
 * in-app ad offers): a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) serving files
 * kept in memory, with Range support ("bytes=N-": 206 with Content-Range, 416 past the end). It logs
 * each request; hold() stands in for a slow link: each download then sends half of its body and
 * waits for release() (or next(), which lets the downloads held now go on and holds later ones).
 */
package downloads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class DownloadServer {
    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** each request as "name" or "name@start" when it asked for a range */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile CountDownLatch gate = new CountDownLatch(0);

    private DownloadServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/apk/", this::serve);
        server.start();
    }

    public static DownloadServer start() throws IOException {
        return new DownloadServer();
    }

    /** Serves the bytes under that name and returns their url. */
    public String put(String name, byte[] data) {
        files.put(name, data);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/apk/" + name;
    }

    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        gate.countDown();
    }

    public void next() {
        CountDownLatch held = gate;
        gate = new CountDownLatch(1);
        held.countDown();
    }

    public void stop() {
        release();
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        CountDownLatch held = gate;
        String name = exchange.getRequestURI().getPath().substring("/apk/".length());
        byte[] data = files.get(name);
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the start of a Range is read: bytes=N-M is served to the end, where HTTP would stop
        // at M.
        int start = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
        requests.add(range == null ? name : name + "@" + start);
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (start >= data.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        try (OutputStream out = exchange.getResponseBody()) {
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
            }
            exchange.sendResponseHeaders(range != null ? 206 : 200, data.length - start);
            int half = start + (data.length - start) / 2;
            out.write(data, start, half - start);
            out.flush();
            held.await(20, TimeUnit.SECONDS);
            out.write(data, half, data.length - half);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
