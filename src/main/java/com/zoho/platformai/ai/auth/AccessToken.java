/*
 * Wraps one auth token string, set at construction and never changed afterwards.
 */
package com.zoho.platformai.ai.auth;

public class AccessToken {

    private String authToken;

    public AccessToken(String authToken) {
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return authToken;
    }
}
