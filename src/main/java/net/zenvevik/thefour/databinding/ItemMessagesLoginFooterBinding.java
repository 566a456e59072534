/*
 * Drives a login footer from a MessagesFragment and a MessagesViewModel. A ViewSwitcher shows
 * child 1 when the view model reports logged in and child 0 otherwise. The login button and the
 * view-messages layout take click listeners held by the fragment, and tvLogin shows the fragment's
 * login text. Both variables are registered as observed objects, so their property notifications
 * come back through onFieldChange and set one dirty bit per property. mDirtyFlags, guarded by a
 * lock on this binding, holds 0x1 for the fragment, 0x2 for the view model, 0x4 for the login
 * listener, 0x8 for the view-messages listener, 0x10 for the login text, 0x20 for loggedIn and
 * 0x40 for a full refresh. executeBindings updates only the views whose mask meets the pending
 * bits.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.ui.messages.MessagesFragment;
import net.zenvevik.thefour.ui.messages.MessagesViewModel;

import net.zenvevik.thefour.BR;

public class ItemMessagesLoginFooterBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ViewSwitcher viewSwitcher;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView btnLogin;
    @NonNull
    private final android.widget.LinearLayout layoutViewMessages;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView tvLogin;
    // fragment
    @Nullable
    private MessagesFragment mFragment;
    // viewModel
    @Nullable
    private MessagesViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ItemMessagesLoginFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 tells the base class that this binding watches two observable slots: 0 for the
        // fragment and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.viewSwitcher = (android.widget.ViewSwitcher) bindings[0];
        this.viewSwitcher.setTag(null);
        this.btnLogin = (net.zenvevik.ui.views.ExTextView) bindings[1];
        this.btnLogin.setTag(null);
        this.layoutViewMessages = (android.widget.LinearLayout) bindings[2];
        this.layoutViewMessages.setTag(null);
        this.tvLogin = (net.zenvevik.ui.views.ExTextView) bindings[3];
        this.tvLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask executeBindings tests, so a full refresh updates all four
                // views.
                mDirtyFlags = 0x40L;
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
        // Accepts BR.fragment and BR.viewModel, casting each value to its type; any other id
        // returns false.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((MessagesFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable MessagesFragment Fragment) {
        // Registers the new fragment in slot 0 before storing it, replacing the earlier one. Later
        // property changes of this fragment then arrive at onFieldChange with id 0.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Nullable
    public MessagesFragment getFragment() {
        return mFragment;
    }
    public void setViewModel(@Nullable MessagesViewModel ViewModel) {
        // Works the same way as setFragment, but uses slot 1 for the view model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public MessagesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot: 0 is the fragment and 1 the view model. Returning true marks the binding
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragment((MessagesFragment) object, fieldId);
            case 1 :
                return onChangeViewModel((MessagesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragment(MessagesFragment Fragment, int fieldId) {
        // BR._all means the whole fragment changed, and it reuses the same bit as setFragment.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each watched fragment property maps to its own bit, so only its view is rewritten.
        // Unknown properties return false and cause no rebind.
        if (fieldId == BR.loginClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.viewMessagesClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.loginText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MessagesViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.loggedIn) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // The flags are taken and cleared under the lock, so changes arriving during this pass
            // queue another one.
            mDirtyFlags = 0;
        }
        net.zenvevik.thefour.ui.messages.MessagesFragment fragment = mFragment;
        net.zenvevik.thefour.ui.messages.MessagesViewModel viewModel = mViewModel;
        java.lang.String fragmentLoginText = null;
        boolean viewModelLoggedIn = false;
        int viewModelLoggedInInt1Int0 = 0;
        android.view.View.OnClickListener fragmentLoginClickListener = null;
        android.view.View.OnClickListener fragmentViewMessagesClickListener = null;

        // 0x5d joins the fragment bits 0x1, 0x4, 0x8 and 0x10 with the full refresh bit 0x40. Each
        // inner mask then picks out one fragment property plus 0x1 and 0x40.
        if ((dirtyFlags & 0x5dL) != 0) {


            // Example: a loginText notification sets 0x10. Since 0x10 & 0x51 is nonzero, the text
            // is read; 0x10 & 0x49 and 0x10 & 0x45 are both 0, so neither listener is touched.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (fragment != null) {
                        // read fragment.loginText
                        fragmentLoginText = fragment.getLoginText();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (fragment != null) {
                        // read fragment.viewMessagesClickListener
                        fragmentViewMessagesClickListener = fragment.viewMessagesClickListener;
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (fragment != null) {
                        // read fragment.loginClickListener
                        fragmentLoginClickListener = fragment.loginClickListener;
                    }
            }
        }
        // 0x62 covers the view-model bit, loggedIn and the full refresh. A null view model leaves
        // loggedIn false, so the switcher falls back to child 0.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.isLoggedIn();
                }
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelLoggedIn) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read viewModel.loggedIn ? 1 : 0
            viewModelLoggedInInt1Int0 = ((viewModelLoggedIn) ? (1) : (0));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The child index is 1 when logged in and 0 otherwise, so the layout's child order
            // decides which panel means logged in.
            this.viewSwitcher.setDisplayedChild(viewModelLoggedInInt1Int0);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // A null fragment or a null listener passes null here, which removes any earlier
            // listener from the button.
            this.btnLogin.setOnClickListener(fragmentLoginClickListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.layoutViewMessages.setOnClickListener(fragmentViewMessagesClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Written only when 0x1, 0x10 or 0x40 is pending; a null fragment clears the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, fragmentLoginText);
        }
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesLoginFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesLoginFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMessagesLoginFooterBinding>inflate(inflater, net.zenvevik.thefour.R.layout.item_messages_login_footer, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesLoginFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesLoginFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.item_messages_login_footer, null, false), bindingComponent);
    }
    /**
     * Binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesLoginFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a new view in conjuction with the DataBindingComponent
     */
    @NonNull
    public static ItemMessagesLoginFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root's tag is exactly this layout's marker, a null
        // tag included.
        if (!"layout/item_messages_login_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessagesLoginFooterBinding(bindingComponent, view);
    }
}
