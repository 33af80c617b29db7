// Stand-in for the app's web API (series-api.example) and its validation service
// (app-check.example), which can't be had here: a small server on 127.0.0.1 that answers their
// GET calls from a data file (stubs/api-data.json). Its validation reply always refuses.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ApiServer {
    private static final String ROOT = "/api/v1/";
    private final JsonObject data;
    private final HttpServer server;

    /** Reads the data file and starts serving on a free port of 127.0.0.1. */
    public ApiServer(String dataFile) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    /** The base address for both ConfigurationApp settings. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(ROOT.length()).split("/");
        JsonElement reply = "GET".equals(exchange.getRequestMethod()) ? answer(path) : null;
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The reply to a path below the root, or null for 404. */
    private JsonElement answer(String[] path) {
        if (path.length == 2 && path[0].equals("validaapp")) {
            return data.get("validaapp");
        }
        if (path.length == 2 && path[0].equals("serie")) {
            JsonArray series = data.getAsJsonArray("series");
            if (path[1].equals("list")) {
                return without(series, "seasons");
            }
            for (JsonElement serie : series) {
                if (serie.getAsJsonObject().get("idCode").getAsString().equals(path[1])) {
                    return without(serie.getAsJsonObject().getAsJsonArray("seasons"), "episodes");
                }
            }
        }
        if (path.length == 3 && path[0].equals("serie") && path[1].equals("latest") && path[2].matches("\\d{1,6}")) {
            return latest(Integer.parseInt(path[2]));
        }
        return null;
    }

    /** The n newest episodes of every serie, newest first, each with its season's name and number. */
    private JsonArray latest(int n) {
        List<JsonObject> episodes = new ArrayList<>();
        for (JsonElement serie : data.getAsJsonArray("series")) {
            for (JsonElement season : serie.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement element : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject episode = element.getAsJsonObject().deepCopy();
                    episode.add("categoryName", season.getAsJsonObject().get("categoryName"));
                    episode.add("season", season.getAsJsonObject().get("season"));
                    episodes.add(episode);
                }
            }
        }
        // Dates are written yyyy-MM-dd'T'HH:mm:ss, so their text sorts as they do.
        episodes.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        JsonArray reply = new JsonArray();
        episodes.stream().limit(n).forEach(reply::add);
        return reply;
    }

    private static JsonArray without(JsonArray items, String member) {
        JsonArray copy = items.deepCopy();
        for (JsonElement item : copy) {
            item.getAsJsonObject().remove(member);
        }
        return copy;
    }
}
