/*
 * Gson target for a small JSON message holding an action string and an isPainter flag sent as an
 * integer.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;

public class GameMatchFromJsMode {

    @SerializedName(value = "action")
    String action;

    @SerializedName(value = "isPainter")
    int isPainter;

    public String getAction() {
        return action;
    }

    public int getIsPainter() {
        return isPainter;
    }

    /**
     * Only the exact value 1 counts as true, so 0, 2 or a missing key (which leaves 0) all give
     * false.
     */
    public boolean isPainter() {
        return isPainter == 1;
    }

    @Override
    public String toString() {
        return "GameMatchFromJsMode{"
                + "action='" + action + '\''
                + ", isPainter=" + isPainter
                + '}';
    }
}
