/*
 * Maps a reading and its configuration to a result, failing only with AIException.
 */
package com.zoho.platformai.ai.api;

import com.zoho.platformai.ai.exception.AIException;

/**
 * An AI call run by AINetworkClientImpl.executeNetworkCall, e.g. ZiaUtil::generate.
 */
@FunctionalInterface
public interface APIFunction<T, C, R> {

    R apply(T reading, C configuration) throws AIException;
}
