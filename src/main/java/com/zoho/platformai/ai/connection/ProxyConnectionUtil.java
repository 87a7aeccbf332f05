/*
 * Configured through setters, then used by calling getInputStreamString or multipartFormRequest;
 * both open the connection through connect, which applies the method, timeouts, headers and proxy,
 * and both read the reply through readResponse. A successful reply is streamed line by line only
 * when both a parser function and a handler supplier are set; otherwise it is read whole. Headers
 * must be in requestProperty before either send method runs, since they are copied onto the
 * connection when it opens.
 */
package com.zoho.platformai.ai.connection;

import com.zoho.platformai.ai.conf.HttpConfiguration;
import com.zoho.platformai.ai.constants.HTTPConstants;
import com.zoho.platformai.ai.stream.StreamResponseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One HTTP call on HttpURLConnection. The reply comes back as a map: "responseCode" (the status),
 * "response" (the body, from the error stream on an error status; left out when there is no
 * body) and "finalURL" (the URL that answered). The HttpConfiguration gives the proxy, which an
 * internal call never takes, and the URL retry: one more try when the connection fails.
 */
public class ProxyConnectionUtil {

    private static final Logger LOGGER = Logger.getLogger(ProxyConnectionUtil.class.getName());

    private String url;
    /**
     * GET unless setRequestMethod says otherwise.
     */
    private String requestMethod = "GET";
    private HashMap<String, String> requestProperty = new HashMap<>();
    /**
     * Connect and read timeouts in milliseconds; left at 0, HttpURLConnection waits without limit.
     */
    private int timeOut;
    private int readTimeOut;
    /**
     * Must be true before any body is sent: HttpURLConnection.getOutputStream refuses otherwise,
     * and both send methods write through it.
     */
    private boolean doOutput;
    private String content;
    /**
     * True sends the call directly, never through the configured proxy.
     */
    private boolean internalCall;
    private HttpConfiguration httpConfiguration;
    private Supplier<StreamResponseHandler> streamResponseHandlerSupplier;
    /**
     * Turns one line, wrapped in a one-element JSONArray, into zero or more events.
     */
    private Function<JSONArray, JSONArray> streamResponseParserFn;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRequestProperty(HashMap<String, String> requestProperty) {
        // Keeps the caller's map itself; multipartFormRequest adds Content-Type to it, so the
        // caller sees that header afterwards.
        this.requestProperty = requestProperty;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public void setDoOutput(boolean doOutput) {
        this.doOutput = doOutput;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInternalCall(boolean internalCall) {
        this.internalCall = internalCall;
    }

    public void setHttpConfiguration(HttpConfiguration httpConfiguration) {
        this.httpConfiguration = httpConfiguration;
    }

    public void setStreamResponseHandlerSupplier(Supplier<StreamResponseHandler> streamResponseHandlerSupplier) {
        this.streamResponseHandlerSupplier = streamResponseHandlerSupplier;
    }

    public void setStreamResponseParserFn(Function<JSONArray, JSONArray> streamResponseParserFn) {
        this.streamResponseParserFn = streamResponseParserFn;
    }

    /**
     * Sends the request with its content, if any, and reads the reply.
     */
    public HashMap<String, Object> getInputStreamString() throws IOException {
        // The same bytes that callers count for Content-Length.
        byte[] body = content != null ? content.getBytes() : null;
        // Opened before writing; with retry on, a failed first connect is tried once more before
        // any byte is sent.
        HttpURLConnection connection = connect();
        // A null content sends no body, as for a GET.
        if (body != null) {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        return readResponse(connection);
    }

    /**
     * Sends a multipart/form-data request: each param as a form field, then the file as the field
     * "file" with its name. The body is buffered before it is sent (so that an error reply keeps
     * its body), which counts its own length: fileSize is not needed.
     */
    public HashMap<String, Object> multipartFormRequest(InputStream file, long fileSize, String fileName, List<Param> params) throws IOException {
        // A random UUID serves as the boundary, so each request gets a fresh one that the field
        // values are unlikely to contain.
        String boundary = UUID.randomUUID().toString();
        StringBuilder head = new StringBuilder();
        for (Param param : params) {
            // Each param becomes a part: the boundary line, a Content-Disposition line with its
            // name, a blank line, then the value; name model with value m1 gives those lines
            // ending in m1.
            head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(param.getName())
                    .append("\"\r\n\r\n").append(param.getValue()).append("\r\n");
        }
        head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"").append(fileName)
                .append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        // Head and tail are UTF-8, so non-ASCII names and values go out as UTF-8 bytes.
        byte[] headBytes = head.toString().getBytes(StandardCharsets.UTF_8);
        byte[] tailBytes = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        // Set before connect, because headers are copied onto the connection only when it opens.
        requestProperty.put(HTTPConstants.HEADER.NAME.CONTENT_TYPE, HTTPConstants.HEADER.VALUE.MULTIPART_FORM + "; boundary=" + boundary);
        HttpURLConnection connection = connect();
        try (OutputStream out = connection.getOutputStream()) {
            out.write(headBytes);
            // The file stream is copied to its end but not closed here; closing it stays with the
            // caller.
            file.transferTo(out);
            // The closing boundary carries two trailing dashes, which ends the multipart body.
            out.write(tailBytes);
        }
        return readResponse(connection);
    }

    private HttpURLConnection connect() throws IOException {
        try {
            return open();
        } catch (IOException e) {
            // Without a configuration, or with retry off, the first failure goes straight to the
            // caller.
            if (httpConfiguration == null || !httpConfiguration.getUrlRetry()) {
                throw e;
            }
            // Only the part before ? is logged, leaving out a query where setAuthorizationInParam
            // may have put credentials.
            LOGGER.log(Level.WARNING, "Connection failed, trying once more: {0}", url.split("\\?")[0]);
            // A second failure is not caught and ends the call.
            return open();
        }
    }

    private HttpURLConnection open() throws IOException {
        // An internal call or an absent configuration always goes direct.
        boolean useProxy = !internalCall && httpConfiguration != null && httpConfiguration.isProxyEnabled();
        Proxy proxy = useProxy ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(httpConfiguration.getProxyHostName(), httpConfiguration.getProxyPort())) : Proxy.NO_PROXY;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy);
        connection.setRequestMethod(requestMethod);
        connection.setConnectTimeout(timeOut);
        connection.setReadTimeout(readTimeOut);
        connection.setDoOutput(doOutput);
        for (String key : requestProperty.keySet()) {
            connection.setRequestProperty(key, requestProperty.get(key));
        }
        // Proxy credentials are sent only through a proxy and only when a user name is set.
        if (useProxy && httpConfiguration.getProxyUserName() != null) {
            String credentials = httpConfiguration.getProxyUserName() + ":" + httpConfiguration.getProxyPassword();
            // Basic scheme: user and password joined by a colon, UTF-8 encoded, then Base64; user
            // u and password p give dTpw.
            connection.setRequestProperty("Proxy-Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        // Connecting here makes a connection failure surface inside open, where connect's retry
        // can catch it, rather than at the first write.
        connection.connect();
        return connection;
    }

    private HashMap<String, Object> readResponse(HttpURLConnection connection) throws IOException {
        HashMap<String, Object> responseMap = new HashMap<>();
        // A status of 200 reads the input stream; 404 is at least HTTP_BAD_REQUEST (400), so the
        // error stream is read.
        int responseCode = connection.getResponseCode();
        responseMap.put("responseCode", responseCode);
        boolean error = responseCode >= HttpURLConnection.HTTP_BAD_REQUEST;
        try (InputStream in = error ? connection.getErrorStream() : connection.getInputStream()) {
            // getErrorStream can be null when the server sent no body; the map then has no
            // response key.
            if (in != null) {
                // Error bodies are always read whole, never handed to the stream handler.
                String response = !error && streamResponseParserFn != null && streamResponseHandlerSupplier != null
                        ? readStream(in) : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // An empty body is dropped, so callers test for the key, not for an empty string.
                if (!response.isEmpty()) {
                    responseMap.put("response", response);
                }
            }
        }
        // Read after the response, so it is the URL that answered after any redirect the
        // connection followed.
        responseMap.put("finalURL", connection.getURL().toString());
        return responseMap;
    }

    /**
     * Each line goes through the parser function; each non-empty result goes at once to the
     * handler and is kept. Gives {"stream":true,"data":[every kept event]}.
     */
    private String readStream(InputStream in) throws IOException {
        // A fresh handler per reply, taken from the supplier.
        StreamResponseHandler handler = streamResponseHandlerSupplier.get();
        JSONArray data = new JSONArray();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            // Example: if the parser turns one line into [e1] and a blank line into [], the
            // handler is called once and the result is {"stream":true,"data":[e1]}.
            JSONArray events = streamResponseParserFn.apply(new JSONArray().put(line));
            // A null or empty result from the parser is skipped, so the handler never gets an
            // empty array.
            if (events != null && !events.isEmpty()) {
                handler.handleResponse(events);
                data.putAll(events);
            }
        }
        return new JSONObject().put("stream", true).put("data", data).toString();
    }
}
