/*
 * A mutable holder for a tool call's function, filled through the setters and read through the
 * Function getters. Name and arguments stay null until their setter is called.
 */
package com.zoho.platformai.ai.responseparser.openai;

import com.zoho.platformai.ai.model.Function;

import org.json.JSONObject;

/**
 * The function of a tool call in a reply: its name and raw arguments. A reply carries no
 * description or parameter schema, so both are null.
 */
public class FunctionImpl implements Function {

	private String name;
	private String arguments;

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public JSONObject getParameters() {
		return null;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getArguments() {
		return arguments;
	}

	/**
	 * The arguments are kept as the raw string and are not parsed as JSON here.
	 */
	public void setArguments(String arguments) {
		this.arguments = arguments;
	}
}
