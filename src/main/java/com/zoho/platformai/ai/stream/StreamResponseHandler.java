/*
 * A callback interface whose one method receives each batch of parsed stream events.
 */
package com.zoho.platformai.ai.stream;

import org.json.JSONArray;

/**
 * Handed in by the caller: receives the events of a streamed reply as they arrive.
 */
public interface StreamResponseHandler {

    void handleResponse(JSONArray events);
}
