/*
 * A plain Reading implementation for tests. The constructor arguments and the public fields feed
 * the matching getters, and every other getter returns a fixed null, false or zero, so request
 * builders see those options as unset. A test creates one with a task and text, then assigns
 * public fields such as context, tones or dimensions before making the call.
 */
package com.zoho.platformai.ai;

import com.zoho.platformai.ai.model.Reading;
import com.zoho.platformai.ai.model.Tool;
import com.zoho.platformai.ai.model.ToolChoice;

import java.util.List;

import org.json.JSONArray;

/**
 * The tests' own Reading, as a caller hands one in: fields are set directly.
 */
public class TestReading implements Reading {
    public String task;
    public String text;
    public String context;
    public String model;
    public String rule;
    public String targetLanguage;
    public String requestIdentifier;
    public Integer dimensions;
    public Float temperature;
    public Integer maxTokens;
    public JSONArray tones;
    public JSONArray apps;

    /**
     * Only task and text are set here, and all other fields start null. Either argument may itself
     * be null, as ZiaTest does to reach the empty-text check.
     */
    public TestReading(String task, String text) {
        this.task = task;
        this.text = text;
    }

    @Override public String getTask() { return task; }
    @Override public String getText() { return text; }
    @Override public String getContext() { return context; }
    @Override public String getModel() { return model; }
    @Override public String getRule() { return rule; }
    @Override public String getTargetLanguage() { return targetLanguage; }
    @Override public String getRequestIdentifier() { return requestIdentifier; }
    @Override public Integer getDimensions() { return dimensions; }
    @Override public Float getTemperature() { return temperature; }
    /**
     * Reports the maxTokens field under the interface's getMax_tokens name.
     */
    @Override public Integer getMax_tokens() { return maxTokens; }
    @Override public JSONArray getTones() { return tones; }
    @Override public JSONArray getApps() { return apps; }
    @Override public String getOrganization_id() { return null; }
    /**
     * Returns the primitive 0 because the interface declares an int here.
     */
    @Override public int getVariations() { return 0; }
    @Override public Float getTop_p() { return null; }
    @Override public String getSize() { return null; }
    @Override public String getFormat() { return null; }
    @Override public Float getTop_k() { return null; }
    @Override public JSONArray getSentiments() { return null; }
    @Override public JSONArray getLabels() { return null; }
    @Override public List<Tool> getTools() { return null; }
    @Override public Integer getSeed() { return null; }
    @Override public ToolChoice getToolChoice() { return null; }
    @Override public Integer getQuality() { return null; }
    @Override public Boolean getToTruncate() { return null; }
    /**
     * Always false, so these readings never report a streamed request.
     */
    @Override public boolean isStream() { return false; }
    @Override public String getLength() { return null; }
    @Override public JSONArray getActions() { return null; }
    @Override public JSONArray getAttributes() { return null; }
    @Override public Boolean getNormalizeEmbeddings() { return null; }
    @Override public JSONArray getResumeConstraints() { return null; }
    @Override public String getSourceLanguage() { return null; }
    @Override public boolean skipPreProcess() { return false; }
    @Override public String getTone() { return null; }
}
