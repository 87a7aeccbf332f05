package com.zoho.platformai.ai.model;

import java.util.List;

import org.json.JSONArray;

/**
 * Represents a reading object that contains various attributes related to AI models and processing.
 */
public interface Reading {

    /**
     * Boxed getters in this interface may return null to mean the value is unset.
     */
    public String getOrganization_id();

    /**
     * The int and boolean getters here (variations, stream, skipPreProcess) always return a value
     * and cannot signal absence.
     */
    public int getVariations();

    /** Returns the text for AI processing. */
    public String getText();

    /** Returns the sampling temperature to use. */
    public Float getTemperature();

    /** Returns the maximum number of tokens to generate in the completion. */
    public Integer getMax_tokens();

    /** Returns the nucleus sampling (top_p) value. */
    public Float getTop_p();

    /** Returns the model to use for the AI processing. */
    public String getModel();

    /** Returns the size of the output */
    public String getSize();

    /** Returns the expected format of the response. */
    public String getFormat();

    public Float getTop_k();

    public JSONArray getSentiments();

    public JSONArray getTones();

    public JSONArray getLabels();

    public String getContext();

    public String getTask();

    public List<Tool> getTools();

    public Integer getSeed();

    public ToolChoice getToolChoice();

    public Integer getQuality();

    public Integer getDimensions();

    /**
     * Boolean rather than boolean, so null is distinct from false.
     */
    public Boolean getToTruncate();

    public boolean isStream();

    public String getRule();

    public String getLength();

    public JSONArray getApps();

    public JSONArray getActions();

    public JSONArray getAttributes();

    public Boolean getNormalizeEmbeddings();

    public JSONArray getResumeConstraints();

    public String getTargetLanguage();

    public String getSourceLanguage();

    public boolean skipPreProcess();

    public String getRequestIdentifier();
    
    public String getTone();
}
