package net.zenvevik.databind.autobind;

import android.support.annotation.LayoutRes;

/**
 * Provides an item's layout given the item.
 */
public interface ItemLayoutSelector {

    /**
     * Returns the resource id of item layout for the provided object.
     */
    @LayoutRes
    int getItemLayout(Object item);
}
