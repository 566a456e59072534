/*
 * Binds the activity_init layout, whose root is a FrameLayout, to an InitActivity variable for
 * Android data binding. Every static inflate and bind method ends in the constructor, which maps
 * the root view, clears its tag and schedules a first rebind. Pending work is tracked in the
 * mDirtyFlags bit field under the object's lock: 0x1 marks a change reported for the activity and
 * 0x2 marks a full invalidation. executeBindings only consumes and clears the flags, without
 * touching any view.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import net.zenvevik.thefour.ui.InitActivity;

import net.zenvevik.thefour.BR;

public class ActivityInitBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  // variables
  @Nullable
  private InitActivity mActivity;
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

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

  /**
   * Returns false for any id other than BR.activity, so the caller can tell the variable does not
   * belong to this layout; the value is cast unchecked, so a wrong type throws ClassCastException.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.activity == variableId) {
          setActivity((InitActivity) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setActivity(@Nullable InitActivity Activity) {
    // Only stores the reference: no dirty flag is set and no rebind is requested.
    this.mActivity = Activity;
  }

  @Nullable
  public InitActivity getActivity() {
    return mActivity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeActivity((InitActivity) object, fieldId);
        }
    return false;
  }
  private boolean onChangeActivity(InitActivity Activity, int fieldId) {
    // Only a full change (BR._all) marks the activity dirty; any other field id returns false.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared in one locked step, so a change arriving during binding
        // sets fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityInitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityInitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ActivityInitBinding>inflate(inflater, net.zenvevik.thefour.R.layout.activity_init, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityInitBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityInitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(net.zenvevik.thefour.R.layout.activity_init, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityInitBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityInitBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The tag "layout/activity_init_0" marks a root inflated from this layout; any other view,
    // including an untagged one, is rejected.
    if (!"layout/activity_init_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityInitBinding(bindingComponent, view);
  }
  public ActivityInitBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the count of observable local fields, matching the single case in onFieldChange.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clearing the root tag after mapping removes the layout marker that bind checked.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
