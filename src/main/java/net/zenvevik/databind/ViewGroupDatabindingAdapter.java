/*
 * Lets a layout bind a collection to a ViewGroup's children through the bindChildren,
 * itemLayoutSelector and itemClickedListener attributes. It keeps one ViewGroupBinder per view and
 * passes each new set of values to it.
 */
package net.zenvevik.databind;

import android.databinding.BindingAdapter;
import android.view.ViewGroup;

import java.util.Collection;

import net.zenvevik.databind.autobind.ItemLayoutSelector;
import net.zenvevik.databind.autobind.OnItemClickedListener;
import net.zenvevik.databind.autobind.ViewGroupBinder;

public class ViewGroupDatabindingAdapter {

    private static final String ATTR_CHILDREN = "bindChildren";
    private static final String ATTR_CLICK_LISTENER = "itemClickedListener";
    private static final String ATTR_ITEM_LAYOUT_SELECTOR = "itemLayoutSelector";

    /**
     * With requireAll false, the adapter runs when any of the three attributes is set, and unset
     * ones arrive as null.
     */
    @BindingAdapter(value = {
            ATTR_CHILDREN,
            ATTR_ITEM_LAYOUT_SELECTOR,
            ATTR_CLICK_LISTENER
    }, requireAll = false)
    public static void setupViewGroupBinding(ViewGroup viewGroup,
                                             Collection<?> items,
                                             ItemLayoutSelector itemLayoutSelector,
                                             OnItemClickedListener itemClickedListener) {
        // Storing the binder in a view tag reuses it across rebinds of the same ViewGroup instead
        // of creating a new one each time.
        ViewGroupBinder listBinder = (ViewGroupBinder) viewGroup.getTag(R.id._autobind_tag_binder);
        if (listBinder == null) {
            listBinder = new ViewGroupBinder(viewGroup);
            viewGroup.setTag(R.id._autobind_tag_binder, listBinder);
        }

        listBinder.update(items, itemClickedListener, itemLayoutSelector);
    }

}
