/*
 * Drives the participant list layout from a ParticipantListViewModel. A ProgressFrameLayout shows
 * loading until the model reports its data loaded, a ViewSwitcher picks a child by whether the
 * list is empty, and the recycler receives the participant list. The view model is observed in
 * slot 1, and each of its property notifications sets its own bit in mDirtyFlags. executeBindings
 * masks those bits to re-read and re-apply only the affected properties. The fragment variable is
 * only stored and read back, and inflate and bind lead to the constructor, which maps three views
 * and invalidates everything.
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

public class FragmentParticipantListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    public final net.zenvevik.databind.autobind.AutoBindRecyclerView recycler;
    @NonNull
    private final net.zenvevik.ui.views.ProgressFrameLayout mboundView0;
    @NonNull
    private final android.widget.ViewSwitcher mboundView1;

    @Nullable
    private net.zenvevik.thefour.ui.participants.ParticipantListFragment mFragment;
    @Nullable
    private net.zenvevik.thefour.ui.participants.ParticipantListViewModel mViewModel;
    /**
     * Bits: 0x1 whole fragment change, 0x2 view model replaced or whole change, 0x4 dataLoaded,
     * 0x8 empty, 0x10 participants, 0x20 invalidateAll. executeBindings also sets 0x40 or 0x80 in
     * its local copy.
     */
    private long mDirtyFlags = -1L;

    public FragmentParticipantListBinding(@NonNull DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // Two observable slots: slot 0 is handled by onChangeFragment and slot 1 by
        // onChangeViewModel.
        super(bindingComponent, root, 2);
        // Three tagged views: the root at index 0, the ViewSwitcher at 1 and the recycler at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (net.zenvevik.ui.views.ProgressFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ViewSwitcher) bindings[1];
        this.mboundView1.setTag(null);
        this.recycler = (net.zenvevik.databind.autobind.AutoBindRecyclerView) bindings[2];
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every output mask in executeBindings (0x26, 0x2a, 0x32), so a full
            // invalidation refreshes the loading state, the displayed child and the items.
            mDirtyFlags = 0x20L;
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
            setFragment((net.zenvevik.thefour.ui.participants.ParticipantListFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((net.zenvevik.thefour.ui.participants.ParticipantListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. It neither registers for changes nor sets a dirty bit or requests
     * a rebind, and executeBindings never reads mFragment.
     */
    public void setFragment(@Nullable net.zenvevik.thefour.ui.participants.ParticipantListFragment fragment) {
        this.mFragment = fragment;
    }

    @Nullable
    public net.zenvevik.thefour.ui.participants.ParticipantListFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable net.zenvevik.thefour.ui.participants.ParticipantListViewModel ViewModel) {
        // Slot 1 matches the onFieldChange case that routes notifications to onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 is in all three output masks, so a new view model, including null, re-reads
            // every property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public net.zenvevik.thefour.ui.participants.ParticipantListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragment((net.zenvevik.thefour.ui.participants.ParticipantListFragment) object, fieldId);
            case 1:
                return onChangeViewModel((net.zenvevik.thefour.ui.participants.ParticipantListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragment(net.zenvevik.thefour.ui.participants.ParticipantListFragment fragment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each notified property to its own bit so executeBindings can skip unchanged properties;
     * unknown field ids return false and set nothing.
     */
    private boolean onChangeViewModel(net.zenvevik.thefour.ui.participants.ParticipantListViewModel ViewModel, int fieldId) {
        // 0: whole object, 13: dataLoaded, 14: empty, 45: participants
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.dataLoaded) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.empty) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.participants) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
            // Snapshot then clear under the lock; notifications arriving during this pass set bits
            // for the next one.
            mDirtyFlags = 0;
        }
        boolean viewModelDataLoaded = false;
        boolean viewModelEmpty = false;
        java.util.List<net.zenvevik.thefour.models.ParticipantItem> viewModelParticipants = null;
        boolean viewModelDataLoadedInverse = false;
        // These defaults matter only when their read block is skipped, and in that case the
        // matching view setter below is skipped too.
        int viewModelEmptyInt0Int1 = 0;
        net.zenvevik.thefour.ui.participants.ParticipantListViewModel viewModel = mViewModel;

        // 0x3e covers every bit tied to the view model (0x2 through 0x20), so a fragment-only
        // change (0x1) performs no reads and updates no view.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x26 means a replaced view model (0x2), a dataLoaded change (0x4) or an invalidation
            // (0x20).
            if ((dirtyFlags & 0x26L) != 0) {
                // With no view model dataLoaded stays false, so its inverse is true and the layout
                // is put into loading state.
                if (viewModel != null) {
                    // read viewModel.dataLoaded
                    viewModelDataLoaded = viewModel.isDataLoaded();
                }


                    // read !viewModel.dataLoaded
                    viewModelDataLoadedInverse = !viewModelDataLoaded;
            }
            // 0x2a means 0x2, an empty change (0x8) or 0x20. For example, an empty notification
            // sets only 0x8, and 0x8 & 0x26 and 0x8 & 0x32 are both 0, so only the switcher is
            // updated.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.isEmpty();
                }
            if((dirtyFlags & 0x2aL) != 0) {
                // Records in the local flag copy which branch the empty test took: 0x80 when
                // empty, 0x40 otherwise.
                if(viewModelEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                    // read viewModel.empty ? 0 : 1
                    viewModelEmptyInt0Int1 = viewModelEmpty ? 0 : 1;
            }
            // 0x32 means 0x2, a participants change (0x10) or 0x20.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.participants
                    viewModelParticipants = viewModel.getParticipants();
                }
            }
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Loading is shown exactly while the data is not loaded.
            this.mboundView0.setLoading(viewModelDataLoadedInverse);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // If isEmpty() is true the switcher shows child 0; if it is false, or there is no view
            // model, it shows child 1.
            this.mboundView1.setDisplayedChild(viewModelEmptyInt0Int1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // With no view model the recycler receives null.
            this.recycler.setItems(viewModelParticipants);
        }
    }

    @NonNull
    public static FragmentParticipantListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentParticipantListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentParticipantListBinding>inflate(inflater, net.zenvevik.thefour.R.layout.fragment_participant_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentParticipantListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentParticipantListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.fragment_participant_list, null, false), bindingComponent);
    }


    @NonNull
    public static FragmentParticipantListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentParticipantListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, or one already cleared by an earlier binding, is
        // rejected with RuntimeException.
        if (!"layout/fragment_participant_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentParticipantListBinding(bindingComponent, view);
    }
}
