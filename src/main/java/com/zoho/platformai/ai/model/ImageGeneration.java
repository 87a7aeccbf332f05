package com.zoho.platformai.ai.model;

/**
 * Appears only in the signatures of the Zia calls that return null.
 */
public interface ImageGeneration {
}
