/*
 * Returns the current wall-clock time in epoch milliseconds.
 */
package com.evvonex.anime.utils;

public class VTBTimeUtils {

    /**
     * Now, in milliseconds.
     */
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}
