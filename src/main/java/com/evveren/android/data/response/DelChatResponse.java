package com.evveren.android.data.response;

import e.j.d.w.c_2;

public class DelChatResponse {

    /**
     * Held as an int, unlike the long lastDeletedAt in ConversationResponse.
     */
    @c_2("time_of_removal")
    int delAt;

    public int getDelAt() {
        return delAt;
    }

    @Override
    public String toString() {
        return "DelChatResponse{" +
                "delAt=" + delAt +
                '}';
    }
}
