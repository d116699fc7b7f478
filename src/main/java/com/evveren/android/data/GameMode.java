package com.evveren.android.data;

/**
 * One entry of the backend's game mode list (Games/index). Callers only pass the list on, so it
 * has no fields of its own yet.
 */
public class GameMode {
}
