/*
 * Validates a raw Vertex response map before it is parsed and throws AIAPIException for each kind
 * of failure. The checks run in order: a missing "response" key, then a body that does not parse
 * as JSON (an array for gemini URLs, an object otherwise), then an "error" member, and last a
 * status other than 200. Returning normally means the body parsed and the status was 200.
 */
package com.zoho.platformai.ai.responseparser.googlevertex;

import com.zoho.platformai.ai.exception.AIAPIException;
import com.zoho.platformai.ai.exception.ExceptionConstants;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleVertexUtil {
	
	private static final Logger LOGGER = Logger.getLogger(GoogleVertexUtil.class.getName());
	
    //No i18n
	public static void checkError(HashMap<String, Object>  responseMap, String aiVendor) throws AIAPIException {
		
		// Without "responseCode", the ERRORCODE_INTERNAL_SERVER_ERROR constant becomes the status
		// for every exception below and also feeds the final 200 check.
		int errorCode = responseMap.containsKey("responseCode") ? (int) responseMap.get("responseCode") : ExceptionConstants.ERRORCODE_INTERNAL_SERVER_ERROR;

		Object response = responseMap.get("response");
		String responseStr = String.valueOf(response);

		// The check is on the key, not the value, so a present null response becomes the string
		// "null" and goes on to parsing.
		if(!responseMap.containsKey("response")) {
			String errorMessage = "No response from "+aiVendor.toLowerCase()+". Please try again after some time";
			AIAPIException apiEx = new AIAPIException(errorCode,new JSONObject().put("message", errorMessage).put("type", "requests"));
			apiEx.setCode(ExceptionConstants.ERRORCODE_API_NO_RESPONSE);
			throw apiEx;
		}
		JSONObject responseObj;

		if(String.valueOf(responseMap.get("finalURL")).contains("gemini")) {
			try {
				// Only the first array element is checked for "error"; an empty array makes
				// getJSONObject(0) throw JSONException, which is reported as an invalid response.
				responseObj = new JSONArray(responseStr).getJSONObject(0);
			} catch (JSONException e) {
				String errorMessage = "Not a valid response from "+aiVendor.toLowerCase()+".";
				String logMessage = "Error Response From " + aiVendor + ":: {0}"; //No i18n
				LOGGER.log(Level.SEVERE, logMessage, responseStr);
				AIAPIException apiEx = new AIAPIException(errorCode,new JSONObject().put("message", errorMessage).put("type", "requests"));
				apiEx.setCode(ExceptionConstants.ERRORCODE_API_NOT_VALID_RESPONSE);
				throw apiEx;
			}
		}

		else {
			try {
				responseObj = new JSONObject(responseStr);
			} catch (JSONException e) {
				String errorMessage = "Not a valid response from "+aiVendor.toLowerCase()+".";
				String logMessage = "Error Response From " + aiVendor + ":: {0}"; //No i18n
				LOGGER.log(Level.SEVERE, logMessage, responseStr);
				AIAPIException apiEx = new AIAPIException(errorCode,new JSONObject().put("message", errorMessage).put("type", "requests"));
				apiEx.setCode(ExceptionConstants.ERRORCODE_API_NOT_VALID_RESPONSE);
				throw apiEx;
			}
		}
		// The error value is tried as a JSON object, then as a string holding JSON, then as the
		// raw value, so the exception carries the most structured form available.
		if(responseObj.has("error")) {
			String logMessage = "Error Response From " + aiVendor + ":: {0}"; //No i18n
			LOGGER.log(Level.SEVERE, logMessage, responseStr);
			AIAPIException apiEx;
			if(responseObj.optJSONObject("error") != null) {
				JSONObject errorObj = responseObj.optJSONObject("error");
				apiEx = new AIAPIException(errorCode,errorObj);
			}
			else {
				try {
					JSONObject errorObj = new JSONObject(String.valueOf(responseObj.get("error")));
					apiEx = new AIAPIException(errorCode,errorObj);
				} catch (JSONException e) {
					apiEx = new AIAPIException(errorCode,responseObj.get("error"));
				}
			}
			throw apiEx;
		}

		// A non-200 response without "error" is reported through its "message" text, with the
		// status code attached, or through the whole body when it has no "message".
		if(errorCode != 200) {
			// The message-based exception gets its status through setApiStatusCode instead of the
			// constructor.
			AIAPIException apiEx = new AIAPIException(errorCode, responseObj);
			if(responseObj.has("message")) {
				apiEx = new AIAPIException(String.valueOf(responseObj.get("message")));
				apiEx.setApiStatusCode(errorCode);
			}
			throw apiEx;
		}
	}
}
