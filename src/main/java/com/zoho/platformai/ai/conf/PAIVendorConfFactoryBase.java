/*
 * Resolves a vendor id, endpoint and model to a call configuration.
 */
package com.zoho.platformai.ai.conf;

public interface PAIVendorConfFactoryBase {
	public CallConfiguration getConf(int aiVendor, String endpoint, String model) throws Exception;
	}
