/*
 * Method names, JSON keys and a default output-token cap for calls to Google's PaLM API.
 */
package com.zoho.platformai.ai.constants;

public interface GooglePalmConstants {
	
	String MODEL ="model";
    String GOOGLE = "google";
    String PALM = "palm";
    String GOOGLE_PALM = "google_palm";
    
    String GENERATE_MESSAGE = "generateMessage";
    String GENERATE_TEXT = "generateText";
    String COUNT_MESSAGE_TOKENS = "countMessageTokens";
   
    String KEY ="key";
    String PROMPT = "prompt";
    String TEXT = "text";
    String CANDIDATE_COUNT = "candidate_count";
    String TEMPERATURE ="temperature";
    String CANDIDATES ="candidates";
    String OUTPUT ="output";
    String MESSAGES ="messages";
    String CONTENT ="content";
    /**
     * These sampling keys are camelCase while CANDIDATE_COUNT is snake_case, so each must be used
     * exactly as written.
     */
    String TOP_P ="topP";
    String TOP_K ="topK";
    
    String TOKEN_COUNT ="tokenCount";
    String CONTEXT ="context";
    String MAX_OUTPUT_TOKENS ="maxOutputTokens";
    
    /**
     * A boxed Integer, so it is unboxed when used in int arithmetic.
     */
    Integer TEXT_MAX_TOKENS =1024;
    
}
