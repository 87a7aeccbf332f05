/*
 * ProxyConnectionUtil reads it: proxy values only on non-internal calls, and URL retry for one
 * extra connection attempt.
 */
package com.zoho.platformai.ai.conf;

/**
 * The HTTP settings of a vendor call: timeouts, URL retry and proxy.
 */
public interface HttpConfiguration {

    int getConnectionTimeout();

    int getReadTimeout();

    boolean getUrlRetry();

    boolean isProxyEnabled();

    String getProxyHostName();

    int getProxyPort();

    String getProxyUserName();

    String getProxyPassword();
}
