package com.zoho.platformai.ai.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the internal Zia service (it cannot be had here): a plain server on 127.0.0.1 that
 * answers POST on the paths the library calls and computes each reply from the request. A call
 * without "iscsignature" in its query is refused with 401. Start it from code with start(port)
 * (0 picks a free port) or from main with the port as its argument (8089 by default).
 */
public class ZiaStandInServer {

    /** The body keys that hold a request's main input text, in the order they are looked for. */
    private static final String[] INPUT_KEYS = {"user_prompt", "content", "product_name", "question", "topic", "action_query"};

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String path : new String[] {"/generate", "/summary", "/rag", "/email_actions", "/wa_actions", "/nla"}) {
            server.createContext(path, exchange -> handle(exchange, ZiaStandInServer::text));
        }
        server.createContext("/translate", exchange -> handle(exchange, ZiaStandInServer::translation));
        server.createContext("/embeddings", exchange -> handle(exchange, ZiaStandInServer::embeddings));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Zia stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private interface Reply {
        JSONObject apply(JSONObject request);
    }

    private static void handle(HttpExchange exchange, Reply reply) throws IOException {
        int status = 200;
        JSONObject response;
        String query = exchange.getRequestURI().getRawQuery();
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            response = failure("Only POST is served");
        } else if (query == null || !query.matches("(.*&)?iscsignature=[^&]+.*")) {
            status = 401;
            response = failure("Missing iscsignature");
        } else {
            try {
                response = reply.apply(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                response.put("status", "success");
            } catch (JSONException e) {
                status = 400;
                response = failure("Bad request: " + e.getMessage());
            }
        }
        byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject failure(String message) {
        return new JSONObject().put("status", "Failure").put("message", message);
    }

    /** The request's type and its main input text, e.g. "generate: hi". */
    private static JSONObject text(JSONObject request) {
        for (String key : INPUT_KEYS) {
            if (request.has(key)) {
                return new JSONObject().put("model", "zia-stand-in").put("response", request.getString("type") + ": " + request.getString(key));
            }
        }
        throw new JSONException("No input text");
    }

    /** Each sentence marked with the target language, e.g. "[fr] hello". */
    private static JSONObject translation(JSONObject request) {
        JSONArray sentences = request.getJSONObject("text").getJSONArray("sentences");
        JSONArray translation = new JSONArray();
        for (int i = 0; i < sentences.length(); i++) {
            translation.put("[" + request.getString("target_language") + "] " + sentences.getString(i));
        }
        return new JSONObject().put("translation", translation);
    }

    /** One vector per query, of model_config.dimension values (8 by default) from its characters. */
    private static JSONObject embeddings(JSONObject request) {
        JSONObject modelConfig = request.getJSONObject("model_config");
        int dimension = modelConfig.optInt("dimension", 8);
        JSONArray queries = request.getJSONArray("queries");
        JSONArray data = new JSONArray();
        for (int i = 0; i < queries.length(); i++) {
            String query = queries.getJSONObject(i).getString("query");
            double[] vector = new double[dimension];
            for (int c = 0; c < query.length(); c++) {
                vector[c % dimension] += query.charAt(c) / 1000.0;
            }
            data.put(new JSONObject().put("id", queries.getJSONObject(i).getString("id")).put("embeddings", new JSONArray(vector)));
        }
        return new JSONObject().put("model", modelConfig.optString("model_name", "zia-stand-in")).put("data", data);
    }
}
