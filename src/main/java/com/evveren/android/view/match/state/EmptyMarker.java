package com.evveren.android.view.match.state;

/**
 * Declares no fields or methods, so only the type itself is usable.
 */
public class EmptyMarker {}
