/*
 * Declares every operation a concrete client must implement, from text, chat and embedding
 * generation to file and fine-tune job calls, and holds the state those implementations share. The
 * constructor copies the configuration, authorization and stream handler supplier, then pulls the
 * ISC signature and access token out of the authorization by type, once. Subclasses read these
 * protected fields rather than asking the authorization again.
 */
package com.zoho.platformai.ai.api;

import com.zoho.platformai.ai.auth.AccessToken;
import com.zoho.platformai.ai.auth.Authorization;
import com.zoho.platformai.ai.auth.AuthorizationConfiguration;
import com.zoho.platformai.ai.auth.ServiceBaseAuthorization;
import com.zoho.platformai.ai.conf.Configuration;
import com.zoho.platformai.ai.exception.AIException;
import com.zoho.platformai.ai.model.AIFile;
import com.zoho.platformai.ai.model.AIFineTune;
import com.zoho.platformai.ai.model.AIJob;
import com.zoho.platformai.ai.model.AIJobEvent;
import com.zoho.platformai.ai.model.AIModel;
import com.zoho.platformai.ai.model.ChatReading;
import com.zoho.platformai.ai.model.EmbedGeneration;
import com.zoho.platformai.ai.model.ImageGeneration;
import com.zoho.platformai.ai.model.Reading;
import com.zoho.platformai.ai.model.ResponseList;
import com.zoho.platformai.ai.model.TextGeneration;
import com.zoho.platformai.ai.model.TokenGeneration;
import com.zoho.platformai.ai.stream.StreamResponseHandler;

import java.io.InputStream;
import java.util.function.Supplier;

import org.json.JSONObject;

/**
 * The calls of the Zia client. It keeps what it is built with, and takes the ISC signature from a
 * ServiceBaseAuthorization and the access token from an AuthorizationConfiguration.
 */
public abstract class ZiaBase {

    protected Configuration configuration;
    protected Authorization authorization;
    /**
     * Supplies a handler per streamed call; null when streaming is not wanted, as in ZiaExample.
     */
    protected Supplier<StreamResponseHandler> streamResponseHandlerSupplier;
    /**
     * Null unless the authorization implements ServiceBaseAuthorization.
     */
    protected String iscSignature;
    /**
     * Null unless the authorization implements AuthorizationConfiguration; a
     * TokenBaseAuthroization gives its AccessToken here.
     */
    protected AccessToken accessToken;

    public ZiaBase(Configuration configuration, Authorization authorization, Supplier<StreamResponseHandler> streamResponseHandlerSupplier) {
        this.configuration = configuration;
        this.authorization = authorization;
        this.streamResponseHandlerSupplier = streamResponseHandlerSupplier;
        // The two checks are independent: one authorization may fill both fields, either or
        // neither, and a null authorization fills neither, since instanceof is false for null.
        if (authorization instanceof ServiceBaseAuthorization) {
            // Read once here; a signature the authorization changes later is not seen by this
            // object.
            this.iscSignature = ((ServiceBaseAuthorization) authorization).getISCSignature();
        }
        if (authorization instanceof AuthorizationConfiguration) {
            this.accessToken = ((AuthorizationConfiguration) authorization).getAccessToken();
        }
    }

    public abstract ResponseList<AIModel> getModels() throws AIException;

    public abstract TextGeneration generateTexts(Reading reading) throws AIException;

    public abstract TextGeneration generateSummarize(Reading reading) throws AIException;

    public abstract ImageGeneration generateImages(Reading reading) throws AIException;

    public abstract TextGeneration generateChats(Reading reading) throws AIException;

    public abstract TextGeneration generatePromptChats(ChatReading reading) throws AIException;

    public abstract TextGeneration generateBatch(Reading reading) throws AIException;

    public abstract TextGeneration generateAnswer(Reading reading) throws AIException;

    public abstract TextGeneration generateInsights(Reading reading) throws AIException;

    /**
     * Unlike the other generation calls, this one takes a raw JSONObject instead of a Reading.
     */
    public abstract TokenGeneration generateTokens(JSONObject genTokenObj) throws AIException;

    public abstract EmbedGeneration generateEmbeddings(Reading reading) throws AIException;

    public abstract AIFile uploadFile(AIFile aiFile) throws AIException;

    public abstract AIJob submitAIJob(AIFineTune fineTune) throws AIException;

    public abstract AIJob getAIJob(String fineTuneId) throws AIException;

    public abstract InputStream getFileContent(String fileId) throws AIException;

    public abstract AIJobEvent getAIJobEvent(String fineTuneId) throws AIException;

    public abstract AIJob cancelAIJob(String fineTuneId) throws AIException;

    public abstract TextGeneration generateEmailActions(Reading reading) throws AIException;

    public abstract TextGeneration callWritingAssistant(Reading reading) throws AIException;

    public abstract TextGeneration generateNAL(Reading reading) throws AIException;
}
