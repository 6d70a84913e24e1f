/*
 * Answers the app's HTTP API from an embedded server on a free loopback port, using JSON data
 * loaded once from stub-data.json next to the class. start() launches it and stores its base URL
 * in the system property the app reads, so it has to run before the app builds its client, and
 * stop() shuts it down. Any path under /img/ gets a 16x16 PNG of one colour taken from the hash of
 * the rest of the path. Any other request merges its query parameters with its form body, with
 * body values winning on a duplicate key. It then dispatches on the parameter r and wraps the
 * result as status, msg and data, where status is 1 if the route gives null and 0 otherwise. The
 * synchronized route method is the only writer of state shared across requests: the posted share
 * pictures, deleted favourites, and the server_time it sets on snap-up lists.
 */
package com.melnoro.shoppingguide.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnoro.shoppingguide.network.RetrofitClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server (no real one can be had here). It answers every route from
 * the request and the data in stub-data.json beside it, keeps what is posted in memory, and serves
 * /img/NAME.png as a small solid picture whose colour comes from the name. start() binds a free
 * port on 127.0.0.1 and points the app at it through the system property shoppingguide.api.base.
 */
public class StubServer {

    private final HttpServer server;
    private final JsonObject data;
    private final JsonArray sharePics = new JsonArray();

    private StubServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("stub-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty(RetrofitClient.API_BASE_PROPERTY, stub.baseUrl());
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", picture(path.substring(5)));
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            JsonObject reply = new JsonObject();
            JsonElement answer = route(params.getOrDefault("r", ""), params);
            reply.addProperty("status", answer == null ? 1 : 0);
            reply.addProperty("msg", answer == null ? "unknown route or id" : "ok");
            reply.add("data", answer);
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer of a route, or null for an unknown route or id. */
    private synchronized JsonElement route(String route, Map<String, String> p) {
        switch (route) {
            case "share/status":
                return new Gson().toJsonTree(String.valueOf(sharePics.size()));
            case "share/statistics": {
                JsonObject stats = new JsonObject();
                double amount = 0;
                for (JsonElement item : data.getAsJsonArray("share_history")) {
                    amount += item.getAsJsonObject().get("amount").getAsDouble();
                }
                stats.addProperty("total", data.getAsJsonArray("share_history").size());
                stats.addProperty("amount", amount);
                return stats;
            }
            case "share/history": {
                JsonArray found = new JsonArray();
                for (JsonElement item : data.getAsJsonArray("share_history")) {
                    JsonObject o = item.getAsJsonObject();
                    String status = p.getOrDefault("status", "");
                    if ((status.isEmpty() || status.equals("ALL") || status.equals(o.get("status").getAsString()))
                            && o.get("date").getAsString().startsWith(p.getOrDefault("date", ""))) {
                        found.add(o);
                    }
                }
                JsonObject page = new JsonObject();
                page.addProperty("total", found.size());
                page.add("list", page(found, p));
                return page;
            }
            case "details/save-goods-share-img": {
                JsonObject pic = new JsonObject();
                for (String key : new String[]{"id", "goodsid", "imgs", "type", "has_quan"}) {
                    pic.addProperty(key, p.get(key));
                }
                sharePics.add(pic);
                return pic;
            }
            case "goods/comments": {
                JsonObject comments = data.getAsJsonObject("comments").getAsJsonObject(p.getOrDefault("goodsid", ""));
                if (comments == null) {
                    comments = new JsonObject();
                    comments.add("keywords", new JsonArray());
                    comments.add("comments", new JsonArray());
                }
                return comments;
            }
            case "goods/questions": {
                JsonArray questions = data.getAsJsonObject("questions").getAsJsonArray(p.getOrDefault("goodsid", ""));
                return questions == null ? new JsonArray() : questions;
            }
            case "snapup/cates":
                return data.get("snapup_cates");
            case "snapup/list": {
                JsonObject list = data.getAsJsonObject("snapup_lists").getAsJsonObject(p.getOrDefault("cid", ""));
                if (list == null) {
                    return null;
                }
                list.addProperty("server_time", System.currentTimeMillis() / 1000);
                return list;
            }
            case "list/cates":
                return data.get("cates");
            case "ddq/rounds": {
                // the current round is the last one that has started by the server's clock
                int hour = java.time.LocalTime.now().getHour();
                JsonArray rounds = new JsonArray();
                int current = 0;
                for (JsonElement item : data.getAsJsonArray("rounds")) {
                    if (item.getAsJsonObject().get("start_hour").getAsInt() <= hour) {
                        current = rounds.size();
                    }
                    rounds.add(item.deepCopy());
                }
                for (int i = 0; i < rounds.size(); i++) {
                    rounds.get(i).getAsJsonObject().addProperty("status", i == current ? 1 : i < current ? 2 : 0);
                }
                return rounds;
            }
            case "ddq/goods": {
                JsonObject reply = new JsonObject();
                String round = p.getOrDefault("round", "");
                reply.addProperty("current_round", round);
                int start = 24;
                for (JsonElement item : data.getAsJsonArray("rounds")) {
                    if (item.getAsJsonObject().get("round").getAsString().equals(round)) {
                        start = item.getAsJsonObject().get("start_hour").getAsInt();
                    }
                }
                reply.addProperty("is_started", start <= java.time.LocalTime.now().getHour() ? 1 : 0);
                reply.add("list", goodsPage(Map.of("round", round, "pageSize", "100")).get("list"));
                reply.add("banner", new JsonArray());
                return reply;
            }
            case "nine/config":
                return data.get("nine_config");
            case "collect/list":
            case "collect/delete": {
                JsonObject user = user(p);
                if (user == null) {
                    return null;
                }
                JsonArray favorites = user.getAsJsonArray("favorites");
                if (route.equals("collect/delete")) {
                    java.util.List<String> ids = java.util.Arrays.asList(p.getOrDefault("ids", "").split(","));
                    for (int i = favorites.size() - 1; i >= 0; i--) {
                        if (ids.contains(favorites.get(i).getAsJsonObject().get("id").getAsString())) {
                            favorites.remove(i);
                        }
                    }
                    return new Gson().toJsonTree(favorites.size());
                }
                JsonArray list = new JsonArray();
                for (JsonElement favorite : favorites) {
                    for (JsonElement goods : data.getAsJsonArray("goods")) {
                        if (goods.getAsJsonObject().get("id").equals(favorite.getAsJsonObject().get("id"))) {
                            JsonObject row = goods.deepCopy().getAsJsonObject();
                            row.add("invalid", favorite.getAsJsonObject().get("invalid"));
                            list.add(row);
                        }
                    }
                }
                return list;
            }
            case "user/center":
                return user(p);
            case "personal/modules":
                return data.get("personal_modules");
            case "order/list":
            case "order/search": {
                JsonObject user = user(p);
                if (user == null) {
                    return null;
                }
                JsonArray found = new JsonArray();
                for (JsonElement order : user.getAsJsonArray("orders")) {
                    String status = order.getAsJsonObject().get("status").getAsString();
                    String number = order.getAsJsonObject().get("order_no").getAsString();
                    if (route.equals("order/search") ? number.equals(p.get("order_no"))
                            : p.getOrDefault("status", "ALL").equals("ALL") || status.equals(p.get("status"))) {
                        found.add(order);
                    }
                }
                return route.equals("order/list") ? found : found.size() > 0 ? found.get(0) : null;
            }
            case "home/config":
                return data.get("home_config");
            case "goods/list":
                return goodsPage(p);
            case "user/sign-state":
            case "user/unread": {
                JsonObject user = user(p);
                return user == null ? null : user.get(route.equals("user/unread") ? "unread" : "signed");
            }
            default:
                return null;
        }
    }

    /**
     * The goods whose fields match the request's cid, tab, round and tag (those it gives), sorted
     * by sales (most first) or price (lowest first) when asked, one page of them and their total.
     */
    private JsonObject goodsPage(Map<String, String> p) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement item : data.getAsJsonArray("goods")) {
            JsonObject goods = item.getAsJsonObject();
            boolean match = true;
            for (String key : new String[]{"cid", "tab", "round", "tag"}) {
                if (p.containsKey(key) && !p.get(key).equals(goods.get(key).getAsString())) {
                    match = false;
                }
            }
            if (match) {
                found.add(goods);
            }
        }
        String sort = p.getOrDefault("sort", "default");
        if (sort.equals("sales")) {
            found.sort((a, b) -> Integer.compare(b.get("sales").getAsInt(), a.get("sales").getAsInt()));
        } else if (sort.equals("price")) {
            found.sort((a, b) -> Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble()));
        }
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("list", page(all, p));
        return page;
    }

    /** The user the request names in user_id, or null. */
    private JsonObject user(Map<String, String> p) {
        return data.getAsJsonObject("users").getAsJsonObject(p.getOrDefault("user_id", ""));
    }

    /** The page pageNo (from 1) of pageSize items. */
    private static JsonArray page(JsonArray items, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(p.getOrDefault("pageNo", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, items.size()); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(name.hashCode() & 0xFFFFFF);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
