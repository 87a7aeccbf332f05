/*
 * Parses OpenAI-style completion responses into a TextGeneration and reshapes streamed server-sent
 * events. getResponse validates the map with OpenAIUtil.checkError, and collapses a body marked
 * stream true into one completion with convertStreamDataToCompletion. It then copies the metadata
 * and usage and builds one Text per choice, holding either content or tool calls.
 * processStreamChunk is a separate path that turns "data: " event lines into generate events whose
 * data objects carry a "results" array, the same shape convertStreamDataToCompletion later reads
 * back from a "data" array. Stream chunks use only the first choice.
 */
package com.zoho.platformai.ai.responseparser.openai;

import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.model.TextGenerationImpl;
import com.zoho.platformai.ai.model.Tool;
import com.zoho.platformai.ai.model.ToolImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenAITextGenerationImpl extends TextGenerationImpl {
    //No i18n
    public static final Logger LOGGER = Logger.getLogger(OpenAITextGenerationImpl.class.getName());
    //No i18n
    public static TextGeneration getResponse(HashMap<String, Object> responseMap , String aiVendor) throws AIException {

        // Throws for error responses, so the body parsed below belongs to a successful call.
        OpenAIUtil.checkError(responseMap);

        JSONObject responseObj = new JSONObject(String.valueOf(responseMap.get("response")));

        // A streamed body holds a "data" array of events from processStreamChunk; after conversion
        // it looks like a text completion with a single choice.
        if(responseObj.has("stream") && responseObj.getBoolean("stream")) {
        	responseObj = convertStreamDataToCompletion(responseObj);
        }
        List<Text> texts = new ArrayList<>();
        OpenAITextGenerationImpl textGeneration = new OpenAITextGenerationImpl();
        // id, object and created are required because getString and getLong throw JSONException
        // when they are absent; model may be missing.
        textGeneration.setId(responseObj.getString("id"));
        textGeneration.setObject(responseObj.getString("object"));
        textGeneration.setCreatedTime(responseObj.getLong("created"));
        textGeneration.setModel(responseObj.has("model") ? responseObj.getString("model") : null);
        // optBoolean yields false when "stream" is absent.
        textGeneration.setStream(responseObj.optBoolean("stream"));

        // getString throws when the fingerprint is not a string, such as a JSON null; the
        // exception is caught and logged, so parsing continues with no fingerprint set.
        if (responseObj.has("system_fingerprint")) {
            try {
				String fingerPrint = responseObj.getString("system_fingerprint");
				textGeneration.setSystem_fingerprint(fingerPrint);
			} catch (JSONException e) {
				LOGGER.log(Level.SEVERE, "System finger print :: {0}", new Object[] {responseObj.get("system_fingerprint")}); //No i18n
			}
        }
        if(responseObj.has("usage")) {
            textGeneration.setUsage(new OpenAIUsageImpl(responseObj.getJSONObject("usage")));
        }

        JSONArray responseList = responseObj.getJSONArray("choices");
        // Pre-filled with nulls so each choice can be placed by its "index" whatever the order;
        // for example, choices with index 1 and then 0 land in slots 1 and 0. Every index must be
        // below the number of choices.
        List<Text> indexTexts = new ArrayList<>(Collections.nCopies(responseList.length(), null));
        for(int i=0 ; i<responseList.length() ; i++) {
            JSONObject responseDataObj = responseList.getJSONObject(i);
            Text text = null;
            if(responseDataObj.has("message")) {
                JSONObject message = responseDataObj.getJSONObject("message");
                // A null content means the message carries tool_calls instead; each becomes a
                // ToolImpl whose function arguments are kept as the raw string.
                if(!message.isNull("content")) {
                    String content = message.getString("content");
                    text = new OpenAITextImpl(content, null);
                } else {
                    JSONArray toolCallsArr = message.getJSONArray("tool_calls");
                    ArrayList<Tool> toolCallList = new ArrayList<>();
                    for(int j = 0; j < toolCallsArr.length(); j++) {
                        JSONObject toolCallsObj =  toolCallsArr.getJSONObject(j);
                        ToolImpl tool = new ToolImpl();
                        tool.setId(toolCallsObj.getString("id"));
                        JSONObject functionObj = toolCallsObj.getJSONObject("function");
                        FunctionImpl function = new FunctionImpl();
                        function.setName(functionObj.getString("name"));
                        function.setArguments(functionObj.getString("arguments"));
                        tool.setFunction(function);
                        toolCallList.add(tool);
                    }
                    text= new OpenAITextImpl(null,toolCallList);
                }
            } else if(responseDataObj.has("text")) {
                text = new OpenAITextImpl(responseDataObj.getString("text"),null);
            }
            // Choices with an index go to indexTexts, and choices without one are appended to
            // texts in array order.
            if(text != null && responseDataObj.has("index")) {
                indexTexts.set(responseDataObj.getInt("index"), text);
            } else if(text != null) {
                texts.add(text);
            }
        }
        // If any choice lacked an index, only those unindexed texts are returned and the indexed
        // ones are dropped; otherwise indexTexts is returned, keeping a null slot for any choice
        // that had neither message nor text.
        if(texts.isEmpty()) {
            textGeneration.setData(indexTexts);
        } else {
            textGeneration.setData(texts);
        }
        return textGeneration;
    }

	/**
	 * Returns null for null or empty input, and otherwise an array that may be empty. Only entries
	 * that start with "data: " and whose trimmed rest is enclosed in braces are parsed. Events
	 * that carry no text produce nothing, and malformed JSON is logged and skipped so the rest of
	 * the batch still goes through. For example, a chat chunk whose delta content is "Hi" becomes
	 * {"event":"generate","data":{"results":["Hi"],"object":"stream.chunk",...}}.
	 */
	public static JSONArray processStreamChunk(JSONArray eventsArr){
		//No i18n
		LOGGER.log(Level.FINE, "Events Array {0}", new String[] { String.valueOf(eventsArr) });
		if(eventsArr == null || eventsArr.length() < 1) {return null;}
		JSONArray resultArr = new JSONArray();
		for(int i=0; i<eventsArr.length(); i++) {
			String data = eventsArr.optString(i);
			if(data != null && data.startsWith("data: ")) { //No i18n
				data = data.replaceFirst("data: ", "").trim(); //No i18n
				if(data.startsWith("{") && data.endsWith("}")) { //No i18n
					try {
						JSONObject dataObj = new JSONObject(data);
						JSONObject resultObj = processStreamObject(dataObj);
						LOGGER.log(Level.FINE, "Stream Result Object {0}", new String[] { String.valueOf(resultObj) });
						if(resultObj != null && resultObj.has("results")) { //No i18n
							JSONObject containerObj = new JSONObject();
							containerObj.put("data", resultObj); //No i18n
							containerObj.put("event", "generate"); //No i18n
							resultArr.put(containerObj);
						}
					} catch (JSONException je) {
						LOGGER.log(Level.SEVERE, "Exception occurred", je);
					}
				}
			}
		}
		//No i18n
		LOGGER.log(Level.FINE, "Result Array {0}", new String[] { String.valueOf(resultArr) });
		return resultArr;
	}

	//No i18n - JSON Keys
	private static JSONObject processStreamObject(JSONObject streamObj) {
		// Chat chunks are read from delta.content and text completions from text; other object
		// types give no text. optString yields "" for a missing key, and "results" is added only
		// for non-empty text, which is the key processStreamChunk tests.
		if(streamObj != null){
			JSONObject resultObj = new JSONObject();
			String text = null;
			String type = streamObj.optString("object");
			JSONArray choicesArr = streamObj.optJSONArray("choices");
			if(choicesArr != null) {
				JSONObject choiceObj = choicesArr.optJSONObject(0); //As only one choice is supported
				if(choiceObj != null) {
					if(choiceObj.has("delta") && "chat.completion.chunk".equalsIgnoreCase(type)) { //No i18n
						JSONObject deltaObj = choiceObj.getJSONObject("delta"); //No i18n
						text = deltaObj.optString("content"); //No i18n
					} else if("text_completion".equalsIgnoreCase(type)) {
						text = choiceObj.optString("text"); //No i18n
					}
				}
				if(text != null && !text.isEmpty()) {
					JSONArray resultsArr = new JSONArray();
					resultsArr.put(text);
					resultObj.put("results", resultsArr);
				}
			}
			// These fields are set even when there are no results; a missing id or model becomes
			// "", and "object" is always replaced with "stream.chunk".
			resultObj.put("id", streamObj.optString("id"));
			resultObj.put("model", streamObj.optString("model"));
			resultObj.put("object", "stream.chunk");
			if(streamObj.has("system_fingerprint") && !streamObj.isNull("system_fingerprint")) {
				resultObj.put("system_fingerprint", streamObj.getString("system_fingerprint"));
			}
			resultObj.put("created", streamObj.optLong("created"));
			return resultObj;
		}

		return null;
	}

	/**
	 * Rebuilds one completion from the stored events. The first event with results supplies id,
	 * model, object, fingerprint and created, and the texts are joined in array order. For
	 * example, events with results ["Hel"] and ["lo"] give choices [{"text":"Hello"}]. Events
	 * without data or results are skipped, and the single "text" choice makes getResponse take its
	 * text branch.
	 */
	private static JSONObject convertStreamDataToCompletion(JSONObject responseObj) {
		LOGGER.log(Level.FINE, "Response Object {0}", new String[] { String.valueOf(responseObj) });
		if(responseObj != null && responseObj.has("data")) { //No i18n
			JSONArray responseArr = responseObj.getJSONArray("data"); //No i18n
			JSONObject dataObj = new JSONObject();
			StringBuilder textDataBuilder = new StringBuilder();
			for(int i=0; i<responseArr.length(); i++) {
				JSONObject streamObj = responseArr.getJSONObject(i);
				JSONObject tempObj = streamObj.has("data") ? streamObj.getJSONObject("data") : new JSONObject();
				if(tempObj.has("results")) { //No i18n
					if (!dataObj.has("id")) {
						dataObj.put("id", tempObj.optString("id"));
					}
					if (!dataObj.has("model")) {
						dataObj.put("model", tempObj.optString("model"));
					}
					if (!dataObj.has("object")) {
						dataObj.put("object", tempObj.optString("object"));
					}
					if (!dataObj.has("system_fingerprint")) {
						// optString stores "" when the chunk had no fingerprint, so the merged
						// object always has this key.
						dataObj.put("system_fingerprint", tempObj.optString("system_fingerprint"));
					}
					if (!dataObj.has("created")) {
						dataObj.put("created", tempObj.optLong("created"));
					}
					JSONArray resultArr = tempObj.getJSONArray("results");
					textDataBuilder.append(resultArr.optString(0, "")); //As only one choice is supported
				}
			}
			JSONArray choicesArr = new JSONArray();
			choicesArr.put(new JSONObject().put("text", textDataBuilder.toString()));
			dataObj.put("choices", choicesArr);
			// Kept so that getResponse marks the resulting TextGeneration as streamed.
			dataObj.put("stream", true);
			LOGGER.log(Level.FINE, "Data Object {0}", new String[] { String.valueOf(dataObj) });
			return dataObj;
		}
		return null;
	}
}
