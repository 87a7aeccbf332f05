/*
 * Error checking for OpenAI replies: it hands the response map to GoogleVertexUtil.checkError,
 * tagged with the OpenAI vendor constant, so the shared checks decide whether to throw.
 */
package com.zoho.platformai.ai.responseparser.openai;

import com.zoho.platformai.ai.constants.PlatformAIConstants;
import com.zoho.platformai.ai.exception.AIAPIException;
import com.zoho.platformai.ai.responseparser.googlevertex.GoogleVertexUtil;

import java.util.HashMap;

public class OpenAIUtil {

	/**
	 * The same checks as every vendor's JSON replies (see GoogleVertexUtil.checkError). A folded
	 * stream reply is a JSON object with status 200, so it passes.
	 */
	public static void checkError(HashMap<String, Object> responseMap) throws AIAPIException {
		GoogleVertexUtil.checkError(responseMap, PlatformAIConstants.OPENAI);
	}
}
