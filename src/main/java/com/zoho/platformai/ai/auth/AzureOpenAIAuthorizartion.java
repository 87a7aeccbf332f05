/*
 * Token authorization that sends the access token in an api-key header and appends a fixed
 * api-version query parameter to each request URL.
 */
package com.zoho.platformai.ai.auth;

import java.util.HashMap;

public class AzureOpenAIAuthorizartion extends TokenBaseAuthroization {
    public AzureOpenAIAuthorizartion(String accessToken, String organizationId, String tokenId) {
        super(accessToken, organizationId, tokenId);
    }

    @Override
    public void setAuthorizationInMap(HashMap<String, String> map) {
        map.put("api-key", accessToken.getAuthToken());
    }

    @Override
    public String setAuthorizationInParam(String url) {
        // Uses & when the URL already has a query, otherwise ?.
        url = url.contains("?") ? url + "&" : url + "?";
        url += "api-version=2024-02-01";
        return url;
    }
}
