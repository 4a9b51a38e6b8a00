/*
 * Stand-in for the word-package server, a game's server that is not had here. Run it with the JDK:
 *
 *     java stubs/server/PaketServer.java [port] [folder]
 *
 * (port 8765 and folder stubs/server/paketler unless given). On loopback it serves the package list
 * at /paketler.xml, built from the <id>.sql package files in its folder, and answers the app's
 * POST to /satinal (JSON id, uuid, email) with that package's file, or 404 for an unknown id.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PaketServer {
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*(\\d+)");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/server/paketler");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/paketler.xml", exchange -> list(exchange, folder));
        server.createContext("/satinal", exchange -> download(exchange, folder));
        server.start();
        System.out.println("PaketServer: http://127.0.0.1:" + port + "/paketler.xml serving " + folder.toAbsolutePath());
    }

    /** One wordPackage a package file: its id is the file's name, its word count its statements. */
    private static void list(HttpExchange exchange, Path folder) throws IOException {
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/satinal";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<wordPackages>\n");
        List<Path> files;
        try (Stream<Path> s = Files.list(folder)) {
            files = s.filter(p -> p.getFileName().toString().matches("\\d+\\.sql")).sorted().collect(Collectors.toList());
        }
        for (Path file : files) {
            String id = file.getFileName().toString().replace(".sql", "");
            long words = Files.readAllLines(file, StandardCharsets.UTF_8).stream().filter(l -> !l.isBlank()).count();
            xml.append("  <wordPackage><id>").append(id).append("</id><lang>tr</lang><packageSection>").append(id)
                    .append("</packageSection><url>").append(url).append("</url><wordCount>").append(words)
                    .append("</wordCount><updated_at>").append(Files.getLastModifiedTime(file).toString().substring(0, 10))
                    .append("</updated_at></wordPackage>\n");
        }
        send(exchange, 200, "application/xml", xml.append("</wordPackages>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void download(HttpExchange exchange, Path folder) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = ID.matcher(body);
        Path file = m.find() ? folder.resolve(m.group(1) + ".sql") : null;
        if (file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "unknown package\n".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/sql", Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
