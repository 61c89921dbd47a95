/*
 * Formats a millisecond count as minutes and seconds; integer division drops leftover
 * milliseconds, so 61999 gives 01:01.
 */
package com.wj.hongbao.utils;

import java.util.Locale;

public class Util {

    /**
     * 毫秒转成 分:秒, 例如 90000 -> 01:30
     */
    public static String ms2MS(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
