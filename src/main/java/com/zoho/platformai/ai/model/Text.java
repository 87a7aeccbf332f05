package com.zoho.platformai.ai.model;

import java.util.List;

/**
 * One generated result entry. AnthropicTextImpl always reports null tool calls.
 */
public interface Text {
    public String getData();

    /**
     * Returns tool call information, if applicable. Can return null if not used.
     * <p>Represents the model calling a tool that the user can use.</p>
     */
    public List<Tool> getToolCalls();
}
