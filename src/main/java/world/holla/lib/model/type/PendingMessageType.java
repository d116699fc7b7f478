/*
 * Lists pending-message kinds with integer codes used in JSON and in the database. Jackson writes
 * getCode() and reads numbers through of(), which scans the constants: 2 gives CommandMessage, and
 * any unmatched code such as 5 gives UnknownMessage.
 */
package world.holla.lib.model.type;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum PendingMessageType {

    UnknownMessage(0),

    PrivateMessage(1),

    CommandMessage(2),

    GroupMessage(3);

    private int code;

    PendingMessageType(int code) {
        this.code = code;
    }

    @JsonCreator
    public static PendingMessageType of(int code) {
        for (PendingMessageType type : PendingMessageType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }

        return UnknownMessage;
    }

    @JsonValue
    public int getCode() {
        return code;
    }
}
