/*
 * Source of the access token that ZiaBase copies at construction, plus a token id.
 */
package com.zoho.platformai.ai.auth;

public interface AuthorizationConfiguration {

    public AccessToken getAccessToken();

    public String getTokenId();
}
