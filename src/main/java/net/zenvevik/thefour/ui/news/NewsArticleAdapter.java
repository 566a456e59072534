/*
 * Shows one news article as a grid list: a header row, a content row, the article's pictures
 * padded to a multiple of three cells, then a footer row. refresh works out where each section
 * starts from the view model and stores it in the index fields. getItemViewType, getItem,
 * onBindViewHolder and the span lookup all read those fields, so refresh must run again whenever
 * the loaded data changes. Taps open the picture gallery, share the article or start its video.
 */
package net.zenvevik.thefour.ui.news;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.AutoBindViewHolder;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.thefour.models.PictureItem;

public class NewsArticleAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private final NewsArticleViewModel viewModel;
    private final NavigationService navigationService;
    private final NewsArticleFragment fragment;

    /**
     * Section positions set by refresh. picturesIndex is -1 when the article has no pictures, and
     * footerIndex is only set once data is loaded.
     */
    private int headerIndex;
    private int picturesIndex;
    private int contentIndex;
    private int footerIndex;
    private int itemCount;

    public NewsArticleAdapter(NewsArticleFragment fragment, RecyclerView recycler) {
        this.fragment = fragment;
        this.viewModel = fragment.getViewModel();
        this.navigationService = fragment.getNavigationService();
        // refresh runs before setAdapter so getItemCount is already right when the recycler first
        // asks.
        refresh();
        // The recycler must already have a GridLayoutManager, or the cast on the next line fails.
        recycler.setAdapter(this);
        ((GridLayoutManager) recycler.getLayoutManager()).setSpanSizeLookup(new SpanSizeLookup());
    }

    public void refresh() {
        itemCount = 0;
        headerIndex = itemCount++;
        contentIndex = itemCount++;

        // Before the data arrives, only the header and content rows exist, so itemCount is 2.
        if (!viewModel.isDataLoaded()) {
            notifyDataSetChanged();
        } else {
            if (viewModel.hasPictures()) {
                picturesIndex = itemCount++;
                int pictureCount = viewModel.getPictures().size();
                // Picture cells start at picturesIndex, and the ++ above already counted the first
                // one, hence the minus one.
                itemCount += pictureCount - 1;
                // pad the picture rows so the grid of 3 columns is always full
                int itemDiff = (3 - pictureCount % 3) % 3;
                // Example: 4 pictures give itemDiff (3 - 1) % 3 = 2. Pictures fill positions 2 to
                // 5, empty cells take 6 and 7, and the footer lands at 8 with itemCount 9. A count
                // already divisible by three adds nothing.
                itemCount += itemDiff;
            } else {
                picturesIndex = -1;
            }
            // Without pictures, the footer directly follows the content at position 2.
            footerIndex = itemCount++;

            notifyDataSetChanged();
        }
    }

    @Override
    public AutoBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the layout resource id returned by getItemViewType, inflated as is.
        View view = inflater.inflate(viewType, parent, false);
        return new AutoBindViewHolder(DataBindingUtil.bind(view));
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder holder, final int position) {
        holder.bind(getItem(position));

        // This also covers padding cells; for them getItem returns null and a tap does nothing.
        if (picturesIndex > -1 && picturesIndex <= position && position < footerIndex) {
            // Picture item click listener
            holder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up again at tap time from the captured position, so the
                    // current picture list is used.
                    PictureItem item = (PictureItem) getItem(position);
                    if (item != null) {
                        showInGallery(item);
                    }
                }
            });

        } else if (position == footerIndex) {
            // Footer click listener (share)
            holder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.share(fragment.getActivity(), viewModel.getShareUrl());
                }
            });

        } else if (position == headerIndex) {
            // Header click listener (video play)
            holder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewModel.hasVideo()) {
                        fragment.playVideo();
                    }
                }
            });
        }
    }

    private void showInGallery(PictureItem item) {
        // Builds an album on the fly from the article's whole picture list, with id -1, the
        // article title, the tapped picture's image URL and the current time. The tapped picture
        // is passed alongside it.
        AlbumItem albumItem = new AlbumItem(-1L, viewModel.getArticleTitle(), item.getImageUrl(),
                Calendar.getInstance().getTime(), viewModel.getPictures());

        navigationService.navigateTo(NavSpec.create("PATH_GALLERY")
                .putParcelable("ARG_ALBUM_ITEM", albumItem)
                .putParcelable("ARG_PICTURE_ITEM", item));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position after the content and before the footer uses the picture layout, padding
        // cells included.
        return position == headerIndex ? R.layout.item_news_header
                : position == contentIndex ? R.layout.item_news_content
                : position < footerIndex ? R.layout.item_news_picture
                : R.layout.item_news_footer;
    }

    private Object getItem(int position) {
        Object result = null;

        if (position == headerIndex) {
            result = viewModel;
        } else if (position == contentIndex) {
            result = viewModel;
        } else if (position < footerIndex) {
            int index = position - picturesIndex;
            if (index < viewModel.getPictures().size()) {
                result = viewModel.getPictures().get(index);
            }
        }

        return result;
    }

    private class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // Header, content and footer take 6 spans and picture cells take 2, so three cells
            // fill a six-span row. When picturesIndex is -1, the position < picturesIndex test
            // never holds.
            return position == headerIndex || position == contentIndex ||
                    position < picturesIndex || position >= footerIndex ? 6 : 2;
        }
    }
}
