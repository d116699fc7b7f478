package com.evveren.android.widget.roomchat;

/**
 * One line of the in-call chat: the sender's avatar (a URL, or a drawable id written as digits),
 * the text, and its translation (null when there is none).
 */
public class ChatMessage {
    private final String avatar;
    private final String text;
    private final String translation;

    public ChatMessage(String avatar, String text, String translation) {
        this.avatar = avatar;
        this.text = text;
        this.translation = translation;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getText() {
        return text;
    }

    public String getTranslation() {
        return translation;
    }
}
