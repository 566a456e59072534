/*
 * Holds the album passed in the navigation arguments and exposes its pictures as a bindable list.
 */
package net.zenvevik.thefour.ui.pictures;

import android.databinding.Bindable;
import android.os.Bundle;

import java.util.List;

import net.zenvevik.app.binding.ComponentViewModel;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.thefour.models.PictureItem;

public class PictureListViewModel extends ComponentViewModel {

    private AlbumItem albumItem;
    private List<PictureItem> pictureList;

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);

        albumItem = arguments.getParcelable("ARG_ALBUM_ITEM");

        // When the album or its list is missing, albumItem is still replaced but the previous list
        // is kept and no change is announced; otherwise BR._all makes every bound property
        // refresh.
        if (albumItem != null && albumItem.getPictures() != null) {
            pictureList = albumItem.getPictures();

            notifyPropertyChange(BR._all);
        }
    }

    public AlbumItem getAlbumItem() {
        return albumItem;
    }

    @Bindable
    public List<PictureItem> getPictureList() {
        return pictureList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
