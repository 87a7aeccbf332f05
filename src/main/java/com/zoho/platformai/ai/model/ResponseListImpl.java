/*
 * An ArrayList that also carries a token total, which is null until setTotalTokens is called.
 */
package com.zoho.platformai.ai.model;

import java.util.ArrayList;

public class ResponseListImpl<T> extends ArrayList<T> implements ResponseList<T> {

    private Integer totalTokens;

    @Override
    public Integer getTotalTokens() {
        return totalTokens;
    }

    public void setTotalTokens(Integer totalTokens) {
        this.totalTokens = totalTokens;
    }
}
