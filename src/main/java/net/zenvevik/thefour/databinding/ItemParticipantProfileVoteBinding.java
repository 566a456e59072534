package net.zenvevik.thefour.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;

/**
 * Binds one profile vote row. A ParticipantVoteViewHolder supplies the click and rating listeners,
 * and a ParticipantProfileViewModel supplies the texts and the logged-in and voted state. Each
 * pending change is one bit in mDirtyFlags, and executeBindings refreshes only the views whose
 * mask contains a set bit.
 */
public class ItemParticipantProfileVoteBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 0x800.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.support.v7.widget.AppCompatRatingBar ratingBar;
    @NonNull
    public final net.zenvevik.ui.views.ExTextView tvVoteDescription;
    @Nullable
    private net.zenvevik.thefour.ui.participants.ParticipantVoteViewHolder mHolder;
    @Nullable
    private net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel mViewModel;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView1;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView2;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView5;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView6;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView7;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView8;

    public ItemParticipantProfileVoteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed slots. Slot 0 is the holder and slot 1 is the viewModel,
        // matching the ids passed to updateRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Maps 9 views, indices 0 to 8. Indices 3 and 4 are the public ratingBar and
        // tvVoteDescription fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find each view, so only the root keeps the binding's
        // tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.zenvevik.ui.views.ExTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (net.zenvevik.ui.views.ExTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (net.zenvevik.ui.views.ExTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (net.zenvevik.ui.views.ExTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (net.zenvevik.ui.views.ExTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.ratingBar = (android.support.v7.widget.AppCompatRatingBar) bindings[3];
        this.ratingBar.setTag(null);
        this.tvVoteDescription = (net.zenvevik.ui.views.ExTextView) bindings[4];
        this.tvVoteDescription.setTag(null);
        setRootTag(root);
        // Schedules a first full bind. Both variables are still null then, so every visibility is
        // false and the texts are null until they are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is included in every mask that executeBindings tests, so this bit alone forces
            // every view to be refreshed.
            mDirtyFlags = 0x800L;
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
        // holder
        if (BR.holder == variableId) {
            setHolder((net.zenvevik.thefour.ui.participants.ParticipantVoteViewHolder) variable);
        }
        // viewModel
        else if (BR.viewModel == variableId) {
            setViewModel((net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHolder(@Nullable net.zenvevik.thefour.ui.participants.ParticipantVoteViewHolder Holder) {
        // Observes the new holder on slot 0, so its property changes reach onChangeHolder. A null
        // holder leaves nothing observed.
        updateRegistration(0, Holder);
        this.mHolder = Holder;
        synchronized (this) {
            // Bit 0x1 is part of all four holder masks, so replacing the holder rereads every
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.participants.ParticipantVoteViewHolder getHolder() {
        return mHolder;
    }
    public void setViewModel(@Nullable net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel ViewModel) {
        // Observes the new viewModel on slot 1, so its property changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is part of every viewModel mask, so replacing the viewModel rereads every
            // text and state.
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
        // Routes the change by slot. A change from an unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHolder((net.zenvevik.thefour.ui.participants.ParticipantVoteViewHolder) object, fieldId);
            case 1 :
                return onChangeViewModel((net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolder(net.zenvevik.thefour.ui.participants.ParticipantVoteViewHolder Holder, int fieldId) {
        // all fields
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // ratingBarChangeListener
        else if (fieldId == BR.ratingBarChangeListener) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // loginWithFacebook
        else if (fieldId == BR.loginWithFacebook) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // vote
        else if (fieldId == BR.vote) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // shareWithFacebook
        else if (fieldId == BR.shareWithFacebook) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel ViewModel, int fieldId) {
        // all fields
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // title
        else if (fieldId == BR.title) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // subTitle
        else if (fieldId == BR.subTitle) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // voted
        else if (fieldId == BR.voted) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // voteDescription
        else if (fieldId == BR.voteDescription) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // loggedIn
        else if (fieldId == BR.loggedIn) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubTitle = null;
        boolean viewModelVoted = false;
        java.lang.String viewModelTitle = null;
        boolean viewModelLoggedInAndVoted = false;
        android.view.View.OnClickListener holderShareWithFacebook = null;
        boolean viewModelVotedAndLoggedIn = false;
        // Both variables are read once into locals, so one pass works on a single holder and a
        // single viewModel.
        net.zenvevik.thefour.ui.participants.ParticipantVoteViewHolder holder = mHolder;
        android.view.View.OnClickListener holderLoginWithFacebook = null;
        java.lang.String viewModelVoteDescription = null;
        java.lang.String viewModelName = null;
        boolean viewModelNotVoted = false;
        boolean viewModelLoggedIn = false;
        android.view.View.OnClickListener holderVote = null;
        boolean viewModelNotLoggedIn = false;
        net.zenvevik.thefour.ui.participants.ParticipantProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelVotedMessage = null;
        boolean viewModelLoggedInAndNotVoted = false;
        android.widget.RatingBar.OnRatingBarChangeListener holderRatingBarChangeListener = null;

        // 0x83d is the union of all holder masks. For example, 0x805 is invalidateAll plus the
        // whole holder plus ratingBarChangeListener.
        if ((dirtyFlags & 0x83dL) != 0) {
                if ((dirtyFlags & 0x805L) != 0) {
                        if (holder != null) {
                            // read holder.ratingBarChangeListener
                            holderRatingBarChangeListener = holder.ratingBarChangeListener;
                        }
                }
                if ((dirtyFlags & 0x811L) != 0) {
                        if (holder != null) {
                            // read holder.vote
                            holderVote = holder.vote;
                        }
                }
                if ((dirtyFlags & 0x821L) != 0) {
                        if (holder != null) {
                            // read holder.shareWithFacebook
                            holderShareWithFacebook = holder.shareWithFacebook;
                        }
                }
                if ((dirtyFlags & 0x809L) != 0) {
                        if (holder != null) {
                            // read holder.loginWithFacebook
                            holderLoginWithFacebook = holder.loginWithFacebook;
                        }
                }
        }
        // 0xfc2 is the union of all viewModel masks, from 0x40 to 0x800 plus 0x2.
        if ((dirtyFlags & 0xfc2L) != 0) {


                if ((dirtyFlags & 0x882L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subTitle
                            viewModelSubTitle = viewModel.getSubTitle();
                        }
                }
                if ((dirtyFlags & 0x842L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                // 0xd02 covers voted, loggedIn, the whole viewModel and invalidateAll. These two
                // values are always read together because the three combined visibilities depend
                // on both.
                if ((dirtyFlags & 0xd02L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.voted
                            viewModelVoted = viewModel.isVoted();
                            // read viewModel.loggedIn
                            viewModelLoggedIn = viewModel.isLoggedIn();
                        }
                    if((dirtyFlags & 0xd02L) != 0) {
                        if(viewModelVoted) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // 0x8000 is set only on the logged-in branch. It gates the computing of
                    // notVoted further down.
                    if((dirtyFlags & 0xd02L) != 0) {
                        if(viewModelLoggedIn) {
                                dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                        }
                    }
                    // 0xc02 is the loggedIn mask. A null viewModel counts as not logged in, which
                    // shows mboundView5.
                    if ((dirtyFlags & 0xc02L) != 0) {
                        // read !viewModel.loggedIn
                        viewModelNotLoggedIn = !viewModelLoggedIn;
                    }
                }
                // name has no bit of its own, so the voted message is rebuilt only when the whole
                // viewModel changes or on invalidateAll.
                if ((dirtyFlags & 0x802L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }


                        // read @string/profile_voted_message
                        viewModelVotedMessage = mboundView7.getResources().getString(net.zenvevik.thefour.R.string.profile_voted_message, viewModelName);
                }
                if ((dirtyFlags & 0xa02L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.voteDescription
                            viewModelVoteDescription = viewModel.getVoteDescription();
                        }
                }
        }
        // notVoted is needed only when the user is logged in. When logged out, loggedInAndNotVoted
        // is false anyway, so the default value is harmless.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read !viewModel.voted
            viewModelNotVoted = !viewModelVoted;
        }
        // Exactly one of mboundView6 and the pair mboundView7 and mboundView8 is visible, and only
        // while logged in. For example, logged in and not voted shows 6 only, and logged in and
        // voted shows 7 and 8.
        if ((dirtyFlags & 0xd02L) != 0) {



                // read viewModel.loggedIn ? viewModel.voted : false
                viewModelLoggedInAndVoted = viewModelLoggedIn ? viewModelVoted : false;
                // read viewModel.voted ? viewModel.loggedIn : false
                viewModelVotedAndLoggedIn = viewModelVoted ? viewModelLoggedIn : false;
                // read viewModel.loggedIn ? !viewModel.voted : false
                viewModelLoggedInAndNotVoted = viewModelLoggedIn ? viewModelNotVoted : false;
        }
        if ((dirtyFlags & 0x842L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            net.zenvevik.thefour.bindsupport.BindingAdapters.setHtmlText(this.mboundView2, viewModelSubTitle);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            this.mboundView5.setOnClickListener(holderLoginWithFacebook);
        }
        // mboundView5 carries the loginWithFacebook listener and is visible only when not logged
        // in.
        if ((dirtyFlags & 0xc02L) != 0) {
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.mboundView5, viewModelNotLoggedIn);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.mboundView6.setOnClickListener(holderVote);
        }
        if ((dirtyFlags & 0xd02L) != 0) {
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.mboundView6, viewModelLoggedInAndNotVoted);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.mboundView7, viewModelLoggedInAndVoted);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.mboundView8, viewModelVotedAndLoggedIn);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            net.zenvevik.thefour.bindsupport.BindingAdapters.setHtmlText(this.mboundView7, viewModelVotedMessage);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            this.mboundView8.setOnClickListener(holderShareWithFacebook);
        }
        // After voting, the rating bar becomes an indicator only, so it no longer accepts input.
        // With a null viewModel it stays editable.
        if ((dirtyFlags & 0x902L) != 0) {
            this.ratingBar.setIsIndicator(viewModelVoted);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.ratingBar.setOnRatingBarChangeListener(holderRatingBarChangeListener);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoteDescription, viewModelVoteDescription);
        }
    }

    /**
     * Inflates the layout from the given {@code inflater}, {@code root} and {@code attachToRoot}.<br>
     * <br>
     * NOTE: For better performance, cache the layout binding instance instead of re-inflating.
     *
     * @param inflater     The LayoutInflater used to inflate the binding layout.
     * @param root         A {@link ViewGroup} to be the parent. This {@code ViewGroup} is only used
     *                     to create the correct {@link ViewGroup.LayoutParams LayoutParams}, and will not
     *                     be modified or added to.
     * @param attachToRoot Whether the {@code root} should be attached to the layout or not.
     * @return The new instance of the Binding class specific to this layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantProfileVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout from the given {@code inflater}, {@code root} and {@code attachToRoot}.<br>
     * <br>
     * NOTE: For better performance, cache the layout binding instance instead of re-inflating.
     *
     * @param inflater         The LayoutInflater used to inflate the binding layout.
     * @param root             A {@link ViewGroup} to be the parent. This {@code ViewGroup} is only
     *                         used to create the correct {@link ViewGroup.LayoutParams LayoutParams}, and
     *                         will not be modified or added to.
     * @param attachToRoot     Whether the {@code root} should be attached to the layout or not.
     * @param bindingComponent The {@link android.databinding.DataBindingComponent} to be used by the binding.
     * @return The new instance of the Binding class specific to this layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantProfileVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemParticipantProfileVoteBinding>inflate(inflater, net.zenvevik.thefour.R.layout.item_participant_profile_vote, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout from the given {@code inflater}.<br>
     * <br>
     * NOTE: For better performance, cache the layout binding instance instead of re-inflating.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The new instance of the Binding class specific to this layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantProfileVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout from the given {@code inflater}.<br>
     * <br>
     * NOTE: For better performance, cache the layout binding instance instead of re-inflating.
     *
     * @param inflater         The LayoutInflater used to inflate the binding layout.
     * @param bindingComponent The {@link android.databinding.DataBindingComponent} to be used by the binding.
     * @return The new instance of the Binding class specific to this layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantProfileVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.item_participant_profile_vote, null, false), bindingComponent);
    }

    /**
     * Binds the given {@code view} to the Binding class.
     *
     * @param view The view tree must correspond to the layout for which this binding class was generated.
     * @return The bound instance of the Binding class.
     * @throws RuntimeException If the given {@code view} does not match the layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantProfileVoteBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given {@code view} to the Binding class.
     *
     * @param view The view tree must correspond to the layout for which this binding class was generated.
     * @param bindingComponent The {@link android.databinding.DataBindingComponent} to be used by the binding.
     * @return The bound instance of the Binding class.
     * @throws RuntimeException If the given {@code view} does not match the layout.
     */
    @NonNull
    public static net.zenvevik.thefour.databinding.ItemParticipantProfileVoteBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other view throws, and the exception
        // message includes its tag.
        if ("layout/item_participant_profile_vote_0".equals(view.getTag())) {
            return new net.zenvevik.thefour.databinding.ItemParticipantProfileVoteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
