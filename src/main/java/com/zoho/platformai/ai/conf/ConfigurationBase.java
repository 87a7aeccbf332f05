/*
 * Mutable holder that backs each getter with a plain field for network, proxy, model and URL
 * settings. Network, proxy, base URL, location, project, image model and extra-param setters are
 * public. Completion and model defaults have protected setters, so only subclasses or classes in
 * this package can change them. The constructor sets both timeouts to 60000 and turns URL retry
 * on, and later setter calls overwrite these, as PAIVendorConfFileFactory does with values from
 * its JSON. Boxed fields stay null until set, and callers read null as unset.
 */
package com.zoho.platformai.ai.conf;

import java.util.HashMap;

public class ConfigurationBase implements Configuration {

    /**
     * AINetworkClientImpl passes these to the connection utility's setReadTimeOut and setTimeOut
     * on every request.
     */
    private int readTimeout;
    private int connectionTimeout;
    private boolean urlRetry;
    /**
     * Until set, the proxy is disabled, the host and credentials are null and the port is 0.
     */
    private boolean isProxyEnabled;
    private String proxyHostName;
    private int proxyPort;
    private String proxyUserName;
    private String proxyPassword;

    /**
     * These boxed values are null until a setter runs, so callers must handle null rather than
     * expect a zero default.
     */
    private Integer textCompletionMaxTokens;
    private Float textCompletionTemperature;
    private Float textCompletionTopP;
    private String textCompletionModel;
    private Integer textCompletionChoices;
    private Integer imageGenerationLimit;
    private String imageGenerationSize;
    /**
     * Separate from chatModel; each getter reads only its own field.
     */
    private String chatCompletionModel;

    /**
     * constructUrl builds baseURL + "/" + api, so base h and api chat give h/chat, and any
     * trailing slash here is kept as written.
     */
    private String baseURL;
    private String defaultAPI;
    private String defaultModel;
    private String chatModel;
    private String completionModel;

    /**
     * Primitive, so getIsDefaultModelEnabled never returns null and reports false until set.
     */
    private boolean isDefaultModelEnabled;

    private String embedTextModel;
    private String codeModel;
    
    private String serverLocation;
    private String summarizeModel;
    private String projectID;
    private String imageGenerationModel;

    /**
     * Starts empty so putExtraParam works at once. constructUrl replaces each {key} in the URL
     * with its value; for example, key MODEL_ID with value m turns .../models/{MODEL_ID}/x into
     * .../models/m/x.
     */
    private HashMap<String, String> extraParams = new HashMap<>();

    public ConfigurationBase(){
        setConnectionTimeout(60000);
        setReadTimeout(60000);
        setUrlRetry(true);
    }

    @Override
    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * Connection Timeout
     * 
     * @param connectionTimeout connection Timeout
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    @Override
    public boolean getUrlRetry() {
        return this.urlRetry;
    }

    public void setUrlRetry(boolean urlRetry) {
        this.urlRetry = urlRetry;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Read Timeout
     * 
     * @param readTimeout - Read Timeout
     */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    @Override
    public boolean isProxyEnabled() {
        return isProxyEnabled;
    }

    public void setProxyEnabled(boolean proxyEnabled) {
        isProxyEnabled = proxyEnabled;
    }

    @Override
    public String getProxyHostName() {
        return proxyHostName;
    }

    public void setProxyHostName(String proxyHostName) {
        this.proxyHostName = proxyHostName;
    }

    @Override
    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    @Override
    public String getProxyUserName() {
        return proxyUserName;
    }

    public void setProxyUserName(String proxyUserName) {
        this.proxyUserName = proxyUserName;
    }

    @Override
    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    @Override
    public String getTextCompletionModel() {
        return this.textCompletionModel;
    }

    protected void setTextCompletionModel(String model) {
        this.textCompletionModel = model;
    }

    @Override
    public Float getTextCompletionTemperature() {
        return this.textCompletionTemperature;
    }

    protected void setTextCompletionTemperature(Float temperature) {
        this.textCompletionTemperature = temperature;
    }

    @Override
    public Float getTextCompletionTopP() {
        return this.textCompletionTopP;
    }

    protected void setTextCompletionTopP(Float topP) {
        this.textCompletionTopP = topP;
    }

    @Override
    public Integer getTextCompletionMaxTokens() {
        return this.textCompletionMaxTokens;
    }

    protected void setTextCompletionMaxTokens(Integer maxTokens) {
        this.textCompletionMaxTokens = maxTokens;
    }

    @Override
    public Integer getTextCompletionChoices() {
        return this.textCompletionChoices;
    }

    protected void setTextCompletionChoices(Integer choices) {
        this.textCompletionChoices = choices;
    }

    @Override
    public Integer getImageGenerationLimit() {
        return this.imageGenerationLimit;
    }

    /**
     * Takes a primitive int, so this setter can set the limit but never reset it to null.
     */
    protected void setImageGenerationLimit(int limit) {
        this.imageGenerationLimit = limit;
    }

    @Override
    public String getImageGenerationSize() {
        return this.imageGenerationSize;
    }

    protected void setImageGenerationSize(String imageGenerationSize) {
        this.imageGenerationSize = imageGenerationSize;
    }
    
    @Override
    public String getChatCompletionModel() {
        return chatCompletionModel;
    }

    protected void setChatCompletionModel(String chatCompletionModel) {
        this.chatCompletionModel = chatCompletionModel;
    }

    @Override
    public String getBaseURL() {
        return this.baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    @Override
    public String getDefaultAPI() {
        return this.defaultAPI;
    }

    protected void setDefaultAPI(String defaultAPI) {
        this.defaultAPI = defaultAPI;
    }

    @Override
    public String getDefaultModel() {
        return this.defaultModel;
    }

    protected void setDefaultModel(String defaultModel) {
        this.defaultModel = defaultModel;
    }

    @Override
    public String getChatModel() {
        return this.chatModel;
    }

    protected void setChatModel(String chatModel) {
        this.chatModel = chatModel;
    }

    @Override
    public String getCompletionModel() {
        return completionModel;
    }

    protected void setCompletionModel(String completionModel) {
        this.completionModel = completionModel;
    }

    @Override
    public Boolean getIsDefaultModelEnabled() {
        return this.isDefaultModelEnabled;
    }
    /**
     * A null argument throws NullPointerException when unboxed into the primitive field.
     */
    protected void setIsDefaultModelEnabled(Boolean isDefaultModelEnabled) {
        this.isDefaultModelEnabled = isDefaultModelEnabled;
    }

    protected void setEmbedTextModel(String embedTextModel) {
        this.embedTextModel = embedTextModel;
    }

    protected void setSummarizeModel(String summarizeModel) {
        this.summarizeModel = summarizeModel;
    }
    @Override
    public String getSummarizeModel() {
        return this.summarizeModel;
    }

    protected void setCodeModel(String codeModel) {
        this.codeModel = codeModel;
    }
    @Override
    public String getCodeModel() {
        return this.codeModel;
    }
    
    /**
     * Set the server location 
     * @param serverLocation 
     */
    public void setServerLocation(String serverLocation) {
		this.serverLocation = serverLocation;
	}

    @Override
	public String getServerLocation() {
		return this.serverLocation;
	}

    
    /**
     * Set the project ID
     * @param projectID
     */
    public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

    @Override
    public String getProjectID() {
		return this.projectID;
	}

    @Override
    public String getImageGenerationModel() {
        return this.imageGenerationModel;
    }

    public void setImageGenerationModel(String imageModel) {
        this.imageGenerationModel = imageModel;
    }

    /**
     * Replaces the map reference instead of merging into it. A null map makes putExtraParam and
     * constructUrl throw NullPointerException.
     */
    public void setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void putExtraParam(String key, String value) {
        this.extraParams.put(key, value);
    }

    /**
     * Returns the live map, so a caller's changes appear in later URL construction.
     */
    @Override
    public HashMap<String, String> getExtraParams() {
        return this.extraParams;
    }
}
