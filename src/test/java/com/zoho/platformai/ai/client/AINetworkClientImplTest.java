/*
 * Checks how AINetworkClientImpl builds requests and handles replies, using loopback HttpServers.
 * Each handler records the method, URI, headers and body of the last request into the volatile
 * fields. The test then asserts on what arrived and on the returned map with its responseCode,
 * response and finalURL entries. Every server started is kept in the list and stopped after each
 * test. The chosen Authorization decides the auth headers, such as a bearer token and optional
 * organization, or an api-key.
 */
package com.zoho.platformai.ai.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zoho.platformai.ai.auth.Authorization;
import com.zoho.platformai.ai.auth.AzureOpenAIAuthorizartion;
import com.zoho.platformai.ai.auth.GooglePalmBasedAuthorization;
import com.zoho.platformai.ai.conf.CallConfiguration;
import com.zoho.platformai.ai.connection.Param;
import com.zoho.platformai.ai.exception.AIAPIException;
import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.responseparser.googlepalm.GooglePalmUtil;
import com.zoho.platformai.ai.responseparser.openai.OpenAITextGenerationImpl;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * AINetworkClientImpl against loopback servers that record what reaches them.
 */
class AINetworkClientImplTest {

    private final List<HttpServer> servers = new ArrayList<>();
    /**
     * Volatile because the server's handler thread writes these fields and the test thread reads
     * them after the call returns.
     */
    private volatile String method;
    private volatile String uri;
    private volatile Headers headers;
    private volatile String body;

    @AfterEach
    void stop() {
        servers.forEach(server -> server.stop(0));
    }

    /** Starts a server that records the request and answers with the status and reply. */
    private String start(int status, String reply) throws IOException {
        return start(exchange -> {
            record(exchange);
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    private String start(HttpHandler handler) throws IOException {
        // Bound to loopback on port 0 so that each server gets a free port. With no executor set,
        // handlers run on the thread that start creates.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        servers.add(server);
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void record(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        uri = exchange.getRequestURI().toString();
        headers = exchange.getRequestHeaders();
        // The body is read in full before the reply is sent, so the client's whole upload is
        // captured.
        body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static CallConfiguration conf(String baseURL, String api, Authorization authorization) {
        CallConfiguration configuration = new CallConfiguration();
        configuration.setBaseURL(baseURL);
        configuration.setApi(api);
        configuration.setAuthorization(authorization);
        return configuration;
    }

    @Test
    void getReplacesPlaceholdersAndSendsBearerAndOrganization() throws Exception {
        CallConfiguration configuration = conf(start(200, "{\"models\":[]}"), "v1/{ENGINE}/models", new GooglePalmBasedAuthorization("tok", "org-1", null));
        // The ENGINE extra param fills the {ENGINE} placeholder in the API path, giving
        // /v1/e1/models.
        configuration.putExtraParam("ENGINE", "e1");
        HashMap<String, Object> response = AINetworkClientImpl.getRequest(configuration);
        assertEquals("GET", method);
        assertEquals("/v1/e1/models", uri);
        assertEquals("Bearer tok", headers.getFirst("Authorization"));
        assertEquals("org-1", headers.getFirst("OpenAI-Organization"));
        assertEquals(200, response.get("responseCode"));
        assertEquals("{\"models\":[]}", response.get("response"));
        // finalURL holds the full URL after substitution, so only its ending is checked.
        assertTrue(String.valueOf(response.get("finalURL")).endsWith("/v1/e1/models"));
    }

    @Test
    void postSendsTheWholeBodyAndConfiguredHeaders() throws Exception {
        CallConfiguration configuration = conf(start(200, "{}"), "v1/chat", new GooglePalmBasedAuthorization("tok", null, null));
        configuration.setHeaders("X-Trace", "t1");
        // Non-ASCII content checks that the body, decoded as UTF-8, arrives exactly as the JSON
        // text.
        JSONObject request = new JSONObject().put("content", "héllo 日本");
        AINetworkClientImpl.postRequest(configuration, request, false);
        assertEquals("POST", method);
        assertEquals(request.toString(), body);
        assertEquals("t1", headers.getFirst("X-Trace"));
        assertEquals("application/json", headers.getFirst("Content-Type"));
        // With a null organization, no OpenAI-Organization header is sent.
        assertNull(headers.getFirst("OpenAI-Organization"));
    }

    @Test
    void postErrorStatusComesBackWithItsBodyForTheVendorCheck() throws Exception {
        CallConfiguration configuration = conf(start(400, "{\"message\":\"bad model\"}"), "v1/generate", new GooglePalmBasedAuthorization("tok", null, null));
        // An error status does not throw here. The map carries the status and body so that
        // GooglePalmUtil.checkError can turn the body's message into an AIAPIException.
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, new JSONObject(), false);
        assertEquals(400, response.get("responseCode"));
        AIAPIException ex = assertThrows(AIAPIException.class, () -> GooglePalmUtil.checkError(response, "google_palm"));
        assertEquals("bad model", ex.getMessage());
        assertEquals(400, ex.getApiStatusCode());
    }

    @Test
    void multipartSendsTheFileAndParams(@TempDir File dir) throws Exception {
        File file = new File(dir, "train.jsonl");
        Files.writeString(file.toPath(), "{\"a\":1}\n");
        CallConfiguration configuration = conf(start(200, "{\"id\":\"file-1\"}"), "v1/files", new GooglePalmBasedAuthorization("tok", null, null));
        // The file part goes out under the given name and length, and each Param becomes its own
        // form field.
        HashMap<String, Object> response = AINetworkClientImpl.multipartRequest(configuration, file, "train.jsonl", file.length(), List.of(new Param("purpose", "fine-tune")));
        assertEquals("{\"id\":\"file-1\"}", response.get("response"));
        assertTrue(headers.getFirst("Content-Type").startsWith("multipart/form-data; boundary="));
        assertTrue(body.contains("name=\"purpose\"\r\n\r\nfine-tune\r\n"), body);
        assertTrue(body.contains("name=\"file\"; filename=\"train.jsonl\""), body);
        // The raw file bytes are followed by CRLF and the next boundary, which shows the part is
        // closed after the content.
        assertTrue(body.contains("\r\n\r\n{\"a\":1}\n\r\n--"), body);
    }

    @Test
    void streamHandsEachChunkOnAsItArrivesAndFoldsTheReply() throws Exception {
        CountDownLatch firstChunkHandled = new CountDownLatch(1);
        boolean[] handledBeforeRest = new boolean[1];
        String baseURL = start(exchange -> {
            record(exchange);
            // Length 0 makes the reply chunked, so the client can read the first event while the
            // handler is still running.
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write(chunk("Hel").getBytes(StandardCharsets.UTF_8));
            out.flush();
            try {
                // The handler holds back the rest of the stream until the first chunk has been
                // handled, or for at most five seconds. handledBeforeRest therefore proves that
                // events are delivered while the reply is still open.
                handledBeforeRest[0] = firstChunkHandled.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The [DONE] line ends the stream, and the count of two handled arrays shows it adds
            // no handler call.
            out.write((chunk("lo") + "data: [DONE]\n\n").getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        List<JSONArray> handled = new ArrayList<>();
        CallConfiguration configuration = conf(baseURL, "v1/chat/completions", new GooglePalmBasedAuthorization("tok", null, null));
        // processStreamChunk parses each chunk into events, and the supplier provides the handler
        // those events are passed to.
        configuration.setStreamResponseParserFn(OpenAITextGenerationImpl::processStreamChunk);
        configuration.setStreamResponseHandlerSupplier(() -> events -> {
            handled.add(events);
            firstChunkHandled.countDown();
        });
        // After streaming, the returned map holds a folded reply that getResponse parses like a
        // normal one, joining the deltas Hel and lo into Hello.
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, new JSONObject().put("stream", true), true);
        assertTrue(handledBeforeRest[0]);
        assertEquals(2, handled.size());
        // Each handled array holds events whose data.results carry that chunk's delta text.
        assertEquals("lo", handled.get(1).getJSONObject(0).getJSONObject("data").getJSONArray("results").getString(0));
        assertEquals("Hello", OpenAITextGenerationImpl.getResponse(response, "openai").getData().get(0).getData());
    }

    private static String chunk(String content) {
        // Builds one server-sent event for a chat completion chunk whose delta holds the given
        // content, followed by the blank line that ends the event.
        return "data: " + new JSONObject().put("id", "c1").put("object", "chat.completion.chunk").put("created", 1).put("model", "m")
                .put("choices", new JSONArray().put(new JSONObject().put("delta", new JSONObject().put("content", content)))) + "\n\n";
    }

    @Test
    void azureSendsApiKeyAndJoinsApiVersionToTheQuery() throws Exception {
        // The API path already has a query, so the version parameter is joined with & rather than
        // ?.
        CallConfiguration configuration = conf(start(200, "{}"), "deployments/d1/chat?x=1", new AzureOpenAIAuthorizartion("key-1", null, null));
        AINetworkClientImpl.postRequest(configuration, new JSONObject(), false);
        assertEquals("/deployments/d1/chat?x=1&api-version=2024-02-01", uri);
        assertEquals("key-1", headers.getFirst("api-key"));
        // Azure authorization sends the key in api-key and sends no Authorization header.
        assertNull(headers.getFirst("Authorization"));
    }

    @Test
    void proxyCarriesTheRequestAndItsCredentials() throws Exception {
        boolean[] targetContacted = new boolean[1];
        // The target only records whether it was contacted, and the last assertion requires that
        // it never was.
        String target = start(exchange -> {
            targetContacted[0] = true;
            exchange.sendResponseHeaders(500, -1);
        });
        String proxy = start(200, "{}");
        CallConfiguration configuration = conf(target, "v1/models", new GooglePalmBasedAuthorization("tok", null, null));
        configuration.setProxyEnabled(true);
        configuration.setProxyHostName("127.0.0.1");
        // The proxy port is parsed from the proxy server's URL.
        configuration.setProxyPort(Integer.parseInt(proxy.substring(proxy.lastIndexOf(':') + 1)));
        configuration.setProxyUserName("user");
        configuration.setProxyPassword("pass");
        assertEquals(200, AINetworkClientImpl.getRequest(configuration).get("responseCode"));
        // Through a proxy, the request line carries the absolute target URL, so the recorded URI
        // is the full target address.
        assertEquals(target + "/v1/models", uri);
        // The proxy credentials arrive as a Basic Proxy-Authorization header.
        assertEquals("Basic dXNlcjpwYXNz", headers.getFirst("Proxy-Authorization"));
        assertFalse(targetContacted[0]);
    }

    @Test
    void readTimeoutFromTheConfigurationEndsTheCall() throws Exception {
        CallConfiguration configuration = conf(start(exchange -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        }), "v1/models", new GooglePalmBasedAuthorization("tok", null, null));
        // A 200 ms read timeout is set against a handler that sleeps two seconds and then closes
        // without replying.
        configuration.setReadTimeout(200);
        AIException ex = assertThrows(AIException.class, () -> AINetworkClientImpl.getRequest(configuration));
        // The timeout surfaces as an AIException whose cause is the SocketTimeoutException.
        assertInstanceOf(SocketTimeoutException.class, ex.getCause());
    }

    @Test
    void executeNetworkCallRunsTheFunctionAndPassesItsException() throws Exception {
        CallConfiguration configuration = new CallConfiguration();
        // With a plain string as the reading, the function's result r1 comes back as is. The
        // second call checks that the very same exception instance is thrown rather than a
        // wrapper.
        assertEquals("r1", AINetworkClientImpl.executeNetworkCall("r", configuration, (reading, conf) -> reading + "1"));
        AIException failure = new AIException("boom");
        assertEquals(failure, assertThrows(AIException.class, () -> AINetworkClientImpl.executeNetworkCall("r", configuration, (reading, conf) -> {
            throw failure;
        })));
    }
}
