/*
 * Checks PlatformAITransformer in both directions. getInputDataTransformed gets a request per
 * vendor and category, and the test asserts the request shape that comes back.
 * getOutputDataTransformed gets a request and a vendor reply, and the test asserts the unified
 * result. Exact key names and JSON string forms are compared, so any change to key order or naming
 * breaks these tests.
 */
package com.zoho.platformai.ai.responseparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class PlatformAITransformerTest {

    @Test
    void requestUnification() {
        // A chat request that has only "content" is expected to gain a "chat" array: a default
        // system turn, then the content as the user turn. No "text" key is added.
        JSONObject chat = PlatformAITransformer.getInputDataTransformed(new JSONObject("{\"ai_vendor\":\"openai\",\"category\":\"chat\",\"content\":\"hi\"}"));
        assertEquals("[{\"role\":\"system\",\"content\":\"You are a helpful assistant.\"},{\"role\":\"user\",\"content\":\"hi\"}]", chat.getJSONArray("chat").toString());
        assertFalse(chat.has("text"));
        // A request that already carries a "chat" array is expected back with identical JSON text,
        // so nothing is added or reordered.
        JSONObject given = new JSONObject("{\"ai_vendor\":\"openai\",\"category\":\"chat\",\"chat\":[{\"role\":\"user\",\"content\":\"x\"}]}");
        assertEquals(given.toString(), PlatformAITransformer.getInputDataTransformed(given).toString());
        // For an openai summary, "content" is expected to be copied to "text".
        assertEquals("sum", PlatformAITransformer.getInputDataTransformed(new JSONObject("{\"ai_vendor\":\"openai\",\"category\":\"summary\",\"content\":\"sum\"}")).getString("text"));
        // For cohere, "content" stays and "text" is added beside it, so both hold "c".
        JSONObject cohere = PlatformAITransformer.getInputDataTransformed(new JSONObject("{\"ai_vendor\":\"cohere\",\"category\":\"summary\",\"content\":\"c\"}"));
        assertEquals("c", cohere.getString("text"));
        assertEquals("c", cohere.getString("content"));
    }

    @Test
    void replyUnification() {
        JSONObject openai = new JSONObject("{\"ai_vendor\":\"openai\",\"category\":\"completion\"}");
        // The two data entries carry their text under different keys, "data" and "text". Both are
        // expected in "results" in array order.
        JSONObject texts = PlatformAITransformer.getOutputDataTransformed(openai,
                new JSONObject("{\"created_time\":1,\"model\":\"m\",\"data\":[{\"data\":\"a\"},{\"text\":\"b\"}],\"usage\":{\"total_tokens\":3}}"));
        // The vendor name in "ai_vendor" is expected to come back as the number 1 for openai. The
        // zia case expects 6.
        assertEquals(1, texts.getInt("ai_vendor"));
        assertEquals("[\"a\",\"b\"]", texts.getJSONArray("results").toString());
        assertEquals(3, texts.getJSONObject("usage").getInt("total_tokens"));

        // JSONObject.put returns the same object, so this call and the image case reuse and change
        // the one openai request. Only "category" differs between the cases.
        JSONObject batch = PlatformAITransformer.getOutputDataTransformed(openai.put("category", "completion_batch"),
                new JSONObject("{\"created_time\":1,\"model\":\"m\",\"data\":[[\"a\",\"b\"],[\"c\"]],\"usage\":{}}"));
        // Batch results keep the nested arrays as they are instead of being flattened.
        assertEquals(new JSONArray("[[\"a\",\"b\"],[\"c\"]]").toString(), batch.getJSONArray("results").toString());

        JSONObject image = PlatformAITransformer.getOutputDataTransformed(openai.put("category", "image"),
                new JSONObject("{\"created_time\":1,\"data\":[{\"url\":\"http://img/1\"}]}"));
        assertEquals("[\"http://img/1\"]", image.getJSONArray("results").toString());
        // The image reply has no "model", and the result is expected to have none either.
        assertFalse(image.has("model"));

        // A zia reply with only "data", and no created_time, model or usage, still gives results.
        JSONObject zia = PlatformAITransformer.getOutputDataTransformed(new JSONObject("{\"ai_vendor\":\"zia\"}"), new JSONObject("{\"data\":[{\"data\":\"z\"}]}"));
        assertEquals(6, zia.getInt("ai_vendor"));
        assertEquals("[\"z\"]", zia.getJSONArray("results").toString());
    }
}
