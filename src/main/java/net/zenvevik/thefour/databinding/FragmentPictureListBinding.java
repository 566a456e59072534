/*
 * Connects the picture list layout to a PictureListFragment and a PictureListViewModel. The
 * fragment supplies the item click listener, the view model supplies the picture list, and both
 * are pushed into the AutoBindRecyclerView. Setters and change callbacks only set bits in
 * mDirtyFlags under the instance lock and then ask for a rebind. executeBindings later takes and
 * clears those bits and writes only the recycler properties whose masks they hit. Instances come
 * from the static inflate and bind methods, which end in the constructor; the constructor calls
 * invalidateAll so that the first pass writes everything.
 */
package net.zenvevik.thefour.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;

public class FragmentPictureListBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both stay null and are handed to mapBindings when the constructor collects the views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final net.zenvevik.databind.autobind.AutoBindRecyclerView recycler;
    /**
     * Kept only so the constructor can clear its tag; executeBindings never writes to it.
     */
    @NonNull
    private final net.zenvevik.ui.views.ProgressFrameLayout progressFrame;
    // variables
    @Nullable
    private net.zenvevik.thefour.ui.pictures.PictureListFragment mFragment;
    @Nullable
    private net.zenvevik.thefour.ui.pictures.PictureListViewModel mViewModel;

    // runtime
    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing them. The 0x10 bit lies in both masks of
        // executeBindings (0x15 and 0x1a), so the next pass rewrites both the listener and the
        // list.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still waiting for executeBindings to take and clear it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than fragment or viewModel; a value of the wrong class
        // for a known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((net.zenvevik.thefour.ui.pictures.PictureListFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((net.zenvevik.thefour.ui.pictures.PictureListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable net.zenvevik.thefour.ui.pictures.PictureListFragment Fragment) {
        // Local id 0 must match case 0 in onFieldChange, which is how property changes on the
        // fragment are routed back here.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.pictures.PictureListFragment getFragment() {
        return mFragment;
    }
    public void setViewModel(@Nullable net.zenvevik.thefour.ui.pictures.PictureListViewModel ViewModel) {
        // Local id 1 pairs with case 1 in onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.pictures.PictureListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other slot returns false, so
        // nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeFragment((net.zenvevik.thefour.ui.pictures.PictureListFragment) object, fieldId);
            case 1 :
                return onChangeViewModel((net.zenvevik.thefour.ui.pictures.PictureListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragment(net.zenvevik.thefour.ui.pictures.PictureListFragment Fragment, int fieldId) {
        // _all marks the whole fragment (bit 0x1), while an itemClickedListener change sets only
        // 0x4. Both bits fall inside mask 0x15, so either one rewrites the click listener; other
        // fields return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.itemClickedListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(net.zenvevik.thefour.ui.pictures.PictureListViewModel ViewModel, int fieldId) {
        // Same scheme for the view model: _all sets 0x2 and pictureList sets 0x8, and both lie
        // inside mask 0x1a, which drives setItems.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.pictureList) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener variable
        net.zenvevik.databind.autobind.AutoBindRecyclerView.OnItemClickedListener<net.zenvevik.thefour.models.PictureItem> fragmentItemClickedListener = null;
        // viewModel.PictureList
        java.util.List<net.zenvevik.thefour.models.PictureItem> viewModelPictureList = null;
        // viewModel
        net.zenvevik.thefour.ui.pictures.PictureListViewModel viewModel = mViewModel;
        // fragment
        net.zenvevik.thefour.ui.pictures.PictureListFragment fragment = mFragment;

        // 0x15 = 0x10 | 0x4 | 0x1, that is a reset, a listener change or a new fragment. For
        // example, after only setFragment the flags are 0x1: 0x1 & 0x15 is nonzero but 0x1 & 0x1a
        // is zero, so the list is left alone.
        if ((dirtyFlags & 0x15L) != 0) {
            // A null fragment leaves the listener null, and that null is still passed to the
            // recycler below.
            if (fragment != null) {
                // read fragment.itemClickedListener
                fragmentItemClickedListener = fragment.itemClickedListener;
            }
        }
        // 0x1a = 0x10 | 0x8 | 0x2, that is a reset, a list change or a new view model; with a null
        // view model, setItems receives null.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.PictureList
                viewModelPictureList = viewModel.getPictureList();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            recycler.setItemClickedListener(fragmentItemClickedListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            recycler.setItems(viewModelPictureList);
        }
    }

    public static FragmentPictureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPictureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentPictureListBinding>inflate(inflater, net.zenvevik.thefour.R.layout.fragment_picture_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentPictureListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPictureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.fragment_picture_list, null, false), bindingComponent);
    }
    public static FragmentPictureListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPictureListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the fragment_picture_list layout tag; a view from another layout is
        // rejected before any cast.
        if (!"layout/fragment_picture_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPictureListBinding(bindingComponent, view);
    }
    public FragmentPictureListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed slots, matching local ids 0 and 1 used by the setters.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.progressFrame = (net.zenvevik.ui.views.ProgressFrameLayout) bindings[0];
        // The tag is cleared once mapBindings has used it to locate the view.
        this.progressFrame.setTag(null);
        this.recycler = (net.zenvevik.databind.autobind.AutoBindRecyclerView) bindings[1];
        this.recycler.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // The setters have not run yet, so this queues the first full pass.
        invalidateAll();
    }
    /**
     * The all-ones start value does not survive construction: invalidateAll at the end of the
     * constructor leaves just 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fragment.itemClickedListener
        flag 3 (0x8L): viewModel.PictureList
        flag 4 (0x10L): null
    flag mapping end*/
}
