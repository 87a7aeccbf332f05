/*
 * Plain holder whose setters a parser calls field by field; a field it never sets keeps null, or
 * false for stream, and getters return exactly what was set.
 */
package com.zoho.platformai.ai.model;

import java.util.List;

/**
 * Mutable TextGeneration that each vendor's parser fills.
 */
public class TextGenerationImpl implements TextGeneration {

    private String id;
    private String object;
    /**
     * Exposed as getCreated_time, the name TextGeneration requires, while the setter is
     * setCreatedTime.
     */
    private Long createdTime;
    private Usage usage;
    private String model;
    /**
     * The list is kept as given, not copied, so later changes to it show through getData; it is
     * null until setData is called.
     */
    private List<Text> data;
    private String system_fingerprint;
    /**
     * Primitive, so an unset value reads as false.
     */
    private boolean stream;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    @Override
    public Long getCreated_time() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    @Override
    public Usage getUsage() {
        return usage;
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    @Override
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public List<Text> getData() {
        return data;
    }

    public void setData(List<Text> data) {
        this.data = data;
    }

    @Override
    public String getSystem_fingerprint() {
        return system_fingerprint;
    }

    public void setSystem_fingerprint(String system_fingerprint) {
        this.system_fingerprint = system_fingerprint;
    }

    @Override
    public boolean isStream() {
        return stream;
    }

    public void setStream(boolean stream) {
        this.stream = stream;
    }
}
