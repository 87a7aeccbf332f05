/*
 * Holds the three character counts of a billing block. They are copied from a JSONObject once,
 * when the object is built, and after that are only read through the getters.
 */
package com.zoho.platformai.ai.responseparser.googlevertex;

import com.zoho.platformai.ai.model.BillableCharacters;

import org.json.JSONObject;

/**
 * Reads the keys written by GoogleVertexTextGenerationImpl.
 */
public class BillableCharactersImpl implements BillableCharacters {

	private Integer inputCharacters;
	private Integer outputCharacters;
	private Integer totalCharacters;

	/**
	 * getInt throws a JSONException when a key is missing or not numeric, so a block without any
	 * one of the three counts fails the whole construction. The ints are boxed into the Integer
	 * fields, so a built object never holds null counts.
	 */
	public BillableCharactersImpl(JSONObject billableCharacters) {
		this.inputCharacters = billableCharacters.getInt("inputCharacters");
		this.outputCharacters = billableCharacters.getInt("outputCharacters");
		this.totalCharacters = billableCharacters.getInt("totalCharacters");
	}

	@Override
	public Integer getInputCharacters() {
		return inputCharacters;
	}

	@Override
	public Integer getOutputCharacters() {
		return outputCharacters;
	}

	@Override
	public Integer getTotalCharacters() {
		return totalCharacters;
	}
}
