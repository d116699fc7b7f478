/*
 * Lists command kinds with integer codes used in JSON and in the database. Jackson writes each
 * constant as getCode() and reads numbers through of(), which scans the constants: 2 gives
 * ProjectCustomized, and an unmatched code such as 7 gives UnknownCommand.
 */
package world.holla.lib.model.type;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum CommandType {

    UnknownCommand(0),

    ConversationCreation(1),
    ProjectCustomized(2);

    private int code;

    CommandType(int code) {
        this.code = code;
    }

    @JsonCreator
    public static CommandType of(int code) {
        for (CommandType type : CommandType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }

        return UnknownCommand;
    }

    @JsonValue
    public int getCode() {
        return code;
    }
}
