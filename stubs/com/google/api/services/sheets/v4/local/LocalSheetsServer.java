// Stand-in for the Google Sheets API: a loopback HTTP server with the OAuth token endpoint and one in-memory spreadsheet.
package com.google.api.services.sheets.v4.local;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Runs a loopback HTTP server that answers a JWT-bearer token exchange at /token and a few Sheets
 * v4 calls under /v4/spreadsheets/ for one in-memory spreadsheet. The sheets handler accepts only
 * bearer tokens that token has issued. Each sheet is a list of rows, and null cells count as
 * blank. Requests that touch sheet data run under the instance lock, and A1 strings are parsed
 * into Range, whose open ends hold ALL.
 */
public class LocalSheetsServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final String spreadsheetId;
    private final Map<String, List<List<JsonElement>>> sheets = new LinkedHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private LocalSheetsServer(int port, String spreadsheetId, String... sheetNames) throws IOException {
        this.spreadsheetId = spreadsheetId;
        for (String name : sheetNames.length == 0 ? new String[]{"Sheet1"} : sheetNames) {
            sheets.put(name, new ArrayList<>());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/token", this::token);
        server.createContext("/v4/spreadsheets/", this::sheets);
        server.start();
    }

    public static LocalSheetsServer start(int port) throws IOException {
        return start(port, "thematic-local");
    }

    public static LocalSheetsServer start(int port, String spreadsheetId, String... sheetNames) throws IOException {
        return new LocalSheetsServer(port, spreadsheetId, sheetNames);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("localSheets.port", 0);
        LocalSheetsServer s = start(port, args.length > 1 ? args[1] : "thematic-local");
        System.out.println("Local Sheets server at " + s.url() + " (token_uri " + s.url() + "token, spreadsheet " + s.spreadsheetId + ")");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String spreadsheetId() {
        return spreadsheetId;
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange ex) throws IOException {
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String[] jwt = form.getOrDefault("assertion", "").split("\\.");
        String problem = !"POST".equals(ex.getRequestMethod()) ? "POST required"
                : !"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(form.get("grant_type")) ? "Unsupported grant_type"
                : jwt.length != 3 ? "Invalid JWT assertion" : null;
        if (problem == null) {
            try {
                // Only the header and claim segments are decoded: the signature is never checked
                // and only iss is required, whereas Google's token endpoint verifies the RS256
                // signature and demands aud, exp and iat claims.
                JsonObject header = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[0]), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                if (!header.has("alg") || !"RS256".equals(header.get("alg").getAsString()) || !claims.has("iss")) {
                    problem = "Invalid JWT: RS256 header and iss claim required";
                } else if (claims.has("exp") && claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
                    problem = "Invalid JWT: Token must be a short-lived token";
                }
            } catch (RuntimeException e) {
                problem = "Invalid JWT Signature.";
            }
        }
        if (problem != null) {
            send(ex, 400, Map.of("error", "invalid_grant", "error_description", problem));
            return;
        }
        String access = "ya29.local-" + UUID.randomUUID();
        tokens.add(access);
        // Issued tokens stay valid until the server stops: expires_in is reported but never
        // enforced, while Google's access tokens lapse after that time.
        send(ex, 200, Map.of("access_token", access, "token_type", "Bearer", "expires_in", 3600));
    }

    private void sheets(HttpExchange ex) throws IOException {
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                throw new ApiError(401, "UNAUTHENTICATED", "Request is missing required authentication credential.");
            }
            String[] parts = ex.getRequestURI().getRawPath().substring("/v4/spreadsheets/".length()).split("/", -1);
            if (!spreadsheetId.equals(URLDecoder.decode(parts[0], StandardCharsets.UTF_8))) {
                throw new ApiError(404, "NOT_FOUND", "Requested entity was not found.");
            }
            String method = ex.getRequestMethod();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                // Only spreadsheets.get and the values get, update, clear and append calls exist
                // here; other Sheets methods, such as batchUpdate or values batchGet, get a 404.
                if (parts.length == 1 && "GET".equals(method)) {
                    send(ex, 200, spreadsheet());
                } else if (parts.length == 3 && "values".equals(parts[1])) {
                    String raw = parts[2];
                    String action = raw.endsWith(":clear") ? "clear" : raw.endsWith(":append") ? "append" : "";
                    String a1 = raw.substring(0, raw.length() - (action.isEmpty() ? 0 : action.length() + 1)).replace("+", "%2B");
                    Range range = parse(URLDecoder.decode(a1, StandardCharsets.UTF_8));
                    JsonObject body = "GET".equals(method) ? null : readBody(ex);
                    switch (method + action) {
                        // Read options such as valueRenderOption and majorDimension are ignored,
                        // so every value comes back as text built by format.
                        case "GET" -> send(ex, 200, get(range));
                        case "PUT" -> send(ex, 200, write(range, values(body, query), range.r0));
                        case "POSTclear" -> send(ex, 200, Map.of("spreadsheetId", spreadsheetId, "clearedRange", clear(range).toString()));
                        case "POSTappend" -> send(ex, 200, append(range, values(body, query), "INSERT_ROWS".equals(query.get("insertDataOption"))));
                        default -> throw new ApiError(404, "NOT_FOUND", "Method not found.");
                    }
                } else {
                    throw new ApiError(404, "NOT_FOUND", "Method not found.");
                }
            }
        } catch (ApiError e) {
            send(ex, e.code, Map.of("error", Map.of("code", e.code, "message", e.getMessage(), "status", e.status)));
        } catch (RuntimeException e) {
            send(ex, 500, Map.of("error", Map.of("code", 500, "message", String.valueOf(e), "status", "INTERNAL")));
        }
    }

    private Map<String, Object> spreadsheet() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<List<JsonElement>>> sheet : sheets.entrySet()) {
            int columns = sheet.getValue().stream().mapToInt(List::size).max().orElse(0);
            list.add(Map.of("properties", Map.of("sheetId", list.size(), "title", sheet.getKey(), "index", list.size(), "sheetType", "GRID",
                    "gridProperties", Map.of("rowCount", Math.max(1000, sheet.getValue().size()), "columnCount", Math.max(26, columns)))));
        }
        return Map.of("spreadsheetId", spreadsheetId, "properties", Map.of("title", "Thematic (local)", "locale", "en_US"),
                "sheets", list, "spreadsheetUrl", url() + "spreadsheets/d/" + spreadsheetId);
    }

    private JsonObject get(Range range) {
        List<List<JsonElement>> grid = sheets.get(range.sheet);
        JsonArray rows = new JsonArray();
        int lastRow = -1;
        for (int r = range.r0; r <= Math.min(range.r1, grid.size() - 1); r++) {
            List<JsonElement> source = grid.get(r);
            JsonArray row = new JsonArray();
            int lastCol = -1;
            for (int c = range.c0; c <= Math.min(range.c1, source.size() - 1); c++) {
                JsonElement cell = source.get(c);
                row.add(cell == null ? new JsonPrimitive("") : new JsonPrimitive(format(cell)));
                if (cell != null) lastCol = c - range.c0;
            }
            while (row.size() > lastCol + 1) row.remove(row.size() - 1);
            rows.add(row);
            if (lastCol >= 0) lastRow = rows.size() - 1;
        }
        while (rows.size() > lastRow + 1) rows.remove(rows.size() - 1);
        JsonObject out = new JsonObject();
        out.addProperty("range", range.toString());
        out.addProperty("majorDimension", "ROWS");
        if (!rows.isEmpty()) out.add("values", rows);
        return out;
    }

    private Map<String, Object> write(Range range, JsonArray values, int startRow) {
        int width = 0;
        for (JsonElement row : values) width = Math.max(width, row.getAsJsonArray().size());
        if (startRow + values.size() - 1 > range.r1 || range.c0 + width - 1 > range.c1) {
            throw new ApiError(400, "INVALID_ARGUMENT", "Requested writing within range [" + range + "], but tried writing " + values.size() + " rows of " + width + " columns.");
        }
        List<List<JsonElement>> grid = sheets.get(range.sheet);
        int cells = 0;
        for (int i = 0; i < values.size(); i++) {
            JsonArray row = values.get(i).getAsJsonArray();
            while (grid.size() <= startRow + i) grid.add(new ArrayList<>());
            List<JsonElement> target = grid.get(startRow + i);
            for (int j = 0; j < row.size(); j++) {
                if (row.get(j).isJsonNull()) continue;
                while (target.size() <= range.c0 + j) target.add(null);
                JsonElement v = row.get(j);
                target.set(range.c0 + j, v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().isEmpty() ? null : v);
                cells++;
            }
        }
        Range updated = new Range(range.sheet, range.c0, startRow, range.c0 + Math.max(width, 1) - 1, startRow + Math.max(values.size(), 1) - 1);
        return Map.of("spreadsheetId", spreadsheetId, "updatedRange", updated.toString(), "updatedRows", values.size(),
                "updatedColumns", width, "updatedCells", cells);
    }

    private Range clear(Range range) {
        List<List<JsonElement>> grid = sheets.get(range.sheet);
        for (int r = range.r0; r <= Math.min(range.r1, grid.size() - 1); r++) {
            List<JsonElement> row = grid.get(r);
            for (int c = range.c0; c <= Math.min(range.c1, row.size() - 1); c++) row.set(c, null);
        }
        return range;
    }

    private Map<String, Object> append(Range range, JsonArray values, boolean insertRows) {
        List<List<JsonElement>> grid = sheets.get(range.sheet);
        int last = range.r0 - 1;
        for (int r = range.r0; r <= Math.min(range.r1, grid.size() - 1); r++) {
            List<JsonElement> row = grid.get(r);
            for (int c = range.c0; c <= Math.min(range.c1, row.size() - 1); c++) {
                if (row.get(c) != null) last = r;
            }
        }
        if (insertRows) {
            for (int i = 0; i < values.size() && last + 1 < grid.size(); i++) grid.add(last + 1, new ArrayList<>());
        }
        Range table = new Range(range.sheet, range.c0, range.r0, range.c1, Math.max(last, range.r0));
        return Map.of("spreadsheetId", spreadsheetId, "tableRange", table.toString(),
                "updates", write(new Range(range.sheet, range.c0, last + 1, range.c1, Range.ALL), values, last + 1));
    }

    private static JsonArray values(JsonObject body, Map<String, String> query) {
        String option = query.get("valueInputOption");
        // USER_ENTERED is accepted yet behaves like RAW: values are stored as sent, whereas the
        // real API parses such input as if typed, turning strings into formulas, numbers or dates.
        if (!"RAW".equals(option) && !"USER_ENTERED".equals(option)) {
            throw new ApiError(400, "INVALID_ARGUMENT", "Invalid valueInputOption: " + option);
        }
        // COLUMNS, which the real API accepts, is rejected.
        if (body.has("majorDimension") && !"ROWS".equals(body.get("majorDimension").getAsString())) {
            throw new ApiError(400, "INVALID_ARGUMENT", "Only ROWS majorDimension is supported here.");
        }
        return body.has("values") ? body.getAsJsonArray("values") : new JsonArray();
    }

    private static String format(JsonElement cell) {
        JsonPrimitive p = cell.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? "TRUE" : "FALSE";
        if (p.isNumber()) return new BigDecimal(p.getAsString()).stripTrailingZeros().toPlainString();
        return p.getAsString();
    }

    private Range parse(String a1) {
        String sheet = sheets.keySet().iterator().next();
        String cells = a1;
        int bang = a1.lastIndexOf('!');
        if (bang >= 0 || sheets.containsKey(a1.replaceAll("^'(.*)'$", "$1"))) {
            sheet = (bang >= 0 ? a1.substring(0, bang) : a1).replaceAll("^'(.*)'$", "$1").replace("''", "'");
            cells = bang >= 0 ? a1.substring(bang + 1) : "";
        }
        cells = cells.toUpperCase();
        if (!sheets.containsKey(sheet) || !cells.matches("([A-Z]*[0-9]*)(:[A-Z]*[0-9]*)?")) {
            throw new ApiError(400, "INVALID_ARGUMENT", "Unable to parse range: " + a1);
        }
        String[] ends = cells.split(":", -1);
        int[] start = cell(ends[0], 0, 0);
        int[] end = ends.length > 1 ? cell(ends[1], Range.ALL, Range.ALL)
                : cell(ends[0], ends[0].matches("[A-Z]+.*") ? start[0] : Range.ALL, ends[0].matches(".*[0-9]") ? start[1] : Range.ALL);
        return new Range(sheet, start[0], start[1], end[0], end[1]);
    }

    private static int[] cell(String ref, int defaultCol, int defaultRow) {
        int col = 0;
        int i = 0;
        for (; i < ref.length() && Character.isLetter(ref.charAt(i)); i++) col = col * 26 + ref.charAt(i) - 'A' + 1;
        return new int[]{i == 0 ? defaultCol : col - 1, i == ref.length() ? defaultRow : Integer.parseInt(ref.substring(i)) - 1};
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        boolean gzip = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"));
        String text = new String((gzip ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
        JsonElement json = text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private record Range(String sheet, int c0, int r0, int c1, int r1) {
        private static final int ALL = Integer.MAX_VALUE - 1;

        private static String column(int c) {
            return c / 26 == 0 ? String.valueOf((char) ('A' + c)) : column(c / 26 - 1) + (char) ('A' + c % 26);
        }

        @Override
        public String toString() {
            String name = sheet.matches("[A-Za-z0-9_]+") ? sheet : "'" + sheet.replace("'", "''") + "'";
            boolean allRows = r1 == ALL;
            boolean allCols = c1 == ALL;
            if (allRows && allCols && r0 == 0 && c0 == 0) return name;
            return name + "!" + (allCols && c0 == 0 ? "" : column(c0)) + (allRows && r0 == 0 ? "" : r0 + 1) + ":"
                    + (allCols ? "" : column(c1)) + (allRows ? "" : r1 + 1);
        }
    }

    private static class ApiError extends RuntimeException {
        private final int code;
        private final String status;

        private ApiError(int code, String status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }
}
