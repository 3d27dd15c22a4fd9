// Stand-in for the barcode product API that ScanResultActivity calls (host api.jisuapi.com, path barcode2/query):
// it looks the barcode up in the data file stubs/servers/products.json and answers in the API's JSON
// ({"status":0,"msg":"ok","result":{...}}; status 205 when the code is not in the file). The products' pictures are
// served from stubs/servers under barcode2/pic/, and "pic" in an answer points there on this server.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ProductServer implements HttpHandler {
    static final String CONTEXT = "/barcode2/";
    private static final Path DATA = Paths.get("stubs/servers");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(CONTEXT + "pic/")) {
            Path picture = DATA.resolve(Paths.get(path).getFileName());
            if (Files.isRegularFile(picture)) {
                reply(exchange, 200, "image/png", Files.readAllBytes(picture));
            } else {
                reply(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        if (!path.equals(CONTEXT + "query")) {
            reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        // Only the barcode parameter is read; any other query parameter, such as a key, is neither
        // needed nor checked here.
        String barcode = queryParameter(exchange.getRequestURI().getRawQuery(), "barcode");
        JsonObject products = JsonParser.parseString(
                new String(Files.readAllBytes(DATA.resolve("products.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (barcode != null && products.has(barcode)) {
            JsonObject product = products.getAsJsonObject(barcode).deepCopy();
            String host = exchange.getRequestHeaders().getFirst("Host");
            product.addProperty("pic", "http://" + host + CONTEXT + "pic/" + product.get("pic").getAsString());
            answer.addProperty("status", 0);
            answer.addProperty("msg", "ok");
            answer.add("result", product);
        } else {
            answer.addProperty("status", 205);
            answer.addProperty("msg", "没有信息");
        }
        reply(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String queryParameter(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
