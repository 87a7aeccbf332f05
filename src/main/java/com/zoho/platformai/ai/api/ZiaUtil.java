/*
 * Static helpers that build Zia request bodies from a Reading and send them through
 * AINetworkClientImpl, using a per-call CallConfiguration rather than a fixed base URL and path.
 * Each public method builds a body, posts it with the same flag, and parses the reply map: with
 * ZiaTextGenerationImp for text, ZiaEmbedGenerationImpl for embeddings, and getTranslationResponse
 * for translation. Builders run as call arguments before the post, so their IllegalStateException
 * escapes unwrapped and no request goes out. The translate builder also writes a header into the
 * configuration passed in, which makes that object shared state between building and sending.
 */
package com.zoho.platformai.ai.api;

import com.zoho.platformai.ai.client.AINetworkClientImpl;
import com.zoho.platformai.ai.conf.CallConfiguration;
import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.EmbedGeneration;
import com.zoho.platformai.ai.model.Reading;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.responseparser.zia.ZiaEmbedGenerationImpl;
import com.zoho.platformai.ai.responseparser.zia.ZiaTextGenerationImp;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZiaUtil {

    /**
     * Used only to note, at INFO level, that the embedding text was not a JSON array.
     */
    private static final Logger LOGGER = Logger.getLogger(ZiaUtil.class.getName());

    /**
     * Unlike ZiaImpl, any task other than review replies, QA maker and product descriptions takes
     * the prompt path with sampling parameters, so no "Invalid type" error is raised here.
     */
    public static TextGeneration generate(Reading reading, CallConfiguration configuration) throws AIException {
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, getTextJSONObject(reading), false);
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    public static TextGeneration generateSummarize(Reading reading, CallConfiguration configuration) throws AIException {
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, getSummaryJSONObject(reading), false);
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    public static TextGeneration generateAnswer(Reading reading, CallConfiguration configuration) throws AIException {
        // The text is the question and the context the passage, and a null context is rejected
        // before sending.
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, getQAJSONObject(reading), false);
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    public static TextGeneration generateInsights(Reading reading, CallConfiguration configuration) throws AIException {
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, getInsightsJSONObject(reading), false);
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    public static TextGeneration generateEmailActions(Reading reading, CallConfiguration configuration) throws AIException {
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, getZiaJSONObj(reading), false);
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    /**
     * The body is built exactly as for generateEmailActions, so the task string, not this method,
     * selects the fields.
     */
    public static TextGeneration callWritingAssistant(Reading reading, CallConfiguration configuration) throws AIException {
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, getZiaJSONObj(reading), false);
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    public static TextGeneration generateNAL(Reading reading, CallConfiguration configuration) throws AIException {
        // Uses the flow_nla body from getNLAJSONObject, not the task switch that
        // ZiaImpl.generateNAL uses.
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, getNLAJSONObject(reading), false);
        return ZiaTextGenerationImp.getResponse(response, reading);
    }

    public static EmbedGeneration generateEmbeddings(Reading reading, CallConfiguration configuration) throws AIException {
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, getEmbeddingsJSONObject(reading), false);
        // Embedding replies go to ZiaEmbedGenerationImpl, the one parser here that is not
        // ZiaTextGenerationImp.
        return ZiaEmbedGenerationImpl.getResponse(response, reading);
    }
    
    public static TextGeneration translate(Reading reading, CallConfiguration configuration) throws AIException {
        // getTranslateObject runs first as an argument, so any header it sets on the configuration
        // is in place before that configuration is handed to postRequest.
        HashMap<String, Object> response = AINetworkClientImpl.postRequest(configuration, getTranslateObject(reading,configuration), false);
        return ZiaTextGenerationImp.getTranslationResponse(response, reading);
    }
    
    /**
     * Builds a one-sentence translation request. For example, text "Hola" with target "en" and no
     * source gives
     * {"text":{"sentences":["Hola"]},"target_language":"en","source_language":"auto","skip_preprocess":true}.
     * It also changes conf when the Reading has a non-empty request identifier.
     */
    private static JSONObject getTranslateObject(Reading reading, CallConfiguration conf) {
        JSONObject req = new JSONObject();
        JSONObject text = new JSONObject();
        JSONArray sentences = new JSONArray();
        sentences.put(reading.getText());
        text.put("sentences", sentences);
        req.put("text", text);        
        req.put("target_language", reading.getTargetLanguage());
        // "auto" is written first and replaced only when the Reading names a source language, so
        // the key is always present.
        req.put("source_language", "auto");
        if(reading.getSourceLanguage() != null) {
            req.put("source_language", reading.getSourceLanguage());
        }        
        req.put("skip_preprocess", true);
        // A null or empty identifier leaves the configuration's headers untouched.
        if ((reading.getRequestIdentifier() != null) && !reading.getRequestIdentifier().isEmpty()) {            
            conf.setHeaders("X-ZOHO-App", reading.getRequestIdentifier());
        }
        return req;
    } 

    /**
     * Turns the Reading's text into numbered queries. Text that parses as a JSON array gives one
     * query per element, and anything else becomes a single query. For example, ["a","b"] gives
     * ids "0" and "1" with queries "a" and "b", while hello gives one query with id "0".
     */
    private static JSONObject getEmbeddingsJSONObject(Reading reading) {
        JSONObject req = new JSONObject();
        JSONArray inputArr = null;
        if(reading.getText() == null) {
            throw new IllegalStateException("Text cannot be null");
        }
        try {
            inputArr = new JSONArray(reading.getText());
        } catch(JSONException e) {
            LOGGER.log(Level.INFO,"Not a valid json array in reading text");
            inputArr = new JSONArray().put(reading.getText());
        }
        JSONArray queries = new JSONArray();
        for(int i = 0; i < inputArr.length(); i++) {
            JSONObject qObj = new JSONObject();
            qObj.put("id",String.valueOf(i));
            // optString returns each element as a string, so a number in the array arrives in its
            // text form.
            qObj.put("query",inputArr.optString(i));
            queries.put(qObj);
        }
        req.put("queries", queries);
        JSONObject modelConfig = new JSONObject();
        // model_name is always written, but a null model removes it. The optional settings below
        // appear only when set.
        modelConfig.put("model_name", reading.getModel());
        if(reading.getDimensions() != null) {
            modelConfig.put("dimension", reading.getDimensions());
        }
        if(reading.getTask() != null) {
            modelConfig.put("task_type", reading.getTask());
        }
        if(reading.getNormalizeEmbeddings() != null) {
            modelConfig.put("normalize_embeddings", reading.getNormalizeEmbeddings());
        }
        req.put("model_config", modelConfig);
        return req;
    }

    /**
     * Builds the same summary body as ZiaImpl. The task is not used, and the format is optional.
     */
    private static JSONObject getSummaryJSONObject(Reading reading) {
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
     * For example, task "generate", text "Hi", context "Be brief" and temperature 0.7, with the
     * other sampling values null, gives user_prompt "Hi", system_prompt "Be brief" and
     * sampling_params {"temperature":0.7}. sampling_params is always sent, as an empty object when
     * nothing is set. The task must be non-null because it is compared with equals.
     */
    private static JSONObject getTextJSONObject(Reading reading) {
        if (reading != null && reading.getText() != null) {
            JSONObject jsonObject = new JSONObject();
            String type = reading.getTask();
            jsonObject.put("type", type);
            // These named tasks are matched first, so they never get a system prompt or sampling
            // parameters.
            if (type.equals("reply_to_review") || type.equals("qa_maker")) {
                jsonObject.put("content", reading.getText());
                return jsonObject;
            } else if (type.equals("generate_product_description")) {
                jsonObject.put("product_name", reading.getText());
                jsonObject.put("keywords", reading.getContext());
                return jsonObject;
            }else{
                jsonObject.put("user_prompt", reading.getText());
                if(reading.getContext() != null) {
                    jsonObject.put("system_prompt", reading.getContext());
                }
                JSONObject samplingParams = new JSONObject();
                if(reading.getTop_k() != null) {
                    samplingParams.put("top_k", reading.getTop_k());
                }
                if(reading.getTop_p() != null) {
                    samplingParams.put("top_p", reading.getTop_p());
                }
                if(reading.getTemperature() != null) {
                    samplingParams.put("temperature", reading.getTemperature());
                }
                if(reading.getMax_tokens() != null) {
                    samplingParams.put("max_tokens", reading.getMax_tokens());
                }
                jsonObject.put("sampling_params", samplingParams);
                return jsonObject;
            }
        } else {
            throw new IllegalStateException("Prompt/Text cannot be empty");
        }
    }

    private static JSONObject getQAJSONObject(Reading reading) {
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
     * Builds the same insights body as ZiaImpl. Constraints are added only when tones or
     * sentiments are non-null, and an empty tone list still counts as set.
     */
    private static JSONObject getInsightsJSONObject(Reading reading) {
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
     * Sends the text as action_query, copies the task into "task", and uses the task to pick one
     * constraint. For example, task "action" gives constraints {"action": actions}. Any other
     * task, or a null list for the chosen one, sends an empty constraints object, and a null task
     * fails at the first equals.
     */
    private static JSONObject getNLAJSONObject(Reading reading) {
        if (reading != null && reading.getText() != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "flow_nla");
            jsonObject.put("action_query", reading.getText());
            JSONObject constraints = new JSONObject();
            jsonObject.put("task", reading.getTask());
            if (reading.getTask().equals("app")) {
                constraints.put("app", reading.getApps());
            } else if (reading.getTask().equals("action")) {
                constraints.put("action", reading.getActions());
            } else if (reading.getTask().equals("attributes")) {
                constraints.put("attributes", reading.getAttributes());
            }
            jsonObject.put("constraints", constraints);
            return jsonObject;
        } else {
            throw new IllegalStateException("Prompt/Text cannot be empty");
        }
    }

    /**
     * Uses the same task switch as ZiaImpl.getZiaJSONObj with its branches in a different order.
     * Because each task name matches a single branch, the order does not change the result. For
     * example, "email_generation" with text "Q3 launch" gives
     * {"type":"email_generation","topic":"Q3 launch"}, and an unlisted task throws "Type not
     * supported".
     */
    private static JSONObject getZiaJSONObj(Reading reading) {
        String type = reading.getTask();
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        if (type.equals("email_generation")) {
            obj.put("topic", reading.getText());
            return obj;
        } else if (type.equals("rule_guide")) {
            obj.put("content", reading.getText());
            obj.put("rule", reading.getRule());
            if (reading.getTones() != null && !reading.getTones().isEmpty()) {
                // Only the first tone is sent, and an empty list sends none.
                obj.put("tone", reading.getTones().get(0));
            }
            return obj;
        } else if (type.equals("label_generation")) {
            obj.put("content", reading.getText());
            obj.put("labels", reading.getLabels());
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

}
