package poetrydata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the poetry data server (resource.poetrydata.example, not to be had), serving the
 * data files in stubs/poetrydata/data on this machine. GET /data/getOssUrlByDataId?dataId=ID
 * answers {code, msg, data}: code 10000 with the address of ID's data file on this server, or
 * another code and a message for an unknown id; GET /files/ID.json answers that file.
 * Run: java stubs/poetrydata/PoetryServer.java [port], then start the app with
 * -Dhost.resource.poetrydata.example=127.0.0.1:PORT.
 */
public class PoetryServer {
    private final HttpServer server;
    private final Path dataDir;

    public PoetryServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/getOssUrlByDataId", this::resolve);
        server.createContext("/files/", this::file);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void resolve(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String id = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("dataId=")) {
                id = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8.name());
            }
        }
        String body;
        if (!id.isEmpty() && Files.isRegularFile(dataFile(id))) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            body = "{\"code\":10000,\"msg\":\"\",\"data\":\"http://" + host + "/files/" + id + ".json\"}";
        } else {
            body = "{\"code\":40004,\"msg\":\"没有找到数据" + id.replaceAll("[^A-Za-z0-9]", "") + "\",\"data\":null}";
        }
        send(exchange, HttpURLConnection.HTTP_OK, body.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Path file = dataFile(name.endsWith(".json") ? name.substring(0, name.length() - 5) : "");
        if (Files.isRegularFile(file)) {
            send(exchange, HttpURLConnection.HTTP_OK, Files.readAllBytes(file));
        } else {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, new byte[0]);
        }
    }

    private Path dataFile(String id) {
        return dataDir.resolve(id.replaceAll("[^A-Za-z0-9]", "_") + ".json");
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        PoetryServer server = new PoetryServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get("stubs/poetrydata/data"));
        System.out.println("poetry server on 127.0.0.1:" + server.getPort());
    }
}
