/*
 * Gives this package's parsers a checkError that only delegates to GoogleVertexUtil.checkError, so
 * any change there changes how these replies fail.
 */
package com.zoho.platformai.ai.responseparser.anthropic;

import com.zoho.platformai.ai.exception.AIAPIException;
import com.zoho.platformai.ai.responseparser.googlevertex.GoogleVertexUtil;

import java.util.HashMap;

public class AnthropicUtil {

	/**
	 * The same checks as every vendor's JSON replies (see GoogleVertexUtil.checkError).
	 */
	public static void checkError(HashMap<String, Object> responseMap, String aiVendor) throws AIAPIException {
		GoogleVertexUtil.checkError(responseMap, aiVendor);
	}
}
