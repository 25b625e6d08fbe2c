/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.utils;

/**
 * The toast under the name other callers use.
 */
public class ToastUtil extends com.viterbi.common.util.ToastUtil {

    public static void showToast(String text) {
        show(text);
    }
}
