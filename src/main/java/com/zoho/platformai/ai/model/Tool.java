package com.zoho.platformai.ai.model;

/**
 * Represents a tool that the user can use, decided by the AI model.
 * Information on the tool, including the return type and arguments, can be retrieved from this interface.
 */
public interface Tool {
    public String getType();

    public String getId();

    /**
     * Carries the name, description, parameter schema and raw argument string.
     */
    public Function getFunction();
}
