/*
 * JSON keys for Cohere generation, summarization and embedding calls, plus the task-type labels
 * sent with embedding requests.
 */
package com.zoho.platformai.ai.constants;

public interface CohereConstants {

    String COHERE = "cohere";
    String PROMPT = "prompt";
    String TEMPERATURE = "temperature";
    String NUM_GENERATIONS = "num_generations";
    String GENERATIONS = "generations";
    String TOKENS = "tokens";
    String TEXT = "text";
    String TEXTS = "texts";
    String MAX_TOKENS = "max_tokens";
    String SUMMARY = "summary";
    /**
     * Cohere's sampling controls use the short keys p and k, so these do not hold top_p and top_k
     * as the other providers' constants do.
     */
    String TOP_P = "p";
    String TOP_K = "k";
    String MODEL = "model";
    String TOKEN_STRINGS = "token_strings";


	/**
	 * These three are camelCase while the billed_units keys below are snake_case, so the two
	 * groups cannot be swapped for each other.
	 */
	String INPUT_TOKEN_COUNT = "inputTokenCount";
	String OUTPUT_TOKEN_COUNT = "outputTokenCount";
	String TOTAL_TOKEN = "totalTokens";
	
	String BILLED_UNITS ="billed_units";
	String INPUT_TOKENS ="input_tokens";
	String OUTPUT_TOKENS ="output_tokens";
	
	String META= "meta";
	
    String EMBEDDINGS = "embeddings";
    String INPUT_TYPE = "input_type";
    String TRUNCATE = "truncate";
    String END = "end";
    String EMBEDDING_TYPES = "embedding_types";
    String FLOAT = "float";

	/**
	 * Each constant carries the label that is sent; the retrieval pair differ from their names,
	 * e.g. RETRIEVAL_QUERY sends search_query.
	 */
	public static enum EmbedTaskType{
		NA("Na"),
		RETRIEVAL_DOCUMENT("search_document"),
		RETRIEVAL_QUERY("search_query"),
		CLUSTERING("clustering"),
		CLASSIFICATION("classification"),
		SEMANTIC_SIMILARITY("semantic_similarity");
		
		private String label;

		private EmbedTaskType(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}		
	}
}
