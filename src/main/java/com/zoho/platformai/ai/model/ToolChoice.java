/*
 * Defines a tool choice as a single function string.
 */
package com.zoho.platformai.ai.model;

public interface ToolChoice {
    public String getFunction();
}
