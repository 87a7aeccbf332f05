/*
 * Defines a generated-text result: identifiers, model, token usage, a list of Text outputs, and a
 * stream flag.
 */
package com.zoho.platformai.ai.model;

import java.util.List;

/**
 * Model for TextGeneration.
 */
public interface TextGeneration {
    public String getId();

    public String getObject();

    public Long getCreated_time();

    public Usage getUsage();

    public String getModel();

    public List<Text> getData();

    public String getSystem_fingerprint();

    boolean isStream();

}
