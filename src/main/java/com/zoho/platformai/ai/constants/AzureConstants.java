/*
 * Request parameter and JSON field names for Azure calls, held as static constants; unlike the
 * sibling interfaces, this class cannot be implemented to bring the names into scope.
 */
package com.zoho.platformai.ai.constants;

public class AzureConstants {
    public static final String API_VERSION = "api-version";	
    public static final String MODEL = "model";
	public static final String TEMPERATURE = "temperature";
    public static final String MAX_TOKENS ="max_tokens";
	public static final String TOP_P = "top_p";
	public static final String N = "n";
	public static final String SEED = "seed";
	public static final String STREAM = "stream";
	public static final String ROLE = "role";
	public static final String SYSTEM = "system";
	public static final String CONTENT = "content";
	public static final String MESSAGES = "messages";
}
