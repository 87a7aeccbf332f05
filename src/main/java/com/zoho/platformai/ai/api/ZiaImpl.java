/*
 * Turns a Reading into a JSON request body for one Zia text endpoint, posts it, and passes the
 * reply map along with the original Reading to ZiaTextGenerationImp for parsing. Each public
 * method that sends a request pairs a path under the configured base URL with a private builder.
 * The builder runs first, as a call argument, so a validation failure surfaces as an
 * IllegalStateException before any network work starts. postRequest adds the signature inherited
 * from ZiaBase as a query parameter, sends the body as JSON through ProxyConnectionUtil, and wraps
 * any failure in AIException.
 */
package com.zoho.platformai.ai.api;

import com.zoho.platformai.ai.auth.Authorization;
import com.zoho.platformai.ai.conf.Configuration;
import com.zoho.platformai.ai.connection.ProxyConnectionUtil;
import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.AIFile;
import com.zoho.platformai.ai.model.AIFineTune;
import com.zoho.platformai.ai.model.AIJob;
import com.zoho.platformai.ai.model.AIJobEvent;
import com.zoho.platformai.ai.model.AIModel;
import com.zoho.platformai.ai.model.ChatReading;
import com.zoho.platformai.ai.model.EmbedGeneration;
import com.zoho.platformai.ai.model.ImageGeneration;
import com.zoho.platformai.ai.model.Reading;
import com.zoho.platformai.ai.model.ResponseList;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.model.TokenGeneration;
import com.zoho.platformai.ai.responseparser.zia.ZiaTextGenerationImp;
import com.zoho.platformai.ai.stream.StreamResponseHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZiaImpl extends ZiaBase {

    public ZiaImpl(Configuration configuration, Authorization authorization, Supplier<StreamResponseHandler> streamResponseHandlerSupplier) {
        super(configuration, authorization, streamResponseHandlerSupplier);
    }

    @Override
    public ResponseList<AIModel> getModels() throws AIException {
        return null;
    }

    @Override
    public TextGeneration generateTexts(Reading reading) throws AIException {
        // The Reading's task picks the payload shape in getTextJSONObject, while the endpoint path
        // stays /generate for every task.
        HashMap<String, Object> response = postRequest(configuration.getBaseURL() + "/generate", getTextJSONObject(reading));
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    @Override
    public TextGeneration generateSummarize(Reading reading) throws AIException {
        // generateInsights posts to the same /summary path, so only the body's "type" field
        // (general_summary here, conversational_insights there) tells the two requests apart.
        HashMap<String, Object> response = postRequest(configuration.getBaseURL() + "/summary", getSummaryJSONObject(reading));
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    @Override
    public ImageGeneration generateImages(Reading reading) throws AIException {
        return null;
    }

    @Override
    public TextGeneration generateChats(Reading reading) throws AIException {
        return null;
    }

    @Override
    public TextGeneration generatePromptChats(ChatReading reading) throws AIException {
        return null;
    }

    @Override
    public TextGeneration generateBatch(Reading reading) throws AIException {
        return null;
    }

    @Override
    public TextGeneration generateAnswer(Reading reading) throws AIException {
        // The Reading's text is sent as the question and its context as the passage to answer
        // from, and both must be non-null.
        HashMap<String, Object> response = postRequest(configuration.getBaseURL() + "/rag", getQAJSONObject(reading));
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    @Override
    public TextGeneration generateInsights(Reading reading) throws AIException {
        HashMap<String, Object> response = postRequest(configuration.getBaseURL() + "/summary", getInsightsJSONObject(reading));
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    @Override
    public TokenGeneration generateTokens(JSONObject genTokenObj) throws AIException {
        return null;
    }

    @Override
    public EmbedGeneration generateEmbeddings(Reading reading) throws AIException {
        return null;
    }

    @Override
    public AIFile uploadFile(AIFile aiFile) throws AIException {
        return null;
    }

    @Override
    public AIJob submitAIJob(AIFineTune fineTune) throws AIException {
        return null;
    }

    @Override
    public AIJob getAIJob(String fineTuneId) throws AIException {
        return null;
    }

    @Override
    public InputStream getFileContent(String fileId) throws AIException {
        return null;
    }

    @Override
    public AIJobEvent getAIJobEvent(String fineTuneId) throws AIException {
        return null;
    }

    @Override
    public AIJob cancelAIJob(String fineTuneId) throws AIException {
        return null;
    }

    @Override
    public TextGeneration generateEmailActions(Reading reading) throws AIException {
        // Email actions, the writing assistant and NLA all share getZiaJSONObj, so the Reading's
        // task, not this method, decides which fields go into the body. A task that builder does
        // not know fails before any request is sent.
        HashMap<String, Object> response = postRequest(configuration.getBaseURL() + "/email_actions", getZiaJSONObj(reading));
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    @Override
    public TextGeneration callWritingAssistant(Reading reading) throws AIException {
        // The body is built exactly as for generateEmailActions, and only the /wa_actions path
        // differs.
        HashMap<String, Object> response = postRequest(configuration.getBaseURL() + "/wa_actions", getZiaJSONObj(reading));
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    @Override
    public TextGeneration generateNAL(Reading reading) throws AIException {
        // The body comes from the shared task switch in getZiaJSONObj. ZiaUtil.generateNAL builds
        // a separate flow_nla body instead.
        HashMap<String, Object> response = postRequest(configuration.getBaseURL() + "/nla", getZiaJSONObj(reading));
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    /**
     * Builds and sends one POST and returns the connection's parsed reply map. Any exception
     * raised while configuring or sending, checked or not, becomes an AIException. Errors from the
     * body builders are thrown before this method is entered, so they reach the caller unwrapped.
     */
    private HashMap<String, Object> postRequest(String url, JSONObject jsonObject) throws AIException {
        try {
            // Every caller passes a path with no query string, so "?" starts the single query
            // parameter that carries the inherited signature.
            url = url + "?" + ISC_SIGNATURE + "=" + iscSignature;
            ProxyConnectionUtil proxyConnectionUtil = new ProxyConnectionUtil();
            proxyConnectionUtil.setUrl(url);
            proxyConnectionUtil.setRequestMethod("POST");
            String body = jsonObject.toString();
            HashMap<String, String> requestHeader = new HashMap<>();
            requestHeader.put("Content-Type", "application/json");
            // Content-Length must count bytes, not characters. String.getBytes uses the platform
            // default charset, so under UTF-8 a body containing "é" counts that character as two
            // bytes.
            requestHeader.put("Content-Length", "" + body.getBytes().length);
            proxyConnectionUtil.setRequestProperty(requestHeader);
            // Connect and read timeouts are set separately, so a reply can still time out after a
            // quick connect.
            proxyConnectionUtil.setTimeOut(configuration.getConnectionTimeout());
            proxyConnectionUtil.setReadTimeOut(configuration.getReadTimeout());
            proxyConnectionUtil.setDoOutput(true);
            proxyConnectionUtil.setContent(body);
            proxyConnectionUtil.setInternalCall(true);
            return proxyConnectionUtil.getInputStreamString();
        } catch (Exception ex) {
            throw new AIException(ex);
        }
    }

    /**
     * Query parameter name under which iscSignature is sent on every request.
     */
    private static final String ISC_SIGNATURE = "iscsignature";

    /**
     * Maps the task to a /generate body. For example, task "generate" with text "Write a haiku"
     * gives {"type":"generate","user_prompt":"Write a haiku"}. A null Reading or null text throws
     * "Prompt/Text cannot be empty", a task outside the four handled values throws "Invalid type",
     * and a null task fails at the first equals call.
     */
    private JSONObject getTextJSONObject(Reading reading) {
        if (reading != null && reading.getText() != null) {
            JSONObject jsonObject = new JSONObject();
            String type = reading.getTask();
            jsonObject.put("type", type);
            if (type.equals("generate_product_description")) {
                jsonObject.put("product_name", reading.getText());
                // The context carries the keywords here. A null context leaves the key out,
                // because org.json's put with a null value removes the key.
                jsonObject.put("keywords", reading.getContext());
                return jsonObject;
            } else if (type.equals("generate")) {
                jsonObject.put("user_prompt", reading.getText());
                return jsonObject;
            } else if (type.equals("reply_to_review") || type.equals("qa_maker")) {
                jsonObject.put("content", reading.getText());
                return jsonObject;
            } else {
                throw new IllegalStateException("Invalid type");
            }
        } else {
            throw new IllegalStateException("Prompt/Text cannot be empty");
        }
    }

    /**
     * The text goes in as content and the format as optional constraints. The type is fixed, so
     * the Reading's task has no effect on this body.
     */
    private JSONObject getSummaryJSONObject(Reading reading) {
        if (reading != null && reading.getText() != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", reading.getText());
            if (reading.getFormat() != null) {
                jsonObject.put("constraints", reading.getFormat());
            }
            jsonObject.put("type", "general_summary");
            return jsonObject;
        } else {
            throw new IllegalStateException("Prompt/Text cannot be empty");
        }
    }

    /**
     * A null context is rejected even when the text is present, so callers must fill in both.
     */
    private JSONObject getQAJSONObject(Reading reading) {
        if (reading != null && reading.getText() != null) {
            if (reading.getContext() == null) {
                throw new IllegalStateException("Question cannot be empty");
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "kb_bot");
            jsonObject.put("question", reading.getText());
            jsonObject.put("context", reading.getContext());
            return jsonObject;
        } else {
            throw new IllegalStateException("Prompt/Text cannot be empty");
        }
    }

    /**
     * Shared builder keyed on the task string, so the task must be non-null. For example,
     * "label_generation" gives type, content and labels, "rephrase" gives only type and content,
     * and an unlisted task throws "Type not supported". A null text, rule or labels value simply
     * drops that key, since org.json's put removes a key whose value is null.
     */
    private JSONObject getZiaJSONObj(Reading reading) {
        String type = reading.getTask();
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        if (type.equals("email_generation")) {
            obj.put("topic", reading.getText());
            return obj;
        } else if (type.equals("label_generation")) {
            obj.put("content", reading.getText());
            obj.put("labels", reading.getLabels());
            return obj;
        } else if (type.equals("rule_guide")) {
            obj.put("content", reading.getText());
            obj.put("rule", reading.getRule());
            if (reading.getTones() != null && !reading.getTones().isEmpty()) {
                // Only the first tone is sent, and an empty list sends none.
                obj.put("tone", reading.getTones().get(0));
            }
            return obj;
        } else if (type.equals("reply_generation") || type.equals("singleword") || type.equals("keywords")
                || type.equals("headline") || type.equals("makeshorter") || type.equals("punctuate")
                || type.equals("rephrase") || type.equals("generate_essay") || type.equals("generate_title")
                || type.equals("generate_story") || type.equals("generate_tweet") || type.equals("generate_content")) {
            obj.put("content", reading.getText());
            return obj;
        } else {
            throw new IllegalStateException("Type not supported");
        }
    }

    /**
     * Builds the conversational insights body, with the task wrapped as a one-element tasks array.
     * For example, null sentiments and tones ["formal"] give constraints
     * {"tone":{"values":["formal"]}}, and the collection is stored as a JSON array.
     */
    private JSONObject getInsightsJSONObject(Reading reading) {
        if (reading != null && reading.getText() != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", reading.getText());
            JSONArray tasks = new JSONArray();
            tasks.put(reading.getTask());
            jsonObject.put("tasks", tasks);
            JSONObject constraints = new JSONObject();
            if (reading.getSentiments() != null) {
                constraints.put("sentiment", reading.getSentiments());
            }
            if (reading.getTones() != null) {
                JSONObject tones = new JSONObject();
                tones.put("values", reading.getTones());
                constraints.put("tone", tones);
            }
            // Constraints are sent only when at least one of the two values was set. An empty tone
            // list still counts as set, because only null is checked.
            if (constraints.has("tone") || constraints.has("sentiment")) {
                jsonObject.put("constraints", constraints);
            }
            jsonObject.put("type", "conversational_insights");
            return jsonObject;
        } else {
            throw new IllegalStateException("Prompt/Text cannot be empty");
        }
    }

    /**
     * Wraps the prompt into a chat-style array holding a single user entry and attaches a model,
     * with a model set on the Reading taking precedence. If no model is found, the null value
     * leaves the "model" key out.
     */
    private JSONObject getChatJSONObject(Reading reading) {
        JSONObject jsonObject = getTextJSONObject(reading);
        String model = null;
        if (reading.getModel() != null) {
            model = reading.getModel();
        } else if (configuration.getChatCompletionModel() != null) {
            model = configuration.getTextCompletionModel();
        }
        JSONArray text = new JSONArray();
        JSONObject userRole = new JSONObject();
        userRole.put("role", "user");
        userRole.put("content", jsonObject.getString("text"));
        text.put(userRole);
        jsonObject.put("text", text);
        jsonObject.put("model", model);
        return jsonObject;
    }

    /**
     * Sets the size to 512x512 and the count to 1 by default, and configuration overrides both. A
     * positive variation count on the Reading then overrides the configured count, capped at 10.
     * For example, a configured limit of 3 with 15 variations sends 10, and 0 variations keeps 3.
     */
    private JSONObject getImageJSONObject(Reading reading) {
        if (reading != null && reading.getText() != null) {
            String size = "512x512";
            if (configuration.getImageGenerationSize() != null) {
                size = configuration.getImageGenerationSize();
            }
            int limit = 1;
            if (configuration.getImageGenerationLimit() != null) {
                limit = configuration.getImageGenerationLimit();
            }
            if (reading.getVariations() > 0) {
                limit = reading.getVariations() > 10 ? 10 : reading.getVariations();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("text", reading.getText());
            jsonObject.put("numberOfCompletions", limit);
            jsonObject.put("imgSize", size);
            jsonObject.put("imgRespFormat", "url");
            // The token travels inside the body. With no access token, the null value removes
            // apiKey from the object.
            jsonObject.put("apiKey", accessToken != null ? accessToken.getAuthToken() : null);
            return jsonObject;
        } else {
            throw new IllegalStateException("Prompt/Text cannot be empty");
        }
    }
}
