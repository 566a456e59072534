/*
 * Binds a juror row: the JurorProfile's name goes into the text view, its image URL and a
 * placeholder drawable go to the image adapter, and a plain click listener goes on the root view.
 * Setters OR a bit into mDirtyFlags and request a rebind, and executeBindings takes and clears the
 * bits and updates only the views whose bit is set. Neither variable is observed, so changes
 * inside a JurorProfile appear only after setItem is called again.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;

public class ItemJurorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView2;
    // variables
    @Nullable
    private net.zenvevik.thefour.models.JurorProfile mItem;
    @Nullable
    private android.view.View.OnClickListener mClickListener;

    public ItemJurorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed to super means no observation slots, which matches onFieldChange always
        // returning false. mapBindings must find 3 bound views.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with invalidate-all bit 0x4. Masks 0x5 and 0x6 both
        // contain that bit, so the first pass sets the name, the image and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. An unknown id returns false, while a known id with an object of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((net.zenvevik.thefour.models.JurorProfile) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable net.zenvevik.thefour.models.JurorProfile Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 reruns only the name and image block (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.models.JurorProfile getItem() {
        return mItem;
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 reruns only the listener write (mask 0x6) and leaves the text and image
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no callback ever needs to set a bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setter that runs during binding sets bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        net.zenvevik.thefour.models.JurorProfile item = mItem;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String itemImageUrl = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves name and imageUrl null, and those nulls are still written
                // below, so rebinding with null does not keep the previous juror's values.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener removes the click handler from the root.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The ph_photo drawable is fetched from resources on every item change and passed
            // along with the URL to BindingAdapters.setImageUrl.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setImageUrl(this.mboundView1, itemImageUrl, getDrawableFromResource(mboundView1, R.drawable.ph_photo));
            this.mboundView2.setText(itemName);
        }
    }

    @NonNull
    public static ItemJurorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemJurorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemJurorBinding>inflate(inflater, R.layout.item_juror, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemJurorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemJurorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and then
        // goes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_juror, null, false), bindingComponent);
    }
    @NonNull
    public static ItemJurorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemJurorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout gives it. Any other view, including one with a
        // null tag, is rejected with a RuntimeException.
        if (!"layout/item_juror_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJurorBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null (invalidate all)
    flag mapping end*/
}
