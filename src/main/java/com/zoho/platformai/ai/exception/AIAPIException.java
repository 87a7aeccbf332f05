/*
 * A failed vendor call with its HTTP status in apiStatusCode; code is separate and stays 0 until
 * setCode is called.
 */
package com.zoho.platformai.ai.exception;

/**
 * A vendor's error reply. The error (a JSONObject or any other value) becomes the message.
 */
public class AIAPIException extends AIException {

    private int code;
    private int apiStatusCode;

    /**
     * String.valueOf turns a null error into the message null and a JSONObject into its JSON text.
     */
    public AIAPIException(int apiStatusCode, Object error) {
        super(String.valueOf(error));
        this.apiStatusCode = apiStatusCode;
    }

    /**
     * Message only: apiStatusCode and code both stay 0.
     */
    public AIAPIException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getApiStatusCode() {
        return apiStatusCode;
    }

    public void setApiStatusCode(int apiStatusCode) {
        this.apiStatusCode = apiStatusCode;
    }
}
