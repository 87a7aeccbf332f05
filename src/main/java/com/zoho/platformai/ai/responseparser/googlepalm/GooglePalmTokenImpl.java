/*
 * Holds Google PaLM token counts built from two separate count responses, one for the input and
 * one for the output. getResponse checks both maps for errors, then reads "tokenCount" from each
 * body. getTotalTokens derives the sum lazily from the two stored counts.
 */
package com.zoho.platformai.ai.responseparser.googlepalm;

import com.zoho.platformai.ai.exception.AIAPIException;
import com.zoho.platformai.ai.model.TokenGeneration;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePalmTokenImpl implements TokenGeneration {

	/**
	 * getResponse fills only the counts, so these four token-list fields stay null in instances it
	 * builds.
	 */
	JSONArray inputTokensList;
	JSONArray inputTokensStringList;
	JSONArray outputTokensList;
	JSONArray outputTokensStringList;
	Integer inputTokens;
	Integer outputTokens;
	Integer totalTokens;

	public GooglePalmTokenImpl() {
	}
	
	public void setInputTokens(int inputTokens) {
		this.inputTokens = inputTokens ;
	}
	
	public void setOutputTokens(int outputTokens) {
		this.outputTokens = outputTokens ;
	}
	
	@Override
	public Integer getInputTokens() {
		return inputTokens;
	}

	@Override
	public Integer getOutputTokens() {
		return outputTokens;
	}

	@Override
	public JSONArray getOutputTokensList() {
		return outputTokensList;
	}

	@Override
	public JSONArray getOutputTokensStringList() {
		return outputTokensStringList;
	}

	@Override
	public JSONArray getInputTokensList() {
		return inputTokensList;
	}

	@Override
	public JSONArray getInputTokensStringList() {
		return inputTokensStringList;
	}

	/**
	 * The total is input plus output, cached once computed, e.g. 5 and 0 give 5.
	 */
	@Override
	public Integer getTotalTokens() {
		if (totalTokens != null) {
			return totalTokens;
		}
		// Both counts must be set first, because unboxing a null Integer throws
		// NullPointerException. Once cached, the total ignores later setter calls.
		totalTokens = inputTokens + outputTokens;
		return totalTokens;
	}

	/**
	 * Both maps are error-checked before either body is parsed, so a failing output response
	 * throws even when the input response is fine. getInt throws JSONException if "tokenCount" is
	 * missing.
	 */
	public static TokenGeneration getResponse(HashMap<String, Object> inputResponseMap, HashMap<String, Object> outputResponseMap, String aiVendor) throws AIAPIException {
		GooglePalmTokenImpl tokenGeneration = new GooglePalmTokenImpl();
		GooglePalmUtil.checkError(inputResponseMap, aiVendor);
		GooglePalmUtil.checkError(outputResponseMap, aiVendor);
		JSONObject inputResponseObj = new JSONObject(String.valueOf(inputResponseMap.get("response")));
		JSONObject outputResponseObj = new JSONObject(String.valueOf(outputResponseMap.get("response")));
		tokenGeneration.setInputTokens(inputResponseObj.getInt("tokenCount"));
		tokenGeneration.setOutputTokens(outputResponseObj.getInt("tokenCount"));
		return tokenGeneration;
	
	}
	
}
