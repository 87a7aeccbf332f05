/*
 * Shared HTTP strings: the encoding name, the https scheme prefix, and header names and values
 * nested under HEADER.NAME and HEADER.VALUE.
 */
package com.zoho.platformai.ai.constants;

public interface HTTPConstants {

	String UTF_8 = "UTF-8";
	/**
	 * Includes the :// separator, so a host can be appended directly.
	 */
	String HTTPS_SCHEME = "https://";

	public interface HEADER {
		public interface VALUE {
			String APPLICATION_JSON = "application/json";
			String TEXT_PLAIN = "text/plain";
			String MULTIPART_FORM = "multipart/form-data";
			String APPLICATION_FORM_URLENCODED = "application/x-www-form-urlencoded";
			/**
			 * Has no trailing space, so an Authorization value built from it needs a separator
			 * between the scheme and the token.
			 */
			String BEARER = "Bearer";
			String SYSTEM_AUTH = "SystemAuth";
		}

		public interface NAME {
			String CONTENT_LENGTH = "Content-Length";
			String AUTHORIZATION = "Authorization";
			String CONTENT_TYPE = "Content-Type";
			String X_API_KEY = "x-api-key";
			String ANTHROPIC_VERSION = "anthropic-version";
			String ACCEPT = "accept";
			String API_KEY = "api-key";
			String OPENAI_ORGANIZATION_HEADER = "OpenAI-Organization";
		}
	}
}
