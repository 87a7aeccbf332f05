/*
 * One name and value pair that multipartFormRequest writes as its own form-data part, ahead of the
 * file part.
 */
package com.zoho.platformai.ai.connection;

/**
 * A form field of a multipart request.
 */
public class Param {

    private String name;
    private String value;

    public Param(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
