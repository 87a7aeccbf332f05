/*
 * Token authorization subclass that only forwards its three constructor values to the parent.
 */
package com.zoho.platformai.ai.auth;

public class GooglePalmBasedAuthorization extends TokenBaseAuthroization{

    public GooglePalmBasedAuthorization(String accessToken, String organizationId, String tokenId) {
        super(accessToken, organizationId, tokenId);
    }
}
