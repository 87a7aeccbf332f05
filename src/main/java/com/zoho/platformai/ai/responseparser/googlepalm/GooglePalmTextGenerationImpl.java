/*
 * Turns a Google PaLM reply held in a response map into a text-generation result. The map is first
 * checked for errors, then the JSON body under "response" is parsed. Each entry of its
 * "candidates" array contributes one Text taken from "output" or "content". No usage is recorded.
 */
package com.zoho.platformai.ai.responseparser.googlepalm;

import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.model.TextGenerationImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePalmTextGenerationImpl extends TextGenerationImpl {
	private static final Logger LOGGER = Logger.getLogger(GooglePalmTextGenerationImpl.class.getName());
	
	public static TextGeneration getResponse(HashMap<String, Object> responseMap, String aiVendor) throws AIException {
		GooglePalmUtil.checkError(responseMap, aiVendor);
	    JSONObject responseObj = new JSONObject(String.valueOf(responseMap.get("response")));
	    List<Text> texts = new ArrayList<>();
		// A plain TextGenerationImpl is returned here, not a vendor subclass, and setUsage is
		// never called on it.
		TextGenerationImpl textGeneration = new TextGenerationImpl();
        // getJSONArray throws JSONException when "candidates" is absent, for example in a body
        // that has only "tokenCount".
        JSONArray responseList = responseObj.getJSONArray("candidates");
		for (int i = 0; i < responseList.length(); i++) {
			JSONObject responseDataObj = responseList.getJSONObject(i);
			Text google_text = null;
			// "output" takes precedence over "content"; a candidate with neither key is skipped.
			if(responseDataObj.has("output")) {
				google_text = new GooglePalmTextImpl(responseDataObj.getString("output"));
			} else if (responseDataObj.has("content")) {
				google_text = new GooglePalmTextImpl(responseDataObj.getString("content"));
			}
					
			if(google_text != null) {
					texts.add(google_text);
				}
		}	
		textGeneration.setData(texts);
	    return textGeneration;

	}

}
