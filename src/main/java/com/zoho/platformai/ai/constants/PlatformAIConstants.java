/*
 * Declares shared string keys and vendor names, plus enums that convert between lower-case names,
 * stored integer ids and display labels. Each lookup from a string upper-cases it, resolves it
 * with valueOf against the constant names and returns the ordinal. Each lookup from an int indexes
 * values(). The integer ids are therefore positions in declaration order, and any stored id stays
 * correct only while constants are not inserted, removed or reordered. Unknown names throw
 * IllegalArgumentException, a null name throws NullPointerException, and an out-of-range id throws
 * ArrayIndexOutOfBoundsException.
 */
package com.zoho.platformai.ai.constants;

/**
 * Fields declared in an interface are implicitly public static final, so each one is a
 * compile-time constant reachable through the interface name or by implementing it.
 */
public interface PlatformAIConstants {

    /**
     * The vendor strings from OPENAI to ZIA upper-case to AIVendor constant names, so
     * AIVendor.getAIVendor(GOOGLE_PALM) yields 4; ZOHO_ANALYTICS has no matching AIVendor
     * constant, and passing it there throws.
     */
    public String OPENAI ="openai";

    public String ANTHROPIC = "anthropic";

    public String GOOGLE_PALM ="google_palm";

    public String COHERE = "cohere";
    public String GOOGLE_VERTEX = "google_vertex";
    public String ZIA = "zia";

    public String ZOHO_ANALYTICS = "zoho_analytics";

    public String PURPOSE = "purpose";

    public String PLATFORMAIDOMAINSPACE = "PlatformAIDomainSpace";
	public String ZOHO_KEY_TYPE = "zoho_key";
	public String TEXT = "text";

	public String ENDPOINT = "endpoint";
	
    public String AI_VENDOR = "ai_vendor";
    public String MODEL_ID = "model_id";
    public String MODEL = "model";
    public String TEMPERATURE = "temperature";
    public String TOP_P = "top_p";
    public String TOP_K = "top_k";
    public String MAX_TOKENS = "max_tokens";
    public String VARIATIONS = "variations";
    public String ORGANIZATION_ID = "organization_id";

    public String ACCESS_TOKEN = "access_token";
    public String SERVICE_ORG_TYPE = "service_org_type";
    public int USER_ORG_TYPE_INT = -2;

    public String CREATED_TIME = "created_time";
    public String UPDATED_TIME = "updated_time";
    public String SERVICE_ORG_ID = "service_org_id";

    public String CONTENT = "content";
	public String ROLE = "role";
    public String CONTEXT = "context";
    public String ROUTE = "route";
    public String INTEGRATED_SERVICE = "integrated_service";
    public String CREDITS = "credits";
	public String USAGE = "usage";

    public String CATEGORY ="category";
    public String NAME = "name";
    public String START_TIME = "start_time";
    public String MESSAGE = "message";
    public String MESSAGES = "messages";
    public String SERVICE = "service";
    public String TOKEN = "token";
    public String ID = "id";
    public String ZUID = "zuid";
    public String API_KEY = "api_key";
    public String IS_BYOK = "is_byok";
    public String STATUS = "status";
    public String SUCCESS = "success";
    public String EXPIRE_TIME = "expire_time";
    public String SERVICE_NAME = "service_name";
    public String DAY = "day";
    public String USER = "user";
    public String VALUE = "value";
    public String REQUESTED_TIME = "requested_time";
	public String BASE_MODEL = "base_model";
	public String PARAMETERS = "parameters";
	public String TOKEN_ID = "token_id";

	public String RESPONSE = "response";

	public String RESULTS = "results";

	/**
	 * Unlike the other keys, this value is dot-separated, so code that builds or splits keys on
	 * underscores will not treat it the same way.
	 */
	public String STREAM_CHUNK = "stream.chunk";

	public String INPUT_TEXT = "input_text";
	public String OUTPUT_TEXT = "output_text";

	/**
	 * Ids are ordinals, from NA at 0 to the last constant at 3; the label is display text only and
	 * plays no part in lookups.
	 */
	public enum IntegratedServiceID {
        NA("None"),
        ZOHO_WRITER("Zoho Writer"),
        ZOHO_SHEET("Zoho Sheet"),
        ZOHO_SHOW("Zoho Show");

        private String label;

        IntegratedServiceID(String label) {
            this.label = label;
        }

        /**
         * Lookup goes by constant name, not label: "na" gives 0, but the label "None" upper-cases
         * to "NONE", which matches no constant and throws.
         */
        public static int getIntegratedServiceId(String integratedService) {
            return IntegratedServiceID.valueOf(integratedService.toUpperCase()).ordinal();
        }

        /**
         * Returns the constant name, not the label, so 0 gives "NA" while
         * getIntegratedServiceIDLabel(0) gives "None".
         */
        public static String getIntegratedService(int integratedServiceId) {
            return IntegratedServiceID.values()[integratedServiceId].toString();
        }

        public static String getIntegratedServiceIDLabel(int id) {
            return IntegratedServiceID.values()[id].label;
        }

    }

    /**
     * Vendor ids are ordinals from NA at 0 to AZURE_OAI at 7.
     */
    public enum AIVendor {
        NA("Na"),
        OPENAI("OpenAI"),
        ANTHROPIC("Anthropic"),
        COHERE("Cohere"),
        GOOGLE_PALM("Google Palm"),
        GOOGLE_VERTEX("Google Vertex"),
        ZIA("Zia"),
        AZURE_OAI("Azure");

        private String label;

        AIVendor(String label){
            this.label = label;
        };
        /**
         * String-to-id overload, for example "azure_oai" becomes "AZURE_OAI" and returns 7.
         */
        public static int getAIVendor(String aiVendorName){
            return AIVendor.valueOf(aiVendorName.toUpperCase()).ordinal();
        }

        public  String getLabel() {
            return label;
        }
        /**
         * Id-to-name overload: 7 returns "AZURE_OAI", which differs from its label "Azure", so
         * this result feeds back into the String overload while the label does not.
         */
        public  static String getAIVendor(int aiVendorID){
            return AIVendor.values()[aiVendorID].toString();
        }

        public  static AIVendor getAIVendorObj(int aiVendorID){
            return AIVendor.values()[aiVendorID];
        }
        public static String getAIVendorLabel(int id)
        {
            return AIVendor.values()[id].label;
        }
        /**
         * Returns the same value as getLabel.
         */
        public String toValue() {
            return this.label;
        }
    }

    /**
     * Each label is its constant name in lower case, so a label upper-cases back to its constant
     * and round-trips through the String lookups.
     */
    public enum AIFineTuneStatus {
        NA("Na"),SUBMITTED("submitted"), VALIDATING_FILES("validating_files"),
        QUEUED("queued"), RUNNING("running"), SUCCEEDED("succeeded"),FAILED("failed"),CANCELLED("cancelled");

        private String label;

        AIFineTuneStatus(String label){
            this.label = label;
        };
        public String getLabel(){
            return label;
        }
        /**
         * This static method shares the enum's name and returns the constant itself rather than
         * its ordinal.
         */
        public static AIFineTuneStatus AIFineTuneStatus(String statusStr) { return AIFineTuneStatus.valueOf(statusStr.toUpperCase()); }
        public static int getAIFineTuneStatus(String statusStr) { return AIFineTuneStatus.valueOf(statusStr.toUpperCase()).ordinal(); }
        /**
         * Int overload of the String-to-ordinal method above:
         * getAIFineTuneStatus("validating_files") gives 2, and getAIFineTuneStatus(2) gives
         * VALIDATING_FILES back.
         */
        public static AIFineTuneStatus getAIFineTuneStatus(int status) {
            return AIFineTuneStatus.values()[status];
        }
        public static String getAIFineTuneStatusLabel(int id)
        {
            return AIFineTuneStatus.values()[id].label;
        }
    }

    /**
     * No labels here; getQuality returns the upper-case name, so "hd" maps to 2 and 2 maps back to
     * "HD", not to the original input.
     */
    public enum Quality {
        NA, STANDARD, HD;
        public static int getQualityID(String quality) { return Quality.valueOf(quality.toUpperCase()).ordinal(); }
        public static String getQuality(int qualityID) {
            return Quality.values()[qualityID].toString();
        }
    }

    /**
     * "b64_json" maps to 2, and getFormat(2) returns "B64_JSON" in upper case.
     */
    public enum Format {
        NA, URL, B64_JSON;
        public static int getFormatID(String format) { return Format.valueOf(format.toUpperCase()).ordinal(); }
        public static String getFormat(int formatId) {
            return Format.values()[formatId].toString();
        }
    }

	/**
	 * Marked deprecated but still usable, with ordinal ids like the other enums, so adding a
	 * constant anywhere but the end shifts every stored id after it.
	 */
	@Deprecated
	public enum Endpoint {
        DEFAULT("Default"),
        CHAT("Chat"),
        COMPLETION("Completion"),
        CHECKLIST("Checklist"),
        SHORTNOTE("Short Note"),
        REPHRASE("Rephrase"),
        SUMMARY("Summary"),
        PASSIVEACTIVEVOICE("Passive Active Voice"),
        SHORTENSENTENCE("Short Sentence"),
        MINUTESOFMEETING("Minutes Of Meeting"),
        FIELDSLIST("Fields List"),
        CODE_GENERATE("Code Generation"),
        CODE_DEBUG("Code Debug"),
        CODE_EXPLAIN("Code Explain"),
        CODE_DOCUMENTATION("Code Documentation"),
        CODE_TESTCASES("Code Testcases"),
        INFORMATION_EXTRACT("Information Extract"),
        COMPLETION_BATCH("Completion Batch"),
        FOLLOWUPTASKS("Follow Up Tasks"),
        TRANSLATION("Translation"),
        PRODUCTDESC ("Product Description"),
        IMAGE("Image"),
        EMAIL_REPLY("Email Reply"),
        TITLE("Title Generation"),
        GRAMMAR("Grammar Check"),
        INTENT("Intention Identifier"),
        DESK_ANSWER("Knowledge Base Bot"),
        DESK_SUMMARY("Conversation Summary"),
        DESK_KEYWORDS("Keywords"),
        DESK_TONE("Tone Sense"),
        DESK_SENTIMENT("Sentiment Sense"),
        EMBEDDING("Embedding"),
        RAR("Rephrase and Respond"),
        KBBOT("Knowledge Base Bot V2"),
        CONVO_SUMMARY("Conversation Summary V2"),
        CONVO_KEYWORDS("Conversation Keywords V2"),
        CONVO_TONE("Conversation Tone Sense V2"),
        CONVO_SENTIMENT("Conversation Sentiment V2"),
        EMAIL_GENERATE("Email Generation"),
        EMAIL_LABEL("Email Label"),
        ONE_WORD("One Word"),
        KEYWORDS("Generate Keywords"),
        HEADLINE("Generate Headline"),
        SHORTENER("Shorten Text"),
        PUNCTUATION("Punctuate sentence"),
        REPLY_TO_REVIEW("Reply to Review"),
        APPUSECASES("App Use Case Generation"),
        APPSCHEMA("App schema Generation"),
        GENERATEDATA("Data Generation"),
        SECURITY_TESTCASES("Security Testcases"),
        RULE_GUIDE("Rule Guide"),
        CONTENT("Content Generation"),
        TWEET("Tweet Generation"),
        STORY("Story Generation"),
        ESSAY("Essay Generation"),
        QA_GEN("QA Generation"),
        ASSISTANT_CHAT("Assistant Chat"),
        CAMPAIGNS_PLANNER("Campaigns Planner"),
        VISION("Vision"),
        CREATEFLOWCHART("Create Flow Chart"),
        INDUSTRYINFO("Industry Info"),
        ABBREVIATION_EXPANSION("Abbreviation Expansion"),
        MEETING_HIGHLIGHTS("Meeting Hihglights"),
        MEETING_TOPICS("Meeting Topics"),
        GENERATEINVOICE("Generate Invoice"),
        SINGULAR_FORM("Singular Form"),
        GENERATEHASHTAG("Generate hashtag"),
        GENERATEINSTACAPTION("Generate Insta Caption"),
        GENERATETWEET("Generate Tweet"),
        ISSECURITYQUESTION("Is Security Question?"),
        GENERATEREPLYCOMMENT("Generate Reply or Comment"),
        MODEL("Models"),
        NLA_APP("NLA App"),
        NLA_ACTION("NLA Action"),
        NLA_ATTRIBUTES("NLA Attributes"),
        RESUMESUMMARY("Resume Summary"),
        NAMED_ENTITY_EXTRACTION("Named Entity Extracion"),
        SCENARIO_SENTIMENT("Scenario Sentiment"),
        DESCRIBE_FORM_LABEL("Describe Form Label"),
        MINDMAP("Mind Map"),
        CATEGORIZE_CONTENT("Categorize Content"),
        CATEGORIZE_TEXTS("Categorize Texts"),
        GENERATESOCIALMEDIACONTENT("Social Media Content"),
        IMPROVEIMAGEPROMPT("Improve Image Prompt"),
        SUGGESTENDPOINT("Suggest Endpoint"),
        TRANSCRIPT_SUMMARY("Transcript summary")
        ;


        private String label;

        Endpoint(String label){
            this.label = label;
        };

        public String getLabel(){
            return label;
        }
        /**
         * The parameter holds an endpoint name despite its name: "code_debug" becomes CODE_DEBUG
         * and returns 12.
         */
        public static int getEndpoint(String categoryStr) {
            return Endpoint.valueOf(categoryStr.toUpperCase()).ordinal();
        }

        public static String getEndpointStr(int category) {
            return Endpoint.values()[category].toString();
        }

        /**
         * Labels are for display and are not accepted by getEndpoint: "Short Note" upper-cases to
         * "SHORT NOTE", whose space does not match SHORTNOTE.
         */
        public static String getEndpointLabel(int id)
        {
            return Endpoint.values()[id].label;
        }
    }

    /**
     * Offers no static name or id lookup; getModelLabel and toValue both return the lower-case
     * label.
     */
    public enum ModelType {
        NA("Na"),COMPLETION("completion"), CHAT("chat"), IMAGE("image"),
        MULTIMODEL("multimodel"),EMBEDDING("embedding"),TRANSLATION("translation"),AUDIO("audio");

        private String label;

        ModelType(String label){
            this.label = label;
        };
        public String getModelLabel(){
            return label;
        }
        public String toValue() {
            return this.label;
        }
    }
}
