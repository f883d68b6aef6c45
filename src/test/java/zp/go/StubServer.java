package zp.go;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Serves stubs/www on 127.0.0.1:8765 (the switch setting of the build and a.txt) for one test; a test may put pages of its own. */
final class StubServer implements AutoCloseable {
    final Map<String, String> pages = new ConcurrentHashMap<>();
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            Path file = Paths.get(System.getProperty("zp.stubs.dir"), path);
            // Test pages win over files, and a path with neither gets a 404 with no body.
            byte[] body = pages.containsKey(path) ? pages.get(path).getBytes(StandardCharsets.UTF_8)
                    : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once without waiting for open exchanges, which frees
        // the port for the next test.
        server.stop(0);
    }
}
