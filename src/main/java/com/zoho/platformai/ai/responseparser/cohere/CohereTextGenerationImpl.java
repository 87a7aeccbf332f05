/*
 * Turns a Cohere reply held in a response map into a text-generation result. After an error check
 * on the map, the JSON body under "response" is read: each text in a "generations" array, or else
 * a single "summary", becomes a Text. Billed token counts under "meta" become usage. The texts and
 * usage are set on the same instance that is returned.
 */
package com.zoho.platformai.ai.responseparser.cohere;

import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.model.TextGenerationImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CohereTextGenerationImpl extends TextGenerationImpl {

	public static TextGeneration getResponse(HashMap<String, Object> responseMap, String aiVendor) throws AIException {
		CohereUtil.checkError(responseMap, aiVendor);
		JSONObject responseObj = new JSONObject(String.valueOf(responseMap.get("response")));
		List<Text> texts = new ArrayList<>();
		CohereTextGenerationImpl textGeneration = new CohereTextGenerationImpl();
        // "generations" wins over "summary"; if neither key is present, the result carries an
        // empty text list.
        if (responseObj.has("generations")) {
			JSONArray responseList = responseObj.getJSONArray("generations");
			for (int i = 0; i < responseList.length(); i++) {
				JSONObject responseDataObj = responseList.getJSONObject(i);
				Text cohere_text = null;
				// Generation entries without a "text" key are skipped rather than added as null.
				if (responseDataObj.has("text")) {
					cohere_text = new CohereTextImpl(responseDataObj.getString("text"));
				}
				if(cohere_text != null) {
					texts.add(cohere_text);
				}
			}
		} else if (responseObj.has("summary")) {
			Text cohere_text = new CohereTextImpl(responseObj.getString("summary"));
			texts.add(cohere_text);
		}
        
        if(responseObj.has("meta")) {
        	JSONObject meta = responseObj.getJSONObject("meta");
        	if(meta.has("billed_units")) {
        		JSONObject usage = new JSONObject();
        		JSONObject billed_units = meta.getJSONObject("billed_units");
        		usage.put("inputTokenCount", billed_units.optInt("input_tokens"));
        		usage.put("outputTokenCount", billed_units.optInt("output_tokens"));
        		// The total is summed from the two counts just stored, and optInt gives 0 for a
        		// missing count, e.g. input 12 with no output gives 12.
        		usage.put("totalTokens", usage.optInt("inputTokenCount") + usage.optInt("outputTokenCount"));
        		textGeneration.setUsage(new CohereUsageImpl(usage));
        	}
        }
        
		textGeneration.setData(texts);
		return textGeneration;

	}

}
