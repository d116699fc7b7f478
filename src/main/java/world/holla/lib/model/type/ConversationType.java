/*
 * Lists conversation kinds with integer codes used in JSON and in the database. Jackson writes
 * getCode() and reads numbers through of(), which scans the constants: 1 gives
 * PrivateConversation, and any unmatched code such as 9 gives UnknownConversation.
 */
package world.holla.lib.model.type;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum ConversationType {

    UnknownConversation(0),

    PrivateConversation(1),

    GroupConversation(2);

    private int code;

    ConversationType(int code) {
        this.code = code;
    }

    @JsonCreator
    public static ConversationType of(int code) {
        for (ConversationType type : ConversationType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }

        return UnknownConversation;
    }

    @JsonValue
    public int getCode() {
        return code;
    }
}
