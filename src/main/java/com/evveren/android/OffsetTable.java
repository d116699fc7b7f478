package com.evveren.android;

/**
 * Index table for NetworkTypeMapper: entry k is quality index k (0 = lowest ... 10 = highest).
 */
public class OffsetTable {

    public static final int[] offsets = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
}
