/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.util;

/**
 * FileSaveUtils.saveBitmap under the name other callers use.
 */
public class ImageUtil extends FileSaveUtils {
}
