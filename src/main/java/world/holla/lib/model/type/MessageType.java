/*
 * Lists message kinds with integer codes used in JSON and in the database. Jackson writes
 * getCode() and reads numbers through of(), which scans the constants: 3 gives SystemMessage, and
 * any unmatched code such as -1 gives UnknownMessage.
 */
package world.holla.lib.model.type;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum MessageType {

    UnknownMessage(0),

    TextMessage(1),

    NotificationMessage(2),

    SystemMessage(3);

    private final int code;

    MessageType(int code) {
        this.code = code;
    }

    @JsonCreator
    public static MessageType of(int code) {
        for (MessageType type : MessageType.values()) {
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
