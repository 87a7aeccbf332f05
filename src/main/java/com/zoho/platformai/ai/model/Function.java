/*
 * Describes a callable function by name, description, JSON parameters and arguments.
 */
package com.zoho.platformai.ai.model;

import org.json.JSONObject;

public interface Function {
    public String getDescription();

    public JSONObject getParameters();

    public String getName();

    public String getArguments();

}
