/*
 * Keeps a menu layout in step with two observable sources. A fragment supplies click commands, a
 * login listener and the active path, and a view model supplies login state, user name, avatar URL
 * and a feature flag. Setters and field-change callbacks only set bits in a shared dirty mask
 * under a lock and request a rebind. executeBindings later takes and clears that mask, reads just
 * the values whose bits are set, and writes only the affected views. The static inflate and bind
 * methods are the entry points that build an instance over a view tree.
 */
package net.zenvevik.thefour.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.thefour.BR;

/**
 * Implements the click-callback interface so that one fixed listener can route clicks back into
 * _internalCallbackOnClick along with a source id.
 */
public class FragmentMenuBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings finds views only through their binding tags, with no
        // included layouts and no views located by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * ivAvatar and tvName are public for callers; every other view is private and is touched only
     * by executeBindings.
     */
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ViewSwitcher mboundView1;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView10;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView11;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView12;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView13;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView14;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView15;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView16;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView17;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView8;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView9;
    @NonNull
    public final net.zenvevik.ui.views.ExTextView tvName;
    // variables
    @Nullable
    private net.zenvevik.thefour.ui.MenuFragment mFragment;
    /**
     * Either variable may be null. executeBindings then leaves every value it reads at null or
     * false, which removes the click listeners and deselects every menu item.
     */
    @Nullable
    private net.zenvevik.thefour.ui.MenuViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentMenuBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed slots: slot 0 holds the fragment and slot 1 the view
        // model, matching the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the 18 tagged views into an array indexed by binding index. Index 6 is the
        // avatar and 7 is the name, which is why the casts below do not follow field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[6];
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ViewSwitcher) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (net.zenvevik.ui.views.ExTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (net.zenvevik.ui.views.ExTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (net.zenvevik.ui.views.ExTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (net.zenvevik.ui.views.ExTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (net.zenvevik.ui.views.ExTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (net.zenvevik.ui.views.ExTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (net.zenvevik.ui.views.ExTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (net.zenvevik.ui.views.ExTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (net.zenvevik.ui.views.ExTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (net.zenvevik.ui.views.ExTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvName = (net.zenvevik.ui.views.ExTextView) bindings[7];
        this.tvName.setTag(null);
        // Each child tag is cleared once its view is captured; only the root is tagged here.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Without this call nothing would be written until a variable is set. The 0x100 bit makes
        // the first executeBindings fill every view, including the fixed custom-tab listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone already selects every block in
                // executeBindings: each mask there includes it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added by a field change before a rebind
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the value was
        // ignored. A value of the wrong type fails at the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((net.zenvevik.thefour.ui.MenuFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((net.zenvevik.thefour.ui.MenuViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable net.zenvevik.thefour.ui.MenuFragment Fragment) {
        // Moves observation in slot 0 to the new object, so field changes from a previously set
        // fragment no longer reach onChangeFragment.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the whole fragment as replaced. It is part of every fragment mask in
            // executeBindings, so the commands, the active path and the login listener are all
            // read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.MenuFragment getFragment() {
        return mFragment;
    }
    public void setViewModel(@Nullable net.zenvevik.thefour.ui.MenuViewModel ViewModel) {
        // Same steps as setFragment, using slot 1 and bit 0x2. Every view-model mask in
        // executeBindings includes that bit.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.MenuViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which variable changed. A true result tells the base class a
        // rebind is needed; false means the field does not affect this layout.
        switch (localFieldId) {
            case 0 :
                return onChangeFragment((net.zenvevik.thefour.ui.MenuFragment) object, fieldId);
            case 1 :
                return onChangeViewModel((net.zenvevik.thefour.ui.MenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragment(net.zenvevik.thefour.ui.MenuFragment Fragment, int fieldId) {
        // BR._all means any property may have changed, so it is handled like replacing the whole
        // fragment.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.facebookLoginListener) {
            // fragment.facebookLoginListener
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.activePath) {
            // fragment.activePath
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Only the login listener (0x4) and the active path (0x8) are observed on the fragment.
        // The command fields are read only when bit 0x1 or 0x100 is set.
        return false;
    }
    private boolean onChangeViewModel(net.zenvevik.thefour.ui.MenuViewModel ViewModel, int fieldId) {
        // Each observed view-model property has its own bit, from 0x10 to 0x80, so executeBindings
        // can refresh just the view that shows it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.loggedIn) {
            // viewModel.loggedIn
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.userAvatarUrl) {
            // viewModel.userAvatarUrl
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            // viewModel.userName
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.antenaPlayActive) {
            // viewModel.antenaPlayActive
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask in one locked step. A change that arrives while views are
        // being written sets new bits, so it gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentActivePath = null;
        net.zenvevik.thefour.util.NavigationCommand fragmentMessagesCommand = null;
        java.lang.String viewModelUserName = null;
        boolean fragmentActivePathEqualsNavArgsPATHVOTEVIDEOS = false;
        boolean fragmentActivePathEqualsNavArgsPATHNEWSLIST = false;
        net.zenvevik.thefour.util.NavigationCommand fragmentVideoCommand = null;
        net.zenvevik.thefour.util.NavigationCommand fragmentNewsCommand = null;
        int viewModelLoggedInInt1Int0 = 0;
        boolean fragmentActivePathEqualsNavArgsPATHJURYLIST = false;
        java.lang.String viewModelUserAvatarUrl = null;
        // Both variables are read once into locals, so one pass works against a single fragment
        // and a single view model even if a setter runs meanwhile.
        net.zenvevik.thefour.ui.MenuFragment fragment = mFragment;
        net.zenvevik.thefour.util.NavigationCommand fragmentJuryListCommand = null;
        net.zenvevik.thefour.util.NavigationCommand fragmentAplayCommand = null;
        boolean viewModelAntenaPlayActive = false;
        boolean fragmentActivePathEqualsNavArgsPATHVIDEOLIST = false;
        boolean viewModelLoggedIn = false;
        boolean fragmentActivePathEqualsNavArgsPATHPARTICIPANTSLIST = false;
        net.zenvevik.thefour.util.NavigationCommand fragmentGalleryCommand = null;
        net.zenvevik.thefour.util.NavigationCommand fragmentParticipantsListCommand = null;
        net.zenvevik.thefour.util.NavigationCommand fragmentSettingsCommand = null;
        boolean fragmentActivePathEqualsNavArgsPATHMESSAGES = false;
        net.zenvevik.thefour.util.NavigationCommand fragmentHomeCommand = null;
        boolean fragmentActivePathEqualsNavArgsPATHHOME = false;
        android.view.View.OnClickListener fragmentFacebookLoginListener = null;
        net.zenvevik.thefour.util.NavigationCommand fragmentVoteVideosCommand = null;
        net.zenvevik.thefour.ui.MenuViewModel viewModel = mViewModel;
        boolean fragmentActivePathEqualsNavArgsPATHALBUMLIST = false;

        // 0x10d combines 0x100, 0x8, 0x4 and 0x1, the bits for any fragment-side change. For
        // example, after only the active path changes the mask is 0x8: this block runs, the 0x109
        // branch reads the path, and the 0x101 and 0x105 branches are skipped.
        if ((dirtyFlags & 0x10dL) != 0) {


            if (((dirtyFlags & 0x101L) != 0)) {

                    // With a null fragment every command stays null, and the listener block below
                    // then removes the click handlers.
                    if (fragment != null) {
                        // read fragment.messagesCommand
                        fragmentMessagesCommand = fragment.messagesCommand;
                        // read fragment.videoCommand
                        fragmentVideoCommand = fragment.videoCommand;
                        // read fragment.newsCommand
                        fragmentNewsCommand = fragment.newsCommand;
                        // read fragment.juryListCommand
                        fragmentJuryListCommand = fragment.juryListCommand;
                        // read fragment.aplayCommand
                        fragmentAplayCommand = fragment.aplayCommand;
                        // read fragment.galleryCommand
                        fragmentGalleryCommand = fragment.galleryCommand;
                        // read fragment.participantsListCommand
                        fragmentParticipantsListCommand = fragment.participantsListCommand;
                        // read fragment.settingsCommand
                        fragmentSettingsCommand = fragment.settingsCommand;
                        // read fragment.homeCommand
                        fragmentHomeCommand = fragment.homeCommand;
                        // read fragment.voteVideosCommand
                        fragmentVoteVideosCommand = fragment.voteVideosCommand;
                    }
            }


                // 0x109 is the active-path bit 0x8 plus fragment replacement 0x1 and full
                // invalidation 0x100.
                if (((dirtyFlags & 0x109L) != 0)) {
                        if (fragment != null) {
                            // read fragment.activePath
                            fragmentActivePath = fragment.getActivePath();
                        }
                        // Each flag is a plain string comparison, so at most one is true. A null
                        // or unmatched path leaves all of them false and no item selected;
                        // "PATH_NEWS_LIST", for example, sets only the news flag.
                        if (fragmentActivePath != null) {
                            // read fragment.activePath.equals("PATH_VOTE_VIDEOS")
                            fragmentActivePathEqualsNavArgsPATHVOTEVIDEOS = fragmentActivePath.equals("PATH_VOTE_VIDEOS");
                            // read fragment.activePath.equals("PATH_NEWS_LIST")
                            fragmentActivePathEqualsNavArgsPATHNEWSLIST = fragmentActivePath.equals("PATH_NEWS_LIST");
                            // read fragment.activePath.equals("PATH_JURY_LIST")
                            fragmentActivePathEqualsNavArgsPATHJURYLIST = fragmentActivePath.equals("PATH_JURY_LIST");
                            // read fragment.activePath.equals("PATH_VIDEO_LIST")
                            fragmentActivePathEqualsNavArgsPATHVIDEOLIST = fragmentActivePath.equals("PATH_VIDEO_LIST");
                            // read fragment.activePath.equals("PATH_PARTICIPANTS_LIST")
                            fragmentActivePathEqualsNavArgsPATHPARTICIPANTSLIST = fragmentActivePath.equals("PATH_PARTICIPANTS_LIST");
                            // read fragment.activePath.equals("PATH_MESSAGES")
                            fragmentActivePathEqualsNavArgsPATHMESSAGES = fragmentActivePath.equals("PATH_MESSAGES");
                            // read fragment.activePath.equals("PATH_HOME")
                            fragmentActivePathEqualsNavArgsPATHHOME = fragmentActivePath.equals("PATH_HOME");
                            // read fragment.activePath.equals("PATH_ALBUM_LIST")
                            fragmentActivePathEqualsNavArgsPATHALBUMLIST = fragmentActivePath.equals("PATH_ALBUM_LIST");
                        }
                }


                // 0x105 is the login-listener bit 0x4 plus 0x1 and 0x100.
                if (((dirtyFlags & 0x105L) != 0)) {

                        if (fragment != null) {
                            // read fragment.facebookLoginListener
                            fragmentFacebookLoginListener = fragment.facebookLoginListener;
                        }
                }
        }



        // 0x1f2 is 0x100, 0x2 and the four view-model property bits 0x10 through 0x80.
        if ((dirtyFlags & 0x1f2L) != 0) {


            // Each branch mask here is one property bit plus 0x2 and 0x100, for example 0x142 for
            // the user name bit 0x40.
            if (((dirtyFlags & 0x142L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
            }


            if (((dirtyFlags & 0x122L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.userAvatarUrl
                        viewModelUserAvatarUrl = viewModel.getUserAvatarUrl();
                    }
            }


            if (((dirtyFlags & 0x182L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.antenaPlayActive
                        viewModelAntenaPlayActive = viewModel.isAntenaPlayActive();
                    }
            }


            // The login state becomes a child index for the view switcher: 0 when logged out or
            // when there is no view model, and 1 when logged in.
            if ((dirtyFlags & 0x112L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loggedIn
                        viewModelLoggedIn = viewModel.isLoggedIn();
                    }
                if ((dirtyFlags & 0x112L) != 0) {
                    if(viewModelLoggedIn) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.loggedIn ? 1 : 0
                    viewModelLoggedInInt1Int0 = ((viewModelLoggedIn) ? (1) : (0));
            }
        }
        // The image adapter receives null when there is no view model or no URL.
        if ((dirtyFlags & 0x122L) != 0) {

            net.zenvevik.thefour.bindsupport.BindingAdapters.setImageUrl(this.ivAvatar, viewModelUserAvatarUrl);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            // Shows the switcher's first child when logged out and its second child when logged
            // in.
            this.mboundView1.setDisplayedChild(viewModelLoggedInInt1Int0);
        }
        // Click listeners come straight from the fragment's command objects. The two settings
        // views share one command, and a null value removes any earlier listener.
        if ((dirtyFlags & 0x101L) != 0) {

            this.mboundView10.setOnClickListener(fragmentGalleryCommand);
            this.mboundView11.setOnClickListener(fragmentNewsCommand);
            this.mboundView12.setOnClickListener(fragmentJuryListCommand);
            this.mboundView13.setOnClickListener(fragmentParticipantsListCommand);
            this.mboundView14.setOnClickListener(fragmentVoteVideosCommand);
            this.mboundView15.setOnClickListener(fragmentMessagesCommand);
            this.mboundView16.setOnClickListener(fragmentAplayCommand);
            this.mboundView4.setOnClickListener(fragmentSettingsCommand);
            this.mboundView5.setOnClickListener(fragmentSettingsCommand);
            this.mboundView8.setOnClickListener(fragmentHomeCommand);
            this.mboundView9.setOnClickListener(fragmentVideoCommand);
        }
        // Each item takes both its selected state and its style from the same flag, so at most one
        // of these eight items is highlighted. The item at index 10 is selected for
        // PATH_ALBUM_LIST, while its click goes to the gallery command.
        if ((dirtyFlags & 0x109L) != 0) {

            this.mboundView10.setSelected(fragmentActivePathEqualsNavArgsPATHALBUMLIST);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setStyle(this.mboundView10, fragmentActivePathEqualsNavArgsPATHALBUMLIST);
            this.mboundView11.setSelected(fragmentActivePathEqualsNavArgsPATHNEWSLIST);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setStyle(this.mboundView11, fragmentActivePathEqualsNavArgsPATHNEWSLIST);
            this.mboundView12.setSelected(fragmentActivePathEqualsNavArgsPATHJURYLIST);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setStyle(this.mboundView12, fragmentActivePathEqualsNavArgsPATHJURYLIST);
            this.mboundView13.setSelected(fragmentActivePathEqualsNavArgsPATHPARTICIPANTSLIST);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setStyle(this.mboundView13, fragmentActivePathEqualsNavArgsPATHPARTICIPANTSLIST);
            this.mboundView14.setSelected(fragmentActivePathEqualsNavArgsPATHVOTEVIDEOS);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setStyle(this.mboundView14, fragmentActivePathEqualsNavArgsPATHVOTEVIDEOS);
            this.mboundView15.setSelected(fragmentActivePathEqualsNavArgsPATHMESSAGES);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setStyle(this.mboundView15, fragmentActivePathEqualsNavArgsPATHMESSAGES);
            this.mboundView8.setSelected(fragmentActivePathEqualsNavArgsPATHHOME);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setStyle(this.mboundView8, fragmentActivePathEqualsNavArgsPATHHOME);
            this.mboundView9.setSelected(fragmentActivePathEqualsNavArgsPATHVIDEOLIST);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setStyle(this.mboundView9, fragmentActivePathEqualsNavArgsPATHVIDEOLIST);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Shows or hides the item whose click runs the fragment's aplay command, depending on
            // the view-model flag.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.mboundView16, viewModelAntenaPlayActive);
        }
        // Set only on full invalidation, because the callback reads mFragment at click time; a
        // later setFragment needs no new listener.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView17.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // Both views share the fragment's login listener and lose it when the fragment is
            // null.
            this.mboundView2.setOnClickListener(fragmentFacebookLoginListener);
            this.mboundView3.setOnClickListener(fragmentFacebookLoginListener);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // The name text comes from the view model and is null when there is no view model.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        net.zenvevik.thefour.ui.MenuFragment fragment = mFragment;
        // fragment != null
        boolean fragmentNotNull = false;
        // The fragment is read from mFragment on each click, so the callback follows later
        // setFragment calls. sourceId goes unchecked because 1 is the only callback id created
        // here. A click before any fragment is set does nothing.
        fragmentNotNull = (fragment) != (null);
        if (fragmentNotNull) {


            fragment.openCustomTab();
        }
    }
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding itself, honouring root and
        // attachToRoot.
        return android.databinding.DataBindingUtil.<FragmentMenuBinding>inflate(inflater, net.zenvevik.thefour.R.layout.fragment_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root view.
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.fragment_menu, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMenuBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMenuBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. A view from another layout fails here, with its
        // actual tag included in the message.
        if (!"layout/fragment_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The component is passed on as given, even when null.
        return new FragmentMenuBinding(bindingComponent, view);
    }
}
