/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.baseUi.baseAdapter;

import android.view.View;

/**
 * Told of a click on a view inside an item.
 */
public interface BaseItemClickListener {
    void baseOnClick(View v, int position, Object item);
}
