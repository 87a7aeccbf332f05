/*
 * Holds Cohere token usage read from a JSON object whose keys are inputTokenCount,
 * outputTokenCount and totalTokens; the setters let callers overwrite each count afterwards.
 */
package com.zoho.platformai.ai.responseparser.cohere;

import com.zoho.platformai.ai.model.Usage;

import org.json.JSONObject;

public class CohereUsageImpl implements Usage {

	private Integer prompt_tokens = null;
	private Integer completion_tokens = null;
	private Integer total_tokens = null;
	/**
	 * Nothing in this class assigns duration, so getDuration returns null.
	 */
	private Integer duration = null;
	
	public CohereUsageImpl(JSONObject usage) {		
		// A missing key leaves the count null rather than 0; getInt throws JSONException if a
		// present value is not numeric.
		this.prompt_tokens = usage.has("inputTokenCount") ? usage.getInt("inputTokenCount") : null;
		this.completion_tokens = usage.has("outputTokenCount") ? usage.getInt("outputTokenCount") : null ;
		this.total_tokens = usage.has("totalTokens") ? usage.getInt("totalTokens") : null;
	}

	@Override
	public Integer getPrompt_tokens() {
		return prompt_tokens;
	}

	public void setPromptTokens(Integer prompt_tokens) {
		this.prompt_tokens = prompt_tokens;
	}

	@Override
	public Integer getCompletion_tokens() {
		return completion_tokens;
	}

	public void setCompletionTokens(Integer completion_tokens) {
		this.completion_tokens = completion_tokens;
	}

	@Override
	public Integer getTotal_tokens() {
		return total_tokens;
	}
	public void setTotalTokens(Integer total_tokens) {
		this.total_tokens = total_tokens;
	}

	@Override
	public Integer getDuration() {
		return duration;
	}
}
