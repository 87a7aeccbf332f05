/*
 * Holds shared error codes and messages; API codes build on a 110_000 base, and each vendor gets
 * its own block of hundreds above that base.
 */
package com.zoho.platformai.ai.exception;

public class ExceptionConstants {
    // AI related exceptions
    public static final int ERRORCODE_COMMON = 100_000;
    public static final int ERRORCODE_API_COMMON = 110_000;
    public static final int ERRORCODE_API_NO_RESPONSE = ERRORCODE_API_COMMON + 1;
    public static final String ERROR_MSG_API_NO_RESPONSE = "No response from vendor";
    public static final int ERRORCODE_API_NOT_VALID_RESPONSE = ERRORCODE_API_COMMON + 2;

    public static final int ERRORCODE_API_OPENAI_COMMON = ERRORCODE_API_COMMON + 100;
    public static final int ERRORCODE_API_ANTHROPIC_COMMON = ERRORCODE_API_COMMON + 200;
    public static final int ERRORCODE_API_GOOGLE_PALM_COMMON = ERRORCODE_API_COMMON + 300;
    public static final int ERRORCODE_API_GOOGLE_PALM_NO_CANDIDATES_FOUND = 100_301;
    public static final int ERRORCODE_API_COHERE_COMMON = ERRORCODE_API_COMMON + 400;
    /**
     * Cohere's block starts at 110_000 + 400, so this short-input code resolves to 110_401.
     */
    public static final int ERRORCODE_API_COHERE_SHORT_INPUT = ERRORCODE_API_COHERE_COMMON + 1;

    // Http Errors
    public static final int HTTP_CODE_BADREQUEST = 400;

    public static final String ERRORMESSAGE_INTERNAL_SERVER_ERROR = "Internal Server Error";
    public static final int ERRORCODE_INTERNAL_SERVER_ERROR = 500;

}
