/*
 * Counts come as boxed Integers; the token lists come as org.json JSONArray, one pair for the
 * input and one for the output.
 */
package com.zoho.platformai.ai.model;

import org.json.JSONArray;

/**
 * Token counts of an input and its output.
 */
public interface TokenGeneration {

    public Integer getInputTokens();

    public Integer getOutputTokens();

    public Integer getTotalTokens();

    public JSONArray getInputTokensList();

    public JSONArray getInputTokensStringList();

    public JSONArray getOutputTokensList();

    public JSONArray getOutputTokensStringList();
}
