/*
 * Implementations add headers into the given map and return the URL to request, possibly with
 * credentials appended.
 */
package com.zoho.platformai.ai.auth;

import java.util.HashMap;

/**
 * Puts a vendor's credentials on a request: in its headers and in its URL.
 */
public interface Authorization {

    public void setAuthorizationInMap(HashMap<String, String> map);

    public String setAuthorizationInParam(String url);
}
