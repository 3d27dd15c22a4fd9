// Stand-in for the OCR API the app calls (its token call, general_basic, doc_analysis and business_license): reads the
// posted picture with Debian's tesseract-ocr (chi_sim + eng) and answers in the API's JSON shape, computed from what it
// reads. The API key and secret are not checked.
package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class OcrServer implements HttpHandler {
    public static final String TOKEN_PATH = "/oauth/2.0/token";
    public static final String OCR_PATH = "/rest/2.0/ocr/v1/";
    /** The licence fields the answer can carry, under the API's names. */
    static final String[] LICENCE_FIELDS = {"社会信用代码", "组成形式", "经营范围", "成立日期", "法人", "注册资本", "证件编号",
            "地址", "单位名称", "有效期", "核准日期", "类型"};

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), readForm(exchange));
        } catch (IOException | RuntimeException | InterruptedException e) {
            status = 500;
            answer = Map.of("error_code", 282000, "error_msg", String.valueOf(e.getMessage()));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object answer(String path, Map<String, String> form) throws IOException, InterruptedException {
        if (path.equals(TOKEN_PATH)) {
            // Each token call gets a new random token, and the OCR calls below never check one, so
            // any token or none is accepted, unlike the real service, which refuses a call without
            // a valid token.
            return Map.of("access_token", UUID.randomUUID().toString(), "expires_in", 2592000);
        }
        String image = form.get("image");
        if (image == null) {
            return Map.of("error_code", 216101, "error_msg", "param image not exist");
        }
        List<String> lines = read(Base64.getDecoder().decode(image));
        List<Object> items = new ArrayList<>();
        switch (path.substring(OCR_PATH.length())) {
            case "general_basic":
                lines.forEach(line -> items.add(Map.of("words", line)));
                return Map.of("words_result_num", items.size(), "words_result", items);
            case "doc_analysis":
                lines.forEach(line -> items.add(Map.of("words_type", "print", "words", Map.of("word", line))));
                return Map.of("results_num", items.size(), "results", items);
            case "business_license":
                Map<String, Object> fields = licenceFields(lines);
                return fields.isEmpty() ? Map.of("error_code", 282103, "error_msg", "target recognize error")
                        : Map.of("words_result_num", fields.size(), "words_result", fields);
            default:
                throw new IOException("unknown call " + path);
        }
    }

    /** The recognized lines of the picture, top to bottom, without blank ones. */
    static List<String> read(byte[] picture) throws IOException, InterruptedException {
        Path file = Files.createTempFile("ocr", ".img");
        try {
            Files.write(file, picture);
            Process tesseract = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (tesseract.waitFor() != 0) {
                throw new IOException("tesseract could not read the picture");
            }
            List<String> lines = new ArrayList<>();
            for (String line : text.split("\n")) {
                // tesseract spaces Chinese characters apart: join them again
                line = line.replaceAll("(?<=\\p{IsHan})\\s+(?=\\p{IsHan})", "").strip();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
            return lines;
        } finally {
            Files.deleteIfExists(file);
        }
    }

    /** The licence fields of "label: value" lines (the colon may be lost in reading). */
    static Map<String, Object> licenceFields(List<String> lines) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String line : lines) {
            for (String field : LICENCE_FIELDS) {
                String value = line.startsWith(field) ? line.substring(field.length()).replaceFirst("^[\\s:：]+", "") : "";
                if (!value.isEmpty()) {
                    fields.put(field, Map.of("words", value));
                }
            }
        }
        return fields;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
