/*
 * Turns a Google Vertex response map into a TextGeneration that holds the generated texts, the
 * token usage and, for non-Gemini replies, billable character counts. getResponse first lets
 * GoogleVertexUtil.checkError throw on a missing, unparsable or error response. It then picks a
 * parser by whether "finalURL" contains "gemini". A Gemini body is a JSON array of chunks whose
 * first-candidate texts are joined into one Text, while any other body is a JSON object whose
 * predictions become one Text each. Both branches fill the same usage keys that
 * GoogleVertexUsageImpl reads.
 */
package com.zoho.platformai.ai.responseparser.googlevertex;

import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.BillableCharacters;
import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.model.TextGenerationImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleVertexTextGenerationImpl extends TextGenerationImpl{

	private static final Logger LOGGER = Logger.getLogger(GoogleVertexTextGenerationImpl.class.getName());

	/**
	 * Set only in the non-Gemini branch, so it stays null for Gemini responses.
	 */
	private BillableCharacters billableCharacters;

	public BillableCharacters getBillableCharacters() {
		return billableCharacters;
	}

	public void setBillableCharacters(BillableCharacters billableCharacters) {
		this.billableCharacters = billableCharacters;
	}

	//No i18n
	public static TextGeneration getResponse(HashMap<String, Object> responseMap , String aiVendor) throws AIException {
		Text google_text = null;
		List<Text> texts = new ArrayList<>();
		GoogleVertexTextGenerationImpl textGeneration = new GoogleVertexTextGenerationImpl(); 
		// Collects inputTokenCount, outputTokenCount and totalTokens; if no Gemini chunk has
		// usageMetadata it stays empty, and every usage getter then returns null.
		JSONObject usage = new JSONObject();
		// Must run before parsing, because it throws on a missing body, an unparsable body, an
		// "error" member or a non-200 status; the parsing below relies on the body having parsed
		// once already.
		GoogleVertexUtil.checkError(responseMap , aiVendor);
		
		// A missing "finalURL" becomes the string "null" through String.valueOf, so it takes the
		// non-Gemini branch.
		if(String.valueOf(responseMap.get("finalURL")).contains("gemini")) {
			JSONArray responseObj = new JSONArray(String.valueOf(responseMap.get("response")));
			StringBuilder result = new StringBuilder();
			LOGGER.log(Level.INFO, "Response from Google: {0}", responseObj);
			// Only the first candidate and its first part are read from each chunk, and chunks
			// whose content has no parts add nothing; for example, chunks carrying "Hel" and "lo"
			// give one Text "Hello".
			for(int i=0; i<responseObj.length(); i++) {
				JSONObject chunk = responseObj.getJSONObject(i);
				JSONArray candidates = chunk.getJSONArray("candidates");
				JSONObject candidate = candidates.getJSONObject(0);
				if(candidate.getJSONObject("content").has("parts")) {
					String text = candidate.getJSONObject("content").getJSONArray("parts").getJSONObject(0).getString("text");
					result.append(text);
				}
				// Each chunk with usageMetadata overwrites the counts, so the last such chunk
				// decides the reported usage.
				if(chunk.has("usageMetadata")) {
					JSONObject geminiUsage = chunk.getJSONObject("usageMetadata");
					usage.put("inputTokenCount", geminiUsage.getInt("promptTokenCount"));
					usage.put("outputTokenCount", geminiUsage.getInt("candidatesTokenCount"));
					usage.put("totalTokens", geminiUsage.getInt("totalTokenCount"));
				}
			}
			google_text = new GoogleVertexTextImpl(result.toString());
			texts.add(google_text);
		}
		else {
			JSONObject responseObj = new JSONObject(String.valueOf(responseMap.get("response")));			

			// The shape is judged from the first prediction only: candidates nested in it give one
			// Text per candidate, while a "content" field gives one Text per prediction.
			if(responseObj.has("predictions") && responseObj.getJSONArray("predictions").getJSONObject(0).has("candidates")) {
				JSONArray responseList = responseObj.getJSONArray("predictions");
				JSONObject result = responseList.getJSONObject(0);
				for(int i=0; i<result.getJSONArray("candidates").length(); i++) {
					JSONObject candidate = result.getJSONArray("candidates").getJSONObject(i);
					google_text = new GoogleVertexTextImpl(candidate.getString("content"));
					texts.add(google_text);
				}
			}
			else if(responseObj.has("predictions") && responseObj.getJSONArray("predictions").getJSONObject(0).has("content")){
				JSONArray responseList = responseObj.getJSONArray("predictions");
				for(int i=0; i<responseList.length(); i++) {
					JSONObject result = responseList.getJSONObject(i);
					google_text = new GoogleVertexTextImpl(result.getString("content"));
					texts.add(google_text);
				}
			}

			// The total is computed here rather than read, e.g. input 12 plus output 30 gives
			// totalTokens 42.
			JSONObject tokenMetadata = responseObj.getJSONObject("metadata").getJSONObject("tokenMetadata");
			usage.put("inputTokenCount", tokenMetadata.getJSONObject("inputTokenCount").getInt("totalTokens"));
			usage.put("outputTokenCount", tokenMetadata.getJSONObject("outputTokenCount").getInt("totalTokens"));
			usage.put("totalTokens", usage.getInt("inputTokenCount") + usage.getInt("outputTokenCount"));

			JSONObject billableCharacters = new JSONObject();
			// Billable characters follow the same pattern, e.g. 100 input plus 250 output gives
			// totalCharacters 350.
			billableCharacters.put("inputCharacters", tokenMetadata.getJSONObject("inputTokenCount").getInt("totalBillableCharacters"));
			billableCharacters.put("outputCharacters", tokenMetadata.getJSONObject("outputTokenCount").getInt("totalBillableCharacters"));
			billableCharacters.put("totalCharacters", billableCharacters.getInt("inputCharacters") + billableCharacters.getInt("outputCharacters"));

			textGeneration.setBillableCharacters(new BillableCharactersImpl(billableCharacters));
		}
		textGeneration.setUsage(new GoogleVertexUsageImpl(usage));
		textGeneration.setData(texts);
		return textGeneration;
	}
}
