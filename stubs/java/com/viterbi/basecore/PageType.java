/* Stand-in for the maker's ad and launch manager com.viterbi.basecore (an ad service): it shows no ad (see README). */
package com.viterbi.basecore;

public enum PageType {
    HOME, TEMPLATE, MINE
}
