/*
 * Runs each vendor's response parser on the map the HTTP layer returns: "responseCode", "response"
 * text and "finalURL". The tests assert the texts, ids, token counts and billable characters that
 * come out. One test also drives every parser through the same error replies and checks the
 * AIAPIException codes, messages and API status codes they end in. The helpers build the reply
 * maps, and a local Parser interface lets one loop run all five vendors.
 */
package com.zoho.platformai.ai.responseparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zoho.platformai.ai.exception.AIAPIException;
import com.zoho.platformai.ai.model.ResponseList;
import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.model.TokenGeneration;
import com.zoho.platformai.ai.responseparser.anthropic.AnthropicTextGenerationImpl;
import com.zoho.platformai.ai.responseparser.cohere.CohereTextGenerationImpl;
import com.zoho.platformai.ai.responseparser.googlepalm.GooglePalmTextGenerationImpl;
import com.zoho.platformai.ai.responseparser.googlepalm.GooglePalmTokenImpl;
import com.zoho.platformai.ai.responseparser.googlevertex.GoogleVertexTextGenerationImpl;
import com.zoho.platformai.ai.responseparser.openai.OpenAITextGenerationImpl;
import com.zoho.platformai.ai.responseparser.openai.OpenAITextImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * Each vendor's parser on response maps as the HTTP layer returns them.
 */
class VendorParsersTest {

    /**
     * Builds a reply map the way the parsers read it. The body is stored as its toString text, so
     * callers can pass a String or JSON.
     */
    private static HashMap<String, Object> reply(int status, Object body, String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("responseCode", status);
        // A null body leaves out the "response" key altogether. The error test uses this to model
        // an empty reply.
        if (body != null) {
            map.put("response", body.toString());
        }
        map.put("finalURL", url);
        return map;
    }

    /**
     * Shorthand for a 200 reply from a URL that names no vendor-specific endpoint.
     */
    private static HashMap<String, Object> reply(String body) {
        return reply(200, body, "https://api.example/v1");
    }

    /**
     * Collects each Text's data in list order. The result is compared by equals with List.of.
     */
    private static List<String> texts(TextGeneration textGeneration) {
        return textGeneration.getData().stream().map(Text::getData).toList();
    }

    @Test
    void openAIChatPlacesChoicesByIndexWithUsage() throws Exception {
        // The choices arrive out of index order: index 1 first, then index 0.
        TextGeneration generation = OpenAITextGenerationImpl.getResponse(reply("{\"id\":\"c1\",\"object\":\"chat.completion\",\"created\":7,\"model\":\"gpt\","
                + "\"system_fingerprint\":\"fp\",\"usage\":{\"prompt_tokens\":3,\"completion_tokens\":4,\"total_tokens\":7},"
                + "\"choices\":[{\"index\":1,\"message\":{\"content\":\"second\"}},{\"index\":0,\"message\":{\"content\":\"first\"}}]}"), "openai");
        // getResponse is expected to place choices by their "index" field, not by array position.
        assertEquals(List.of("first", "second"), texts(generation));
        assertEquals("c1", generation.getId());
        // "created" 7 is expected to come back as created_time 7L.
        assertEquals(7L, generation.getCreated_time());
        assertEquals("fp", generation.getSystem_fingerprint());
        assertEquals(7, generation.getUsage().getTotal_tokens());
    }

    @Test
    void openAIToolCall() throws Exception {
        // The message content is JSON null, and the tool call's arguments are a JSON string that
        // itself holds JSON.
        TextGeneration generation = OpenAITextGenerationImpl.getResponse(reply("{\"id\":\"c1\",\"object\":\"chat.completion\",\"created\":7,\"choices\":[{\"index\":0,"
                + "\"message\":{\"content\":null,\"tool_calls\":[{\"id\":\"t1\",\"function\":{\"name\":\"weather\",\"arguments\":\"{\\\"city\\\":\\\"Oslo\\\"}\"}}]}}]}"), "openai");
        Text text = generation.getData().get(0);
        // A null content is expected to give null data, not the text "null".
        assertNull(text.getData());
        assertEquals("t1", text.getToolCalls().get(0).getId());
        assertEquals("weather", text.getToolCalls().get(0).getFunction().getName());
        // The arguments are expected as the unescaped JSON text, not parsed.
        assertEquals("{\"city\":\"Oslo\"}", text.getToolCalls().get(0).getFunction().getArguments());
    }

    @Test
    void openAIStreamLinesFoldIntoOneText() throws Exception {
        JSONArray data = new JSONArray();
        // Four stream lines: two text chunks, one chunk with empty text, and one line that is not
        // a "data:" line.
        for (String line : new String[] {
                "data: {\"id\":\"s1\",\"object\":\"text_completion\",\"created\":5,\"model\":\"m\",\"choices\":[{\"text\":\"Hel\"}]}",
                "data: {\"id\":\"s1\",\"object\":\"text_completion\",\"created\":5,\"model\":\"m\",\"choices\":[{\"text\":\"\"}]}",
                ": keep-alive",
                "data: {\"id\":\"s1\",\"object\":\"text_completion\",\"created\":5,\"model\":\"m\",\"choices\":[{\"text\":\"lo\"}]}"}) {
            // processStreamChunk takes an array of raw lines and returns entries to keep. Across
            // all four lines only two entries are expected.
            data.putAll(OpenAITextGenerationImpl.processStreamChunk(new JSONArray().put(line)));
        }
        assertEquals(2, data.length());
        // The kept entries are sent as the body {"stream":true,"data":[...]}. getResponse is
        // expected to join the chunk texts into one Text, "Hel" + "lo" = "Hello", and to mark the
        // result as a stream.
        TextGeneration generation = OpenAITextGenerationImpl.getResponse(reply(new JSONObject().put("stream", true).put("data", data).toString()), "openai");
        assertEquals(List.of("Hello"), texts(generation));
        assertEquals("s1", generation.getId());
        assertTrue(generation.isStream());
    }

    @Test
    void openAIResponseAsListKeepsArrayOrderAndTotalTokens() throws Exception {
        // Unlike getResponse, getResponseAsList is expected to keep array order. Here "a" has
        // index 1 and comes first, and "b" has no index and uses "text" instead of
        // message.content.
        ResponseList<Text> texts = OpenAITextImpl.getResponseAsList(reply("{\"usage\":{\"total_tokens\":9},"
                + "\"choices\":[{\"index\":1,\"message\":{\"content\":\"a\"}},{\"text\":\"b\"}]}"), "openai");
        assertEquals(List.of("a", "b"), texts.stream().map(Text::getData).toList());
        assertEquals(9, texts.getTotalTokens());
    }

    @Test
    void anthropicMessageAndCompletion() throws Exception {
        // Messages report input and output tokens separately. The total is expected as their sum,
        // 12 + 30 = 42.
        TextGeneration message = AnthropicTextGenerationImpl.getResponse(reply("{\"type\":\"message\",\"id\":\"m1\",\"model\":\"claude\","
                + "\"content\":[{\"type\":\"text\",\"text\":\"hi\"}],\"usage\":{\"input_tokens\":12,\"output_tokens\":30}}"), "anthropic");
        assertEquals(List.of("hi"), texts(message));
        assertEquals(42, message.getUsage().getTotal_tokens());
        // The "completion" type reads its text from "completion" and its id from "log_id".
        TextGeneration completion = AnthropicTextGenerationImpl.getResponse(reply("{\"type\":\"completion\",\"log_id\":\"l1\",\"completion\":\"old\"}"), "anthropic");
        assertEquals(List.of("old"), texts(completion));
        assertEquals("l1", completion.getId());
    }

    @Test
    void cohereGenerationsAndSummaryWithBilledUnits() throws Exception {
        // A generation without "text" is expected to be skipped, so three entries give two texts.
        assertEquals(List.of("a", "b"), texts(CohereTextGenerationImpl.getResponse(reply("{\"generations\":[{\"text\":\"a\"},{\"id\":\"x\"},{\"text\":\"b\"}]}"), "cohere")));
        // A summary takes its counts from meta.billed_units: prompt tokens 12, and total 12 + 30 =
        // 42.
        TextGeneration summary = CohereTextGenerationImpl.getResponse(reply("{\"summary\":\"short\",\"meta\":{\"billed_units\":{\"input_tokens\":12,\"output_tokens\":30}}}"), "cohere");
        assertEquals(List.of("short"), texts(summary));
        assertEquals(12, summary.getUsage().getPrompt_tokens());
        assertEquals(42, summary.getUsage().getTotal_tokens());
    }

    @Test
    void googlePalmCandidatesAndTokenCounts() throws Exception {
        // Candidates may hold their text under "output" or "content". Both are expected in order.
        assertEquals(List.of("out", "msg"), texts(GooglePalmTextGenerationImpl.getResponse(reply("{\"candidates\":[{\"output\":\"out\"},{\"content\":\"msg\"}]}"), "google_palm")));
        // The token counts come from two reply maps. The expected total of 5 equals 5 from the
        // first map plus 0 from the second.
        TokenGeneration tokens = GooglePalmTokenImpl.getResponse(reply("{\"tokenCount\":5}"), reply("{\"tokenCount\":0}"), "google_palm");
        assertEquals(5, tokens.getInputTokens());
        assertEquals(5, tokens.getTotalTokens());
    }

    @Test
    void googleVertexGeminiChunks() throws Exception {
        // The body is an array of streamed chunks. The parts' texts are expected to join as "Hel"
        // + "lo", and usage comes from the chunk that has usageMetadata.
        String chunks = "[{\"candidates\":[{\"content\":{\"parts\":[{\"text\":\"Hel\"}]}}]},"
                + "{\"candidates\":[{\"content\":{\"parts\":[{\"text\":\"lo\"}]}}],\"usageMetadata\":{\"promptTokenCount\":2,\"candidatesTokenCount\":3,\"totalTokenCount\":5}}]";
        // The result is cast to the vendor class, so these assertions also show that getResponse
        // returns that class's object here.
        GoogleVertexTextGenerationImpl generation = (GoogleVertexTextGenerationImpl) GoogleVertexTextGenerationImpl.getResponse(
                reply(200, chunks, "https://vertex.example/models/gemini-pro:streamGenerateContent"), "google_vertex");
        assertEquals(List.of("Hello"), texts(generation));
        assertEquals(5, generation.getUsage().getTotal_tokens());
        // The chunk form carries no billable characters, so null is expected.
        assertNull(generation.getBillableCharacters());
    }

    @Test
    void googleVertexPredictionsWithBillableCharacters() throws Exception {
        // The predictions form puts counts under metadata.tokenMetadata: tokens 12 + 30 = 42, and
        // billable characters 48 + 120 = 168.
        String predictions = "{\"predictions\":[{\"content\":\"a\"},{\"content\":\"b\"}],\"metadata\":{\"tokenMetadata\":{"
                + "\"inputTokenCount\":{\"totalTokens\":12,\"totalBillableCharacters\":48},\"outputTokenCount\":{\"totalTokens\":30,\"totalBillableCharacters\":120}}}}";
        GoogleVertexTextGenerationImpl generation = (GoogleVertexTextGenerationImpl) GoogleVertexTextGenerationImpl.getResponse(
                reply(200, predictions, "https://vertex.example/models/text-bison:predict"), "google_vertex");
        assertEquals(List.of("a", "b"), texts(generation));
        assertEquals(42, generation.getUsage().getTotal_tokens());
        assertEquals(48, generation.getBillableCharacters().getInputCharacters());
        assertEquals(168, generation.getBillableCharacters().getTotalCharacters());
    }

    /**
     * Lets the map below hold lambdas that throw the checked Exception that getResponse declares.
     */
    private interface Parser {
        void parse(HashMap<String, Object> responseMap) throws Exception;
    }

    @Test
    void eachVendorsErrorRepliesEndInAnAIAPIException() {
        // Map.of gives no fixed iteration order. Each assertion passes the vendor name as its
        // message, so a failure names the parser.
        Map<String, Parser> parsers = Map.of(
                "openai", map -> OpenAITextGenerationImpl.getResponse(map, "openai"),
                "anthropic", map -> AnthropicTextGenerationImpl.getResponse(map, "anthropic"),
                "cohere", map -> CohereTextGenerationImpl.getResponse(map, "cohere"),
                "google_palm", map -> GooglePalmTextGenerationImpl.getResponse(map, "google_palm"),
                "google_vertex", map -> GoogleVertexTextGenerationImpl.getResponse(map, "google_vertex"));
        parsers.forEach((vendor, parser) -> {
            String url = "https://api.example/v1";
            // A 503 with no "response" key is expected to end in code 110001.
            assertEquals(110001, assertThrows(AIAPIException.class, () -> parser.parse(reply(503, null, url)), vendor).getCode(), vendor);
            // A body that is not JSON is expected to end in code 110002.
            assertEquals(110002, assertThrows(AIAPIException.class, () -> parser.parse(reply(502, "<html>", url)), vendor).getCode(), vendor);
            // An "error" object is expected to become the message as its JSON text, and the HTTP
            // status to be kept.
            AIAPIException error = assertThrows(AIAPIException.class, () -> parser.parse(reply(401, "{\"error\":{\"message\":\"bad key\"}}", url)), vendor);
            assertEquals("{\"message\":\"bad key\"}", error.getMessage(), vendor);
            assertEquals(401, error.getApiStatusCode(), vendor);
            // Without an "error" object, a top-level "message" string is expected as the message.
            AIAPIException status = assertThrows(AIAPIException.class, () -> parser.parse(reply(429, "{\"message\":\"slow down\"}", url)), vendor);
            assertEquals("slow down", status.getMessage(), vendor);
            assertEquals(429, status.getApiStatusCode(), vendor);
            // A JSON body with no message still keeps its 500 status.
            assertEquals(500, assertThrows(AIAPIException.class, () -> parser.parse(reply(500, "{}", url)), vendor).getApiStatusCode(), vendor);
            // With "responseCode" removed, even a 200 reply with "{}" is expected to fail, and to
            // report status 500.
            HashMap<String, Object> noStatus = reply(200, "{}", url);
            noStatus.remove("responseCode");
            assertEquals(500, assertThrows(AIAPIException.class, () -> parser.parse(noStatus), vendor).getApiStatusCode(), vendor);
        });
    }
}
