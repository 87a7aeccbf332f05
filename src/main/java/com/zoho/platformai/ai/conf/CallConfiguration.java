/*
 * Adds to the shared vendor settings what one request needs: the API path joined to the base URL,
 * the authorization, optional streaming hooks and extra headers.
 */
package com.zoho.platformai.ai.conf;

import com.zoho.platformai.ai.auth.Authorization;
import com.zoho.platformai.ai.stream.StreamResponseHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.json.JSONArray;

/**
* This class is used to hold configuration necessary for each call to AI vendor
 * 
 *  1) Base URL 
 *  2) Default API 
 *  3) Default Model
*/
public class CallConfiguration extends ConfigurationBase {
	
	private String api;
	/**
	 * Must be set before a request, because each AINetworkClientImpl request method calls it to
	 * edit both the URL and the header map.
	 */
	private Authorization authorization;
	/**
	 * A streamed POST uses streaming only when both this supplier and streamResponseParserFn are
	 * non-null.
	 */
	private Supplier<StreamResponseHandler> streamResponseHandlerSupplier;
	private Function<JSONArray, JSONArray> streamResponseParserFn;
	/**
	 * Final and never null. postRequest and multipartRequest copy these headers after the
	 * authorization headers, so an entry with the same name overrides them; getRequest does not
	 * read them.
	 */
	private final Map<String, String> headers = new HashMap<>();
	
	public String getApi() {
		return api;
	}
	public void setApi(String api) {
		this.api = api;
	}
	public Authorization getAuthorization() {
		return authorization;
	}
	public void setAuthorization(Authorization authorization) {
		this.authorization = authorization;
	}
	
	public Supplier<StreamResponseHandler> getStreamResponseHandlerSupplier() {
		return streamResponseHandlerSupplier;
	}
	public void setStreamResponseHandlerSupplier(Supplier<StreamResponseHandler> streamResponseHandlerSupplier) {
		this.streamResponseHandlerSupplier = streamResponseHandlerSupplier;
	}
	public Function<JSONArray, JSONArray> getStreamResponseParserFn() {
		return streamResponseParserFn;
	}
	public void setStreamResponseParserFn(Function<JSONArray, JSONArray> streamResponseParserFn) {
		this.streamResponseParserFn = streamResponseParserFn;
	}
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	/**
	 * Adds one header, replacing any earlier value under the same name.
	 */
	public void setHeaders(String name, String value) {
		this.headers.put(name, value);
	}
}
