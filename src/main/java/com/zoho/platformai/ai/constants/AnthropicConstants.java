/*
 * Keys and fixed strings for building Anthropic requests and reading its responses, covering both
 * the prompt-completion format and the messages format, shared by any code that implements or
 * references the interface.
 */
package com.zoho.platformai.ai.constants;

public interface AnthropicConstants {
    String MODEL = "model";
    String ANTHROPIC ="anthropic";
    String PROMPT ="prompt";
    String HUMAN ="Human";
    String USER ="user";
    String ROLE = "role";
    String TEXT = "text";
    String ASSISTANT = "assistant";
    String CONTENT = "content";
    /**
     * Both turn markers begin with two newlines, so appending one straight after earlier text
     * already separates the turns.
     */
    String HUMAN_PROMPT = "\n\nHuman:";
    String ASSISTANT_PROMPT = "\n\nAssistant:";
    String MAX_TOKENS_TO_SAMPLE = "max_tokens_to_sample";
    String ID ="id";
    String LOG_ID ="log_id";
    String STOP ="stop";
    String STOP_REASON ="stop_reason";
    String COMPLETION="completion";
    String N="n";
    String TOP_P ="top_p";
    String TOP_K ="top_k";
    String TEMPERATURE ="temperature";
    String MAX_TOKENS ="max_tokens";
    String OK ="ok ";
	/**
	 * Interface fields are implicitly public static final, so these explicit modifiers change
	 * nothing.
	 */
	public static final String ANTHROPIC_VERSION = "2023-06-01";
	public static final String SYSTEM = "system";
	String MESSAGES = "messages";
	String USAGE = "usage";
	String OUTPUT_TOKENS = "output_tokens";
	String INPUT_TOKENS = "input_tokens";
	 String TYPE = "type";
	 String MESSAGE ="message";
    
}
