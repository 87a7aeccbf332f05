/*
 * Root of the checked exceptions the AI calls throw, with AIAPIException below it.
 */
package com.zoho.platformai.ai.exception;

/**
 * Checked exception for every failure of an AI call: built from a cause or from a message.
 */
public class AIException extends Exception {

    public AIException(String message) {
        super(message);
    }

    /**
     * The message becomes the cause's toString(), as Exception(Throwable) sets it.
     */
    public AIException(Throwable cause) {
        super(cause);
    }
}
