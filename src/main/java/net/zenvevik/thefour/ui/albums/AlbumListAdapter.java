/*
 * Flattens the view model's albums into one grid list, where each album becomes a header row
 * followed by up to six of its pictures, and headers and pictures get their own layouts and span
 * sizes. refresh rebuilds that list and its count from the view model, and the binding, view type
 * and span methods all index into the list it built. Clicking a header opens the album's picture
 * list. Clicking a picture opens the gallery for the album found by id among the current albums.
 */
package net.zenvevik.thefour.ui.albums;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.AutoBindViewHolder;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.thefour.models.PictureItem;
import net.zenvevik.thefour.util.NavigationCommand;

public class AlbumListAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private final RecyclerView recycler;
    private final AlbumListViewModel viewModel;
    private final NavigationService navigationService;

    /**
     * Mixed list of AlbumItem headers and PictureItem entries in display order; grid position n is
     * element n here.
     */
    private List<Object> albumObjects;
    private List<AlbumItem> albums;
    /**
     * Count reported to the grid: each header and each picture added in refresh adds one, so it
     * matches the list refresh built.
     */
    private int itemCount;

    public AlbumListAdapter(AlbumListFragment fragment, RecyclerView recycler) {
        this.recycler = recycler;
        this.viewModel = fragment.getViewModel();
        this.navigationService = fragment.getNavigationService();

        // The recycler must already hold a GridLayoutManager, since the next line casts to it.
        recycler.setAdapter(this);
        ((GridLayoutManager) recycler.getLayoutManager()).setSpanSizeLookup(new SpanSizeLookup());

        refresh();
    }

    public void refresh() {
        // Starting from zero means a loaded view model with no albums gives an empty grid; the old
        // albumObjects is left in place, but no position is asked for.
        itemCount = 0;
        if (viewModel.isDataLoaded()) {
            if (viewModel.hasAlbums()) {
                albumObjects = new ArrayList<>();
                albums = viewModel.getAlbums();
                for (AlbumItem albumItem : albums) {
                    albumObjects.add(albumItem);
                    itemCount++;

                    // Each album header is followed by at most six of its pictures
                    if (albumItem.getPictures() != null && albumItem.getPictures().size() > 0) {
                        // Example: album A with 10 pictures and album B with 2 give A, six of A's
                        // pictures, B, then both of B's, for an itemCount of 10.
                        for (int i = 0; i < Math.min(albumItem.getPictures().size(), 6); i++) {
                            itemCount++;
                            albumObjects.add(albumItem.getPictures().get(i));
                        }
                    }
                }
            }
            // Sent only once data is loaded, so the grid redraws from the rebuilt list.
            notifyDataSetChanged();
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new AutoBindViewHolder(DataBindingUtil.bind(view));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.bind(getItem(position));
        final Object item = getItem(position);

        if (item instanceof AlbumItem) {
            holder.setClickListener(new NavigationCommand(navigationService, NavSpec
                    .create("PATH_PICTURE_LIST")
                    .putParcelable("ARG_ALBUM_ITEM", (AlbumItem) item)));
        } else if (item instanceof PictureItem) {
            holder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureItem pictureItem = (PictureItem) item;
                    AlbumItem currentAlbum = null;
                    // The owning album is looked up at click time, in the albums list as it stands
                    // then; with no matching id the click does nothing.
                    for (AlbumItem albumItem : albums) {
                        if (albumItem.getId() == pictureItem.getAlbumId()) {
                            currentAlbum = albumItem;
                            break;
                        }
                    }
                    if (currentAlbum != null) {
                        navigationService.navigateTo(
                                NavSpec.create("PATH_GALLERY")
                                        .putParcelable("ARG_ALBUM_ITEM", currentAlbum)
                                        .putParcelable("ARG_PICTURE_ITEM", pictureItem));
                    }
                }
            });
        }
    }

    private Object getItem(int position) {
        return albumObjects.get(position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return albumObjects.get(position) instanceof AlbumItem
                ? R.layout.item_album_header : R.layout.item_picture;
    }

    // Album headers span the whole row, pictures take a single cell
    private class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // Null entries, and types other than the two item classes, fall back to one cell.
            int result = 1;
            if (albumObjects.get(position) != null) {
                if (albumObjects.get(position) instanceof AlbumItem) {
                    result = 3;
                } else if (albumObjects.get(position) instanceof PictureItem) {
                    result = 1;
                }
            }
            return result;
        }
    }
}
