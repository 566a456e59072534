/*
 * Binds the write-message screen to a WriteMessageFragment and a WriteMessageViewModel. The
 * fragment supplies the send button's click listener; the view model supplies the avatar URL and
 * user name shown at the top. Both setters register the object for change notifications, OR a
 * dirty bit and request a rebind. executeBindings then reads and applies only what the set bits
 * require. Bits: 0x1 fragment replaced, 0x2 view model replaced, 0x4 sendMessageListener, 0x8
 * userAvatar, 0x10 userName, 0x20 full refresh.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.bindsupport.BindingAdapters;
import net.zenvevik.thefour.ui.messages.WriteMessageFragment;
import net.zenvevik.thefour.ui.messages.WriteMessageViewModel;
import net.zenvevik.ui.views.CircleImageView;
import net.zenvevik.ui.views.ExEditText;
import net.zenvevik.ui.views.ExTextView;

public class FragmentWriteMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_message, 4);
    }

    @NonNull
    public final LinearLayout containerSendMessage;
    @NonNull
    public final ExEditText etMessage;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ExTextView tvName;
    @Nullable
    private WriteMessageFragment mFragment;
    @Nullable
    private WriteMessageViewModel mViewModel;
    /**
     * All bits set at construction; invalidateAll then reduces this to the single full-refresh bit
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentWriteMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observation slots: 0 watches the fragment and 1 the view model.
        super(bindingComponent, root, 2);
        // Five views are mapped: the root in slot 0, avatar 1, name 2, send container 3 and the
        // message field 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.containerSendMessage = (LinearLayout) bindings[3];
        this.containerSendMessage.setTag(null);
        this.etMessage = (ExEditText) bindings[4];
        this.ivAvatar = (CircleImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (ExTextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        // Forces a first pass so all three bound properties are written once, as null until
        // variables arrive.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x20, a bit contained in all three masks used in
            // executeBindings.
            mDirtyFlags = 0x20L;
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
        // False means this binding has no variable with that id; the caller can try another
        // binding.
        boolean variableSet = true;
        // 19: fragment, 88: viewModel
        if (BR.fragment == variableId) {
            setFragment((WriteMessageFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((WriteMessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable WriteMessageFragment Fragment) {
        // Re-points slot 0 at the new fragment so its notifications, and no longer the old one's,
        // arrive through onFieldChange.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public WriteMessageFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable WriteMessageViewModel viewModel) {
        // Slot 1 now follows this view model, which routes its userAvatar and userName
        // notifications to onChangeViewModel.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public WriteMessageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot, not the property id; the property id is decided
        // inside the helper.
        switch (localFieldId) {
            case 0:
                return onChangeFragment((WriteMessageFragment) object, fieldId);
            case 1:
                return onChangeViewModel((WriteMessageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragment(WriteMessageFragment Fragment, int fieldId) {
        // A whole-fragment notification counts as replacement and rereads the send listener; other
        // unlisted fields return false and trigger no pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.sendMessageListener) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(WriteMessageViewModel ViewModel, int fieldId) {
        // Each observed view-model property has its own bit, so a name change does not reload the
        // avatar and the reverse.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.userAvatar) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.userName) {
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
            // Copy-and-clear under the lock: notifications during the update set bits that the
            // next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userAvatar = null;
        String userName = null;

        WriteMessageFragment fragment = mFragment;
        WriteMessageViewModel viewModel = mViewModel;
        View.OnClickListener fragmentSendMessageListener = null;

        // 0x25 is full refresh, fragment replaced or sendMessageListener changed; a null fragment
        // leaves the listener null.
        if ((dirtyFlags & 0x25L) != 0) {


            if (fragment != null) {
                // read fragment.sendMessageListener
                fragmentSendMessageListener = fragment.sendMessageListener;
            }
        }
        // 0x3a is any view-model bit or full refresh; the inner checks then pick which getters are
        // needed.
        if ((dirtyFlags & 0x3aL) != 0) {


            // 0x32 is full refresh, view model replaced or userName. Example: a userName
            // notification gives 0x10; 0x10 & 0x32 is nonzero but 0x10 & 0x2a is 0, so only the
            // name is read and set.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userName
                    userName = viewModel.getUserName();
                }
            }
            // 0x2a is full refresh, view model replaced or userAvatar; with a null view model
            // userAvatar stays null.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userAvatar
                    userAvatar = viewModel.getUserAvatar();
                }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Clicks go to the whole container, not just the edit field; a null listener removes
            // the handler.
            this.containerSendMessage.setOnClickListener(fragmentSendMessageListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The avatar is written through the project's image adapter, which receives the URL
            // string, possibly null.
            BindingAdapters.setImageUrl(this.ivAvatar, userAvatar);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Goes through the library text adapter rather than calling setText directly.
            TextViewBindingAdapter.setText(this.tvName, userName);
        }
    }


    @NonNull
    public static FragmentWriteMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWriteMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentWriteMessageBinding>inflate(inflater, R.layout.fragment_write_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWriteMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWriteMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then applies bind's layout-tag check.
        return bind(inflater.inflate(R.layout.fragment_write_message, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWriteMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWriteMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws before
        // construction.
        if (!"layout/fragment_write_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWriteMessageBinding(bindingComponent, view);
    }
}
