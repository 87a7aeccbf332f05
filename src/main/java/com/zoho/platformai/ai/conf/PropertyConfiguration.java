/*
 * Builds a ConfigurationBase from Properties in two layers: the vendor's file is loaded first,
 * then additionalProperties are put over it, so an additional key replaces a file key of the same
 * name. Every setting is then read from the merged set, and a malformed number raises
 * NumberFormatException out of the constructor.
 */
package com.zoho.platformai.ai.conf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A vendor's configuration read from SERVER_DIR/<aiVendor>.properties, where that file exists,
 * with the extra settings over it. Keys are the snake_case names of the values held, e.g.
 * base_url, read_timeout, proxy_host_name, and extra_params.<KEY> for an extra param. A key that
 * is not given keeps the default of ConfigurationBase.
 */
public class PropertyConfiguration extends ConfigurationBase {

    private static final String EXTRA_PARAMS_PREFIX = "extra_params.";

    private final Properties properties = new Properties();

    public PropertyConfiguration(String serverDir, String aiVendor, Properties additionalProperties) {
        File file = new File(serverDir, aiVendor + ".properties");
        // A missing file is not an error; only the additional properties are used then.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                Logger.getLogger(PropertyConfiguration.class.getName()).log(Level.SEVERE, "Exception", e);
            }
        }
        // Example: read_timeout=30000 in the file and read_timeout=5000 in additionalProperties
        // leave 5000.
        properties.putAll(additionalProperties);

        // Numeric and boolean settings change only when their key is present; parseInt throws on a
        // value such as 30s.
        if (get("read_timeout") != null) {
            setReadTimeout(Integer.parseInt(get("read_timeout")));
        }
        if (get("connection_timeout") != null) {
            setConnectionTimeout(Integer.parseInt(get("connection_timeout")));
        }
        if (get("url_retry") != null) {
            // parseBoolean gives true only for true in any letter case; any other text, such as
            // yes, gives false.
            setUrlRetry(Boolean.parseBoolean(get("url_retry")));
        }
        if (get("proxy_enabled") != null) {
            setProxyEnabled(Boolean.parseBoolean(get("proxy_enabled")));
        }
        if (get("proxy_port") != null) {
            setProxyPort(Integer.parseInt(get("proxy_port")));
        }
        if (get("image_generation_limit") != null) {
            setImageGenerationLimit(Integer.parseInt(get("image_generation_limit")));
        }
        if (get("is_default_model_enabled") != null) {
            setIsDefaultModelEnabled(Boolean.valueOf(get("is_default_model_enabled")));
        }
        // These setters run whatever the key, so an absent key passes null to the setter.
        setProxyHostName(get("proxy_host_name"));
        setProxyUserName(get("proxy_user_name"));
        setProxyPassword(get("proxy_password"));
        setTextCompletionModel(get("text_completion_model"));
        // Optional numbers: an absent key gives null, a present one is parsed, so 0.7 gives 0.7f.
        setTextCompletionTemperature(get("text_completion_temperature") != null ? Float.valueOf(get("text_completion_temperature")) : null);
        setTextCompletionTopP(get("text_completion_top_p") != null ? Float.valueOf(get("text_completion_top_p")) : null);
        setTextCompletionMaxTokens(get("text_completion_max_tokens") != null ? Integer.valueOf(get("text_completion_max_tokens")) : null);
        setTextCompletionChoices(get("text_completion_choices") != null ? Integer.valueOf(get("text_completion_choices")) : null);
        setImageGenerationSize(get("image_generation_size"));
        setChatCompletionModel(get("chat_completion_model"));
        setBaseURL(get("base_url"));
        setDefaultAPI(get("default_api"));
        setDefaultModel(get("default_model"));
        setChatModel(get("chat_model"));
        setCompletionModel(get("completion_model"));
        setEmbedTextModel(get("embed_text_model"));
        setCodeModel(get("code_model"));
        setServerLocation(get("server_location"));
        setSummarizeModel(get("summarize_model"));
        setProjectID(get("project_id"));
        setImageGenerationModel(get("image_generation_model"));
        // The prefix is cut off the key, so extra_params.region becomes region with its value;
        // keys come from both layers.
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith(EXTRA_PARAMS_PREFIX)) {
                putExtraParam(key.substring(EXTRA_PARAMS_PREFIX.length()), get(key));
            }
        }
    }

    private String get(String key) {
        return properties.getProperty(key);
    }
}
