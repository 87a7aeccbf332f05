package com.zoho.platformai.ai.client;

import com.zoho.platformai.ai.api.APIFunction;
import com.zoho.platformai.ai.conf.CallConfiguration;
import com.zoho.platformai.ai.connection.Param;
import com.zoho.platformai.ai.connection.ProxyConnectionUtil;
import com.zoho.platformai.ai.exception.AIException;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * This class provides a generic implementation for all Open AI Client
 */
public class AINetworkClientImpl {

    private static final Logger LOGGER = Logger.getLogger(AINetworkClientImpl.class.getName());

    /**
     * Generic Execution Method for all API to AI Client
     *
     * @param <T>          - Role player of Functional Interface
     * @param <R>          - Return Object of Functional Interface Apply method
     * @param reading      - Generic object for all network Input implementation
     * @returns - OpenAI Response
     */
    public static <T, R> R executeNetworkCall(T reading, CallConfiguration callConfiguration, APIFunction<T, CallConfiguration, R> aiFunction) throws AIException {
    	// Applies the given function as is; any AIException it throws reaches the caller.
    	return aiFunction.apply(reading, callConfiguration);
    }

    public static String constructUrl(CallConfiguration configuration) {
        String url = configuration.getBaseURL() + "/" + configuration.getApi();

        // Replace {key} placeholders in the URL with the extra param values
        if (!configuration.getExtraParams().isEmpty()) {
            HashMap<String, String> extraParams = configuration.getExtraParams();

            Iterator<String> i = extraParams.keySet().iterator();
            while (i.hasNext()) {
                String key = i.next();
                // Every occurrence of "{key}" is replaced, and placeholders without a matching key
                // stay in the URL. A null value makes String.replace throw NullPointerException.
                url = url.replace("{" + key + "}", extraParams.get(key));
            }
        }

        return url;
    }

    /**
     * Copies the configured headers into the given map
     *
     * @param map - Header Map
     */
    public static void setHeadersInMap(CallConfiguration configuration, Map<String, String> map) {
        // Later puts win, so copying after the authorization headers lets a configured header
        // replace one of them.
        Map<String, String> headers = configuration.getHeaders();
        for (String key : headers.keySet()) {
            map.put(key, headers.get(key));
        }
    }

    /**
     * Get Request
     *
     * @param configuration - configure call Params
     * @return - Response map
     * @throws AIException - AI Exception
     */
    public static HashMap<String, Object> getRequest(CallConfiguration configuration) throws AIException {
        try {

            ProxyConnectionUtil proxyConnectionUtil = new ProxyConnectionUtil();

            proxyConnectionUtil.setHttpConfiguration(configuration);

            String url = constructUrl(configuration);
            // Authorization query parameters are added after placeholder substitution, so their
            // values are never scanned for {key} patterns.
            url = configuration.getAuthorization().setAuthorizationInParam(url);

            // A GET sends only the authorization headers and the two fixed JSON headers below.
            HashMap<String, String> requestHeader = new HashMap<String, String>();
            configuration.getAuthorization().setAuthorizationInMap(requestHeader);

            requestHeader.put("accept", "application/json");
            requestHeader.put("Content-Type", "application/json");

            proxyConnectionUtil.setUrl(url);
            proxyConnectionUtil.setRequestProperty(requestHeader);
            proxyConnectionUtil.setTimeOut(configuration.getConnectionTimeout());
            proxyConnectionUtil.setReadTimeOut(configuration.getReadTimeout());

            LOGGER.log(Level.INFO, "Calling Open AI API: {0} Get Method", constructUrl(configuration));
            return proxyConnectionUtil.getInputStreamString();
        } catch (Exception ex) {
            // Every failure, including a missing authorization, is rethrown as an AIException with
            // the cause attached.
            throw new AIException(ex);
        }
    }

    /**
     * Post Request
     *
     * @param configuration - configure call Params
     * @param jsonObject    - Json Object
     * @return - Response map
     * @throws AIException - AI Exception
     */
    public static HashMap<String, Object> postRequest(CallConfiguration configuration, JSONObject jsonObject, boolean stream) throws AIException {
        try {

            ProxyConnectionUtil proxyConnectionUtil = new ProxyConnectionUtil();

            proxyConnectionUtil.setHttpConfiguration(configuration);

            String url = constructUrl(configuration);
            url = configuration.getAuthorization().setAuthorizationInParam(url);
            String body = jsonObject.toString();

            HashMap<String, String> requestHeader = new HashMap<String, String>();
            configuration.getAuthorization().setAuthorizationInMap(requestHeader);
            setHeadersInMap(configuration, requestHeader);

            // These are put after the configured headers, so these two values win over configured
            // ones with the exact same key. HashMap keys are case-sensitive.
            requestHeader.put("accept", "application/json");
            requestHeader.put("Content-Type", "application/json");

            // Counts bytes in the platform default charset, not characters; under UTF-8 "é" counts
            // as 2.
            requestHeader.put("Content-Length", "" + body.getBytes().length);

            proxyConnectionUtil.setUrl(url);
            proxyConnectionUtil.setRequestProperty(requestHeader);
            proxyConnectionUtil.setRequestMethod("POST");
            proxyConnectionUtil.setTimeOut(configuration.getConnectionTimeout());
            proxyConnectionUtil.setReadTimeOut(configuration.getReadTimeout());
            proxyConnectionUtil.setDoOutput(true);
            proxyConnectionUtil.setContent(body);

            // Set stream handler when streaming is requested and configured
            if (stream && configuration.getStreamResponseHandlerSupplier() != null && configuration.getStreamResponseParserFn() != null) {
                proxyConnectionUtil.setStreamResponseHandlerSupplier(configuration.getStreamResponseHandlerSupplier());
                proxyConnectionUtil.setStreamResponseParserFn(configuration.getStreamResponseParserFn());
            }

            LOGGER.log(Level.INFO, "Calling Open AI API: {0} Post Method", constructUrl(configuration));
            return proxyConnectionUtil.getInputStreamString();
        } catch (Exception ex) {
            throw new AIException(ex);
        }
    }

    /**
     * Multi Part form request
     *
     * @param configuration - configure call Params
     * @param file          - File data
     * @param fileName      - File name
     * @param fileSize      - File Size
     * @param params        - Key Value Parm
     * @return - Response map
     * @throws AIException - AI Exception
     */
    public static HashMap<String, Object> multipartRequest(CallConfiguration configuration, File file, String fileName, long fileSize, List<Param> params) throws AIException {
        try {
            ProxyConnectionUtil proxyConnectionUtil = new ProxyConnectionUtil();

            proxyConnectionUtil.setHttpConfiguration(configuration);

            String url = constructUrl(configuration);

            url = configuration.getAuthorization().setAuthorizationInParam(url);

            HashMap<String, String> requestHeader = new HashMap<String, String>();
            configuration.getAuthorization().setAuthorizationInMap(requestHeader);
            setHeadersInMap(configuration, requestHeader);

            proxyConnectionUtil.setUrl(url);
            proxyConnectionUtil.setRequestProperty(requestHeader);
            proxyConnectionUtil.setRequestMethod("POST");
            proxyConnectionUtil.setTimeOut(configuration.getConnectionTimeout());
            proxyConnectionUtil.setReadTimeOut(configuration.getReadTimeout());
            proxyConnectionUtil.setDoOutput(true);

            LOGGER.log(Level.INFO, "Calling Open AI API: {0} Post Method", constructUrl(configuration));
            // The file stream is closed once multipartFormRequest returns or throws.
            try (FileInputStream fis = new FileInputStream(file)) {
                return proxyConnectionUtil.multipartFormRequest(fis, fileSize, fileName, params);
            } catch (Exception e) {
                // Failures here are only logged. The method then ends with the generic "Not a
                // valid response" AIException, which carries no cause.
                LOGGER.log(Level.SEVERE, "Exception in making multi part form req", e);
            }
        } catch (Exception e) {
            throw new AIException(e);
        }
        throw new AIException("Not a valid response");
    }

}
