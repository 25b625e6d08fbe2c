/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.baseUi.baseAdapter;

public interface BaseAdapterOnClick extends BaseItemClickListener {
}
