/*
 * Returns bounded random integers, drawing from a new java.util.Random on each call.
 */
package com.evveren.android.util;

import java.util.Random;

public class RandomUtils {
    private RandomUtils() {
        throw new AssertionError();
    }

    public static int randomInt(int range) {
        return randomIntRange(0, range);
    }

    public static int randomIntRange(int min, int max) {
        if (min > max) {
            return 0;
        }
        if (min == max) {
            return min;
        }
        // max is exclusive, so randomIntRange(3, 7) yields 3 to 6 and randomInt(5) yields 0 to 4;
        // min above max returns 0.
        return min + new Random().nextInt(max - min);
    }
}
