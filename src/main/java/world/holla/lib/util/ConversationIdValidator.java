package world.holla.lib.util;

import java.util.UUID;

/**
 * Checks and makes the ids and strings the IM client passes around.
 */
public class ConversationIdValidator {

    /**
     * True for a non-empty string.
     */
    public static boolean isValid(String id) {
        return id != null && !id.isEmpty();
    }

    /**
     * A new random id, used for messages and commands made on this device.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Drops trailing separators, so "ws://host/im/" with '/' gives "ws://host/im".
     */
    public static String normalize(String value, char separator) {
        int end = value.length();
        while (end > 0 && value.charAt(end - 1) == separator) {
            end--;
        }
        return value.substring(0, end);
    }
}
