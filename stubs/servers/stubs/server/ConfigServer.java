// Stand-in for the agreement config API (protocol/config/getConfig.json): answers with the agreement URLs of a small
// settings file, stubs/data/agreements.properties (protocolType=protocolUrl), in the envelope the app parses.
package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

public final class ConfigServer implements HttpHandler {
    public static final String PATH = "/ntyyap/agmbrv/protocol/config/getConfig.json";
    static final Path SETTINGS = Path.of("stubs/data/agreements.properties");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(SETTINGS, StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (String type : new TreeSet<>(settings.stringPropertyNames())) {
            data.add(Map.of("protocolType", Integer.parseInt(type), "protocolUrl", settings.getProperty(type)));
        }
        byte[] body = new Gson().toJson(Map.of("code", 200, "data", data)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
