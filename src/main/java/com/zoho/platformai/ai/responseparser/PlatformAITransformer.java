/*
 * Normalizes request and response JSON so callers see one shape across vendors.
 * getInputDataTransformed copies the request and, depending on ai_vendor and, for openai, the
 * category's Endpoint, either copies content into text or builds a default chat array.
 * getOutputDataTransformed builds a fresh object holding the vendor, plus created_time, model and
 * usage where the branch uses them, and a results array pulled from the response's data entries.
 * Both methods read ai_vendor with getString, so a request without it throws JSONException; for an
 * unmatched vendor the input copy comes back unchanged and the output has no results.
 */
package com.zoho.platformai.ai.responseparser;

import com.zoho.platformai.ai.constants.PlatformAIConstants;
import com.zoho.platformai.ai.constants.PlatformAIConstants.Endpoint;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlatformAITransformer {
    
    private static final Logger LOGGER = Logger.getLogger(PlatformAITransformer.class.getName());
    
    /**
     * This method is used to support Seamless Request Handling across AI Vendors by unifying the input request.
     * Example: content->text
     */
    public static JSONObject getInputDataTransformed(JSONObject inputObj) {
        
        // Copies by serializing and reparsing, so the edits below never touch inputObj.
        JSONObject transformed_data = new JSONObject(inputObj.toString());
        
        String aiVendor = inputObj.getString("ai_vendor");
        if(aiVendor.equals("openai")) {
            
            String category = inputObj.getString("category");
            String content = null;
            // getEndpoint yields an index into Endpoint.values(), and that constant picks the
            // branch below.
            Endpoint endpointEnum = Endpoint.values()[Endpoint.getEndpoint(category)];
            switch(endpointEnum) {
                case CHAT:
                    // An existing chat array is left alone; otherwise content, which must be
                    // present or getString throws, becomes a two-message list: a fixed system
                    // prompt followed by the user's content.
                    if(!transformed_data.has("chat")) {
                        content = transformed_data.getString("content");
                        
                        JSONArray chat_array = new JSONArray();
                        JSONObject sys_config = new JSONObject();
                        sys_config.put("role", "system");
                        sys_config.put("content", "You are a helpful assistant.");
                        
                        JSONObject human_config = new JSONObject();
                        human_config.put("role", "user");
                        human_config.put("content", content);
                        
                        chat_array.put(sys_config);
                        chat_array.put(human_config);
                        // The array is stored under the category string as its key.
                        transformed_data.put(category, chat_array);
                    }
                    break;
                default:
                    // Other openai categories keep content and gain a text copy, e.g.
                    // {content:"hi"} also gets text:"hi".
                    content = transformed_data.getString("content");
                    transformed_data.put("text", content);
                    break;
            }
        } else if(aiVendor.equals("anthropic") || 
        aiVendor.equals("google_palm") || 
        aiVendor.equals("cohere") || 
        aiVendor.equals("google_vertex") || 
        aiVendor.equals("zia")) {
            // Fails early when the category is missing
            inputObj.getString("category");
            // These vendors also read text, so content is required here.
            String content = transformed_data.getString("content");
            transformed_data.put("text", content);
        }
        // Logged at FINE, so it only appears when the logger's level allows it.
        LOGGER.log(Level.FINE, "Inside Transformer Layer after content unification: {0}", transformed_data);
        return transformed_data;
    }
    
    /**
     * This method is used to support Seamless Reponse Handling across AI Vendors by giving back a unified response to client.
     * Example: data -> results
     */
    public static JSONObject getOutputDataTransformed(JSONObject inputObj, JSONObject responseObj) {
        // Starts empty, so only the fields copied below reach the client.
        JSONObject transformed_data = new JSONObject();
        
        String aiVendor = inputObj.getString("ai_vendor");
        transformed_data.put("ai_vendor", PlatformAIConstants.AIVendor.getAIVendor(aiVendor));
        if(aiVendor.equals("openai")) {
            String category = inputObj.getString("category");
            Endpoint endpointEnum = Endpoint.values()[Endpoint.getEndpoint(category)];
            switch(endpointEnum) {
                // Each batch entry is itself an array and is copied into results unchanged.
                case COMPLETION_BATCH:
                    transformed_data.put("created_time", responseObj.getLong("created_time"));
                    transformed_data.put("model", responseObj.getString("model"));
                    JSONArray batchResult = new JSONArray();
                    JSONArray batchData = responseObj.getJSONArray("data");
                    for(int i=0;i<batchData.length();i++) {
                        batchResult.put(batchData.getJSONArray(i));
                    }
                    transformed_data.put("results", batchResult);
                    transformed_data.put("usage", responseObj.getJSONObject("usage"));
                    break;
                // Image responses keep only each entry's url, with no model or usage; e.g. data
                // [{url:"a"},{url:"b"}] gives results ["a","b"].
                case IMAGE:
                    transformed_data.put("created_time", responseObj.getLong("created_time"));
                    JSONArray img_result = new JSONArray();
                    JSONArray img_data = responseObj.getJSONArray("data");
                    for(int i=0;i<img_data.length();i++) {
                        img_result.put(img_data.getJSONObject(i).getString("url"));
                    }
                    transformed_data.put("results", img_result);
                    break;
                default:
                    transformed_data.put("created_time", responseObj.getLong("created_time"));
                    transformed_data.put("model", responseObj.getString("model"));
                    JSONArray result = new JSONArray();
                    JSONArray data = responseObj.getJSONArray("data");
                    for(int i=0;i<data.length();i++) {
                        JSONObject dataObj = data.getJSONObject(i);
                        // Prefers an entry's data field and falls back to text, which optString
                        // turns into an empty string when absent.
                        result.put(dataObj.has("data") ? dataObj.getString("data") : dataObj.optString("text"));
                    }
                    transformed_data.put("results", result);
                    transformed_data.put("usage", responseObj.getJSONObject("usage"));
                    break;
            }
        } else if(aiVendor.equals("anthropic")  || 
        aiVendor.equals("google_palm")  || 
        aiVendor.equals("cohere") ||
        aiVendor.equals("google_vertex") ||  
        aiVendor.equals("zia")) {
            
            // model and usage are optional here, unlike the openai default branch, but data and
            // each entry's data string are required.
            if(responseObj.has("model"))
                transformed_data.put("model", responseObj.getString("model"));
            if(responseObj.has("usage"))
                transformed_data.put("usage", responseObj.getJSONObject("usage"));
            JSONArray result = new JSONArray();
            JSONArray data = responseObj.getJSONArray("data");
            for(int i=0;i<data.length();i++) {
                result.put(data.getJSONObject(i).getString("data"));
            }
            transformed_data.put("results", result);
        }
        LOGGER.log(Level.FINE, "Inside Transformer Layer after content dis-unification: {0}", transformed_data);
        return transformed_data;
    }
}
