/*
 * Runs the Zia request path end to end against a local HTTP server from ZiaStandInServer, whose
 * replies echo a type followed by the main input text. Each assertion therefore checks which type
 * was sent for a task and which text was treated as the main input. ZiaImpl tests use a
 * configuration from ConfigurationFactory with base_url overridden, while ZiaUtil tests build
 * per-endpoint CallConfigurations. The server and the shared ZiaImpl are created once and the
 * server is stopped after all tests.
 */
package com.zoho.platformai.ai.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;
import com.zoho.platformai.ai.TestReading;
import com.zoho.platformai.ai.auth.GooglePalmBasedAuthorization;
import com.zoho.platformai.ai.auth.ZohoServiceBasedAuthorization;
import com.zoho.platformai.ai.client.AINetworkClientImpl;
import com.zoho.platformai.ai.conf.CallConfiguration;
import com.zoho.platformai.ai.conf.ConfigurationFactory;
import com.zoho.platformai.ai.conf.PAIVendorConfFileFactory;
import com.zoho.platformai.ai.constants.PlatformAIConstants;
import com.zoho.platformai.ai.exception.AIAPIException;
import com.zoho.platformai.ai.model.EmbedGeneration;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.standin.ZiaStandInServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.json.JSONArray;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ZiaImpl and ZiaUtil against the Zia stand-in, which answers "<type>: <main input text>".
 */
class ZiaTest {

    private static HttpServer server;
    private static String baseURL;
    private static ZiaImpl zia;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back to build the base URL.
        server = ZiaStandInServer.start(0);
        baseURL = "http://127.0.0.1:" + server.getAddress().getPort();
        // Cached root configurations are cleared first so that getInstance reads afresh with the
        // extra base_url. Without the clear, it would return an earlier cached instance, as
        // ConfigurationTest shows.
        ConfigurationFactory.clearRootConfigurations();
        HashMap<String, String> extraConfig = new HashMap<>();
        extraConfig.put("base_url", baseURL);
        zia = new ZiaImpl(ConfigurationFactory.getInstance("conf", PlatformAIConstants.ZIA, extraConfig), new ZohoServiceBasedAuthorization(), null);
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    /**
     * Takes the first Text of the reply, so an empty data list throws and fails the test.
     */
    private static String text(TextGeneration textGeneration) {
        return textGeneration.getData().get(0).getData();
    }

    private static CallConfiguration conf(String endpoint) throws Exception {
        // The endpoint name is mapped to an API path for the zia-llm model under the ZIA vendor.
        // The file's base URL and authorization are then replaced so the call reaches the local
        // server and is authorized by ZohoServiceBasedAuthorization.
        CallConfiguration configuration = PAIVendorConfFileFactory.getInstance().getConf(PlatformAIConstants.AIVendor.getAIVendor(PlatformAIConstants.ZIA), endpoint, "zia-llm");
        configuration.setBaseURL(baseURL);
        configuration.setAuthorization(new ZohoServiceBasedAuthorization());
        return configuration;
    }

    /**
     * Overrides the mapped API path, which lets tests reuse the summary settings while sending to
     * routes such as embeddings or translate.
     */
    private static CallConfiguration conf(String endpoint, String api) throws Exception {
        CallConfiguration configuration = conf(endpoint);
        configuration.setApi(api);
        return configuration;
    }

    @Test
    void ziaImplGeneratesTextForEachTask() throws Exception {
        // Each of the four tasks must come back with the task itself as the type.
        for (String task : new String[] {"generate", "generate_product_description", "reply_to_review", "qa_maker"}) {
            assertEquals(task + ": a lamp", text(zia.generateTexts(new TestReading(task, "a lamp"))));
        }
    }

    @Test
    void ziaImplSummarizes() throws Exception {
        TextGeneration summary = zia.generateSummarize(new TestReading("summary", "long text"));
        // The summary task is sent as type general_summary, and the reply's model reaches
        // getModel.
        assertEquals("general_summary: long text", text(summary));
        assertEquals("zia-stand-in", summary.getModel());
    }

    @Test
    void ziaImplAnswersFromContext() throws Exception {
        TestReading reading = new TestReading("kbbot", "Who?");
        reading.context = "Ann did it.";
        // The kbbot task is sent as kb_bot, and the question rather than the context is the text
        // echoed back.
        assertEquals("kb_bot: Who?", text(zia.generateAnswer(reading)));
    }

    @Test
    void ziaImplGivesInsights() throws Exception {
        TestReading reading = new TestReading("tonesense", "a chat");
        reading.tones = new JSONArray().put("formal");
        // The tonesense task becomes conversational_insights, and the chat text is the main input.
        assertEquals("conversational_insights: a chat", text(zia.generateInsights(reading)));
    }

    @Test
    void ziaImplEmailActions() throws Exception {
        assertEquals("email_generation: a meeting", text(zia.generateEmailActions(new TestReading("email_generation", "a meeting"))));
    }

    @Test
    void ziaImplWritingAssistant() throws Exception {
        TestReading reading = new TestReading("rule_guide", "draft");
        reading.rule = "be brief";
        reading.tones = new JSONArray().put("formal");
        assertEquals("rule_guide: draft", text(zia.callWritingAssistant(reading)));
    }

    @Test
    void ziaImplNaturalLanguageActions() throws Exception {
        assertEquals("rephrase: draft", text(zia.generateNAL(new TestReading("rephrase", "draft"))));
    }

    @Test
    void ziaUtilGeneratesWithSystemPromptAndSamplingParams() throws Exception {
        TestReading reading = new TestReading("generate", "hi");
        reading.context = "be kind";
        reading.temperature = 0.2f;
        reading.maxTokens = 20;
        assertEquals("generate: hi", text(ZiaUtil.generate(reading, conf("complete"))));
    }

    @Test
    void ziaUtilSummarizesAndLogsNoSignature() throws Exception {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            // Collects each formatted message from the network client's logger so the test can
            // assert exactly what was logged.
            @Override public void publish(LogRecord record) { logged.add(new SimpleFormatter().formatMessage(record)); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger logger = Logger.getLogger(AINetworkClientImpl.class.getName());
        logger.addHandler(handler);
        CallConfiguration configuration = conf("summary");
        try {
            assertEquals("general_summary: long text", text(ZiaUtil.generateSummarize(new TestReading("summary", "long text"), configuration)));
        } finally {
            logger.removeHandler(handler);
        }
        // Exactly one record is expected, giving the final URL and method. The list equality also
        // proves nothing else was logged.
        assertEquals(List.of("Calling Open AI API: " + baseURL + "/summary Post Method"), logged);
    }

    @Test
    void ziaUtilAnswersFromContext() throws Exception {
        TestReading reading = new TestReading("kbbot", "Who?");
        reading.context = "Ann did it.";
        assertEquals("kb_bot: Who?", text(ZiaUtil.generateAnswer(reading, conf("kbbot"))));
    }

    @Test
    void ziaUtilGivesInsights() throws Exception {
        assertEquals("conversational_insights: a chat", text(ZiaUtil.generateInsights(new TestReading("tonesense", "a chat"), conf("tonesense"))));
    }

    @Test
    void ziaUtilEmailActionsAndWritingAssistant() throws Exception {
        // Both calls reuse the summary settings with a different API path. The second sends task
        // rephrase to the writing-assistant route.
        assertEquals("email_generation: a meeting", text(ZiaUtil.generateEmailActions(new TestReading("email_generation", "a meeting"), conf("summary", "email_actions"))));
        assertEquals("rephrase: draft", text(ZiaUtil.callWritingAssistant(new TestReading("rephrase", "draft"), conf("summary", "wa_actions"))));
    }

    @Test
    void ziaUtilNaturalLanguageActions() throws Exception {
        TestReading reading = new TestReading("app", "send a mail");
        reading.apps = new JSONArray().put("mail");
        assertEquals("flow_nla: send a mail", text(ZiaUtil.generateNAL(reading, conf("summary", "nla"))));
    }

    @Test
    void ziaUtilEmbedsEachElementOfAJsonArrayInOrder() throws Exception {
        // The text is itself a JSON array of two inputs, and each element gets its own vector.
        TestReading reading = new TestReading(null, "[\"ab\",\"ba\"]");
        reading.model = "embed-model";
        reading.dimensions = 3;
        EmbedGeneration embeddings = ZiaUtil.generateEmbeddings(reading, conf("summary", "embeddings"));
        assertEquals("embed-model", embeddings.getModel());
        // Exact list equality checks the values and also that the first input's vector comes
        // first, which relies on ZiaEmbedGenerationImpl placing each vector at its id.
        assertEquals(List.of(List.of(0.097, 0.098, 0.0), List.of(0.098, 0.097, 0.0)), embeddings.getEmbeddings());
    }

    @Test
    void ziaUtilTranslatesWithTheAppHeader() throws Exception {
        TestReading reading = new TestReading(null, "hello");
        reading.targetLanguage = "fr";
        reading.requestIdentifier = "desk";
        CallConfiguration configuration = conf("summary", "translate");
        assertEquals("[fr] hello", text(ZiaUtil.translate(reading, configuration)));
        // translate records the request identifier as an X-ZOHO-App header on the configuration
        // object, so the header can be read back after the call.
        assertEquals("desk", configuration.getHeaders().get("X-ZOHO-App"));
    }

    @Test
    void ziaUtilCallRunsAsAnAPIFunction() throws Exception {
        // executeNetworkCall hands the reading and configuration to ZiaUtil::generate and returns
        // its result unchanged.
        TextGeneration textGeneration = AINetworkClientImpl.executeNetworkCall(new TestReading("generate", "hi"), conf("complete"), ZiaUtil::generate);
        assertEquals("generate: hi", text(textGeneration));
    }

    @Test
    void ziaErrorPaths() throws Exception {
        // An empty text and an unsupported task fail before any request is built.
        assertEquals("Prompt/Text cannot be empty", assertThrows(IllegalStateException.class, () -> zia.generateTexts(new TestReading("generate", null))).getMessage());
        assertEquals("Type not supported", assertThrows(IllegalStateException.class, () -> ZiaUtil.callWritingAssistant(new TestReading("paint", "x"), conf("summary", "wa_actions"))).getMessage());
        // No signature: the service's failure reply carries its message and status.
        CallConfiguration unsigned = conf("complete");
        // Swapping in GooglePalmBasedAuthorization makes the server answer with a failure reply.
        // Its message and the 401 status reach the AIAPIException through
        // ZiaTextGenerationImp.checkError.
        unsigned.setAuthorization(new GooglePalmBasedAuthorization("token", null, null));
        AIAPIException ex = assertThrows(AIAPIException.class, () -> ZiaUtil.generate(new TestReading("generate", "hi"), unsigned));
        assertEquals("Missing iscsignature", ex.getMessage());
        assertEquals(401, ex.getApiStatusCode());
    }
}
