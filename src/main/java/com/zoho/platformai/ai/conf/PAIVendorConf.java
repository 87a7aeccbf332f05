/*
 * Lets a per-call configuration connect exactly as its vendor does, by copying the vendor's
 * connection settings into it.
 */
package com.zoho.platformai.ai.conf;

/**
 * The CallConfiguration that PAIVendorConfFileFactory builds for an endpoint and model.
 */
public class PAIVendorConf extends CallConfiguration {

	/**
	 * Takes over the vendor's base URL and HTTP settings: timeouts, URL retry and proxy.
	 */
	public void setVendorConfiguration(Configuration vendorConfiguration) {
		// Every value is overwritten, even by null or zero, so per-call overrides must come after
		// this; authorization is not copied.
		setBaseURL(vendorConfiguration.getBaseURL());
		setReadTimeout(vendorConfiguration.getReadTimeout());
		setConnectionTimeout(vendorConfiguration.getConnectionTimeout());
		setUrlRetry(vendorConfiguration.getUrlRetry());
		setProxyEnabled(vendorConfiguration.isProxyEnabled());
		setProxyHostName(vendorConfiguration.getProxyHostName());
		setProxyPort(vendorConfiguration.getProxyPort());
		setProxyUserName(vendorConfiguration.getProxyUserName());
		setProxyPassword(vendorConfiguration.getProxyPassword());
	}
}
