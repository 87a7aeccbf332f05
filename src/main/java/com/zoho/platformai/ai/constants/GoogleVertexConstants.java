/*
 * Path fragments, JSON keys, usage fields, output-token caps and embedding task labels for calls
 * to Google Vertex AI prediction, Gemini content generation and embedding endpoints, plus the
 * authorization scope and token field names. Token usage and billable character counts each have
 * their own keys.
 */
package com.zoho.platformai.ai.constants;

public interface GoogleVertexConstants {
    String MODEL = "model";
    String GOOGLE = "google";
    String GOOGLE_VERTEX = "google_vertex";

    /**
     * This is the authorization scope value, not a JSON key like most fields here.
     */
    String GOOGLE_API_GCP_URL = "https://www.googleapis.com/auth/cloud-platform";
    String ACCESS_TOKEN = "access_token";
    String EXPIRE_TIME = "expire_time";

    /**
     * V1_PROJECTS and PUBLISHERS_GOOGLE_MODEL each contain an inner slash, so they are
     * multi-segment path pieces rather than single segments.
     */
    String V1_PROJECTS = "v1/projects";
    String LOCATIONS = "locations";
    String PUBLISHERS_GOOGLE_MODEL = "publishers/google/models";
    String PREDICT = "predict";
    String STREAMGENERATECONTENT ="streamGenerateContent";
    
    String CONTEXT = "context";
    String INSTANCES = "instances";
    String EXAMPLES ="examples";
    String MESSAGES = "messages";
    String PARAMTERS ="parameters";
    String CONTENT = "content";
    String AUTHOR = "author";
    String USER = "user";
    String BOT = "bot";
    String ROLE =  "role";
    String PARTS = "parts";
    String TEXT = "text";
    String OK ="ok";
    String CONTENTS ="contents";
    
    String TEMPERATURE ="temperature";
    /**
     * Despite its name, MAX_TOKENS holds the camelCase key maxOutputTokens, not max_tokens.
     */
    String MAX_TOKENS ="maxOutputTokens";
    String TOP_P ="topP";
    String TOP_K ="topK";
    String PREDICTIONS ="predictions";
    String CANDIDATES ="candidates";
    String CANDIDATE_COUNT ="candidateCount";
    String SYSTEM_INSTRUCTION ="system_instruction";
    String METADATA ="metadata";
    String TOKEN_METADATA ="tokenMetadata";
    
    /**
     * INPUT_TOKEN_COUNT, OUTPUT_TOKEN_COUNT and TOTAL_TOKEN hold the same strings as their Cohere
     * counterparts; TOKEN_COUNT is snake_case, unlike the camelCase keys around it.
     */
    String INPUT_TOKEN_COUNT = "inputTokenCount";
    String OUTPUT_TOKEN_COUNT = "outputTokenCount";
    String CANDIDATESTOKENCOUNT = "candidatesTokenCount";
    String PROMPTTOKENCOUNT = "promptTokenCount";
    String TOTALTOKENCOUNT = "totalTokenCount";
    String TOTAL_TOKEN = "totalTokens";
    String TOKEN_COUNT = "token_count";
    
    String TOTAL_BILLABLE_CHARACTERS = "totalBillableCharacters";
    String BILLABLE_CHARACTERS = "billableCharacterCount";
    
    String INPUT_CHARACTERS = "inputCharacters";
    String OUTPUT_CHARACTERS = "outputCharacters";
    String TOTAL_CHARACTERS = "totalCharacters";
    String INPUT = "input";
    String OUTPUT = "output";
    
    /**
     * Two output-token caps, 1024 for text models and 2048 for Gemini, both boxed Integers.
     */
    Integer TEXT_MAX_TOKENS =1024;
    Integer GEMINI_MAX_TOKENS = 2048;
    
    /**
     * GENERATION_CONFIG is snake_case while USEAGEMETADATA is camelCase; both must be kept exactly
     * as spelled.
     */
    String GENERATION_CONFIG = "generation_config";  
    String USEAGEMETADATA ="usageMetadata";
    String AUTOTRUNCATE ="autoTruncate";
    String EMBEDDINGS ="embeddings";
    String VALUES ="values";
    String STATISTICS = "statistics";
    String TASK_TYPE = "task_type";
    String MULTIMODELEMBEDDING_MODEL_NAME = "multimodalembedding";
    String TEXT_EMBEDDING = "textEmbedding";

    
    /**
     * Labels match the constant names except NA, whose label is Na, so label and name() agree for
     * the five real task types.
     */
    public static enum EmbedTaskType {
    	NA("Na"),
    	RETRIEVAL_DOCUMENT("RETRIEVAL_DOCUMENT"),
    	RETRIEVAL_QUERY("RETRIEVAL_QUERY"),
    	CLASSIFICATION("CLASSIFICATION"),
    	CLUSTERING("CLUSTERING"),
    	SEMANTIC_SIMILARITY("SEMANTIC_SIMILARITY");
    	
    	private String label;

		private EmbedTaskType(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}		
    }
    
    
}
