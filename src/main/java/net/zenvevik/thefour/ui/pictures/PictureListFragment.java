/*
 * Lists the pictures of one album through data binding and opens the full-screen gallery when one
 * is tapped. The view model, wired by the annotation, supplies the album and its picture list, and
 * the layout reaches the click listener through the fragment set on the binding. A tap passes both
 * the whole album and the tapped picture, so the gallery can page through the album starting at
 * that picture.
 */
package net.zenvevik.thefour.ui.pictures;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentPictureListBinding;
import net.zenvevik.thefour.models.PictureItem;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = PictureListViewModel.class)
public class PictureListFragment extends XFactorFragment<PictureListViewModel> {

    private FragmentPictureListBinding binding;

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_picture_list;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_albums);

        // Binds the already inflated view, then gives it this fragment and the view model so
        // layout expressions can read the picture list and itemClickedListener.
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.setViewModel(viewModel);

        AnalyticsHelper.trackScreenName(getActivity(), "PhotoGallery");
    }

    @Bindable
    public AutoBindRecyclerView.OnItemClickedListener<PictureItem> itemClickedListener = new AutoBindRecyclerView.OnItemClickedListener<PictureItem>() {
        @Override
        public void onItemClicked(PictureItem item) {
            // These keys match the ones PictureGalleryFragment reads from its nav spec params.
            getNavigationService().navigateTo(NavSpec.create("PATH_GALLERY")
                    .putParcelable("ARG_ALBUM_ITEM", viewModel.getAlbumItem())
                    .putParcelable("ARG_PICTURE_ITEM", item));
        }
    };

}
