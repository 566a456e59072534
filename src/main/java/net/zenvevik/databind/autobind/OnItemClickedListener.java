package net.zenvevik.databind.autobind;

import android.view.View;

/**
 * Used by ViewGroupBinder. Position is the index in the collection passed to update.
 */
public interface OnItemClickedListener {
    /**
     * Callback for any child view clicks inside the layout.
     *
     * @param v The view clicked
     * @param item The item
     * @param position The item position inside the enclosing viewgroup
     */
    void onItemClicked(View v, Object item, int position);
}
