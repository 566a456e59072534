/*
 * Shows the juror cover picture from a JurorProfileViewModel and exposes the profile list as a
 * plain reference. setViewModel registers the model as observed field 0 and marks bit 0x1, and
 * whole-object change notifications mark the same bit. executeBindings then reads getCoverUrl and
 * hands it to BindingAdapters.setImageUrl for the cover view. The list is only referenced, never
 * bound.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.ui.jury.JurorProfileFragment;
import net.zenvevik.thefour.ui.jury.JurorProfileViewModel;

/**
 * Juror profile: the cover picture behind the profile grid. The fragment is only stored. Dirty
 * bits: 0x1 view model, 0x2 full rebind.
 */
public class FragmentJurorProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the list needs an id entry; the cover gets slot 1 from its binding tag and the root
        // gets slot 0, filling the three slots mapBindings allocates.
        sViewsWithIds.put(R.id.recycler, 2);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final RecyclerView recycler;
    // variables
    @Nullable
    private JurorProfileFragment mFragment;
    @Nullable
    private JurorProfileViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentJurorProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        // The cover's binding tag is cleared once it has been mapped.
        this.ivCover.setTag(null);
        this.recycler = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask in executeBindings, so the first pass sets the cover
            // even before a view model arrives.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only the fragment and viewModel ids; a value of the wrong class throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((JurorProfileFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((JurorProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable JurorProfileFragment fragment) {
        // No dirty bit or rebind follows, so views are not refreshed by this call.
        this.mFragment = fragment;
    }

    @Nullable
    public JurorProfileFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable JurorProfileViewModel viewModel) {
        // Moves the observation from the previous model to this one; null just stops observing.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public JurorProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((JurorProfileViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(JurorProfileViewModel viewModel, int fieldId) {
        // Only notifyChange, seen as BR._all, is acted on; a notification for any single property
        // returns false, so the cover refreshes only when the whole model is reported changed or
        // the model is set again.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCoverUrl = null;
        JurorProfileViewModel viewModel = mViewModel;

        // Either bit selects the pass; for example, flags 0x1 after setViewModel give 0x1 & 0x3 =
        // 0x1, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelCoverUrl = viewModel.getCoverUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the adapter receives a null URL.
            BindingAdapters.setImageUrl(this.ivCover, viewModelCoverUrl);
        }
    }

    @NonNull
    public static FragmentJurorProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJurorProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentJurorProfileBinding>inflate(inflater, R.layout.fragment_juror_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentJurorProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJurorProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_juror_profile, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentJurorProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJurorProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose plain tag is not this layout's, including an already bound root
        // whose tag is null.
        if (!"layout/fragment_juror_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJurorProfileBinding(bindingComponent, view);
    }
}
