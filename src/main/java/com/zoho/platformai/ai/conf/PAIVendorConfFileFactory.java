/*
 * Builds, once at class load, a single vendor configuration and two lookup tables from an embedded
 * JSON text, then resolves endpoint and model pairs to the API that serves them. The static block
 * copies the base URL and timeouts into a ConfigurationBase. It fills endpointApiList, which maps
 * each endpoint to the APIs listing it, and apiModelList, which maps each API to its models.
 * getInstance hands out one lazily created factory. getConf returns a fresh PAIVendorConf that
 * shares the vendor configuration and carries the first matching API.
 */
package com.zoho.platformai.ai.conf;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PAIVendorConfFileFactory implements PAIVendorConfFactoryBase{
	public static Configuration vendorConf;
	public static HashMap<String, ArrayList<String>> endpointApiList= new HashMap<String, ArrayList<String>>();
	public static HashMap<String, ArrayList<String>> apiModelList= new HashMap<String, ArrayList<String>>();

	static {
		// The data key is unquoted; the org.json JSONObject parser accepts unquoted keys, so this
		// text parses.
		String testData = "{\n"
				+ "    data : [{\n"
				+ "        \"ai_vendor\" : \"zia\",\n"
				+ "        \"base_url\" : \"http://llm-gpu.example:8089\",\n"
				+ "        \"read_timeout\" : 30000,\n"
				+ "        \"connection_timeout\" : 30000,\n"
				+ "        \"extra_params\" : {},\n"
				+ "        \"api\" : [\"generate\", \"rag\", \"summary\"],\n"
				+ "        \"endpoint_and_model_conf\" : {\n"
				+ "            \"generate\" : {\n"
				+ "                \"endpoints\" : [\n"
				+ "                    \"complete\"\n"
				+ "                ],\n"
				+ "                \"model\" : [\n"
				+ "                    \"zia-llm\"\n"
				+ "                ]\n"
				+ "            },\n"
				+ "            \"rag\" : {\n"
				+ "                \"endpoints\" : [\n"
				+ "                    \"kbbot\"\n"
				+ "                ],\n"
				+ "                \"model\" : [\n"
				+ "                    \"zia-llm\"\n"
				+ "                ]\n"
				+ "            },\n"
				+ "            \"summary\" : {\n"
				+ "                \"endpoints\" : [\n"
				+ "                    \"summary\",\n"
				+ "                    \"convosummarizer\",\n"
				+ "                    \"keywords\",\n"
				+ "                    \"tonesense\",\n"
				+ "                    \"sentimentsense\"\n"
				+ "                ],\n"
				+ "                \"model\" : [\n"
				+ "                    \"zia-llm\"\n"
				+ "                ]\n"
				+ "            }\n"
				+ "        } \n"
				+ "    }]\n"
				+ "}";
		
		JSONObject conf = new JSONObject(testData);
		// Only the first entry of data is read, and its ai_vendor and extra_params are not copied.
		JSONObject ziaData = conf.getJSONArray("data").getJSONObject(0);
		// Local variable that shadows the static field; it is published only after its values are
		// set.
		ConfigurationBase vendorConf = new ConfigurationBase();
		vendorConf.setBaseURL(ziaData.getString("base_url"));
		vendorConf.setReadTimeout(ziaData.getInt("read_timeout"));
		vendorConf.setConnectionTimeout(ziaData.getInt("connection_timeout"));
		PAIVendorConfFileFactory.vendorConf = vendorConf;
		
		//Extract the endpoint api, model  list
		JSONArray api = ziaData.getJSONArray("api");
		JSONObject endpoint_and_model_conf = ziaData.getJSONObject("endpoint_and_model_conf");
		String endpoint, model;
		for(int i=0; i<api.length(); i++) {
			String pai_api_with_model = api.getString(i);
			// Each name in api needs a block here, otherwise getJSONObject throws and class
			// initialization fails.
			JSONObject endpoint_and_model = endpoint_and_model_conf.getJSONObject(pai_api_with_model);
			JSONArray endpointlist = endpoint_and_model.getJSONArray("endpoints");
			for(int j=0; j<endpointlist.length(); j++) {
				endpoint = endpointlist.getString(j);
				// An endpoint listed under several APIs keeps them in api-array order, and that
				// order decides which API getConf prefers. With this data, complete maps to
				// [generate], kbbot to [rag] and summary to [summary].
				if(endpointApiList.containsKey(endpoint)) endpointApiList.get(endpoint).add(pai_api_with_model);
				else {
					ArrayList<String> temp = new ArrayList<String>();
					temp.add(pai_api_with_model);
					endpointApiList.put(endpoint, temp);
				}
			}
			
			JSONArray modellist =  endpoint_and_model.getJSONArray("model");						
			for(int j=0; j<modellist.length(); j++) {
				model = modellist.getString(j);
				if(apiModelList.containsKey(pai_api_with_model)) apiModelList.get(pai_api_with_model).add(model);
				else {
					ArrayList<String> temp = new ArrayList<String>();
					temp.add(model);
					apiModelList.put(pai_api_with_model, temp);
				}
			}
		}
		
	}
	
	private static PAIVendorConfFactoryBase confFactory;
	
	/**
	 * Later calls return the instance made on the first call.
	 */
	public static PAIVendorConfFactoryBase getInstance() {
		if (confFactory == null) {
			confFactory = new PAIVendorConfFileFactory();
		}
		
		return confFactory;
	}
	
	/**
	 * Private, so instances come only through getInstance.
	 */
	private PAIVendorConfFileFactory() {
		
	}

	@Override
	public CallConfiguration getConf(int aiVendor, String endpoint, String model) throws Exception {
		PAIVendorConf paiVendorConf = new PAIVendorConf();
		paiVendorConf.setVendorConfiguration(vendorConf);
		
		// An unknown endpoint yields an empty list, so the loop is skipped and the exception below
		// is thrown.
		ArrayList<String> apiList = endpointApiList.getOrDefault(endpoint, new ArrayList<String>());
		for(String api: apiList) {
			ArrayList<String> modelList = apiModelList.get(api);
			// The first API whose model list contains the model wins. For example, endpoint kbbot
			// with the configured model resolves to api rag, while any other model for kbbot
			// throws.
			if(modelList.contains(model)) {
				paiVendorConf.setApi(api);
				return paiVendorConf;
			}
		}
		
		// Reached when no API serves the endpoint or none that does lists the model.
		throw new Exception("Model API Endpoint Vendor mapping not exists");
	}

}
