package com.evveren.android.data;

import e.j.d.w.c_2;

public class GameMatchFromJsMode {

    @c_2(value = "action")
    String action;

    @c_2(value = "isPainter")
    int isPainter;

    public String getAction() {
        return action;
    }

    public int getIsPainter() {
        return isPainter;
    }

    /**
     * True only when isPainter is exactly 1. Zero, a missing value or any other number gives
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
