/*
 * Binds a single click listener to a header layout with a RelativeLayout root and two ExTextView
 * fields. setClickListener stores the listener, sets bit 1 in mDirtyFlags under the lock and
 * requests a rebind. executeBindings clears the flags and reapplies the listener when bit 1 or the
 * full-invalidation bit 2 is set. The two text views get no bound values here and are exposed as
 * public fields for callers.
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
import android.widget.RelativeLayout;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.ui.views.ExTextView;

public class ItemHomeVideosHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ExTextView tvSeeMore;
    @NonNull
    public final ExTextView tvTitle;
    @Nullable
    private View.OnClickListener mClickListener;

    static {
        // Maps each text view id to its slot in the binding array, so mapBindings finds these
        // views by id rather than by tag.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_see_more, 2);
    }

    public ItemHomeVideosHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Only the root's tag is cleared here; the two text views are located by id.
        this.mboundView0.setTag(null);
        this.tvSeeMore = (ExTextView)bindings[2];
        this.tvTitle = (ExTextView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-invalidation bit and falls inside mask 3 in executeBindings, so
            // the listener is reapplied on the next pass.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // clickListener is the only accepted variable; every other id returns false, and a value
        // of the wrong type throws at the cast.
        if(BR.clickListener == variableId) {
            this.setClickListener((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // The listener field is written before the lock is taken; only this bit is guarded.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing under the lock keeps a setter call made during this pass from
            // being lost.
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.mClickListener;
        // Example: right after construction the flags are 2, 2 & 3 is 2, so the root gets whatever
        // listener is stored, null if none has been set yet.
        if((dirtyFlags & 3L) != 0L) {
            this.mboundView0.setOnClickListener(clickListener);
        }

    }

    @NonNull
    public static ItemHomeVideosHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeVideosHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation through DataBindingUtil creates this binding for the item_home_videos_header
        // layout.
        return DataBindingUtil.<ItemHomeVideosHeaderBinding>inflate(inflater, R.layout.item_home_videos_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeVideosHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeVideosHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then calls bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.item_home_videos_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeVideosHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeVideosHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's binding tag; a missing or different tag
        // throws here.
        if(!"layout/item_home_videos_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemHomeVideosHeaderBinding(bindingComponent, view);
        }
    }
}
