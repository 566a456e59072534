/*
 * Binds the fragment_frame layout to an observable DataViewModel, showing a cache-date notice and
 * a loading indicator. setViewModel and the model's property notifications set dirty bits under a
 * lock, and executeBindings reads only the properties those bits call for before updating the
 * matching views. Until a model is set, the cache date counts as null and scrollLoading as false.
 */
package net.zenvevik.thefour.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.thefour.BR;

public class FragmentFrameBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views and no includes, all four views come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.FrameLayout notifCachedResponse;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView messageView;
    // variables
    @Nullable
    private net.zenvevik.thefour.ui.DataViewModel mViewModel;

    public FragmentFrameBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Indexes 0 to 3 of the mapped array are the root layout, the notice container, the
        // message text and the progress bar, in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.messageView = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.messageView.setTag(null);
        this.notifCachedResponse = (android.widget.FrameLayout) bindings[1];
        this.notifCachedResponse.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x8 ("all bindings"), which every mask in
        // executeBindings includes, and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 88: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((net.zenvevik.thefour.ui.DataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.zenvevik.thefour.ui.DataViewModel ViewModel) {
        // Registers a property listener for the new model in observer slot 0, whose changes arrive
        // in onFieldChange as localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of both masks, so a new model refreshes both the notice and the progress
            // bar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.thefour.ui.DataViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((net.zenvevik.thefour.ui.DataViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(net.zenvevik.thefour.ui.DataViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cacheDate
        else if (fieldId == BR.cacheDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // scrollLoading
        else if (fieldId == BR.scrollLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared together under the lock, so changes made during binding set
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCacheDateText = null;
        net.zenvevik.thefour.ui.DataViewModel viewModel = mViewModel;
        java.util.Date viewModelCacheDate = null;
        java.lang.String cacheMessage = null;
        boolean viewModelScrollLoading = false;
        boolean viewModelCacheDateNotNull = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xb = 0x8 | 0x2 | 0x1, so the notice is rebuilt on a full bind, a new model or a
                // cacheDate change.
                if ((dirtyFlags & 0xbL) != 0) {

                    // With no model, the date stays null and is still passed to the converter; the
                    // not-null check then hides the notice.
                    if (viewModel != null) {
                        // read viewModel.cacheDate
                        viewModelCacheDate = viewModel.getCacheDate();
                    }

                    // read DateConverter.toShortDateTimeString(viewModel.cacheDate)
                    viewModelCacheDateText = net.zenvevik.thefour.bindsupport.DateConverter.toShortDateTimeString(viewModelCacheDate);

                    // read viewModel.cacheDate != null
                    viewModelCacheDateNotNull = (viewModelCacheDate) != (null);

                    // The date text is wrapped in bold markup inside a fixed prefix, which is why
                    // it is applied through setHtmlText and not plain text.
                    cacheMessage = "Ultima actualizare: <b>" + viewModelCacheDateText + "</b>";
                }
                // 0xd = 0x8 | 0x4 | 0x1; a scrollLoading change alone updates only the progress
                // bar.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.scrollLoading
                        viewModelScrollLoading = viewModel.isScrollLoading();
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            net.zenvevik.thefour.bindsupport.BindingAdapters.setHtmlText(this.messageView, cacheMessage);
            // The notice container is visible only when a cache date exists, so a message built
            // from a null date stays hidden.
            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.notifCachedResponse, viewModelCacheDateNotNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            net.zenvevik.thefour.bindsupport.BindingAdapters.setVisible(this.progressBar, viewModelScrollLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cacheDate
        flag 2 (0x4L): viewModel.scrollLoading
        flag 3 (0x8L): all bindings
    flag mapping end*/
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFrameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFrameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFrameBinding>inflate(inflater, net.zenvevik.thefour.R.layout.fragment_frame, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFrameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFrameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the root, which must carry this layout's tag.
        return bind(inflater.inflate(net.zenvevik.thefour.R.layout.fragment_frame, null, false), bindingComponent);
    }
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFrameBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static net.zenvevik.thefour.databinding.FragmentFrameBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without the tag for this layout, including one already bound and cleared, throws
        // a RuntimeException.
        if (!"layout/fragment_frame_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new net.zenvevik.thefour.databinding.FragmentFrameBinding(bindingComponent, view);
    }
}
