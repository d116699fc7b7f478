/*
 * Computes the arithmetic mean of a list of Integers as a float.
 */
package com.evveren.android.util;

import java.util.List;

import org.slf4j.LoggerFactory;

public class AverageUtils {

    static {
        LoggerFactory.getLogger(AverageUtils.class);
    }

    /**
     * An empty list returns 0 instead of dividing by zero; otherwise [1, 2] gives 3 / 2 = 1.5. The
     * cast happens before the division, so the result keeps the fraction.
     */
    public static float average(List<Integer> list) {
        if (list.size() == 0) {
            return 0.0F;
        }
        return (float) sum(list) / list.size();
    }

    /**
     * Sums in int, so totals beyond Integer.MAX_VALUE wrap around, and a null element throws on
     * unboxing.
     */
    private static int sum(List<Integer> list) {
        int sum = 0;
        for (Integer i : list) {
            sum += i;
        }
        return sum;
    }
}
