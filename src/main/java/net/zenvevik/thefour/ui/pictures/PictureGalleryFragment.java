/*
 * Shows an album full screen as swipeable pages, reading the album and an optional starting
 * picture from the navigation spec in its arguments. With no pictures it shows a toast and goes
 * back; otherwise it installs PictureGalleryAdapter and turns to the page whose URL matches the
 * chosen picture. The action bar is hidden while the fragment is started and shown again when it
 * stops.
 */
package net.zenvevik.thefour.ui.pictures;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.core.android.Notifier;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.thefour.models.PictureItem;
import net.zenvevik.thefour.ui.XFactorFragment;
import net.zenvevik.ui.util.Views;

public class PictureGalleryFragment extends XFactorFragment {

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_gallery;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        AnalyticsHelper.trackScreenName(getActivity(), "Photo Details");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setting the class loader before unparcelling lets the app's Parcelable classes, such as
        // NavSpec and AlbumItem, be rebuilt from the bundle.
        getArguments().setClassLoader(getClass().getClassLoader());

        final NavSpec navSpec = getArguments().getParcelable("ARG_NAV_SPEC");
        AlbumItem albumItem = navSpec.getParams().getParcelable("ARG_ALBUM_ITEM");

        ViewPager pagerGallery = Views.findById(view, R.id.pager_gallery);

        // A missing album, a null list and an empty list are treated alike, so the adapter is only
        // created when there is at least one picture.
        if (albumItem == null || albumItem.getPictures() == null || albumItem.getPictures().size() == 0) {
            Notifier.toast(view.getContext(), "Nu exista poze in acest album");
            getActivity().onBackPressed();

        } else {
            // Converts a 5 dp gap to pixels for the current screen; at a density of 2.0 this gives
            // 10 px between pages.
            pagerGallery.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    5, getResources().getDisplayMetrics()));

            pagerGallery.setAdapter(new PictureGalleryAdapter(view.getContext(), albumItem));

            PictureItem pictureItem = navSpec.getParams().getParcelable("ARG_PICTURE_ITEM");

            if (pictureItem != null) {
                // The loop has no break, so if several pictures share the URL the last match is
                // shown; with no match the pager stays on page 0.
                for (int i = 0; i < albumItem.getPictures().size(); i++) {
                    if (albumItem.getPictures().get(i).getImageUrl().equals(pictureItem.getImageUrl())) {
                        pagerGallery.setCurrentItem(i);
                    }
                }
            }
        }
    }

    /**
     * Pairs with onStop so the action bar comes back whenever the gallery stops being visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }
}
