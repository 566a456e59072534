/*
 * Pages through an album's pictures in a ViewPager, one zoomable image per page, loaded from its
 * URL with Picasso. The page count follows the album's picture list, and each page view also
 * serves as the key object the pager tracks.
 */
package net.zenvevik.thefour.ui.pictures;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.ui.util.Views;
import net.zenvevik.ui.views.ZoomableImageView;

public class PictureGalleryAdapter extends PagerAdapter {

    private Context context;
    private AlbumItem albumItem;

    public PictureGalleryAdapter(Context context, AlbumItem albumItem) {
        this.context = context;
        this.albumItem = albumItem;
    }

    @Override
    public int getCount() {
        return albumItem.getPictures().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view ==  object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View galleryItem = LayoutInflater.from(context).inflate(R.layout.item_gallery_picture, container, false);

        // The page is attached to the container here because the pager does not add the returned
        // object on its own.
        container.addView(galleryItem);

        ZoomableImageView ivPicture = Views.findById(galleryItem, R.id.iv_gallery_item);

        Picasso.with(context)
                .load(albumItem.getPictures().get(position).getImageUrl())
                .into(ivPicture);

        return galleryItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem; the cast requires the item_gallery_picture
        // root to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
