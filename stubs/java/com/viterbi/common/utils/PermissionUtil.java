/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.utils;

/**
 * The permission helper under the name other callers use.
 */
public class PermissionUtil extends com.viterbi.common.util.PermissionUtil {
}
