/*
 * Token usage for OpenAI responses, built either from a usage object or from a duration alone.
 * From a usage object, missing counts become 0 rather than null as in GoogleVertexUsageImpl, and
 * duration stays null. The duration constructor leaves all three counts null.
 */
package com.zoho.platformai.ai.responseparser.openai;

import com.zoho.platformai.ai.model.Usage;

import org.json.JSONObject;

public class OpenAIUsageImpl implements Usage {

	private Integer prompt_tokens;
	private Integer completion_tokens;
	private Integer total_tokens;
	private Integer duration;


	public OpenAIUsageImpl(JSONObject usageObj) {
		this.prompt_tokens = usageObj.has("prompt_tokens") ? usageObj.getInt("prompt_tokens") : 0;
		this.completion_tokens = usageObj.has("completion_tokens") ? usageObj.getInt("completion_tokens") : 0;
		this.total_tokens = usageObj.has("total_tokens") ? usageObj.getInt("total_tokens") : 0;
	}

	/**
	 * Used when only the elapsed duration is known; the token getters then return null.
	 */
	public OpenAIUsageImpl(Integer duration) {
		this.duration = duration;
	}

	public Integer getPrompt_tokens() {
		return this.prompt_tokens;
	}
	public void setPromptTokens(Integer prompt_tokens)
	{
		this.prompt_tokens = prompt_tokens;
	}
	public Integer getCompletion_tokens() {
		return this.completion_tokens;
	}
	public void setCompletionTokens(Integer completion_tokens)
	{
		this.completion_tokens = completion_tokens;
	}
	public Integer getTotal_tokens() {
		return this.total_tokens;
	}
	public void setTotalTokens(Integer total_tokens)
	{
		this.total_tokens = total_tokens;
	}

	@Override
	public Integer getDuration() {
		return duration;
	}
}
