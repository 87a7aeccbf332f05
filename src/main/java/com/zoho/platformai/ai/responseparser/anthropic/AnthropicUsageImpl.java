/*
 * Maps Anthropic's input_tokens and output_tokens onto the Usage prompt and completion counts, and
 * derives the total from them.
 */
package com.zoho.platformai.ai.responseparser.anthropic;

import com.zoho.platformai.ai.model.Usage;

import org.json.JSONObject;

public class AnthropicUsageImpl implements Usage {

    private Integer prompt_tokens;
    private Integer completion_tokens;
    private Integer total_tokens;
    private Integer duration;

    public AnthropicUsageImpl(JSONObject usageObj) {
        prompt_tokens = usageObj.has("input_tokens") ? usageObj.getInt("input_tokens") : null;
        completion_tokens = usageObj.has("output_tokens") ? usageObj.getInt("output_tokens") : null;
        // The total is computed only when both counts exist, e.g. 12 input and 30 output give 42;
        // if either is missing it stays null. The setters below do not recompute it.
        total_tokens = (prompt_tokens != null && completion_tokens != null) ? prompt_tokens + completion_tokens : null;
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
