/*
 * Boxed Integer counts, so an implementation can answer null for a count it lacks.
 */
package com.zoho.platformai.ai.model;

/**
 * Characters billed for a call's input and output.
 */
public interface BillableCharacters {

    public Integer getInputCharacters();

    public Integer getOutputCharacters();

    public Integer getTotalCharacters();
}
