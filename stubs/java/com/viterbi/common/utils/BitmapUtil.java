/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.utils;

import com.viterbi.common.util.FileSaveUtils;

/**
 * FileSaveUtils.saveBitmap under the name other callers use.
 */
public class BitmapUtil extends FileSaveUtils {
}
