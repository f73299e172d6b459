// Stand-in for the promoted-apps catalog server, written from AppsXmlParser's side of the exchange.
// It serves /apps.xml, the catalog file apps.xml beside this one with {base} replaced by this
// server's own address, and the icons that the catalog points at, from icons/ beside it.
// Run it by itself from the project's root: java stubs/catalog/CatalogServer.java PORT
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CatalogServer {

    static final Path DIR = Paths.get("stubs", "catalog").toAbsolutePath();

    /** Starts the server on 127.0.0.1 at the given port (0 picks a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> serve(exchange, base));
        server.start();
        return server;
    }

    static void serve(HttpExchange exchange, String base) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = DIR.resolve(path.substring(1)).normalize();
        boolean served = path.equals("/apps.xml") || file.startsWith(DIR.resolve("icons"));
        if (!served || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        if (path.endsWith(".xml")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".xml") ? "text/xml; charset=utf-8" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("catalog at http://127.0.0.1:" + server.getAddress().getPort() + "/apps.xml");
    }
}
