/*
 * Builds TextGeneration results from Zia replies. Both getResponse and getTranslationResponse
 * first pass the raw response map through checkError, which throws on a failed call or a failure
 * status and otherwise returns the parsed JSON. Each returned string is then wrapped in a
 * ZiaTextImpl. checkError is package-private and is shared with ZiaEmbedGenerationImpl.
 */
package com.zoho.platformai.ai.responseparser.zia;

import com.zoho.platformai.ai.constants.ZiaConstants;
import com.zoho.platformai.ai.exception.AIAPIException;
import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.Reading;
import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.model.TextGenerationImpl;
import com.zoho.platformai.ai.responseparser.googlevertex.GoogleVertexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses Zia replies: a text {"status":"success","model":"...","response":"<text>"} gives one
 * Text, and a translation {"status":"success","translation":[...]} one Text per sentence.
 */
public class ZiaTextGenerationImp extends TextGenerationImpl {

    public static TextGeneration getResponse(HashMap<String, Object> responseMap, Reading reading) throws AIException {
        JSONObject responseObj = checkError(responseMap);
        ZiaTextGenerationImp textGeneration = new ZiaTextGenerationImp();
        // A reply without a model key leaves the model null.
        textGeneration.setModel(responseObj.optString(ZiaConstants.MODEL, null));
        List<Text> texts = new ArrayList<>();
        // getString throws a JSONException when the response key is absent, so a success reply
        // without text fails here rather than giving an empty list.
        texts.add(new ZiaTextImpl(responseObj.getString(ZiaConstants.RESPONSE)));
        textGeneration.setData(texts);
        return textGeneration;
    }

    public static TextGeneration getTranslationResponse(HashMap<String, Object> responseMap, Reading reading) throws AIException {
        JSONObject responseObj = checkError(responseMap);
        ZiaTextGenerationImp textGeneration = new ZiaTextGenerationImp();
        List<Text> texts = new ArrayList<>();
        // This path never calls setModel. An empty translation array yields an empty data list.
        JSONArray translation = responseObj.getJSONArray(ZiaConstants.TRANSLATION);
        for (int i = 0; i < translation.length(); i++) {
            texts.add(new ZiaTextImpl(translation.getString(i)));
        }
        textGeneration.setData(texts);
        return textGeneration;
    }

    /**
     * The checks of every vendor's JSON replies (see GoogleVertexUtil.checkError), then the
     * service's own failure status: {"status":"Failure","message":"..."} ends in an
     * AIAPIException with that message and the HTTP status. Returns the parsed reply.
     */
    static JSONObject checkError(HashMap<String, Object> responseMap) throws AIAPIException {
        GoogleVertexUtil.checkError(responseMap, ZiaConstants.ZIA);
        // This runs only after the shared checks pass. String.valueOf turns a null response into
        // the text "null", which the JSONObject constructor rejects with a JSONException.
        JSONObject responseObj = new JSONObject(String.valueOf(responseMap.get("response")));
        // optString never returns null, so the equals calls below cannot throw when status is
        // absent.
        String status = responseObj.optString(ZiaConstants.STATUS);
        if (status.equals(ZiaConstants.FAILURE) || status.equals(ZiaConstants.FAILED)) {
            AIAPIException apiEx = new AIAPIException(responseObj.optString(ZiaConstants.MESSAGE));
            // The cast unboxes the stored responseCode, so the map must hold an Integer there, or
            // this throws. ZiaTest expects 401 here for a call without the signing authorization.
            apiEx.setApiStatusCode((int) responseMap.get("responseCode"));
            throw apiEx;
        }
        return responseObj;
    }
}
