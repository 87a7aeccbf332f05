/*
 * Carries credentials in headers only: setAuthorizationInMap writes them, setAuthorizationInParam
 * leaves the URL alone. It also serves as an AuthorizationConfiguration, so ZiaBase picks up its
 * AccessToken.
 */
package com.zoho.platformai.ai.auth;

import com.zoho.platformai.ai.constants.HTTPConstants;

import java.util.HashMap;

/**
 * Sends the access token as a bearer token and, when an organization id is given, the
 * OpenAI-Organization header. The URL is left as it is.
 */
public class TokenBaseAuthroization implements Authorization, AuthorizationConfiguration {

    protected AccessToken accessToken;
    private String organizationId;
    private String tokenId;

    /**
     * The token string is wrapped once; organizationId and tokenId may be null.
     */
    public TokenBaseAuthroization(String accessToken, String organizationId, String tokenId) {
        this.accessToken = new AccessToken(accessToken);
        this.organizationId = organizationId;
        this.tokenId = tokenId;
    }

    @Override
    public AccessToken getAccessToken() {
        return this.accessToken;
    }

    @Override
    public String getTokenId() {
        return this.tokenId;
    }

    @Override
    public void setAuthorizationInMap(HashMap<String, String> map) {
        // Overwrites any Authorization header already in the map with the BEARER constant, a space
        // and the token.
        map.put(HTTPConstants.HEADER.NAME.AUTHORIZATION, HTTPConstants.HEADER.VALUE.BEARER + " " + accessToken.getAuthToken());
        // A null organization id leaves that header out rather than sending an empty value.
        if (organizationId != null) {
            map.put(HTTPConstants.HEADER.NAME.OPENAI_ORGANIZATION_HEADER, organizationId);
        }
    }

    @Override
    public String setAuthorizationInParam(String url) {
        return url;
    }
}
