/*
 * Binds the jury-list layout to a JuryListFragment and a JuryListViewModel. A ProgressLinearLayout
 * root holds two LinearLayout rows, and each row holds two included ItemJurorBinding children,
 * giving four juror slots. Setting either variable, or a change notice from either one, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock and refreshes only the views whose masks match. The fragment supplies one click
 * listener shared by all four slots, and the view model supplies the loading state and the list
 * whose first four entries fill the slots.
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
import android.widget.LinearLayout;

import java.util.List;

import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.JurorProfile;
import net.zenvevik.thefour.ui.jury.JuryListFragment;
import net.zenvevik.thefour.ui.jury.JuryListViewModel;
import net.zenvevik.ui.views.ProgressLinearLayout;

public class FragmentJuryListBinding extends ViewDataBinding {
    /**
     * Holds the seven bound slots: indices 0 to 2 are this layout's own views and 3 to 6 are the
     * included item_juror bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending change bits: 1 is a new fragment, 2 a new view model, 4 the fragment's
     * jurorClickListener, 8 the view model's dataLoaded, 16 its jurors, and 32 everything. Every
     * read and write happens under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ProgressLinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * The digit pairs give row and slot: 11 and 12 sit in mboundView1, and 21 and 22 sit in
     * mboundView2.
     */
    @Nullable
    private final ItemJurorBinding mboundView11;
    @Nullable
    private final ItemJurorBinding mboundView12;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final ItemJurorBinding mboundView21;
    @Nullable
    private final ItemJurorBinding mboundView22;
    @Nullable
    private JuryListFragment mFragment;
    @Nullable
    private JuryListViewModel mViewModel;

    static {
        sIncludes = new IncludedLayouts(7);
        // Root index 1 includes item_juror twice, stored at binding indices 3 and 4; index 2 does
        // the same at indices 5 and 6.
        sIncludes.setIncludes(1, new String[]{"item_juror", "item_juror"}, new int[]{3, 4}, new int[]{R.layout.item_juror, R.layout.item_juror});
        sIncludes.setIncludes(2, new String[]{"item_juror", "item_juror"}, new int[]{5, 6}, new int[]{R.layout.item_juror, R.layout.item_juror});
        sViewsWithIds = null;
    }

    public FragmentJuryListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable local fields: id 0 for the fragment and id 1 for the
        // view model, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // invalidateAll at the end of the constructor replaces this with bit 32, so the first
        // executeBindings refreshes every view.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (ProgressLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ItemJurorBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (ItemJurorBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (ItemJurorBinding) bindings[5];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (ItemJurorBinding) bindings[6];
        setContainedBinding(this.mboundView22);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because bit 32 alone matches every mask in executeBindings
            // (37, 42, 50 and 58).
            this.mDirtyFlags = 32;
        }
        // The children are invalidated as well, since their items and listeners only reach their
        // views through executeBindingsOn.
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // True if this binding or any of the four included bindings still has queued work.
        return this.mboundView11.hasPendingBindings() || this.mboundView12.hasPendingBindings() || this.mboundView21.hasPendingBindings() || this.mboundView22.hasPendingBindings();
    }

    /**
     * Returns false for any id other than BR.fragment or BR.viewModel. A value of the wrong type
     * for a known id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.fragment:
                setFragment((JuryListFragment) variable);
                break;
            case BR.viewModel:
                setViewModel((JuryListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFragment(@Nullable JuryListFragment Fragment) {
        // Registers the fragment as observable field 0 so its change notices reach onFieldChange.
        // Bit 1 then makes the next pass reread its click listener.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Nullable
    public JuryListFragment getFragment() {
        return this.mFragment;
    }

    public void setViewModel(@Nullable JuryListViewModel ViewModel) {
        // Registers the view model as field 1. Bit 2 makes the next pass reread both the loading
        // state and the juror list.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public JuryListViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notice by the local field id given at registration. Unknown ids report
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeFragment((JuryListFragment) object, fieldId);
            case 1:
                return onChangeViewModel((JuryListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFragment(JuryListFragment Fragment, int fieldId) {
        // Of the fragment's properties only jurorClickListener is bound, on bit 4. Any other
        // property returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != BR.jurorClickListener) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    private boolean onChangeViewModel(JuryListViewModel ViewModel, int fieldId) {
        // _all sets bit 2, dataLoaded sets bit 8 and jurors sets bit 16. Any other property
        // returns false and marks no work.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.dataLoaded) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != BR.jurors) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one locked step means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isNotDataLoaded = false;
        JurorProfile juror1 = null;
        JurorProfile juror3 = null;
        JurorProfile juror0 = null;
        JurorProfile juror2 = null;
        List<JurorProfile> jurors = null;
        View.OnClickListener fragmentJurorClickListener = null;
        JuryListFragment fragment = this.mFragment;
        boolean isDataLoaded = false;
        JuryListViewModel viewModel = this.mViewModel;
        // 37 is 32|4|1: everything, a listener change or a new fragment. With a null fragment the
        // listener stays null and is pushed as null to all four slots.
        if ((37 & dirtyFlags) != 0 && fragment != null) {
            fragmentJurorClickListener = fragment.jurorClickListener;
        }
        // 58 joins the two view-model masks below, so the view model is not read unless one of its
        // bits is set.
        if ((58 & dirtyFlags) != 0) {
            // 42 is 32|8|2. A null view model leaves isDataLoaded false, so the root is set to
            // loading.
            if ((42 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    isDataLoaded = viewModel.isDataLoaded();
                }
                isNotDataLoaded = !isDataLoaded;
            }
            // 50 is 32|16|2. A non-null list needs at least four entries because index 3 is read;
            // a shorter list throws IndexOutOfBoundsException. A null list or view model gives all
            // four slots a null item.
            if ((50 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    jurors = viewModel.getJurors();
                }
                if (jurors != null) {
                    juror1 = jurors.get(1);
                    juror3 = jurors.get(3);
                    juror0 = jurors.get(0);
                    juror2 = jurors.get(2);
                }
            }
        }
        if ((42 & dirtyFlags) != 0) {
            this.mboundView0.setLoading(isNotDataLoaded);
        }
        if ((37 & dirtyFlags) != 0) {
            this.mboundView11.setClickListener(fragmentJurorClickListener);
            this.mboundView12.setClickListener(fragmentJurorClickListener);
            this.mboundView21.setClickListener(fragmentJurorClickListener);
            this.mboundView22.setClickListener(fragmentJurorClickListener);
        }
        if ((50 & dirtyFlags) != 0) {
            // Slots fill in row order: juror0 and juror1 go to the first row, and juror2 and
            // juror3 to the second.
            this.mboundView11.setItem(juror0);
            this.mboundView12.setItem(juror1);
            this.mboundView21.setItem(juror2);
            this.mboundView22.setItem(juror3);
        }
        // The children run their pending bindings after receiving the new items and listener, so
        // one pass updates the whole tree.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
        executeBindingsOn(this.mboundView21);
        executeBindingsOn(this.mboundView22);
    }

    @NonNull
    public static FragmentJuryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJuryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentJuryListBinding>inflate(inflater, R.layout.fragment_jury_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentJuryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJuryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly, so the returned root is not
        // attached to any view group.
        return bind(inflater.inflate(R.layout.fragment_jury_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentJuryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJuryListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_jury_list_0 is accepted. Any other tag, including
        // null, throws a RuntimeException that names it.
        if ("layout/fragment_jury_list_0".equals(view.getTag())) {
            return new FragmentJuryListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
