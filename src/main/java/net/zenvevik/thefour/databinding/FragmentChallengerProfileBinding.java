/*
 * Connects the challenger profile layout to two observable sources. A fragment supplies click
 * listeners and a rating description. A view model supplies upload details plus loading, login,
 * vote and own-profile state. Setters and property-change callbacks only set bits in a shared
 * dirty mask under the instance lock and request a rebind. executeBindings later takes and clears
 * that mask, recomputes only the values whose bits are set and writes them into views cached once
 * at construction. Instances come from the static inflate and bind factories, which first check
 * the root view's layout tag.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.thefour.ui.challenger.ChallengerProfileFragment;
import net.zenvevik.thefour.ui.challenger.ChallengerProfileViewModel;
import net.zenvevik.ui.views.ExTextView;
import net.zenvevik.ui.views.ProgressLinearLayout;

/**
 * The view references are fixed in the constructor; afterwards only the two variables and the
 * dirty mask change.
 */
public class FragmentChallengerProfileBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, mapBindings collects only the views that
     * carry binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * ratingbBar sits at binding index 5 and is the only view exposed publicly; the others are
     * reached only from executeBindings.
     */
    @NonNull
    public final AppCompatRatingBar ratingbBar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ExTextView mboundView10;
    @NonNull
    private final ExTextView mboundView11;
    @NonNull
    private final ExTextView mboundView12;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ProgressLinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final ExTextView mboundView6;
    @NonNull
    private final FrameLayout mboundView7;
    @NonNull
    private final ExTextView mboundView8;
    @NonNull
    private final ExTextView mboundView9;
    /**
     * Observed under local field id 0; its property changes set bits 0x4 to 0x20.
     */
    @Nullable
    private ChallengerProfileFragment mFragment;
    /**
     * Observed under local field id 1; its property changes set bits 0x40 to 0x400.
     */
    @Nullable
    private ChallengerProfileViewModel mViewModel;

    public FragmentChallengerProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots, ids 0 and 1, which updateRegistration and
        // onFieldChange use for the fragment and the view model.
        super(bindingComponent, root, 2);
        // Returns the 13 tagged views indexed by tag number; each cast below must match the
        // layout's view type or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each binding tag once its view is mapped leaves the tags free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ExTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ExTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ExTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ProgressLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (ExTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ExTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ExTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.ratingbBar = (AppCompatRatingBar) bindings[5];
        this.ratingbBar.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; every mask tested in executeBindings contains 0x800, so
        // each view is written at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x800 alone already selects every binding and makes
            // the other bits redundant.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the stored mask counts; derived bits above 0x800 exist only inside a single
            // executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids other than fragment and viewModel, so callers can tell the
        // variable does not belong to this layout; a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((ChallengerProfileFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ChallengerProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable ChallengerProfileFragment Fragment) {
        // Registers a change listener on the new fragment under local id 0, so its later property
        // changes reach onFieldChange.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 0x1 appears in every fragment mask (0x805, 0x809, 0x811, 0x821), so a new
            // fragment refreshes all four fragment-fed views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public ChallengerProfileFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable ChallengerProfileViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 appears in every view-model mask, so a new view model refreshes all seven
            // view-model-fed bindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ChallengerProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the ones passed to updateRegistration; any other id returns false, and no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeFragment((ChallengerProfileFragment) object, fieldId);
            case 1:
                return onChangeViewModel((ChallengerProfileViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragment(ChallengerProfileFragment Fragment, int fieldId) {
        // _all means the whole fragment changed and is treated like a new fragment. Each named
        // property sets only its own bit; for example, a ratingDescription change sets 0x8, which
        // only mask 0x809 contains, so only the description text is rewritten.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.videoClicked) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.ratingDescription) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.onVoteClicked) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.onFacebookShareClicked) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ChallengerProfileViewModel ViewModel, int fieldId) {
        // For example, a dataLoaded change sets 0x80, which only mask 0x882 contains, so only the
        // loading state of the progress layout is updated. Unlisted properties return false and
        // cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.challengerUpload) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.dataLoaded) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.ownProfile) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.voted) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.loggedIn) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    // Only the bindings whose dirty bits are set get recomputed and applied.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means changes that arrive during this pass
        // set fresh bits for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the matching variable is null, e.g. a
        // null view model shows the loading state and hides the vote views.
        boolean viewModelVoted = false;
        boolean viewModelDataLoaded = false;
        boolean viewModelOwnProfile = false;
        boolean viewModelOwnProfileInverse = false;
        boolean viewModelDataLoadedInverse = false;
        boolean viewModelVotedInverse = false;
        boolean viewModelLoggedIn = false;
        boolean viewModelLoggedInInverse = false;
        boolean viewModelLoggedInAndVoted = false;
        boolean viewModelLoggedInAndNotVoted = false;
        boolean viewModelVotedOrOwnProfile = false;
        View.OnClickListener fragmentOnVoteClicked = null;
        View.OnClickListener fragmentVideoClicked = null;
        View.OnClickListener fragmentOnFacebookShareClicked = null;
        String fragmentRatingDescription = null;
        ChallengerUpload viewModelChallengerUpload = null;
        String viewModelChallengerUploadName = null;
        String viewModelChallengerUploadThumbnailUrl = null;
        String profileVotedMessage = null;

        ChallengerProfileFragment fragment = mFragment;
        ChallengerProfileViewModel viewModel = mViewModel;

        // 0x83d is every fragment bit plus 0x1 and 0x800; each inner test pairs one property bit
        // with those two.
        if ((dirtyFlags & 0x83dL) != 0L) {
            if ((dirtyFlags & 0x821L) != 0L && fragment != null) {
                fragmentOnFacebookShareClicked = fragment.onFacebookShareClicked;
            }
            if ((dirtyFlags & 0x805L) != 0L && fragment != null) {
                fragmentVideoClicked = fragment.videoClicked;
            }
            if ((dirtyFlags & 0x811L) != 0L && fragment != null) {
                fragmentOnVoteClicked = fragment.onVoteClicked;
            }
            if ((dirtyFlags & 0x809L) != 0L && fragment != null) {
                fragmentRatingDescription = fragment.getRatingDescription();
            }
        }
        // 0xfc2 is every view-model property bit plus 0x2 and 0x800.
        if ((dirtyFlags & 0xfc2L) != 0L) {
            if ((dirtyFlags & 0x882L) != 0L) {
                if (viewModel != null) {
                    viewModelDataLoaded = viewModel.isDataLoaded();
                }
                viewModelDataLoadedInverse = !viewModelDataLoaded;
            }
            if ((dirtyFlags & 0xb02L) != 0L) {
                if (viewModel != null) {
                    viewModelVoted = viewModel.voted;
                }
                // Bits 0x2000 and 0x1000 exist only in this local copy. 0x1000 (not voted) later
                // makes the pass read ownProfile, because voted-or-own-profile needs ownProfile
                // only when voted is false.
                if (viewModelVoted) {
                    dirtyFlags = dirtyFlags | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L;
                }
            }
            if ((dirtyFlags & 0x842L) != 0L) {
                if (viewModel != null) {
                    viewModelChallengerUpload = viewModel.getChallengerUpload();
                }
                if (viewModelChallengerUpload != null) {
                    viewModelChallengerUploadThumbnailUrl = viewModelChallengerUpload.getThumbnailUrl();
                    viewModelChallengerUploadName = viewModelChallengerUpload.getName();
                }
                // Formats the vote message with the upload's name; a missing upload leaves the
                // name argument null.
                profileVotedMessage = this.mboundView10.getResources()
                        .getString(R.string.profile_voted_message, viewModelChallengerUploadName);
            }
            if ((dirtyFlags & 0xe02L) != 0L) {
                if (viewModel != null) {
                    viewModelLoggedIn = viewModel.isLoggedIn();
                }
                // Logged in sets 0x8000 and 0x20000, which make the pass read voted and its
                // inverse for the AND expressions below; logged out sets bits that nothing later
                // tests, so voted is skipped.
                if (viewModelLoggedIn) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
                }
                if ((dirtyFlags & 0xc02L) != 0L) {
                    viewModelLoggedInInverse = !viewModelLoggedIn;
                }
            }
            if ((dirtyFlags & 0x902L) != 0L) {
                if (viewModel != null) {
                    viewModelOwnProfile = viewModel.ownProfile;
                }
                viewModelOwnProfileInverse = !viewModelOwnProfile;
            }
        }
        // Covers a pass whose only view-model bit is 0x400. Trace 0x400: the 286 block is skipped
        // because 0xb02 lacks 0x400, the login read adds 0x28000, voted is read here, 331 is
        // skipped, and 339 computes the inverse.
        if ((dirtyFlags & 0x28000L) != 0L) {
            if (viewModel != null) {
                viewModelVoted = viewModel.voted;
            }
            if ((dirtyFlags & 0xb02L) != 0L) {
                if (viewModelVoted) {
                    dirtyFlags = dirtyFlags | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0L) {
                viewModelVotedInverse = !viewModelVoted;
            }
        }
        if ((dirtyFlags & 0xe02L) != 0L) {
            // Example: logged in and not voted gives false and true, so mboundView9 shows and
            // mboundView10 hides; logged out gives false for both whatever voted holds.
            viewModelLoggedInAndVoted = viewModelLoggedIn ? viewModelVoted : false;
            viewModelLoggedInAndNotVoted = viewModelLoggedIn ? viewModelVotedInverse : false;
        }
        // Reads ownProfile lazily, only when voted came out false.
        if ((dirtyFlags & 0x1000L) != 0L && viewModel != null) {
            viewModelOwnProfile = viewModel.ownProfile;
        }
        if ((dirtyFlags & 0xb02L) != 0L) {
            // Example: voted true gives true without consulting ownProfile; voted false falls back
            // to ownProfile.
            viewModelVotedOrOwnProfile = viewModelVoted ? true : viewModelOwnProfile;
        }

        // Each view write is guarded by the same mask as its inputs, so views whose inputs did not
        // change are left untouched.
        if ((dirtyFlags & 0x805L) != 0L) {
            this.mboundView1.setOnClickListener(fragmentVideoClicked);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            // The vote message is clickable only when logged in, and mboundView8 is shown only
            // when logged out.
            this.mboundView10.setClickable(viewModelLoggedIn);
            BindingAdapters.setVisible(this.mboundView8, viewModelLoggedInInverse);
        }
        if ((dirtyFlags & 0x842L) != 0L) {
            // Message text and thumbnail both come from the upload, so they share mask 0x842.
            BindingAdapters.setHtmlText(this.mboundView10, profileVotedMessage);
            BindingAdapters.setImageUrl(this.mboundView2, viewModelChallengerUploadThumbnailUrl);
        }
        if ((dirtyFlags & 0xe02L) != 0L) {
            BindingAdapters.setVisible(this.mboundView10, viewModelLoggedInAndVoted);
            BindingAdapters.setVisible(this.mboundView9, viewModelLoggedInAndNotVoted);
        }
        if ((dirtyFlags & 0x902L) != 0L) {
            BindingAdapters.setVisible(this.mboundView11, viewModelOwnProfile);
            BindingAdapters.setVisible(this.mboundView4, viewModelOwnProfileInverse);
        }
        if ((dirtyFlags & 0x821L) != 0L) {
            this.mboundView12.setOnClickListener(fragmentOnFacebookShareClicked);
        }
        if ((dirtyFlags & 0xb02L) != 0L) {
            // The share view shows once the user has voted, or when the profile is the user's own.
            BindingAdapters.setVisible(this.mboundView12, viewModelVotedOrOwnProfile);
        }
        if ((dirtyFlags & 0x882L) != 0L) {
            // Loading is shown for as long as the data is not loaded.
            this.mboundView3.setLoading(viewModelDataLoadedInverse);
        }
        if ((dirtyFlags & 0x809L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, fragmentRatingDescription);
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            this.mboundView7.setOnClickListener(fragmentOnVoteClicked);
        }
        if ((dirtyFlags & 0xa02L) != 0L) {
            // Once voted, the rating bar becomes indicator-only and no longer accepts user input.
            this.ratingbBar.setIsIndicator(viewModelVoted);
        }
    }

    /**
     * The field initializer runs before the constructor body, and that body's invalidateAll call
     * replaces this all-ones value with 0x800.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentChallengerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChallengerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding through the matching layout
        // id.
        return DataBindingUtil.<FragmentChallengerProfileBinding>inflate(inflater,
                R.layout.fragment_challenger_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentChallengerProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChallengerProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag is still checked.
        return bind(inflater.inflate(R.layout.fragment_challenger_profile, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentChallengerProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChallengerProfileBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout throws a
        // RuntimeException that includes the tag actually found.
        if (!"layout/fragment_challenger_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChallengerProfileBinding(bindingComponent, view);
    }
}
