/*
 * Wraps one generated Vertex string as a Text: getData and toString return it unchanged, and
 * getToolCalls always returns null.
 */
package com.zoho.platformai.ai.responseparser.googlevertex;

import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.Tool;

import java.util.List;

public class GoogleVertexTextImpl implements Text {

	private String text;

	public GoogleVertexTextImpl(String text)
	{
		this.text = text;
	}
	public String getData()
	{
		return text;
	}

	@Override
	public List<Tool> getToolCalls() {
		return null;
	}

	public String toString()
	{
		return text;
	}
}
