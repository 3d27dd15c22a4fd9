// Stand-in for the translation API the app calls (api/trans/vip/translate): no served package translates, so it
// answers each line of the posted text q with that line marked with the target language ("[to] line"), in the
// API's JSON shape. The app id and sign are not checked.
package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TranslateServer implements HttpHandler {
    public static final String PATH = "/api/trans/vip/translate";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String q = form.getOrDefault("q", ""), from = form.getOrDefault("from", ""), to = form.getOrDefault("to", "");
        Object answer;
        if (q.isEmpty() || from.isEmpty() || to.isEmpty()) {
            answer = Map.of("error_code", "54000", "error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
        } else {
            List<Object> results = new ArrayList<>();
            for (String line : q.split("\n")) {
                results.add(Map.of("src", line, "dst", "[" + to + "] " + line));
            }
            answer = Map.of("from", from, "to", to, "trans_result", results);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
