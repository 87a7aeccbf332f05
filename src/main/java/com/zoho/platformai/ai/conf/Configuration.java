package com.zoho.platformai.ai.conf;

import java.util.HashMap;

/**
 * This is the main configuration interface which holds the
 * all necessary for AI vendor interactions
 * 
 * 1) API Endpoint Details
 * 2) Authentication Details
 * 3) Default model
 * 4) Base call url
 * 
 */
public interface Configuration extends HttpConfiguration {


    /**
     * Return Text Completion Model
     * @return - { Text Completion Model}
     */
    String getTextCompletionModel();

    /**
     * Return text completion temperature
     * @return
     */
    Float getTextCompletionTemperature();

    /**
     * Return Top P
     * @return - [0.0f - 1.0f]
     */
    Float getTextCompletionTopP();

    /**
     * Maximum tokens can be generate
     * @return
     */
    Integer getTextCompletionMaxTokens();

    /**
     * return text completion choices
     * @return
     */
    Integer getTextCompletionChoices();


    /**
     * Return Image Generation Limit
     * @return
     */
    Integer getImageGenerationLimit();

    /**
     * Return Image Generation Size
     * @return
     */
    String getImageGenerationSize();

    /**
     * Get Chat Completion Model
     * @return
     */
    String getChatCompletionModel();

    /**
     * Base Url for AI vendor
     * @return
     */
    String getBaseURL();

    /**
     * Get Default API
     * @return - { default API }
     */
    String getDefaultAPI();

    /**
     * Get Default Model
     * @return - {default Model}
     */
    String getDefaultModel();

    /**
     * Configured Chat model name
     * @return - {Chat model Name}
     */
    String getChatModel();

    /**
     * Configured Completion model
     * @return - { completion model}
     */
    String getCompletionModel();

    /**
     * Summarize Model Name
     * @return - {Summarize model}
     */
    String getSummarizeModel();

    /**
     * Is default model Enabled
     * @return - { }
     */
    Boolean getIsDefaultModelEnabled();

    /**
     * Code model
     * @return - {Code model}
     */
    String getCodeModel();

    /**
     * Server Location
     * @return - {server location}
     */
    String getServerLocation();

    /**
     * Vertex AI project ID
     *  @return - {project ID}
     */
    String getProjectID();

    /**
     * Model for Image Generation
     * 
     * @return - Image generation model
     */
    String getImageGenerationModel();
    
    /**
     * Extra params whose values replace the matching {KEY} placeholders in the URL
     * Example: https://base_url/v1/api/{ENGINE_ID}/image
     *          https://{SERVER_LOCATION}-aiplatform.googleapis.com/v1/projects/{PROJECT_ID}/locations/{SERVER_LOCATION}/publishers/google/models/{MODEL_ID}/${API}
     * @return
     */
    HashMap<String, String> getExtraParams();

}
