package com.evveren.android.data.request;

import e.j.d.w.c_2;

public class StartMatchRequest extends BaseRequest {

    /**
     * Boxed Booleans, so cancel and text mode can stay null when never set.
     */
    @c_2("is_cancel")
    private Boolean isCancel;
    @c_2("version")
    private String version;
    @c_2("match_token")
    private String matchToken;

    @c_2("text_mode")
    private Boolean isTextMode;

    @c_2("game")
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
     * Uses token and language inherited from BaseRequest, and leaves out text mode and game.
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
