/*
 * Runs two text calls end to end against a local HTTP server started with ZiaStandInServer: one
 * through a ZiaImpl built on the vendor Configuration, one through the static
 * ZiaUtil.generateSummarize with a per-call CallConfiguration. Both calls share one
 * ZohoServiceBasedAuthorization and the configured base URL, so they reach the same server. The
 * server is stopped in a finally block whatever the calls do.
 */
package com.zoho.platformai.ai.example;

import com.sun.net.httpserver.HttpServer;
import com.zoho.platformai.ai.api.ZiaImpl;
import com.zoho.platformai.ai.api.ZiaUtil;
import com.zoho.platformai.ai.auth.ZohoServiceBasedAuthorization;
import com.zoho.platformai.ai.conf.CallConfiguration;
import com.zoho.platformai.ai.conf.Configuration;
import com.zoho.platformai.ai.conf.ConfigurationFactory;
import com.zoho.platformai.ai.conf.PAIVendorConfFileFactory;
import com.zoho.platformai.ai.constants.PlatformAIConstants;
import com.zoho.platformai.ai.model.Reading;
import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.model.Tool;
import com.zoho.platformai.ai.model.ToolChoice;
import com.zoho.platformai.ai.standin.ZiaStandInServer;

import java.net.URI;
import java.util.List;

import org.json.JSONArray;

/**
 * The README's example: starts the Zia stand-in where conf/zia.properties points, generates a
 * text through ZiaImpl and a summary through ZiaUtil, and prints them.
 */
public class ZiaExample {

    public static void main(String[] args) throws Exception {
        // Reads the vendor configuration from the conf directory; its base URL decides both the
        // server's port and where the calls go.
        Configuration configuration = ConfigurationFactory.getInstance("conf", PlatformAIConstants.ZIA, null);
        // The base URL needs an explicit port, since URI.getPort returns -1 when none is written;
        // a base URL ending in host:8090 gives 8090.
        HttpServer server = ZiaStandInServer.start(URI.create(configuration.getBaseURL()).getPort());
        try {
            ZohoServiceBasedAuthorization authorization = new ZohoServiceBasedAuthorization();

            // No stream handler supplier is passed; the readings below ask for no streaming, since
            // isStream is false.
            ZiaImpl zia = new ZiaImpl(configuration, authorization, null);
            print(zia.generateTexts(new ExampleReading("generate", "Write a line about the sea")));

            // Looks up the call settings for the summary endpoint and the zia-llm model of this
            // vendor.
            CallConfiguration callConfiguration = PAIVendorConfFileFactory.getInstance()
                    .getConf(PlatformAIConstants.AIVendor.getAIVendor(PlatformAIConstants.ZIA), "summary", "zia-llm");
            // Overrides the looked-up base URL so the summary call reaches the same local server
            // as the first call.
            callConfiguration.setBaseURL(configuration.getBaseURL());
            // Sets the same authorization the ZiaImpl uses, so both calls send the same
            // credentials.
            callConfiguration.setAuthorization(authorization);
            print(ZiaUtil.generateSummarize(new ExampleReading("summary", "The sea was calm all day."), callConfiguration));
        } finally {
            // Stops with no delay, also when a call throws, so the port is freed before main ends.
            server.stop(0);
        }
    }

    /**
     * Prints each Text's data on its own line, in the order the generation lists them.
     */
    private static void print(TextGeneration textGeneration) {
        for (Text text : textGeneration.getData()) {
            System.out.println(text.getData());
        }
    }

    /**
     * A caller's Reading: a task and a text, nothing else set.
     */
    private static class ExampleReading implements Reading {
        private final String task;
        private final String text;

        /**
         * Only task and text are kept; every other getter below answers null, 0 or false.
         */
        ExampleReading(String task, String text) {
            this.task = task;
            this.text = text;
        }

        @Override public String getText() { return text; }
        @Override public String getTask() { return task; }
        @Override public String getOrganization_id() { return null; }
        /**
         * Zero variations and null tuning values leave each option to whatever the called code
         * does when it is unset.
         */
        @Override public int getVariations() { return 0; }
        @Override public Float getTemperature() { return null; }
        @Override public Integer getMax_tokens() { return null; }
        @Override public Float getTop_p() { return null; }
        @Override public String getModel() { return null; }
        @Override public String getSize() { return null; }
        @Override public String getFormat() { return null; }
        @Override public Float getTop_k() { return null; }
        @Override public JSONArray getSentiments() { return null; }
        @Override public JSONArray getTones() { return null; }
        @Override public JSONArray getLabels() { return null; }
        @Override public String getContext() { return null; }
        @Override public List<Tool> getTools() { return null; }
        @Override public Integer getSeed() { return null; }
        @Override public ToolChoice getToolChoice() { return null; }
        @Override public Integer getQuality() { return null; }
        @Override public Integer getDimensions() { return null; }
        @Override public Boolean getToTruncate() { return null; }
        /**
         * Reports no streaming, matching the null stream handler supplier given to ZiaImpl.
         */
        @Override public boolean isStream() { return false; }
        @Override public String getRule() { return null; }
        @Override public String getLength() { return null; }
        @Override public JSONArray getApps() { return null; }
        @Override public JSONArray getActions() { return null; }
        @Override public JSONArray getAttributes() { return null; }
        @Override public Boolean getNormalizeEmbeddings() { return null; }
        @Override public JSONArray getResumeConstraints() { return null; }
        @Override public String getTargetLanguage() { return null; }
        @Override public String getSourceLanguage() { return null; }
        @Override public boolean skipPreProcess() { return false; }
        @Override public String getRequestIdentifier() { return null; }
        @Override public String getTone() { return null; }
    }
}
