// Stand-in for the app's analytics endpoint: an HTTP server on 127.0.0.1 that keeps and prints
// each body posted to it.
package analytics;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsServer {

    private final HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    /**
     * Starts at once; port 0 takes a free one.
     */
    public AnalyticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            System.out.println("analytics server received: " + body);
            bodies.add(body);
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public List<String> getBodies() {
        return bodies;
    }

    public void stop() {
        server.stop(0);
    }
}
