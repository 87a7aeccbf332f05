/*
 * Parses an Anthropic reply into a TextGeneration after AnthropicUtil.checkError has examined the
 * response map. The raw response is read as JSON, and its type picks a branch: message replies
 * supply id, model, the first content block's text and usage; completion replies supply log_id,
 * model and the completion string. Any other type returns an object with nothing set.
 */
package com.zoho.platformai.ai.responseparser.anthropic;

import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.model.TextGenerationImpl;
import com.zoho.platformai.ai.model.Usage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnthropicTextGenerationImpl extends TextGenerationImpl {
    
    private static final Logger LOGGER = Logger.getLogger(AnthropicTextGenerationImpl.class.getName());
    
    public static TextGeneration getResponse(HashMap<String, Object> responseMap, String aiVendor) throws  AIException {
        AnthropicUtil.checkError(responseMap, aiVendor);
        
        // String.valueOf turns a missing response into "null", which the JSONObject constructor
        // then rejects.
        JSONObject responseObj = new JSONObject(String.valueOf(responseMap.get("response")));
        List<Text> texts = new ArrayList<>();
        AnthropicTextGenerationImpl textGeneration = new AnthropicTextGenerationImpl();
        String type = responseObj.getString("type");
        if(type.equals("message")){
            // Get messages
            textGeneration.setId(responseObj.getString("id"));
            textGeneration.setModel(responseObj.has("model") ? responseObj.getString("model") : null);
            
            JSONArray content = responseObj.getJSONArray("content");     
            // Only the first content block is read; later blocks are dropped, and an empty content
            // array throws.
            JSONObject responseMessage = content.getJSONObject(0);
            
            Text anthropic_text =  new AnthropicTextImpl(responseMessage.getString("text"));
            texts.add(anthropic_text);   
        
            if (responseObj.has("usage")) {
                // Usage is attached only in the message branch, so completion results leave it
                // unset.
                Usage usage = new AnthropicUsageImpl(responseObj.getJSONObject("usage"));
                textGeneration.setUsage(usage);
            }
            textGeneration.setData(texts);
        }else if(type.equals("completion")){   
            textGeneration.setId(responseObj.getString("log_id"));
            textGeneration.setModel(responseObj.has("model") ? responseObj.getString("model") : null);
            
            Text anthropic_text =  new AnthropicTextImpl(responseObj.getString("completion"));
            texts.add(anthropic_text);
            textGeneration.setData(texts);
        }
        return textGeneration;
    }
}
