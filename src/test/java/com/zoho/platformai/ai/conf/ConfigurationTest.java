/*
 * Checks the two configuration sources. ConfigurationFactory reads a vendor properties file from a
 * directory and caches the result until clearRootConfigurations is called.
 * PAIVendorConfFileFactory maps a vendor id, endpoint and model to a CallConfiguration.
 */
package com.zoho.platformai.ai.conf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationTest {

    @Test
    void getInstanceReadsTheFileWithExtraSettingsWinningAndCaches(@TempDir File serverDir) throws Exception {
        Files.writeString(new File(serverDir, "openai.properties").toPath(),
                "base_url=https://api.example\nread_timeout=1000\nurl_retry=false\nproxy_enabled=true\nproxy_port=3128\nextra_params.ENGINE=e1\n");
        HashMap<String, String> extraConfig = new HashMap<>();
        extraConfig.put("read_timeout", "2000");
        extraConfig.put("chat_model", "gpt");
        ConfigurationFactory.clearRootConfigurations();
        Configuration configuration = ConfigurationFactory.getInstance(serverDir.getPath(), "openai", extraConfig);
        assertEquals("https://api.example", configuration.getBaseURL());
        // The extra config's 2000 replaces the file's 1000. connection_timeout is absent from both
        // and falls back to 60000.
        assertEquals(2000, configuration.getReadTimeout());
        assertEquals(60000, configuration.getConnectionTimeout());
        assertFalse(configuration.getUrlRetry());
        assertTrue(configuration.isProxyEnabled());
        assertEquals(3128, configuration.getProxyPort());
        assertEquals("gpt", configuration.getChatModel());
        // Keys prefixed extra_params. land in the extra params map under the rest of the key.
        assertEquals("e1", configuration.getExtraParams().get("ENGINE"));

        // A second call returns the cached instance even with no extra config, and after clearing
        // a new instance is built.
        assertSame(configuration, ConfigurationFactory.getInstance(serverDir.getPath(), "openai", null));
        ConfigurationFactory.clearRootConfigurations();
        assertNotSame(configuration, ConfigurationFactory.getInstance(serverDir.getPath(), "openai", null));
    }

    @Test
    void getConfGivesTheMappedApiWithTheVendorSettings() throws Exception {
        PAIVendorConfFactoryBase factory = PAIVendorConfFileFactory.getInstance();
        // Vendor 6 with endpoint complete maps to the generate API, with that vendor's base URL
        // and 30000 ms timeouts.
        CallConfiguration complete = factory.getConf(6, "complete", "zia-llm");
        assertEquals("generate", complete.getApi());
        assertEquals("http://llm-gpu.example:8089", complete.getBaseURL());
        assertEquals(30000, complete.getReadTimeout());
        assertEquals(30000, complete.getConnectionTimeout());
        assertEquals("rag", factory.getConf(6, "kbbot", "zia-llm").getApi());
        assertEquals("summary", factory.getConf(6, "tonesense", "zia-llm").getApi());
        // An unmapped model for the same vendor and endpoint throws with this message.
        assertEquals("Model API Endpoint Vendor mapping not exists",
                assertThrows(Exception.class, () -> factory.getConf(6, "complete", "other-model")).getMessage());
    }
}
