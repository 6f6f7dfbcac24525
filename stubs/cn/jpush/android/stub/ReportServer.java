// Stand-in for the SDK's report server and the ad monitor-link hosts: a JDK HTTP server on
// 127.0.0.1 that answers every request with {"code":0} and records it ("METHOD uri body"), so a
// run can read what was sent. Point AdEventReporter.reportUrl (or -Djpush.report.url) at url(..).
package cn.jpush.android.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportServer {

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<String>();

    /** Starts on the port (0: any free port). */
    public ReportServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public List<String> getRequests() {
        return requests;
    }

    /** The first recorded request holding every part, waiting up to timeoutMillis; null if none came. */
    public String await(long timeoutMillis, String... parts) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            for (String request : requests) {
                boolean all = true;
                for (String part : parts) {
                    all &= request.contains(part);
                }
                if (all) {
                    return request;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body;
        requests.add(request);
        System.out.println("[report] " + request);
        byte[] answer = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Runs on the port given (default 8700, the SDK's default report address). */
    public static void main(String[] args) throws IOException {
        new ReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 8700);
    }
}
