/*
 * Binds the views of the fragment_floating_player layout to one observable PlayerFragment so that
 * each fragment property updates only the views that depend on it. setFragment and the fragment's
 * property notifications set bits in a shared dirty-flag word under a lock on this binding, then
 * ask for a rebind. executeBindings takes and clears that word, reads only the properties whose
 * masks match, and writes the results to the views. A fragment must be set before the views show
 * anything, because every read is skipped while the fragment is null and the defaults (null, 0,
 * false) are applied instead.
 */
package net.zenvevik.thefour.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;

public class FragmentFloatingPlayerBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings resolves only views inside this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by their resource id instead of a binding tag, at indexes 7
        // and 8 of the bindings array, and they keep whatever tag they already have.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surface, 7);
        sViewsWithIds.put(R.id.details_container, 8);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout detailsContainer;
    @NonNull
    public final net.zenvevik.thefour.ui.views.RatioSurfaceView surface;
    @NonNull
    public final android.widget.FrameLayout surfaceContainer;
    @NonNull
    private final android.widget.LinearLayout playerLayout;
    @NonNull
    private final android.widget.ImageView fullscreenButton;
    @NonNull
    private final android.widget.ProgressBar loadingProgress;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView titleView;
    @NonNull
    private final android.widget.ImageView closeButton;
    @NonNull
    public final net.zenvevik.thefour.ui.views.PlayerControlsView playerControls;
    // variables
    @Nullable
    private net.zenvevik.thefour.ui.player.PlayerFragment mFragment;

    /**
     * Passing 1 to super reserves one observer slot, used by the fragment in setFragment.
     */
    public FragmentFloatingPlayerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills an array of 9 views: indexes 0 to 6 come from layout binding tags and
        // 7 and 8 from sViewsWithIds, and the casts below depend on that index order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.detailsContainer = (android.widget.FrameLayout) bindings[8];
        this.playerLayout = (android.widget.LinearLayout) bindings[0];
        // Tagged views have their binding tag cleared once captured, so the tag no longer marks
        // them and the app can use it.
        this.playerLayout.setTag(null);
        this.fullscreenButton = (android.widget.ImageView) bindings[3];
        this.fullscreenButton.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[4];
        this.loadingProgress.setTag(null);
        this.titleView = (net.zenvevik.ui.views.ExTextView) bindings[5];
        this.titleView.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[6];
        this.closeButton.setTag(null);
        this.playerControls = (net.zenvevik.thefour.ui.views.PlayerControlsView) bindings[2];
        this.playerControls.setTag(null);
        this.surface = (net.zenvevik.thefour.ui.views.RatioSurfaceView) bindings[7];
        this.surfaceContainer = (android.widget.FrameLayout) bindings[1];
        this.surfaceContainer.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Forces a first full bind; the field starts with all bits set, but this narrows it to the
        // "all bindings" flag before the rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is flag 10 ("all bindings"), and every mask in executeBindings includes
                // it, so each view is rewritten on the next pass.
                mDirtyFlags = 0x400L;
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
        boolean variableSet = true;
        // 19: fragment
        if (BR.fragment == variableId) {
            setFragment((net.zenvevik.thefour.ui.player.PlayerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable net.zenvevik.thefour.ui.player.PlayerFragment Fragment) {
        // Registers a property listener for the new fragment in observer slot 0, which is why
        // onFieldChange treats localFieldId 0 as the fragment; a null fragment leaves the slot
        // without a listener.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x1 is part of every mask in executeBindings, so replacing the fragment
            // refreshes all views from the new object.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its fragment variable changed.
        notifyPropertyChanged(BR.fragment);
        // Only schedules a rebind; views change later, when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.player.PlayerFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragment((net.zenvevik.thefour.ui.player.PlayerFragment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragment(net.zenvevik.thefour.ui.player.PlayerFragment Fragment, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // videoClickListener
        else if (fieldId == BR.videoClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // playerHeight
        else if (fieldId == BR.playerHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // playerVisible
        else if (fieldId == BR.playerVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // expanded
        else if (fieldId == BR.expanded) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // fullscreen
        else if (fieldId == BR.fullscreen) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // toggleFullscreenListener
        else if (fieldId == BR.toggleFullscreenListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // loading
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // videoInfo
        else if (fieldId == BR.videoInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // closeListener
        else if (fieldId == BR.closeListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so changes made while binding
        // set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentVideoInfoTitle = null;
        int fragmentPlayerHeight = 0;
        boolean fragmentFullscreen = false;
        boolean fragmentExpanded = false;
        boolean fragmentLoading = false;
        android.view.View.OnClickListener fragmentToggleFullscreenListener = null;
        boolean expandedOrFullscreen = false;
        int expandedOrFullscreenViewLp = 0;
        android.view.View.OnClickListener fragmentVideoClickListener = null;
        net.zenvevik.thefour.ui.player.PlayerFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentCloseListener = null;
        boolean fragmentPlayerVisible = false;
        net.zenvevik.thefour.models.VideoInfo fragmentVideoInfo = null;

        // 0x7ff covers flags 0 to 10; the derived flags 11 to 14 are only set below, on the local
        // copy.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // Each mask is the property's own bit plus 0x1 (new fragment) and 0x400 (all
                // bindings); for example 0x405 = 0x400 | 0x4 | 0x1 re-reads playerHeight when it,
                // the fragment or everything changes.
                if ((dirtyFlags & 0x405L) != 0) {
                    if (fragment != null) {
                        // read fragment.playerHeight
                        fragmentPlayerHeight = fragment.getPlayerHeight();
                    }
                }
                if ((dirtyFlags & 0x441L) != 0) {
                    if (fragment != null) {
                        // read fragment.toggleFullscreenListener
                        fragmentToggleFullscreenListener = fragment.toggleFullscreenListener;
                    }
                }
                if ((dirtyFlags & 0x481L) != 0) {
                    if (fragment != null) {
                        // read fragment.loading
                        fragmentLoading = fragment.isLoading();
                    }
                }
                if ((dirtyFlags & 0x601L) != 0) {
                    if (fragment != null) {
                        // read fragment.closeListener
                        fragmentCloseListener = fragment.closeListener;
                    }
                }
                if ((dirtyFlags & 0x403L) != 0) {
                    if (fragment != null) {
                        // read fragment.videoClickListener
                        fragmentVideoClickListener = fragment.videoClickListener;
                    }
                }
                if ((dirtyFlags & 0x409L) != 0) {
                    if (fragment != null) {
                        // read fragment.playerVisible
                        fragmentPlayerVisible = fragment.isPlayerVisible();
                    }
                }
                // A null fragment or a null videoInfo leaves the title null, and that null is
                // passed to the title view's setText.
                if ((dirtyFlags & 0x501L) != 0) {

                    if (fragment != null) {
                        // read fragment.videoInfo
                        fragmentVideoInfo = fragment.getVideoInfo();
                    }


                    if (fragmentVideoInfo != null) {
                        // read fragment.videoInfo.title
                        fragmentVideoInfoTitle = fragmentVideoInfo.getTitle();
                    }
                }
                // 0x431 = 0x400 | 0x20 | 0x10 | 0x1, so a change to either expanded or fullscreen
                // recomputes their combined result.
                if ((dirtyFlags & 0x431L) != 0) {

                    if (fragment != null) {
                        // read fragment.expanded
                        fragmentExpanded = fragment.isExpanded();
                    }

                    if ((dirtyFlags & 0x431L) != 0) {

                            // Records locally whether the fullscreen value is needed: 0x4000 when
                            // expanded, 0x2000 when not.
                            if (fragmentExpanded) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                    }
                }
                if ((dirtyFlags & 0x421L) != 0) {
                    if (fragment != null) {
                        // read fragment.fullscreen
                        fragmentFullscreen = fragment.isFullscreen();
                    }
                }
        }

        // When not expanded, the result depends on fullscreen, so it is read here even if only
        // expanded changed and the 0x421 block above did not run.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (fragment != null) {
                    // read fragment.fullscreen when not expanded
                    fragmentFullscreen = fragment.isFullscreen();
                }
        }

        if ((dirtyFlags & 0x431L) != 0) {

                // Example: expanded false and fullscreen true gives true; with expanded true,
                // fullscreen is not consulted.
                expandedOrFullscreen = fragmentExpanded ? true : fragmentFullscreen;


                if ((dirtyFlags & 0x431L) != 0) {

                        if (expandedOrFullscreen) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                }

                // Example: expanded or fullscreen gives MATCH_PARENT for the surface container
                // width; both false gives WRAP_CONTENT.
                expandedOrFullscreenViewLp = (expandedOrFullscreen) ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // api target 1

            this.playerLayout.setOnClickListener(fragmentVideoClickListener);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // api target 1

            net.zenvevik.thefour.bindsupport.BindingAdapters.setHeight(this.playerLayout, fragmentPlayerHeight);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // api target 1

            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.playerLayout, fragmentPlayerVisible);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) { this.fullscreenButton.setActivated(fragmentFullscreen); }
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // api target 1

            this.fullscreenButton.setOnClickListener(fragmentToggleFullscreenListener);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // api target 1

            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.loadingProgress, fragmentLoading);
        }
        // Covers both a new videoInfo (0x100) and a new fragment, since the title is read through
        // videoInfo.
        if ((dirtyFlags & 0x501L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, fragmentVideoInfoTitle);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1

            this.closeButton.setOnClickListener(fragmentCloseListener);
        }
        // Player controls and surface width share one condition, so they are updated together
        // whenever expanded, fullscreen or the fragment changes.
        if ((dirtyFlags & 0x431L) != 0) {
            // api target 1

            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.playerControls, expandedOrFullscreen);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setWidth(this.surfaceContainer, expandedOrFullscreenViewLp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): fragment.videoClickListener
        flag 2 (0x4L): fragment.playerHeight
        flag 3 (0x8L): fragment.playerVisible
        flag 4 (0x10L): fragment.expanded
        flag 5 (0x20L): fragment.fullscreen
        flag 6 (0x40L): fragment.toggleFullscreenListener
        flag 7 (0x80L): fragment.loading
        flag 8 (0x100L): fragment.videoInfo
        flag 9 (0x200L): fragment.closeListener
        flag 10 (0x400L): all bindings
        flag 11 (0x800L): !(fragment.expanded || fragment.fullscreen)
        flag 12 (0x1000L): fragment.expanded || fragment.fullscreen
        flag 13 (0x2000L): !fragment.expanded
        flag 14 (0x4000L): fragment.expanded
    flag mapping end*/
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFloatingPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFloatingPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFloatingPlayerBinding>inflate(inflater, net.zenvevik.thefour.R.layout.fragment_floating_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFloatingPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFloatingPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the inflated root through
        // the tag check in bind.
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.fragment_floating_player, null, false), bindingComponent);
    }
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFloatingPlayerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFloatingPlayerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout's binding tag; a view from another layout, or one whose
        // tag was already cleared, throws a RuntimeException.
        if (!"layout/fragment_floating_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new net.zenvevik.thefour.databinding.FragmentFloatingPlayerBinding(bindingComponent, view);
    }
}
