/*
 * Validates a Google PaLM response map before parsing and throws AIAPIException on any problem. It
 * checks, in order, that the body is present, that it parses as a JSON object, that it has no
 * "error" field, that the status is 200, and that it holds "candidates" or "tokenCount". The
 * status code from "responseCode" is attached to each exception it raises.
 */
package com.zoho.platformai.ai.responseparser.googlepalm;

import com.zoho.platformai.ai.exception.AIAPIException;
import com.zoho.platformai.ai.exception.ExceptionConstants;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePalmUtil {
	private static final Logger LOGGER = Logger.getLogger(GooglePalmUtil.class.getName());
	
	public static void checkError(HashMap<String, Object> responseMap, String aiVendor) throws AIAPIException {

		// Without "responseCode" the internal-server-error constant is used; the cast needs an
		// Integer value, and any other type throws ClassCastException.
		int errorCode = responseMap.containsKey("responseCode") ? (int) responseMap.get("responseCode") : ExceptionConstants.ERRORCODE_INTERNAL_SERVER_ERROR;
		Object response = responseMap.get("response");
		// Only absence of the key is tested; a null value becomes the string "null", fails JSON
		// parsing below and is reported as an invalid response.
		if (!responseMap.containsKey("response")) {
				String errorMessage = "No response from GooglePalm. Please try again after some time";
		        AIAPIException apiEx = new AIAPIException(errorCode, new JSONObject().put("message", errorMessage).put("type", "requests"));
		        apiEx.setCode(ExceptionConstants.ERRORCODE_API_NO_RESPONSE);
                throw apiEx;
		}
		
		String responseStr = String.valueOf(response);
		JSONObject responseObj;
		try {
			responseObj = new JSONObject(responseStr);
		} catch (JSONException e) {
			String errorMessage = "Not a valid response from GooglePalm.";
	        String logMessage = "Error Response From GooglePalm :: {0}";
	        LOGGER.log(Level.SEVERE, logMessage, responseStr);
	        AIAPIException apiEx = new AIAPIException(errorCode, new JSONObject().put("message", errorMessage).put("type", "requests"));
	        apiEx.setCode(ExceptionConstants.ERRORCODE_API_NOT_VALID_RESPONSE);
            throw apiEx;
		}
		 // The "error" check comes before the status check, so a body carrying "error" throws even
		 // when the status is 200.
		 if (responseObj.has("error")) {
	        String logMessage = "Error Response From GooglePalm :: {0}";
	        LOGGER.log(Level.SEVERE, logMessage, responseStr);
	        AIAPIException apiEx;
	        // The error may be a nested object, a string holding JSON, or any other value; the
	        // last case is passed to the exception raw.
	        if(responseObj.optJSONObject("error") != null) {
	        	JSONObject errorObj = responseObj.optJSONObject("error");
		        apiEx = new AIAPIException(errorCode, errorObj);
	        } else {
	        	try {
	        	JSONObject errorObj = new JSONObject(String.valueOf(responseObj.get("error")));
		        apiEx = new AIAPIException(errorCode, errorObj);
	        	} catch(JSONException e) {
	        	apiEx = new AIAPIException(errorCode, responseObj.get("error"));
	        	}
	        }
	        throw apiEx;
		 }
        if (errorCode != 200) {
            AIAPIException apiEx = new AIAPIException(errorCode, responseObj);
              // With a "message" field, the exception is built from the message text alone, so the
              // status code must be set on it separately.
              if (responseObj.has("message")) {
              apiEx = new AIAPIException(String.valueOf(responseObj.get("message")));
                apiEx.setApiStatusCode(errorCode);
            }
            throw apiEx;
        }
        // A successful body must hold "candidates" for text generation or "tokenCount" for token
        // counting; one with neither is rejected.
        if (!responseObj.has("candidates") && !responseObj.has("tokenCount")) {
            String logMessage = "No Response sent from GooglePalm :: {0}";
            LOGGER.log(Level.SEVERE, logMessage, responseStr);
            String errorMessage = "No Response sent from GooglePalm.";
            AIAPIException apiEx = new AIAPIException(errorCode, new JSONObject().put("message", errorMessage));
            apiEx.setCode(ExceptionConstants.ERRORCODE_API_GOOGLE_PALM_NO_CANDIDATES_FOUND);
            throw apiEx;
        }
        
    }

}
