/*
 * Binds the fragment_album_list layout, a ProgressFrameLayout root holding a RecyclerView, to an
 * AlbumListFragment and an AlbumListViewModel. Setting the view model registers it as observable
 * local field 1, marks it dirty and requests a rebind; later property changes from the view model
 * arrive through onFieldChange and set further bits. executeBindings then reads the view model's
 * dataLoaded value and shows the loading state while data is not yet loaded. The bits in
 * mDirtyFlags are 0x1 for the fragment, 0x2 for the view model, 0x4 for its dataLoaded property
 * and 0x8 for a full invalidation.
 */
package net.zenvevik.thefour.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import net.zenvevik.thefour.ui.albums.AlbumListFragment;

import net.zenvevik.thefour.BR;

public class FragmentAlbumListBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The recycler id is mapped to binding slot 1 so the constructor can expose it as the recycler
    // field; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(net.zenvevik.thefour.R.id.recycler, 1);
  }
  // views
  @NonNull
  private final net.zenvevik.ui.views.ProgressFrameLayout mboundView0;
  @NonNull
  public final android.support.v7.widget.RecyclerView recycler;
  // variables
  @Nullable
  private AlbumListFragment mFragment;
  @Nullable
  private net.zenvevik.thefour.ui.albums.AlbumListViewModel mViewModel;
  /**
   * All bits are set at start; the constructor's invalidateAll replaces this value with 0x8.
   */
  private long mDirtyFlags = -1L;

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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.fragment == variableId) {
          setFragment((AlbumListFragment) variable);
      }
      else if (BR.viewModel == variableId) {
          setViewModel((net.zenvevik.thefour.ui.albums.AlbumListViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  /**
   * Stores the fragment without registering, flagging or rebinding, since nothing in
   * executeBindings reads it.
   */
  public void setFragment(@Nullable AlbumListFragment Fragment) {
    this.mFragment = Fragment;
  }

  @Nullable
  public AlbumListFragment getFragment() {
    return mFragment;
  }

  public void setViewModel(@Nullable net.zenvevik.thefour.ui.albums.AlbumListViewModel ViewModel) {
    // Registering under id 1 moves observation from any previous view model to this one, so
    // onFieldChange case 1 receives its property changes.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // The view model property is announced to observers of this binding before the rebind is
    // scheduled.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Nullable
  public net.zenvevik.thefour.ui.albums.AlbumListViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeFragment((AlbumListFragment) object, fieldId);
        case 1 :
            return onChangeViewModel((net.zenvevik.thefour.ui.albums.AlbumListViewModel) object, fieldId);
        }
    return false;
  }
  private boolean onChangeFragment(AlbumListFragment Fragment, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  /**
   * Only a full change or a dataLoaded change is acted on; any other view model property returns
   * false and leaves the views as they are.
   */
  private boolean onChangeViewModel(net.zenvevik.thefour.ui.albums.AlbumListViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    else if (fieldId == BR.dataLoaded) {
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        boolean viewModelDataLoaded = false;
        net.zenvevik.thefour.ui.albums.AlbumListViewModel viewModel = mViewModel;
        boolean viewModelDataLoadedInverse = false;

        // Mask 0xe covers the view model, its dataLoaded property and full invalidation, but not
        // the fragment bit. Example: a dataLoaded change sets 0x4, and 0x4 & 0xe is nonzero, so
        // the loading state is recomputed; a fragment-only change sets 0x1 and leaves the view
        // untouched.
        if ((dirtyFlags & 0xeL) != 0) {

                // With no view model, dataLoaded stays false, so the root shows its loading state.
                if (viewModel != null) {
                    // read viewModel.dataLoaded
                    viewModelDataLoaded = viewModel.isDataLoaded();
                }


                // read !viewModel.dataLoaded
                viewModelDataLoadedInverse = !viewModelDataLoaded;
        }
    if ((dirtyFlags & 0xeL) != 0) {
        // Loading is shown exactly while data is not loaded: a dataLoaded value of true passes
        // false to setLoading.
        this.mboundView0.setLoading(viewModelDataLoadedInverse);
    }
  }
  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<FragmentAlbumListBinding>inflate(inflater, net.zenvevik.thefour.R.layout.fragment_album_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(net.zenvevik.thefour.R.layout.fragment_album_list, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentAlbumListBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentAlbumListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The tag "layout/fragment_album_list_0" marks a root inflated from this layout; any other
    // view is rejected with a RuntimeException.
    if (!"layout/fragment_album_list_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentAlbumListBinding(bindingComponent, view);
  }
  public FragmentAlbumListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 matches the two observable local fields handled in onFieldChange: the fragment at 0
    // and the view model at 1.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.mboundView0 = (net.zenvevik.ui.views.ProgressFrameLayout) bindings[0];
    // Clearing the root tag after mapping removes the layout marker that bind checked.
    this.mboundView0.setTag(null);
    this.recycler = (android.support.v7.widget.RecyclerView) bindings[1];
    setRootTag(root);
    // invalidateAll sets bit 0x8 and requests a rebind, so the first pass sets the loading state
    // even before any view model is set.
    invalidateAll();
  }
}
