/*
 * Holds one OpenAI choice as either a text or a list of tool calls, with the other left null.
 * getResponseAsList is a lighter parser that returns only the choice texts and the total token
 * count in a ResponseList. Unlike OpenAITextGenerationImpl.getResponse, it does not collapse
 * streamed bodies, place choices by index or read tool calls.
 */
package com.zoho.platformai.ai.responseparser.openai;

import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.ResponseList;
import com.zoho.platformai.ai.model.ResponseListImpl;
import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.Tool;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenAITextImpl implements Text {

	private String text;
	private List<Tool> toolCalls;

	public OpenAITextImpl(String text,List<Tool> toolCalls)
	{
		this.text = text;
		this.toolCalls = toolCalls;

	}
	public String getData()
	{
		return text;
	}

	@Override
	public List<Tool> getToolCalls() {
		return this.toolCalls;
	}

	/**
	 * Texts keep the order of "choices", and a choice with neither message nor text is skipped.
	 * The total token count is null when usage lacks total_tokens, and it is never set when usage
	 * is absent.
	 */
	public static ResponseList<Text> getResponseAsList(HashMap<String, Object> responseMap , String aiVendor) throws AIException {

		OpenAIUtil.checkError(responseMap);

		JSONObject responseObj = new JSONObject(String.valueOf(responseMap.get("response")));

		ResponseListImpl<Text> texts = new ResponseListImpl<Text>();

		if(responseObj.has("usage")) {
			JSONObject usageObj =  responseObj.getJSONObject("usage");
			texts.setTotalTokens(usageObj.has("total_tokens") ? usageObj.getInt("total_tokens") : null);
		}

		JSONArray responseList = responseObj.getJSONArray("choices");
		for(int i=0 ; i<responseList.length() ; i++) {
			JSONObject responseDataObj = responseList.getJSONObject(i);
			Text text = null;
			if(responseDataObj.has("message")) {
				text = new OpenAITextImpl(responseDataObj.getJSONObject("message").getString("content"),null);
			}
			else if(responseDataObj.has("text")){
				text = new OpenAITextImpl(responseDataObj.getString("text"),null);
			}
			if(text != null)
				texts.add(text);
		}
		return texts;		
	}

	/**
	 * Returns null for an instance that holds only tool calls.
	 */
	public String toString()
	{
		return text;
	}

}
