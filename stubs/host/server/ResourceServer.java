/* Stand-in for the resource server http://resource.example, which can't be had (see README). */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves GET /data/getOssUrlByDataId?dataId=ID from stubs/data/ID.json and GET /img/NAME from
 * stubs/data/img/NAME; anything else is 404. The app reaches it as resource.example through the
 * JVM's http.proxyHost and http.proxyPort, so the request line holds the absolute URI.
 * Run: java stubs/host/server/ResourceServer.java PORT
 */
public class ResourceServer {
    private static final Path DATA = Paths.get("stubs", "data");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ResourceServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Path file = null;
        if (path.equals("/data/getOssUrlByDataId") && query != null && query.startsWith("dataId=")) {
            file = DATA.resolve(query.substring("dataId=".length()) + ".json");
        } else if (path.startsWith("/img/")) {
            file = DATA.resolve("img").resolve(path.substring("/img/".length()));
        }
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".json") ? "application/json; charset=utf-8" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("resource server on 127.0.0.1:" + port + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
    }
}
