/*
 * Request body for starting or cancelling a match, with boxed flags, a version, a match token and
 * a game name. The flags are Boolean, so when left unset they stay null rather than false.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class StartMatchRequest extends BaseRequest {

    @SerializedName("is_cancel")
    private Boolean isCancel;
    @SerializedName("version")
    private String version;
    @SerializedName("match_token")
    private String matchToken;

    @SerializedName("text_mode")
    private Boolean isTextMode;

    @SerializedName("game")
    private String game;

    public StartMatchRequest() {
    }

    public void setCancel(Boolean cancel) {
        isCancel = cancel;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setMatchToken(String matchToken) {
        this.matchToken = matchToken;
    }

    public void setTextMode(Boolean textMode) {
        isTextMode = textMode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Reads token and language directly from the superclass, so those fields must stay visible to
     * subclasses; isTextMode and game are not printed.
     */
    @Override
    public String toString() {
        return "StartMatchRequest{" +
                "token='" + token + '\'' +
                ", isCancel=" + isCancel +
                ", language='" + language + '\'' +
                ", version='" + version + '\'' +
                ", matchToken='" + matchToken + '\'' +
                '}';
    }
}
