package com.zoho.platformai.ai.conf;

import java.util.HashMap;
import java.util.Properties;

/**
 *
 * This is the Core Configuration factory 
 * to extract the AI vendor configuration
 *
 */
public class ConfigurationFactory {

    /**
     * Cache of one Configuration per vendor name, kept until cleared.
     */
    private static HashMap<String, Configuration> rootConfigurations;

    /**
     * Return Configuration instance based on the vendor
     * 
     * @param serverDir - SERVER_DIR
     * @param aiVendor - Name of AI vendor
     * @param extraConfig - Extra config (Optional)
     * @return
     */
    public static Configuration getInstance(String serverDir, String aiVendor, HashMap<String, String> extraConfig) {

        if(rootConfigurations == null) {
            rootConfigurations = new HashMap<>();
        }
        // A cached vendor is returned as is; serverDir and extraConfig on later calls are ignored.
        if(rootConfigurations.get(aiVendor) != null) {
            return rootConfigurations.get(aiVendor);
        }

        Properties additionalProperties = new Properties();

        if(extraConfig != null) {
            // Properties is a Hashtable, so a null key or value in extraConfig throws
            // NullPointerException.
            additionalProperties.putAll(extraConfig);
        }

        PropertyConfiguration configuration = new PropertyConfiguration(serverDir, aiVendor, additionalProperties);

        rootConfigurations.put(aiVendor, configuration);

        return configuration;
    }

    /**
     * The next getInstance for each vendor builds a fresh configuration.
     */
    public static void clearRootConfigurations() {
        ConfigurationFactory.rootConfigurations = new HashMap<>();
    }
}
