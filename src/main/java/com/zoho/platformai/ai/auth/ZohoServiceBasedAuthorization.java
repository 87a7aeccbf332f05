/*
 * Service authorization that carries its signature as an iscsignature query parameter and
 * contributes no headers. The no-argument constructor obtains the signature from SecurityUtil.sign
 * and leaves the access token null. The two-argument form takes both the signature and the token
 * ready-made.
 */
package com.zoho.platformai.ai.auth;

import com.adventnet.iam.security.SecurityUtil;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZohoServiceBasedAuthorization implements Authorization, ServiceBaseAuthorization, AuthorizationConfiguration {
    private AccessToken accessToken;
    private String iscSignature;

    public ZohoServiceBasedAuthorization() {
        try {
            // If signing throws, the exception is logged and the signature stays null.
            this.iscSignature = SecurityUtil.sign();
        } catch (Exception e) {
            Logger.getLogger(ZohoServiceBasedAuthorization.class.getName()).log(Level.SEVERE, "Exception", e);
        }
    }

    public ZohoServiceBasedAuthorization(String iscSignature, AccessToken accessToken) {
        this.iscSignature = iscSignature;
        this.accessToken = accessToken;
    }

    @Override
    public AccessToken getAccessToken() {
        return this.accessToken;
    }

    @Override
    public String getISCSignature() {
        return this.iscSignature;
    }

    /**
     * This scheme has no token id, so callers always get null.
     */
    @Override
    public String getTokenId() {
        return null;
    }

    @Override
    public void setAuthorizationInMap(HashMap<String, String> map) {

    }

    @Override
    public String setAuthorizationInParam(String url) {
        // For example, h/x becomes h/x?iscsignature=s, and h/x?a=1 becomes h/x?a=1&iscsignature=s.
        url = url.contains("?") ? url + "&" : url + "?";
        url = url + "iscsignature=" + this.iscSignature;
        return url;
    }
}
