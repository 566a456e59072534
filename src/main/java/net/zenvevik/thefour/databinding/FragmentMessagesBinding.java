/*
 * Ties the messages screen's layout to a MessagesFragment and a MessagesViewModel. The layout
 * holds a root ProgressFrameLayout, a SwipeRefreshLayout, an AutoBindRecyclerView and an included
 * login footer binding. Setters and observable change callbacks only set bits in mDirtyFlags and
 * request a rebind. Bit 1 stands for the fragment, 2 for the view model, 4 for dataLoaded, 8 for
 * refreshing, 16 for messages, and 32 is set by invalidateAll to force everything. executeBindings
 * then reads and clears those bits under the lock, pushes only the affected values into the views,
 * passes the fragment and view model on to the footer, and finishes by running the footer's own
 * bindings.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.MessageItem;
import net.zenvevik.thefour.ui.messages.MessagesFragment;
import net.zenvevik.thefour.ui.messages.MessagesViewModel;
import net.zenvevik.ui.views.ProgressFrameLayout;

public class FragmentMessagesBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AutoBindRecyclerView recycler;
    @Nullable
    private final ItemMessagesLoginFooterBinding mboundView01;
    @NonNull
    private final ProgressFrameLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    private MessagesFragment mFragment;
    @Nullable
    private MessagesViewModel mViewModel;
    /**
     * Bit set of pending changes, touched only inside synchronized(this) so that setters and
     * executeBindings on different threads never lose a bit.
     */
    private long mDirtyFlags;

    static {
        // Four binding slots; the footer layout is included inside the root view (index 0) and
        // lands in slot 3, so mapBindings creates a child binding there instead of a plain view.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"item_messages_login_footer"}, new int[]{3}, new int[]{R.layout.item_messages_login_footer});
        sViewsWithIds = null;
    }

    public FragmentMessagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observable local fields: slot 0 for the fragment and slot 1 for
        // the view model, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Every bit set marks all bindings dirty until invalidateAll below narrows it to 32, which
        // every mask in executeBindings contains.
        this.mDirtyFlags = -1L;
        // Slots as read by the casts: 0 root ProgressFrameLayout, 1 SwipeRefreshLayout, 2
        // recycler, 3 footer binding.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ProgressFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (ItemMessagesLoginFooterBinding) bindings[3];
        // Makes this binding the footer's container, so rebind requests from the footer go through
        // this binding.
        setContainedBinding(this.mboundView01);
        this.recycler = (AutoBindRecyclerView) bindings[2];
        this.recycler.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        // The footer is invalidated too; otherwise a full rebind here would leave the footer's
        // views unchanged.
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending here, because executeBindings also runs the
        // footer's bindings.
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable ids: 19 = fragment, 88 = viewModel
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable isn't part of this layout;
        // a value of the wrong type throws ClassCastException at the cast.
        if (BR.fragment == variableId) {
            setFragment((MessagesFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MessagesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable MessagesFragment Fragment) {
        // Moves the observer to the new fragment under local field 0, so its change notifications
        // reach onFieldChange.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 1 falls in mask 33 only, so the next pass just hands the new fragment to the
            // footer.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public MessagesFragment getFragment() {
        return this.mFragment;
    }

    public void setViewModel(@Nullable MessagesViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in every view-model mask (34, 38, 42, 50), so a new view model refreshes
            // loading, refreshing, the messages and the footer.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MessagesViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; a true result asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeFragment((MessagesFragment) object, fieldId);
            case 1:
                return onChangeViewModel((MessagesViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFragment(MessagesFragment Fragment, int fieldId) {
        // Only a whole-object change counts; no single fragment property is bound here.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel(MessagesViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
        } else if (fieldId == BR.dataLoaded) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
        } else if (fieldId == BR.refreshing) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
        } else if (fieldId != BR.messages) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelRefreshing = false;
        synchronized (this) {
            // Snapshot and clear under the lock: a change that arrives during the pass sets new
            // bits and triggers another rebind instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelRefreshingInverse = false;
        MessagesFragment fragment = this.mFragment;
        boolean loading = false;
        List<MessageItem> viewModelMessages = null;
        MessagesViewModel viewModel = this.mViewModel;
        // 62 = 32|16|8|4|2 covers every bit that touches the view model, so its getters run only
        // when one of them changed.
        if ((dirtyFlags & 62) != 0) {
            boolean viewModelDataLoaded;
            // 38 = 32|4|2. A null view model counts as not loaded, so loading is true, for example
            // before setViewModel has been called.
            if ((dirtyFlags & 38) != 0) {
                if (viewModel != null) {
                    viewModelDataLoaded = viewModel.isDataLoaded();
                } else {
                    viewModelDataLoaded = false;
                }
                loading = !viewModelDataLoaded;
            }
            // 50 = 32|16|2; with a null view model the list stays null and null is passed to
            // setItems.
            if ((dirtyFlags & 50) != 0 && viewModel != null) {
                viewModelMessages = viewModel.getMessages();
            }
            // 42 = 32|8|2; a null view model gives refreshing false, so swiping is enabled.
            if ((dirtyFlags & 42) != 0) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.isRefreshing();
                } else {
                    viewModelRefreshing = false;
                }
                viewModelRefreshingInverse = !viewModelRefreshing;
            }
        }
        if ((dirtyFlags & 38) != 0) {
            this.mboundView0.setLoading(loading);
        }
        // 33 = 32|1 and 34 = 32|2: the footer receives the same fragment and view model that this
        // binding holds.
        if ((dirtyFlags & 33) != 0) {
            this.mboundView01.setFragment(fragment);
        }
        if ((dirtyFlags & 34) != 0) {
            this.mboundView01.setViewModel(viewModel);
        }
        if ((dirtyFlags & 50) != 0) {
            this.recycler.setItems(viewModelMessages);
        }
        if ((dirtyFlags & 42) != 0) {
            // Swipe is disabled while a refresh is in progress
            this.swipeRefreshLayout.setEnabled(viewModelRefreshingInverse);
            this.swipeRefreshLayout.setRefreshing(viewModelRefreshing);
        }
        // Runs the footer's pending bindings in this same pass, after the new values have been
        // handed to it above.
        executeBindingsOn(this.mboundView01);
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMessagesBinding>inflate(inflater, R.layout.fragment_messages, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent supplies layout params, then checks the root tag
        // in bind.
        return bind(inflater.inflate(R.layout.fragment_messages, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMessagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessagesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view, such as the root of a
        // different layout, throws a RuntimeException.
        if ("layout/fragment_messages_0".equals(view.getTag())) {
            return new FragmentMessagesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
