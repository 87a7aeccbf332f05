/*
 * Gives the ISC signature, which ZiaBase copies once in its constructor.
 */
package com.zoho.platformai.ai.auth;

public interface ServiceBaseAuthorization {

    public String getISCSignature();
}
