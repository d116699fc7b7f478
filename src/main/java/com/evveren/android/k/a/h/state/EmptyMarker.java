package com.evveren.android.k.a.h.state;

/**
 * Declares no fields or methods, so only the type itself is usable.
 */
public class EmptyMarker {}
