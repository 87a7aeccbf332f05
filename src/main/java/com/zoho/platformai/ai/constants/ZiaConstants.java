/*
 * Declares string constants for field keys, task identifiers, sampling parameters, token-usage
 * fields and status text. None of them carry logic; they only fix the exact spellings that code
 * compares against or writes out. Several names also exist in PlatformAIConstants, sometimes with
 * the same value and sometimes with a different one.
 */
package com.zoho.platformai.ai.constants;

/**
 * Names such as ZIA, CONTEXT, CONTENT, ROLE, ID, MODEL and API_KEY also exist in
 * PlatformAIConstants, so a class implementing both interfaces gets an ambiguous-reference compile
 * error on those simple names and must qualify them. API_KEY is "apiKey" here but "api_key" there,
 * so the two are not interchangeable.
 */
public interface ZiaConstants {
    public String ZIA = "zia";
    public String PROMPT = "prompt";
    public String USER_PROMPT = "user_prompt";
    public String CONSTRAINTS = "constraints";
    public String SUMMARY = "summary";
    public String TLDR = "tldr";
    public String BULLET_POINTS = "bullet_points";
    public String CONTEXT = "context";
    public String CONTENT = "content";
    public String QUESTION = "question";
    public String TASKS = "tasks";
    public String TASK = "task";
    public String SENTIMENT = "sentiment";
    public String TONE = "tone";
    public String VALUES = "values";
    public String ANSWER = "answer";
    public String KEYWORDS = "keywords";
    public String TEXT = "text";
    public String MODEL = "model";
    /**
     * This value is camelCase, unlike the snake_case keys around it, as are API_KEY and the IMAGE_
     * keys below, so the exact spelling matters when matching keys.
     */
    public String NO_OF_COMPLETIONS =  "numberOfCompletions";
    public String API_KEY = "apiKey";
    public String TOTAL_TOKENS = "total_tokens";
    public String RESPONSE = "response";
    public String RESPONSES = "responses";

    public String IMAGE_SIZE = "imgSize";
    public String IMAGE_RESPONSE_FORMAT = "imgRespFormat";
    public String ROLE = "role";
    public String USER = "user";
    public String URL = "url";
    public String TYPE = "type";

    public String EMAIL_GENERATION = "email_generation";

    public String KB_BOT = "kb_bot";

    public String GENERAL_SUMMARY = "general_summary";

    public String CONVERSATIONAL_INSIGHTS = "conversational_insights";

    public String TOPIC = "topic";

    public String REPLY_GENERATION = "reply_generation";

    public String LABEL_GENERATION = "label_generation";

    public String LABELS = "labels";

    public String LABEL = "label";

    /**
     * SINGLE_WORD and MAKE_SHORTER have no underscore in their values even though their constant
     * names do.
     */
    public String SINGLE_WORD = "singleword";

    public String HEAD_LINE = "headline";
    public String MAKE_SHORTER= "makeshorter";

    public String PUNCTUATE = "punctuate";

    public String REPHRASE = "rephrase";

    public String GENERATE = "generate";

    public String GENERATE_PRODUCT_DESCRIPTION = "generate_product_description";

    public String PRODUCT_NAME = "product_name";

    public String REPLY_TO_REVIEW = "reply_to_review";

    public String RULE_GUIDE = "rule_guide";

    public String RULE = "rule";

    public String GENERATE_CONTENT = "generate_content";

    public String GENERATE_TWEET = "generate_tweet";

    public String GENERATE_STORY = "generate_story";

    public String GENERATE_ESSAY = "generate_essay";

    public String GENERATE_TITLE = "generate_title";

    public String QA_MAKER = "qa_maker";

    public String ID = "id";

    public String MESSAGES = "messages";

    public String STATUS = "status";

    public String STATUS_DETAILS = "status_details";

    /**
     * These two start with a capital letter, so a case-sensitive comparison with the lower-case
     * "failed" label of AIFineTuneStatus.FAILED will not match.
     */
    public String FAILURE = "Failure";
    public String FAILED = "Failed";

    public String DESCRIPTION = "description";

    public String LIMIT = "limit";
    public String LENGTH = "length";

    public String RESULT = "result";

    public String QUERY = "query";

    public String REFERENCE_CONTEXT = "reference_context";

    public String SYSTEM_PROMPT = "system_prompt";

    /**
     * These four values equal their PlatformAIConstants counterparts, so either interface yields
     * the same key text.
     */
    public String TOP_P = "top_p";
    public String TOP_K = "top_k";
    public String MAX_TOKENS = "max_tokens";
    public String TEMPERATURE = "temperature";
    public String SAMPLING_PARAMS = "sampling_params";

    public String PROMPT_TOKENS = "prompt_tokens";
    public String COMPLETION_TOKENS = "completion_tokens";
    public String USAGE = "usage";

    public String FLOW_NLA = "flow_nla";

    public String ACTION_QUERY = "action_query";

    public String APP = "app";

    public String ACTION = "action";

    public String ATTRIBUTES = "attributes";
    public String QUERIES = "queries";
    public String DIMENSION = "dimension";

    public String TASK_TYPE = "task_type";
    public String MODEL_NAME = "model_name";
    public String NORMALIZE_EMBEDDINGS = "normalize_embeddings";

    public String DATA = "data";

    public String CODE = "code";

    public String MESSAGE = "message";

    public String EMBEDDINGS = "embeddings";

    public String MODEL_CONFIG = "model_config";

    public String TOTAL_TOKEN_COUNT = "total_token_count";

    public String BEST_OF = "best_of";

    public String CREATED_TIME = "created_time";

    public String SENTENCES = "sentences";

    public String SOURCE_LANGUAGE = "source_language";

    public String TARGET_LANGUAGE = "target_language";

    public String SKIP_PREPROCESS = "skip_preprocess";

    public String AUTO = "auto";

    public String ERROR = "error";

    public String TRANSLATION = "translation";

    public String TRANSLATE = "translate";

    public String INSIGHTS = "insights";

    public String MAIL_REPLY = "mail_reply";

    public String REPLY_MAIL = "reply_mail";

    /**
     * Written in header-style casing, with a capital prefix and hyphens, unlike the underscore
     * keys in this interface.
     */
    public String X_ZOHO_APP = "X-ZOHO-App";

}
