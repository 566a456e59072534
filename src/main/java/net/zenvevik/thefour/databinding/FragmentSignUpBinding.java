/*
 * Connects the sign-up screen's layout views to two sources, a SignUpFragment and a
 * SignUpViewModel. The fragment supplies click listeners and a thumbnail URI; the view model
 * supplies state flags, progress, size and detail text. Setting either source, or a property
 * change reported by it, sets bits in mDirtyFlags and asks for a rebind. executeBindings then
 * takes those bits under the lock and clears them. It rereads only the values whose bits are set
 * and writes them to the matching views. The constructor maps the views by index, tags the root
 * and schedules the first full bind through invalidateAll.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.ui.signup.SignUpFragment;
import net.zenvevik.ui.views.ExTextView;

/**
 * Holds two observable slots: slot 0 is the fragment and slot 1 is the view model. These slot
 * numbers must match the indices passed to updateRegistration and switched on in onFieldChange.
 */
public class FragmentSignUpBinding extends android.databinding.ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings gets null for includes.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding-array indices 15–19 for views that carry no binding expression
     * and are found by id. Views at indices 0–14 are located by mapBindings and have their tags
     * cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices continue after the 0–14 range, so the array size of 20 passed to mapBindings
        // covers every entry.
        sViewsWithIds.put(R.id.et_sending, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
        sViewsWithIds.put(R.id.ic_check, 17);
        sViewsWithIds.put(R.id.et_videoSent, 18);
        sViewsWithIds.put(R.id.et_thank_you_message, 19);
    }
    // views
    @NonNull
    public final ExTextView etSending;
    /**
     * Shows viewModel.totalVideoSizeMb.
     */
    @NonNull
    public final ExTextView etSize;
    @NonNull
    public final ExTextView etThankYouMessage;
    @NonNull
    public final ExTextView etVideoSent;
    @NonNull
    public final ImageView icCheck;
    /**
     * Receives the fragment's cancel-sending listener.
     */
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shown only while viewModel.videoSent is false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows the progress value followed by " %", for example "42 %".
     */
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView10;
    /**
     * Shown only while viewModel.videoSent is true, the opposite of mboundView1.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    /**
     * Receives the fragment's video-sent-OK listener.
     */
    @NonNull
    private final net.zenvevik.ui.views.ExButton mboundView14;
    /**
     * Receives the add-video listener and is shown only while viewModel.hasVideo is false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Shown only while hasVideo is true; its alpha drops to 0.5 once dataLoaded is true.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Shows the image at fragment.videoThumbnailUri via BindingAdapters.setImageUrl.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Receives the remove-video listener; its clickable flag is set to !dataLoaded.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Shows viewModel.videoDetails.
     */
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView6;
    /**
     * Receives the Facebook login listener; shown only when dataLoaded is false and loggedIn is
     * false.
     */
    @NonNull
    private final net.zenvevik.ui.views.ExButton mboundView7;
    /**
     * Receives the send-video listener; shown only when dataLoaded is false and loggedIn is true.
     */
    @NonNull
    private final net.zenvevik.ui.views.ExButton mboundView8;
    /**
     * Shown only while viewModel.dataLoaded is true.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    /**
     * Found only through its id entry in sViewsWithIds; executeBindings never writes to it.
     */
    @NonNull
    public final ProgressBar progressBar;
    // variables
    @Nullable
    private net.zenvevik.thefour.ui.signup.SignUpFragment mFragment;
    /**
     * Bound source in observable slot 1; may be null, in which case booleans read false, strings
     * null and progress 0.
     */
    @Nullable
    private net.zenvevik.thefour.ui.signup.SignUpViewModel mViewModel;

    /**
     * The layout behind root must contain views of the cast types at each index. Otherwise a cast
     * here throws ClassCastException.
     */
    public FragmentSignUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves the observable slots used by setFragment and setViewModel.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.etSending = (net.zenvevik.ui.views.ExTextView) bindings[15];
        this.etSize = (net.zenvevik.ui.views.ExTextView) bindings[11];
        // Clearing the tag removes the marker mapBindings used to find this view, so the view's
        // tag is free for other use.
        this.etSize.setTag(null);
        this.etThankYouMessage = (net.zenvevik.ui.views.ExTextView) bindings[19];
        this.etVideoSent = (net.zenvevik.ui.views.ExTextView) bindings[18];
        this.icCheck = (android.widget.ImageView) bindings[17];
        this.ivClose = (android.widget.ImageView) bindings[12];
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (net.zenvevik.ui.views.ExTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (net.zenvevik.ui.views.ExButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (net.zenvevik.ui.views.ExTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (net.zenvevik.ui.views.ExButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (net.zenvevik.ui.views.ExButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[16];
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Schedules the first bind with every value marked stale, so the views show the sources'
        // state even before any change event.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.fragment == variableId) {
                setFragment((net.zenvevik.thefour.ui.signup.SignUpFragment) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((net.zenvevik.thefour.ui.signup.SignUpViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * updateRegistration moves slot 0's listener from the previous fragment to this one, so later
     * property notifications arrive via onFieldChange. Bit 0 sits in every fragment-side mask, so
     * all seven fragment values are reread on the next bind.
     */
    public void setFragment(@Nullable net.zenvevik.thefour.ui.signup.SignUpFragment Fragment) {
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        // The rebind runs later, so several setter calls in a row collapse into one
        // executeBindings pass.
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.signup.SignUpFragment getFragment() {
        return mFragment;
    }

    /**
     * Same pattern as setFragment but on slot 1 and bit 1, which every view-model-side mask
     * contains.
     */
    public void setViewModel(@Nullable net.zenvevik.thefour.ui.signup.SignUpViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.signup.SignUpViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragment((net.zenvevik.thefour.ui.signup.SignUpFragment) object, fieldId);
            case 1 :
                return onChangeViewModel((net.zenvevik.thefour.ui.signup.SignUpViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a fragment property id into its dirty bit. BR._all marks the whole fragment (bit 0),
     * and property ids take bits 2–8. Unknown ids return false and trigger no rebind.
     */
    private boolean onChangeFragment(net.zenvevik.thefour.ui.signup.SignUpFragment Fragment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.addVideoClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.videoThumbnailUri) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.removeVideoOnClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.onFacebookLoginClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sendVideoClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.cancelSendingVideoClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.videoSentOkClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Turns a view model property id into its dirty bit. BR._all takes bit 1 and properties take
     * bits 9–15; unknown ids return false.
     */
    private boolean onChangeViewModel(net.zenvevik.thefour.ui.signup.SignUpViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.videoSent) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.hasVideo) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.dataLoaded) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.videoDetails) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.loggedIn) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.progressValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.totalVideoSizeMb) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressValue = 0;
        android.view.View.OnClickListener fragmentCancelSendingVideoClickListener = null;
        java.lang.String viewModelTotalVideoSizeMb = null;
        java.lang.String fragmentVideoThumbnailUri = null;
        java.lang.String viewModelVideoDetails = null;
        android.view.View.OnClickListener fragmentRemoveVideoOnClickListener = null;
        net.zenvevik.thefour.ui.signup.SignUpViewModel viewModel = mViewModel;
        android.view.View.OnClickListener fragmentSendVideoClickListener = null;
        android.view.View.OnClickListener fragmentVideoSentOkClickListener = null;
        boolean viewModelVideoSent = false;
        boolean notViewModelVideoSent = false;
        boolean viewModelHasVideo = false;
        boolean notViewModelHasVideo = false;
        boolean viewModelDataLoaded = false;
        boolean notViewModelDataLoaded = false;
        float viewModelDataLoadedAlpha = 0;
        boolean viewModelLoggedIn = false;
        boolean notViewModelLoggedIn = false;
        boolean notDataLoadedAndNotLoggedIn = false;
        boolean notDataLoadedAndLoggedIn = false;
        android.view.View.OnClickListener fragmentOnFacebookLoginClickListener = null;
        android.view.View.OnClickListener fragmentAddVideoClickListener = null;
        java.lang.String viewModelProgressValueJavaLangString = null;
        SignUpFragment fragment = mFragment;

        // 0x101fd covers bits 0, 2–8 and 16, that is any fragment-side change or a full
        // invalidation.
        if ((dirtyFlags & 0x101fdL) != 0) {

            // Each inner mask is bit 0 (fragment replaced) plus bit 16 (full rebind) plus one
            // property bit; here 0x10021 adds bit 5 for the login listener.
            if ((dirtyFlags & 0x10021L) != 0) {

                    if (fragment != null) {
                        // read fragment.onFacebookLoginClickListener
                        fragmentOnFacebookLoginClickListener = fragment.onFacebookLoginClickListener;
                    }
            }
            if ((dirtyFlags & 0x10101L) != 0) {

                    if (fragment != null) {
                        // read fragment.videoSentOkClickListener
                        fragmentVideoSentOkClickListener = fragment.videoSentOkClickListener;
                    }
            }
            if ((dirtyFlags & 0x10009L) != 0) {

                    if (fragment != null) {
                        // read fragment.videoThumbnailUri
                        fragmentVideoThumbnailUri = fragment.videoThumbnailUri;
                    }
            }
            if ((dirtyFlags & 0x10041L) != 0) {

                    if (fragment != null) {
                        // read fragment.sendVideoClickListener
                        fragmentSendVideoClickListener = fragment.sendVideoClickListener;
                    }
            }
            if ((dirtyFlags & 0x10081L) != 0) {

                    if (fragment != null) {
                        // read fragment.cancelSendingVideoClickListener
                        fragmentCancelSendingVideoClickListener = fragment.cancelSendingVideoClickListener;
                    }
            }
            if ((dirtyFlags & 0x10011L) != 0) {

                    if (fragment != null) {
                        // read fragment.removeVideoOnClickListener
                        fragmentRemoveVideoOnClickListener = fragment.removeVideoOnClickListener;
                    }
            }
            if ((dirtyFlags & 0x10005L) != 0) {

                    if (fragment != null) {
                        // read fragment.addVideoClickListener
                        fragmentAddVideoClickListener = fragment.addVideoClickListener;
                    }
            }
        }
        // 0x1fe02 covers bit 1, bits 9–15 and bit 16, that is any view-model-side change.
        if ((dirtyFlags & 0x1fe02L) != 0) {

            if ((dirtyFlags & 0x11002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoDetails
                        viewModelVideoDetails = viewModel.videoDetails;
                    }
            }
            // 0x12802 includes both dataLoaded (bit 11) and loggedIn (bit 13). Either one changing
            // requires dataLoaded, because the login and send button visibilities combine both.
            if ((dirtyFlags & 0x12802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataLoaded
                        viewModelDataLoaded = viewModel.isDataLoaded();
                    }
                // The alpha and mboundView9 visibility depend only on dataLoaded, so this narrower
                // mask, 0x10802, leaves out the loggedIn bit.
                if ((dirtyFlags & 0x10802L) != 0) {
                    if(viewModelDataLoaded) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // read !viewModel.dataLoaded
                    notViewModelDataLoaded = !viewModelDataLoaded;
                // Records which way the !dataLoaded branch went. Bits 18 and 20 (0x140000) are set
                // when data is not loaded, so the block below reads loggedIn only in that case.
                if ((dirtyFlags & 0x12802L) != 0) {
                    if(notViewModelDataLoaded) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                // For example, dataLoaded true gives 0.5f, dimming mboundView3, and false gives
                // 1.0f.
                if ((dirtyFlags & 0x10802L) != 0) {

                    // read viewModel.dataLoaded ? 0.5f : 1.0f
                    viewModelDataLoadedAlpha = ((viewModelDataLoaded) ? (0.5f) : (1.0f));
                }
            }
            // With a null view model, hasVideo stays false, so mboundView2 is shown and
            // mboundView3 hidden.
            if ((dirtyFlags & 0x10402L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasVideo
                        viewModelHasVideo = viewModel.hasVideo;
                    }
                    // read !viewModel.hasVideo
                    notViewModelHasVideo = !viewModelHasVideo;
            }
            if ((dirtyFlags & 0x10202L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoSent
                        viewModelVideoSent = viewModel.videoSent;
                    }
                    // read !viewModel.videoSent
                    notViewModelVideoSent = !viewModelVideoSent;
            }
            // Concatenates the int with " %"; a null view model yields "0 %".
            if ((dirtyFlags & 0x14002L) != 0) {

                    // read viewModel.progressValue + " %"
                    if (viewModel != null) {
                        // read viewModel.progressValue
                        viewModelProgressValue = viewModel.progressValue;
                    }
                    viewModelProgressValueJavaLangString = viewModelProgressValue + " %";
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalVideoSizeMb
                        viewModelTotalVideoSizeMb = viewModel.totalVideoSizeMb;
                    }
            }
        }
        // loggedIn is read only when bit 18 or 20 was set above, meaning dataLoaded is false. When
        // data is loaded, both ternaries below return false without it.
        if ((dirtyFlags & 0x140000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loggedIn
                        viewModelLoggedIn = viewModel.isLoggedIn();
                    }
            // Only bit 18 needs the negated value, since it tracks the !loggedIn branch.
            if ((dirtyFlags & 0x40000L) != 0) {

                    // read !viewModel.loggedIn
                    notViewModelLoggedIn = !viewModelLoggedIn;
            }
        }
        // Trace: dataLoaded false and loggedIn true gives notDataLoadedAndNotLoggedIn false and
        // notDataLoadedAndLoggedIn true, so the send button shows and login hides. A null view
        // model gives dataLoaded and loggedIn both false, so the login button shows.
        if ((dirtyFlags & 0x12802L) != 0) {

                    // read !viewModel.dataLoaded ? !viewModel.loggedIn : false
                    notDataLoadedAndNotLoggedIn = ((notViewModelDataLoaded) ? (notViewModelLoggedIn) : (false));
                    // read !viewModel.dataLoaded ? viewModel.loggedIn : false
                    notDataLoadedAndLoggedIn = ((notViewModelDataLoaded) ? (viewModelLoggedIn) : (false));
        }
        // Each view write below uses the same mask as the read that feeds it. A view is touched
        // only when its input was marked stale, and null or false defaults are written when a
        // source is null.
        if ((dirtyFlags & 0x18002L) != 0) {

            this.etSize.setText(viewModelTotalVideoSizeMb);
        }
        if ((dirtyFlags & 0x10081L) != 0) {

            this.ivClose.setOnClickListener(fragmentCancelSendingVideoClickListener);
        }
        if ((dirtyFlags & 0x10202L) != 0) {

            // mboundView1 and mboundView13 get opposite visibilities from the same flag, so
            // exactly one of them is shown.
            BindingAdapters.setVisible(this.mboundView1, notViewModelVideoSent);
            BindingAdapters.setVisible(this.mboundView13, viewModelVideoSent);
        }
        if ((dirtyFlags & 0x14002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelProgressValueJavaLangString);
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            this.mboundView14.setOnClickListener(fragmentVideoSentOkClickListener);
        }
        if ((dirtyFlags & 0x10005L) != 0) {

            this.mboundView2.setOnClickListener(fragmentAddVideoClickListener);
        }
        if ((dirtyFlags & 0x10402L) != 0) {

            // The add-video area and the video preview frame toggle opposite each other on
            // hasVideo.
            BindingAdapters.setVisible(this.mboundView2, notViewModelHasVideo);
            BindingAdapters.setVisible(this.mboundView3, viewModelHasVideo);
        }
        if ((dirtyFlags & 0x10802L) != 0) {

            // View.setAlpha exists only from API 11. On older builds the frame keeps its alpha and
            // only the other two writes apply.
            if(getBuildSdkInt() >= 11) {
                this.mboundView3.setAlpha(viewModelDataLoadedAlpha);
            }
            this.mboundView5.setClickable(notViewModelDataLoaded);
            // mboundView9 is shown only while dataLoaded is true, the same flag that dims
            // mboundView3 and sets mboundView5's clickable flag.
            BindingAdapters.setVisible(this.mboundView9, viewModelDataLoaded);
        }
        if ((dirtyFlags & 0x10009L) != 0) {

            // The URI may be null when the fragment is null or has no thumbnail;
            // BindingAdapters.setImageUrl receives it as is.
            BindingAdapters.setImageUrl(this.mboundView4, fragmentVideoThumbnailUri);
        }
        if ((dirtyFlags & 0x10011L) != 0) {

            this.mboundView5.setOnClickListener(fragmentRemoveVideoOnClickListener);
        }
        if ((dirtyFlags & 0x11002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelVideoDetails);
        }
        if ((dirtyFlags & 0x10021L) != 0) {

            this.mboundView7.setOnClickListener(fragmentOnFacebookLoginClickListener);
        }
        if ((dirtyFlags & 0x12802L) != 0) {

            // At most one of the login and send buttons is visible, since the two flags differ
            // only in loggedIn. Both are hidden once data is loaded.
            BindingAdapters.setVisible(this.mboundView7, notDataLoadedAndNotLoggedIn);
            BindingAdapters.setVisible(this.mboundView8, notDataLoadedAndLoggedIn);
        }
        if ((dirtyFlags & 0x10041L) != 0) {

            this.mboundView8.setOnClickListener(fragmentSendVideoClickListener);
        }
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and builds this
        // binding for the new views.
        return DataBindingUtil.<FragmentSignUpBinding>inflate(inflater, R.layout.fragment_sign_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_sign_up, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view, including one from a different
        // layout, is rejected with a RuntimeException before any casting happens.
        if (!"layout/fragment_sign_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignUpBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fragment.addVideoClickListener
        flag 3 (0x8L): fragment.videoThumbnailUri
        flag 4 (0x10L): fragment.removeVideoOnClickListener
        flag 5 (0x20L): fragment.onFacebookLoginClickListener
        flag 6 (0x40L): fragment.sendVideoClickListener
        flag 7 (0x80L): fragment.cancelSendingVideoClickListener
        flag 8 (0x100L): fragment.videoSentOkClickListener
        flag 9 (0x200L): viewModel.videoSent
        flag 10 (0x400L): viewModel.hasVideo
        flag 11 (0x800L): viewModel.dataLoaded
        flag 12 (0x1000L): viewModel.videoDetails
        flag 13 (0x2000L): viewModel.loggedIn
        flag 14 (0x4000L): viewModel.progressValue
        flag 15 (0x8000L): viewModel.totalVideoSizeMb
        flag 16 (0x10000L): null
        flag 17 (0x20000L): !viewModel.dataLoaded ? !viewModel.loggedIn : false == false
        flag 18 (0x40000L): !viewModel.dataLoaded ? !viewModel.loggedIn : false == true
        flag 19 (0x80000L): !viewModel.dataLoaded ? viewModel.loggedIn : false == false
        flag 20 (0x100000L): !viewModel.dataLoaded ? viewModel.loggedIn : false == true
        flag 21 (0x200000L): viewModel.dataLoaded ? 0.5f : 1.0f == false
        flag 22 (0x400000L): viewModel.dataLoaded ? 0.5f : 1.0f == true
    flag mapping end*/
}
