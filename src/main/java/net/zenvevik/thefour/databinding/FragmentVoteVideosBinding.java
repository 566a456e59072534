/*
 * Connects the vote-videos layout to a VoteVideosFragment and a VoteVideosViewModel. The setters
 * store each object, observe it through a numbered slot, set a dirty bit and ask for a rebind.
 * executeBindings later pushes only the values whose bits are set into the sign-up view's click
 * listener and the recycler's item listener and item list. The dirty bits are 0x1 fragment
 * replaced, 0x2 view model replaced, 0x4 itemClickedListener changed, 0x8 videos changed and 0x10
 * full refresh. Setters, change callbacks and the binding pass share these bits and touch them
 * only under the object's lock.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.thefour.ui.votevideos.VoteVideosFragment;
import net.zenvevik.thefour.ui.votevideos.VoteVideosViewModel;
import net.zenvevik.thefour.util.NavigationCommand;

public class FragmentVoteVideosBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 3);
    }

    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AutoBindRecyclerView recycler;
    @NonNull
    private final FrameLayout singUpView;
    @Nullable
    private VoteVideosFragment mFragment;
    @Nullable
    private VoteVideosViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll call narrows it to 0x10, which
     * still makes every binding run on the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentVoteVideosBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed-object slots: 0 for the fragment and 1 for the view model,
        // matching the ids given to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects 4 views into an array indexed by slot; the setTag(null) calls below clear the
        // binding tags used to find them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.singUpView = (FrameLayout) bindings[1];
        this.singUpView.setTag(null);
        this.recycler = (AutoBindRecyclerView) bindings[2];
        this.recycler.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets all three view properties, even
        // before any variable is given, which leaves them null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 0x10 is part of every mask in executeBindings,
            // so this one bit forces all reads and view updates.
            mDirtyFlags = 0x10L;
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
        // Returns false for an id this layout does not declare; a variable of the wrong type fails
        // with a ClassCastException at the cast.
        boolean variableSet = true;
        // 19: fragment, 88: viewModel
        if (BR.fragment == variableId) {
            setFragment((VoteVideosFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((VoteVideosViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable VoteVideosFragment Fragment) {
        // Moves observation slot 0 to the new fragment, so its property notifications reach
        // onFieldChange and the previous object's no longer do.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        // Only schedules a pass; the views change when executeBindings runs, not inside this
        // setter.
        super.requestRebind();
    }

    @Nullable
    public VoteVideosFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable VoteVideosViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public VoteVideosViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId is the slot given to updateRegistration, so 0 is the fragment and 1
                // the view model; any other slot is ignored.
                return onChangeFragment((VoteVideosFragment) object, fieldId);
            case 1:
                return onChangeViewModel((VoteVideosViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragment(VoteVideosFragment Fragment, int fieldId) {
        // A whole-object change sets the same bit as replacing the fragment, so both fragment
        // fields are read again; any field other than itemClickedListener returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.itemClickedListener) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returning true lets the framework schedule a rebind; only a whole-object change or a change
     * to videos does so.
     */
    private boolean onChangeViewModel(VoteVideosViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.videos) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a change arriving while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        VoteVideosFragment fragment = mFragment;
        VoteVideosViewModel viewModel = mViewModel;
        List<ChallengerUpload> viewModelVideos = null;
        AutoBindRecyclerView.OnItemClickedListener<ChallengerUpload> fragmentItemClickedListener = null;
        NavigationCommand fragmentSingUpNavigation = null;

        // 0x15 is full refresh, fragment replaced or itemClickedListener changed; with a null
        // fragment the listener stays null and the recycler's listener is cleared.
        if ((dirtyFlags & 0x15L) != 0) {


            if (fragment != null) {
                // read fragment.itemClickedListener
                fragmentItemClickedListener = fragment.itemClickedListener;
            }
        }
        // 0x11 has no field-change bit, so singUpNavigation is reread only on a full refresh, a
        // new fragment or a whole-object notification.
        if ((dirtyFlags & 0x11L) != 0) {



            if (fragment != null) {
                // read fragment.singUpNavigation
                fragmentSingUpNavigation = fragment.singUpNavigation;
            }
        }
        // 0x1a is full refresh, view model replaced or videos changed. Example: a videos
        // notification gives 0x8; 0x8 & 0x1a is nonzero while 0x8 & 0x15 and 0x8 & 0x11 are 0, so
        // only setItems runs.
        if ((dirtyFlags & 0x1aL) != 0) {



            if (viewModel != null) {
                // read viewModel.videos
                viewModelVideos = viewModel.getVideos();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A null command, as with a null fragment, leaves the sign-up view with no click
            // handler.
            this.singUpView.setOnClickListener(fragmentSingUpNavigation);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.recycler.setItemClickedListener(fragmentItemClickedListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.recycler.setItems(viewModelVideos);
        }
    }


    @NonNull
    public static FragmentVoteVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoteVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil so the given parent and attachToRoot flag are applied
        // during inflation.
        return DataBindingUtil.<FragmentVoteVideosBinding>inflate(inflater, R.layout.fragment_vote_videos, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVoteVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoteVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the new view through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.fragment_vote_videos, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVoteVideosBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoteVideosBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or without a tag, is
        // rejected with a RuntimeException before any binding is built.
        if (!"layout/fragment_vote_videos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVoteVideosBinding(bindingComponent, view);
    }
}
