/*
 * JSON keys, query values and form field names for OpenAI chat, completion, image, file,
 * fine-tuning, assistant, embedding and transcription calls, with enums for message roles,
 * assistant run states and file purposes. FilePurpose also converts between an integer id, which
 * is its ordinal, and its label or constant name, so stored ids depend on the order its constants
 * are declared in.
 */
package com.zoho.platformai.ai.constants;

public interface OpenAIConstants {

	String MODEL = "model";
	String MESSAGES = "messages";
	String MESSAGE = "message";
	String TEXT = "text";
	String INDEX = "index";
	String ORDER = "order";
	String ASC = "asc";
	String DESC = "desc";
	String AFTER = "after";
	String BEFORE = "before";
	String TEMPERATURE = "temperature";
	String TOP_P = "top_p";
	String N = "n";
	/**
	 * Some names differ from their strings, e.g. DELETE holds deleted and STEPS holds step, so
	 * search by value when matching a response key.
	 */
	String DELETE = "deleted";
	String STREAM = "stream";
	String LIMIT = "limit";
	String STOP = "stop";
	String MAX_TOKENS = "max_tokens";
	String PRESENCE_PENALTY = "presence_penalty";
	String ROLE = "role";
	String USER = "user";
	String CONTENT = "content";
	String PROMPT = "prompt";
	String SUFFIX = "suffix";
	String SIZE = "size";
	String URL = "url";
	String B64_JSON = "b64_json";
	String THREAD = "thread";
	String RESPONSE_FORMAT = "response_format";
	String DATA = "data";
	String USAGE = "usage";
	String TOTAL_TOKENS = "total_tokens";
	String CHOICES = "choices";
	String CREATED = "created";
	String PROMPT_TOKENS = "prompt_tokens";
	String ID = "id";
	String OBJECT = "object";
	String COMPLETION_TOKENS = "completion_tokens";
	String COMPLETION = "completion";
	String OWNED_BY = "owned_by";
	String OPENAI = "openai";
	String SYSTEM = "system";
	String FILE = "file";
	String PURPOSE = "purpose";
	String ASSISTANT = "assistant";
	String OPENAI_ASSISTANT = "openai-assistant";
	String FUNCTION_CALL = "function_call";
	String FUNCTION = "function";
	String FUNCTIONS = "functions";
	String NAME = "name";
	String REVISED_PROMPT = "revised_prompt";
	String ARGUMENTS = "arguments";
	String DESCRIPTION = "description";
	String PARAMETERS = "parameters";
	String HYPERPARAMETERS = "hyperparameters";
	String CREATED_AT = "created_at";
	String STATUS = "status";
	String TRAINING_FILE = "training_file";
	String VALIDATION_FILE = "validation_file";
	String N_EPOCHS = "n_epochs";
	String FINE_TUNED_MODEL = "fine_tuned_model";
	String FINISHED_AT = "finished_at";
	String ORGANIZATION_ID = "organization_id";
	String RESULT_FILES = "result_files";
	String TRAINED_TOKENS = "trained_tokens";
	String ERROR = "error";
	String CODE = "code";
	String PARAM = "param";
	String TYPE = "type";
	String HAS_MORE = "has_more";
	String METRICS = "metrics";
	String STEPS = "step";
	String TRAIN_LOSS = "train_loss";
	String VALID_LOSS = "valid_loss";
	String TRAIN_MEAN_TOKEN_ACCURACY = "train_mean_token_accuracy";
	String VALID_MEAN_TOKEN_ACCURACY = "valid_mean_token_accuracy";
	String SEED = "seed";
	String TOOLS = "tools";
	String TOOL_CHOICE = "tool_choice";
	String TOOL_CALLS = "tool_calls";
	String FINISH_REASON = "finish_reason";
	String ADDITIONAL_MESSAGES = "additional_messages";
	String ATTACHMENTS = "attachments";
	String AUTO = "auto";
	String NONE = "none";
	String SYSTEM_FINGERPRINT = "system_fingerprint";
	String QUALITY = "quality";
	/**
	 * An int count rather than a key, and the only numeric entry in this interface.
	 */
	int IMAGE_LIMIT = 10;
	String IMAGE_URL = "image_url";
	String INPUT = "input";
	String DIMENSIONS = "dimensions";
	String ENCODING_FORMAT = "encoding_format";
	String EMBEDDING = "embedding";
	String DELTA = "delta";
	String CHAT_COMP_CHUNK = "chat.completion.chunk";
	String TEXT_COMPLETION = "text_completion";
	String THREAD_ID = "thread_id";
	String RUN_ID = "run_id";
	String VALUE = "value";
	String ASSISTANT_ID = "assistant_id";
	String REQUIRED_ACTION = "required_action";
	String FILE_IDS = "file_ids";
	String TOOL_RESOURCES = "tool_resources";
	String CODE_INTERPRETER = "code_interpreter";
	String VECTOR_STORES = "vector_stores";
	String VECTOR_STORE_IDS = "vector_store_ids";
	String IMAGE_FILE = "image_file";
	String LANGUAGE = "language";
	/**
	 * The trailing [] is part of the form field name and must be sent as written.
	 */
	String TIMESTAMP_GRANULARITIES_ARR = "timestamp_granularities[]";
	String JSON = "json";
	String VERBOSE_JSON = "verbose_json";
	String SEGMENTS = "segments";
	String WORDS = "words";
	String WORD = "word";
	String START = "start";
	String END = "end";
	String DURARTION = "duration";
	String OPENAI_INTERNAL="openai-internal";
	String FILE_SEARCH = "file_search";

	/**
	 * Nested types in an interface are implicitly public and static, so Roles is public without
	 * the modifier; its label field holds the role string.
	 */
	static enum Roles {
		NA("na"), USER("user"), ASSISTANT("assistant"), TOOLS("tools");
		public String label;

		private Roles(String label) {
			this.label = label;
		}
	}

	/**
	 * Carries no labels; the constants themselves are the only values, e.g. REQUIRES_ACTION.
	 */
	static enum AssistantStatus {
		NA, QUEUED, IN_PROGRESS, REQUIRES_ACTION, CANCELLING, CANCELLED, FAILED, COMPLETED, EXPIRED
	}

	public static enum FilePurpose {
		/**
		 * Ordinals serve as the integer ids used below, NA 0 through BATCH 5; both fine-tune
		 * constants share the label fine-tune, so a label does not identify a single constant.
		 */
		NA("NA"), CHAT_FINE_TUNE("fine-tune"), COMPLETION_FINE_TUNE("fine-tune"), ASSISTANT("assistants"), VISION("vision"),BATCH("batch");

		private String label;

		private FilePurpose(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}

		/**
		 * Indexes values() by ordinal, e.g. 3 returns assistants; an id outside 0 to 5 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static String getFilePurposeLabel(int id) {
			return FilePurpose.values()[id].label;
		}
		
		/**
		 * Looks up by constant name, not label: assistant upper-cases to ASSISTANT and returns 3,
		 * while fine-tune becomes FINE-TUNE, matches no constant and throws
		 * IllegalArgumentException; a null purpose throws NullPointerException.
		 */
		public static int getFilePurposeID(String purpose) {
			return FilePurpose.valueOf(purpose.toUpperCase()).ordinal();

		}
		            
		/**
		 * Returns the constant name rather than the label, e.g. 1 gives CHAT_FINE_TUNE, which
		 * getFilePurposeID accepts back in upper or lower case.
		 */
		public static String getFilePurpose(int purposeId) {
			return FilePurpose.values()[purposeId].toString();
			
		}
	}
}
