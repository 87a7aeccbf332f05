/*
 * Reports prompt, completion and total token counts, plus a duration.
 */
package com.zoho.platformai.ai.model;

public interface Usage {
    public Integer getPrompt_tokens();

    public Integer getCompletion_tokens();

    public Integer getTotal_tokens();

    public Integer getDuration();

}
