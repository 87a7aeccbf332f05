/*
 * getEmbeddings().get(i) holds the vector for the i-th query, produced by the model getModel
 * names.
 */
package com.zoho.platformai.ai.model;

import java.util.List;

/**
 * Embeddings of a call: the model name and one vector per query, in query order.
 */
public interface EmbedGeneration {

    public String getModel();

    public List<List<Double>> getEmbeddings();
}
