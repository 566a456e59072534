/*
 * Binds the participant profile layout to a ParticipantProfileViewModel. The cover ImageView gets
 * the model's coverUrl through BindingAdapters.setImageUrl, and a ProgressFrameLayout follows
 * linkingLoading. Whenever everything is invalidated, including the constructor's call, nested
 * scrolling is turned on for the outer scroll view and off for the recycler. Setting the view
 * model registers it in slot 1 and marks it dirty, and its notifications set per-property bits
 * that executeBindings masks to decide which views to touch. The fragment variable is only stored.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;

public class FragmentParticipantProfileBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Public like recycler, so code outside the binding can reach these views; the two mboundView
     * fields are private.
     */
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    private final net.zenvevik.ui.views.ProgressFrameLayout mboundView1;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;

    @Nullable
    private net.zenvevik.thefour.ui.participants.ParticipantProfileFragment mFragment;
    @Nullable
    private net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel mViewModel;
    /**
     * Bits: 0x1 whole fragment change, 0x2 view model replaced or whole change, 0x4
     * linkingLoading, 0x8 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentParticipantProfileBinding(@NonNull DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        super(bindingComponent, root, 2);
        // Four tagged views: the root at index 0, the progress layout at 1, the cover at 2 and the
        // recycler at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivCover = (android.widget.ImageView) bindings[2];
        this.ivCover.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.zenvevik.ui.views.ProgressFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit that reaches the nested-scrolling setup, so that setup runs
            // after invalidateAll and never on ordinary property changes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 19: fragment, 88: viewModel
        if (BR.fragment == variableId) {
            setFragment((net.zenvevik.thefour.ui.participants.ParticipantProfileFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores only; there is no registration, dirty bit or rebind, and executeBindings never reads
     * mFragment.
     */
    public void setFragment(@Nullable net.zenvevik.thefour.ui.participants.ParticipantProfileFragment fragment) {
        this.mFragment = fragment;
    }

    @Nullable
    public net.zenvevik.thefour.ui.participants.ParticipantProfileFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel ViewModel) {
        // Slot 1 routes this model's notifications to onChangeViewModel through onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragment((net.zenvevik.thefour.ui.participants.ParticipantProfileFragment) object, fieldId);
            case 1:
                return onChangeViewModel((net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragment(net.zenvevik.thefour.ui.participants.ParticipantProfileFragment fragment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * coverUrl has no bit of its own. A notification for it returns false and sets nothing, so the
     * cover is refreshed only by a whole-object change (0x2), a new view model or invalidateAll.
     */
    private boolean onChangeViewModel(net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel ViewModel, int fieldId) {
        // 0: whole object, 29: linkingLoading
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.linkingLoading) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        boolean viewModelLinkingLoading = false;
        java.lang.String viewModelCoverUrl = null;
        net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel viewModel = mViewModel;

        // 0xe means a replaced view model (0x2), a linkingLoading change (0x4) or an invalidation
        // (0x8). A fragment-only change (0x1) updates nothing.
        if ((dirtyFlags & 0xeL) != 0) {


            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.linkingLoading
                    viewModelLinkingLoading = viewModel.isLinkingLoading();
                }
            }
            // 0xa leaves out 0x4, so a linkingLoading notification does not re-read the cover. For
            // example, with only 0x4 set, 0x4 & 0xe = 4 re-reads and applies loading, while 0x4 &
            // 0xa = 0 skips the image.
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    // read viewModel.coverUrl
                    viewModelCoverUrl = viewModel.getCoverUrl();
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Receives null when there is no view model; what happens then is decided inside
            // BindingAdapters.setImageUrl.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setImageUrl(this.ivCover, viewModelCoverUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // View.setNestedScrollingEnabled exists from API 21, so older devices skip both calls.
            if (getBuildSdkInt() >= 21) {

                // The outer scroll view takes part in nested scrolling while the recycler does
                // not.
                this.mboundView0.setNestedScrollingEnabled(true);
                this.recycler.setNestedScrollingEnabled(false);
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // With no view model linkingLoading stays false, so the progress layout leaves loading
            // state.
            this.mboundView1.setLoading(viewModelLinkingLoading);
        }
    }

    @NonNull
    public static FragmentParticipantProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentParticipantProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentParticipantProfileBinding>inflate(inflater, net.zenvevik.thefour.R.layout.fragment_participant_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentParticipantProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentParticipantProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.fragment_participant_profile, null, false), bindingComponent);
    }


    @NonNull
    public static FragmentParticipantProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentParticipantProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, or one already cleared by an earlier binding, is
        // rejected with RuntimeException.
        if (!"layout/fragment_participant_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentParticipantProfileBinding(bindingComponent, view);
    }
}
