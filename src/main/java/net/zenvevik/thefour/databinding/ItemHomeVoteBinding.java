/*
 * Binds one vote row's views to three inputs: a DuelParticipants item, a VoteParticipantViewHolder
 * that supplies click listeners, and a HomeViewModel whose loggedIn state drives visibility.
 * Setters and change callbacks only OR bits into mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits, derives every view value, and writes
 * only to views whose input bits are set. The holder and view model are registered for change
 * notifications in slots 0 and 1, so a property change on either raises a narrow bit. The item is
 * not observed, so only a new setItem call refreshes it.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;

public class ItemHomeVoteBinding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings has no included layouts and no id-only views, and its 13 array
     * slots hold only the layout's bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Views are held by their index in the mapBindings array. Index 0 is the root and gets no
     * values. Indices 1 and 4 get the challenger and four-member tap listeners and fade alpha. 7,
     * 9 and 12 have their visibility driven, and 10, 11 and 12 get vote and login listeners.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final net.zenvevik.ui.views.ExButton mboundView10;
    @NonNull
    private final net.zenvevik.ui.views.ExButton mboundView11;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView12;
    @NonNull
    private final net.zenvevik.ui.views.CircleImageView mboundView2;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final net.zenvevik.ui.views.CircleImageView mboundView5;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // variables
    @Nullable
    private net.zenvevik.thefour.models.DuelParticipants mItem;
    /**
     * Observed through registration slot 1; its loggedIn property maps to dirty bit 0x100.
     */
    @Nullable
    private net.zenvevik.thefour.ui.home.HomeViewModel mViewModel;
    /**
     * Observed through registration slot 0; each of its five listener properties maps to its own
     * bit from 0x8 to 0x80, so one notification reassigns only one listener.
     */
    @Nullable
    private net.zenvevik.thefour.ui.home.VoteParticipantViewHolder mHolder;

    /**
     * The 2 passed to super is the number of observation slots used by updateRegistration.
     * mapBindings must find 13 bound views, one per mboundView field.
     */
    public ItemHomeVoteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's layout tag is cleared once the view is captured; setRootTag then tags
        // the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (net.zenvevik.ui.views.ExButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (net.zenvevik.ui.views.ExButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (net.zenvevik.ui.views.ExTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (net.zenvevik.ui.views.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (net.zenvevik.ui.views.ExTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (net.zenvevik.ui.views.CircleImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (net.zenvevik.ui.views.ExTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (net.zenvevik.ui.views.ExTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 alone is enough because every first-level mask in
                // executeBindings contains that bit, so every view is recomputed.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or change callback has set a bit that executeBindings has not
            // yet consumed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. An unknown id returns false and changes nothing, while a known id
        // with an object of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((net.zenvevik.thefour.models.DuelParticipants) variable);
        }
        else if (BR.holder == variableId) {
            setHolder((net.zenvevik.thefour.ui.home.VoteParticipantViewHolder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((net.zenvevik.thefour.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable net.zenvevik.thefour.models.DuelParticipants Item) {
        // The item is never passed to updateRegistration, so changes inside the same
        // DuelParticipants do not refresh the row; setItem must be called again to show them.
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 makes both the item block (mask 0x204) and the login and vote visibility
            // block (0x306) run on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.models.DuelParticipants getItem() {
        return mItem;
    }
    public void setHolder(@Nullable net.zenvevik.thefour.ui.home.VoteParticipantViewHolder Holder) {
        // Moves observation slot 0 to the new holder, so notifications from a replaced holder stop
        // reaching onChangeHolder.
        updateRegistration(0, Holder);
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x1 is in every listener mask (0x209 through 0x281), so a new holder reassigns
            // all five click listeners, and a null holder clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.home.VoteParticipantViewHolder getHolder() {
        return mHolder;
    }
    public void setViewModel(@Nullable net.zenvevik.thefour.ui.home.HomeViewModel ViewModel) {
        // Moves observation slot 1 to the new view model, so only its loggedIn changes are seen
        // from now on.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in 0x306 and 0x302, which recompute the voted and not-voted sections and
            // the login view's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.home.HomeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the notifying object was registered under. Any other slot
        // returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeHolder((net.zenvevik.thefour.ui.home.VoteParticipantViewHolder) object, fieldId);
            case 1 :
                return onChangeViewModel((net.zenvevik.thefour.ui.home.HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolder(net.zenvevik.thefour.ui.home.VoteParticipantViewHolder Holder, int fieldId) {
        // BR._all means any property may have changed, so the whole-holder bit is set instead of
        // one listener bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.seeChallenger) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.seeFourMember) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.voteChallenger) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.voteTheFourMember) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.loginWithFacebook) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Other holder properties are not shown by this layout, so they set no bit and return
        // false.
        return false;
    }
    private boolean onChangeViewModel(net.zenvevik.thefour.ui.home.HomeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.loggedIn) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under the lock, so a setter that runs during binding sets
        // fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.zenvevik.thefour.models.DuelParticipants item = mItem;
        net.zenvevik.thefour.ui.home.VoteParticipantViewHolder holder = mHolder;
        net.zenvevik.thefour.ui.home.HomeViewModel viewModel = mViewModel;
        // A local keeps its default (null, false or 0) when its block is skipped or an input is
        // null. Each write-out block below runs under the same mask as the block that computes its
        // value.
        net.zenvevik.thefour.models.ParticipantItem itemChallenger = null;
        net.zenvevik.thefour.models.ParticipantItem itemTheFour = null;
        java.lang.String itemChallengerName = null;
        java.lang.String itemChallengerImageUrl = null;
        java.lang.String itemTheFourName = null;
        java.lang.String itemTheFourImageUrl = null;
        java.lang.String itemWinnerName = null;
        boolean itemVoted = false;
        boolean itemNotVoted = false;
        boolean itemChallengerWinner = false;
        boolean itemNotChallengerWinner = false;
        boolean viewModelLoggedIn = false;
        boolean viewModelNotLoggedIn = false;
        boolean viewModelLoggedInItemVoted = false;
        boolean viewModelLoggedInItemNotVoted = false;
        float itemVotedDuelParticipantChallengerAlpha = 0;
        float itemVotedDuelParticipantTheFourAlpha = 0;
        android.view.View.OnClickListener holderVoteChallenger = null;
        android.view.View.OnClickListener holderSeeChallenger = null;
        android.view.View.OnClickListener holderSeeFourMember = null;
        android.view.View.OnClickListener holderVoteTheFourMember = null;
        android.view.View.OnClickListener holderLoginWithFacebook = null;

        // Runs for an item change or invalidate-all. A null item leaves participants, winner name
        // and voted at null or false.
        if ((dirtyFlags & 0x204L) != 0) {
                    if (item != null) {
                        // read item.challenger
                        itemChallenger = item.getChallenger();
                        // read item.theFour
                        itemTheFour = item.getTheFour();
                        // read item.winnerName
                        itemWinnerName = item.getWinnerName();
                        // read item.voted
                        itemVoted = item.isVoted();
                    }
                // Records the voted branch as snapshot-only bits: 0x8000 and 0x80000 when voted,
                // 0x4000 and 0x40000 otherwise. These bits later gate the read of
                // challengerWinner.
                if((dirtyFlags & 0x204L) != 0) {
                    if(itemVoted) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // A null participant leaves its name and image URL null, and those nulls are
                    // still written to the views below.
                    if (itemChallenger != null) {
                        // read itemChallenger.name
                        itemChallengerName = itemChallenger.getName();
                        // read itemChallenger.imageUrl
                        itemChallengerImageUrl = itemChallenger.getImageUrl();
                    }
                    if (itemTheFour != null) {
                        // read itemTheFour.name
                        itemTheFourName = itemTheFour.getName();
                        // read itemTheFour.imageUrl
                        itemTheFourImageUrl = itemTheFour.getImageUrl();
                    }
        }
        if ((dirtyFlags & 0x2f9L) != 0) {
            // Each listener is reread when its own property bit, the whole-holder bit 0x1 or
            // invalidate-all 0x200 is set. For example, 0x221 is 0x200 | 0x20 (voteChallenger) |
            // 0x1.
            if ((dirtyFlags & 0x221L) != 0 && holder != null) {
                // read holder.voteChallenger
                holderVoteChallenger = holder.voteChallenger;
            }
            if ((dirtyFlags & 0x209L) != 0 && holder != null) {
                // read holder.seeChallenger
                holderSeeChallenger = holder.seeChallenger;
            }
            if ((dirtyFlags & 0x211L) != 0 && holder != null) {
                // read holder.seeFourMember
                holderSeeFourMember = holder.seeFourMember;
            }
            if ((dirtyFlags & 0x241L) != 0 && holder != null) {
                // read holder.voteTheFourMember
                holderVoteTheFourMember = holder.voteTheFourMember;
            }
            if ((dirtyFlags & 0x281L) != 0 && holder != null) {
                // read holder.loginWithFacebook
                holderLoginWithFacebook = holder.loginWithFacebook;
            }
        }
        // loggedIn is read whenever the item, the view model, loggedIn or everything changed; a
        // null view model counts as logged out.
        if ((dirtyFlags & 0x306L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.isLoggedIn();
                }
            if ((dirtyFlags & 0x306L) != 0) {
                // Logged in sets 0x2000 and 0x200000, which the next block needs before it reads
                // item.voted and derives !voted.
                if(viewModelLoggedIn) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            // 0x302 leaves out the item bit, so the login view's visibility is recomputed only
            // when the view model side changes.
            if ((dirtyFlags & 0x302L) != 0) {
                // read !viewModel.loggedIn
                viewModelNotLoggedIn = !viewModelLoggedIn;
            }
        }
        // Reads item.voted again when logged in, so a change to the view model alone (no 0x4 bit)
        // still gets the current voted state.
        if ((dirtyFlags & 0x202000L) != 0) {
                if (item != null) {
                    // read item.voted
                    itemVoted = item.isVoted();
                }
            // In that case the inner 0x204 check is false, so the voted branch bits are not added
            // and challengerWinner is not read.
            if((dirtyFlags & 0x204L) != 0) {
                if(itemVoted) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x200000L) != 0) {
                // read !item.voted
                itemNotVoted = !itemVoted;
            }
        }
        // Example: logged in and voted gives view 7 visible and view 9 hidden. Logged out makes
        // both false, whatever voted is.
        if ((dirtyFlags & 0x306L) != 0) {
                // read viewModel.loggedIn ? item.voted : false
                viewModelLoggedInItemVoted = ((viewModelLoggedIn) ? (itemVoted) : (false));
                // read viewModel.loggedIn ? !item.voted : false
                viewModelLoggedInItemNotVoted = ((viewModelLoggedIn) ? (itemNotVoted) : (false));
        }
        // challengerWinner is read only when the item was found voted (bit 0x8000 or 0x80000),
        // because an unvoted duel fades neither side.
        if ((dirtyFlags & 0x88000L) != 0) {
                if (item != null) {
                    // read item.challengerWinner
                    itemChallengerWinner = item.isChallengerWinner();
                }
            if((dirtyFlags & 0x8000L) != 0) {
                // read !item.challengerWinner
                itemNotChallengerWinner = !itemChallengerWinner;
            }
        }
        // Example: voted with challengerWinner true gives won=true and lost=false, so the
        // challenger alpha is 1 and the four-member alpha is 0.5. A duel that is not voted gives
        // both 1.
        if ((dirtyFlags & 0x204L) != 0) {
                // read item.voted ? !item.challengerWinner : false
                boolean itemVotedChallengerLost = ((itemVoted) ? (itemNotChallengerWinner) : (false));
                // read item.voted ? item.challengerWinner : false
                boolean itemVotedChallengerWon = ((itemVoted) ? (itemChallengerWinner) : (false));
            if ((dirtyFlags & 0x204L) != 0) {
                if (itemVotedChallengerLost) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x204L) != 0) {
                if (itemVotedChallengerWon) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // the losing side of a voted duel is faded out
                itemVotedDuelParticipantChallengerAlpha = itemVotedChallengerLost ? 0.5f : 1f;
                itemVotedDuelParticipantTheFourAlpha = itemVotedChallengerWon ? 0.5f : 1f;
        }

        // Write-out phase: a view is touched only when its mask meets the snapshot, so a change to
        // an unrelated input never resets it.
        if ((dirtyFlags & 0x209L) != 0) {
            this.mboundView1.setOnClickListener(holderSeeChallenger);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.mboundView10.setOnClickListener(holderVoteChallenger);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.mboundView11.setOnClickListener(holderVoteTheFourMember);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.mboundView12.setOnClickListener(holderLoginWithFacebook);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.mboundView4.setOnClickListener(holderSeeFourMember);
        }
        if ((dirtyFlags & 0x306L) != 0) {
            // View 7 is shown only when logged in and voted, and view 9 only when logged in and
            // not voted; both are hidden when logged out.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.mboundView7, viewModelLoggedInItemVoted);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.mboundView9, viewModelLoggedInItemNotVoted);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // View.setAlpha exists only from API level 11, so on older platforms both sides stay
            // fully opaque.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(itemVotedDuelParticipantChallengerAlpha);
                this.mboundView4.setAlpha(itemVotedDuelParticipantTheFourAlpha);
            }
            // Names, image URLs and the winner name are written on every item change, including
            // the nulls that come from a null item or participant.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setImageUrl(this.mboundView2, itemChallengerImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemChallengerName);
            net.zenvevik.thefour.bindsupport.BindingAdapters.setImageUrl(this.mboundView5, itemTheFourImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemTheFourName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, itemWinnerName);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The login view is visible only when not logged in, which includes a null view model.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.mboundView12, viewModelNotLoggedIn);
        }
    }

    @NonNull
    public static ItemHomeVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil receives the parent so the root can get layout params from it;
        // attachToRoot decides whether the row is added to root.
        return DataBindingUtil.<ItemHomeVoteBinding>inflate(inflater, R.layout.item_home_vote, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and then
        // goes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_home_vote, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHomeVoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeVoteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout gives it. Any other view, including one with a
        // null tag, is rejected with a RuntimeException.
        if (!"layout/item_home_vote_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeVoteBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): item
        flag 3 (0x8L): holder.seeChallenger
        flag 4 (0x10L): holder.seeFourMember
        flag 5 (0x20L): holder.voteChallenger
        flag 6 (0x40L): holder.voteTheFourMember
        flag 7 (0x80L): holder.loginWithFacebook
        flag 8 (0x100L): viewModel.loggedIn
        flag 9 (0x200L): null (invalidate all)
        flags 10 to 21 (0x400L to 0x200000L): evaluated condition branches
    flag mapping end*/
}
