/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.base;

/**
 * The presenter of a screen.
 */
public interface BasePresenter {
}
