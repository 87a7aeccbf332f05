/*
 * Turns a checked embeddings reply into an immutable pair of model name and vectors. getResponse
 * runs ZiaTextGenerationImp.checkError, rebuilds each vector from its JSON array and files it
 * under its id. The constructor is private, so getResponse is the only way to get an instance.
 */
package com.zoho.platformai.ai.responseparser.zia;

import com.zoho.platformai.ai.constants.ZiaConstants;
import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.EmbedGeneration;
import com.zoho.platformai.ai.model.Reading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a Zia embeddings reply {"status":"success","model":"...","data":[{"id":"0","embeddings":[...]}]}.
 */
public class ZiaEmbedGenerationImpl implements EmbedGeneration {

    private String model;
    private List<List<Double>> embeddings;

    private ZiaEmbedGenerationImpl(String model, List<List<Double>> embeddings) {
        this.model = model;
        this.embeddings = embeddings;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public List<List<Double>> getEmbeddings() {
        return embeddings;
    }

    public static EmbedGeneration getResponse(HashMap<String, Object> responseMap, Reading reading) throws AIException {
        JSONObject responseObj = ZiaTextGenerationImp.checkError(responseMap);
        JSONArray data = responseObj.getJSONArray(ZiaConstants.DATA);
        // Each id is the position of its query in the request, so each vector is placed at its id.
        List<List<Double>> embeddings = new ArrayList<>(Collections.nCopies(data.length(), null));
        for (int i = 0; i < data.length(); i++) {
            JSONObject dataObj = data.getJSONObject(i);
            JSONArray values = dataObj.getJSONArray(ZiaConstants.EMBEDDINGS);
            List<Double> vector = new ArrayList<>();
            for (int j = 0; j < values.length(); j++) {
                vector.add(values.getDouble(j));
            }
            // parseInt throws NumberFormatException on a non-numeric id, and set throws
            // IndexOutOfBoundsException for an id outside 0 to length-1. A repeated id overwrites
            // the earlier vector and leaves another slot null. Example: data
            // [{"id":"1",...},{"id":"0",...}] puts the second vector first.
            embeddings.set(Integer.parseInt(dataObj.getString(ZiaConstants.ID)), vector);
        }
        // optString with a null default gives null when the reply has no model key.
        return new ZiaEmbedGenerationImpl(responseObj.optString(ZiaConstants.MODEL, null), embeddings);
    }
}
