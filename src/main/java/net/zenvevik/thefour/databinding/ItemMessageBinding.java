/*
 * Binds one MessageItem to a message row made of a circular avatar, the sender's name, the message
 * text and a relative time. Views are found once in the constructor. setItem stores the item,
 * marks bit 0x1 and requests a rebind. executeBindings then reads the avatar URL, date, content
 * and name and writes them to the four views, converting the date through DateConverter.
 * mDirtyFlags, guarded by a lock on this binding, uses 0x1 for an item change and 0x2 for a full
 * refresh. Instances come from the static inflate and bind methods, and bind checks the root's tag
 * against this layout first.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.MessageItem;

public class ItemMessageBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Public so callers can reach the avatar, message and name views directly; the root and the
     * date view stay private.
     */
    @NonNull
    public final net.zenvevik.ui.views.CircleImageView ivAvatar;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView tvDate;
    @NonNull
    public final net.zenvevik.ui.views.ExTextView tvMessage;
    @NonNull
    public final net.zenvevik.ui.views.ExTextView tvName;
    // item
    @Nullable
    private MessageItem mItem;
    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x2, so a fresh
     * binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public ItemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Gathers the 5 marked views by binding index: 0 the RelativeLayout, 1 the avatar, 2 the
        // name, 3 the message and 4 the date.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvatar = (net.zenvevik.ui.views.CircleImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.tvDate = (net.zenvevik.ui.views.ExTextView) bindings[4];
        this.tvDate.setTag(null);
        this.tvMessage = (net.zenvevik.ui.views.ExTextView) bindings[3];
        this.tvMessage.setTag(null);
        this.tvName = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.item and false for other ids. A value that is not a MessageItem
        // fails the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((MessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable MessageItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps any pending full-refresh bit 0x2 alongside 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public MessageItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together under the lock means changes made during this
            // pass leave new bits for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String dateConverterToRelativeTimesampStringItemDate = null;
        java.util.Date itemDate = null;
        java.lang.String itemAvatarUrl = null;
        java.lang.String itemContent = null;
        java.lang.String itemName = null;
        net.zenvevik.thefour.models.MessageItem item = mItem;

        // Either 0x1 or 0x2 enters this block, since 0x3 covers both; all four values are then
        // refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {

                // The converter call below sits outside this null check, so without an item it is
                // given a null date.
                if (item != null) {
                    // read item.avatarUrl
                    itemAvatarUrl = item.getAvatarUrl();
                    // read item.date
                    itemDate = item.getDate();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.name
                    itemName = item.getName();
                }


                // read DateConverter.toRelativeTimesampString(item.date)
                dateConverterToRelativeTimesampStringItemDate = net.zenvevik.thefour.bindsupport.DateConverter.toRelativeTimesampString(itemDate);
        }
        // All four views are written on every pass that has 0x1 or 0x2, so a null item sends nulls
        // to all of them.
        if ((dirtyFlags & 0x3L) != 0) {

            // The three-argument adapter also receives the ph_photo drawable, looked up through
            // the avatar view on each pass.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setImageUrl(this.ivAvatar, itemAvatarUrl, getDrawableFromResource(this.ivAvatar, R.drawable.ph_photo));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dateConverterToRelativeTimesampStringItemDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, itemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
        }
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMessageBinding>inflate(inflater, net.zenvevik.thefour.R.layout.item_message, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.item_message, null, false), bindingComponent);
    }
    /**
     * Binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this layout's marker, including a null tag, makes bind
        // throw a RuntimeException.
        if (!"layout/item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageBinding(bindingComponent, view);
    }
}
