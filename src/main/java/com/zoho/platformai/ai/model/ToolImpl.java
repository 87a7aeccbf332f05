/*
 * Mutable Tool filled through setters; each getter returns what its setter last stored, or null if
 * that setter was never called.
 */
package com.zoho.platformai.ai.model;

public class ToolImpl implements Tool {
    private String type;
    private Function function;
    private String id;

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Function getFunction() {
        return function;
    }

    public void setFunction(Function function) {
        this.function = function;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
