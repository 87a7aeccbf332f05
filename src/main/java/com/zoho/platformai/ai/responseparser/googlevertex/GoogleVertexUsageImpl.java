/*
 * Holds the token counts that GoogleVertexTextGenerationImpl.getResponse gathers into a usage JSON
 * object. Each count is null when its key is absent, so callers must handle null rather than zero.
 * Duration is never assigned, so getDuration always returns null, and the setters let callers
 * replace counts after construction.
 */
package com.zoho.platformai.ai.responseparser.googlevertex;

import com.zoho.platformai.ai.model.Usage;

import org.json.JSONObject;

public class GoogleVertexUsageImpl implements Usage {

    private Integer prompt_tokens;
    private Integer completion_tokens;
    private Integer total_tokens;
    private Integer duration;

    /**
     * The keys must match the ones getResponse writes; a Gemini reply without usageMetadata yields
     * three null counts.
     */
    public GoogleVertexUsageImpl(JSONObject usageObj) {
        this.prompt_tokens = usageObj.has("inputTokenCount") ? usageObj.getInt("inputTokenCount") : null;
        this.completion_tokens = usageObj.has("outputTokenCount") ? usageObj.getInt("outputTokenCount") : null;
        this.total_tokens = usageObj.has("totalTokens") ? usageObj.getInt("totalTokens") : null;
    }

    @Override
    public Integer getPrompt_tokens() {
        return this.prompt_tokens;
    }
    public void setPromptTokens(Integer prompt_tokens)
    {
        this.prompt_tokens = prompt_tokens;
    }

    @Override
    public Integer getCompletion_tokens() {
        return this.completion_tokens;
    }
    public void setCompletionTokens(Integer completion_tokens)
    {
        this.completion_tokens = completion_tokens;
    }

    @Override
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
