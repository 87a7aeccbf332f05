/*
 * Read with the ordinary List calls; getTotalTokens adds the call's token usage.
 */
package com.zoho.platformai.ai.model;

import java.util.List;

/**
 * A list of results with the total tokens of the call that gave them.
 */
public interface ResponseList<T> extends List<T> {

    public Integer getTotalTokens();
}
