/*
 * Drives MainActivity through the news, video and album screens with Robolectric, acting as a user
 * would. Each test launches the app with AppDriver.launch, opens a screen through the activity's
 * navigation service with a NavSpec, and polls with AppDriver.idleUntil until the expected
 * fragment or rows appear. The field main holds the current test's activity, and the instance
 * helpers read it, so each test assigns it first. Server traffic is checked through
 * AppDriver.requests. Shares are checked by reading the next activity started on the shadowed
 * activity, and playback by first registering the video's source with ShadowMediaPlayer.
 */
package net.zenvevik.thefour.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.facebook.FacebookActivity;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.api.ServerSetting;
import net.zenvevik.thefour.bindsupport.DateConverter;
import net.zenvevik.thefour.models.GalleryItem;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.models.VideoInfo;
import net.zenvevik.thefour.ui.albums.AlbumListFragment;
import net.zenvevik.thefour.ui.home.HomeFragment;
import net.zenvevik.thefour.ui.home.HomeListAdapter;
import net.zenvevik.thefour.ui.news.NewsArticleFragment;
import net.zenvevik.thefour.ui.news.NewsListFragment;
import net.zenvevik.thefour.ui.pictures.PictureGalleryFragment;
import net.zenvevik.thefour.ui.pictures.PictureListFragment;
import net.zenvevik.thefour.ui.video.VideoDetailsFragment;
import net.zenvevik.thefour.ui.video.VideoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Date;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content screens (news, videos, albums and their details) and the no-connection and stale
 * data notices, driven as a user does against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentScreensTest extends WithStandInServer {

    /**
     * Activity of the running test, set by AppDriver.launch at the start of each test;
     * noConnection, open, shown, list, installShareTarget, sharedText and assertFacebookShares all
     * dereference it.
     */
    private MainActivity main;

    /**
     * A failed call shows the no-connection screen; its retry reloads.
     */
    @Test
    public void failedCallShowsNoConnectionWhoseRetryReloads() throws Exception {
        main = AppDriver.launch();
        // Saved so the finally block can put back the working server address before the retry is
        // tapped.
        String address = System.getProperty(ServerSetting.PROPERTY);
        // Binding port 0 lets the OS pick a free port, and the socket closes at the end of the
        // try, so nothing listens there and connections to it are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + free.getLocalPort());
        }
        try {
            // Opened while the property points at the closed port, so the news load fails and the
            // no-connection fragment is expected.
            open(NavSpec.create(NavArgs.PATH_NEWS_LIST));
            AppDriver.idleUntil("the no-connection screen", () -> noConnection() != null);
        } finally {
            // Restored in finally so that a timed-out wait does not leave later steps, or later
            // tests in the same JVM, pointing at the dead port.
            System.setProperty(ServerSetting.PROPERTY, address);
        }
        // findByText matches by prefix, so this finds the first text view in the no-connection
        // screen that starts with the retry wording.
        View retry = findByText(noConnection().getView(), "Nu există conexiune. Reîncearcă");
        assertTrue("retry shown", retry != null && retry.isShown());
        retry.performClick();
        // The fragment going away and the list filling together show that the retry really loaded
        // again, against the restored address.
        AppDriver.idleUntil("the no-connection screen to go", () -> noConnection() == null);
        AppDriver.idleUntil("the news to load on retry", () -> list().getChildCount() > 0);
    }

    /**
     * Offline, the news come from the cache with its date shown; a tap on it reloads.
     */
    @Test
    public void cachedDataShowsItsDateAndATapReloads() throws Exception {
        main = AppDriver.launch();
        open(NavSpec.create(NavArgs.PATH_NEWS_LIST));
        shown(NewsListFragment.class);
        // The short list asks for its next page once laid out; both pages come before this time.
        AppDriver.idleUntil("the news and the next page", () -> list().getChildCount() > 0
                && !shown(NewsListFragment.class).getViewModel().taskHandler.hasTasks());
        // Taken after both pages have finished, so every answer the app cached is older than this;
        // the cache date checked later must not be after it.
        long loaded = System.currentTimeMillis();
        // Going back to Home drops the list screen, so the next open creates it again and loads
        // afresh.
        main.onBackPressed();
        shown(HomeFragment.class);
        // 1.5 s is past the 1 s freshness, so the next open has to ask the network, which is cut
        // off just below.
        AppDriver.pass(Duration.ofMillis(1500)); // the server's answers are fresh for 1 s
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network can be put back before the tap that reloads.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the reopened list can only show cached data, which is what makes
        // the notice appear.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        open(NavSpec.create(NavArgs.PATH_NEWS_LIST));
        shown(NewsListFragment.class);
        AppDriver.idleUntil("the cached news", () -> list().getChildCount() > 0);
        // Found by the label alone; the full text, with its date, is compared a few lines down.
        View notice = findByText(shown(NewsListFragment.class).getView(), "Ultima actualizare");
        assertTrue("cache notice shown", notice != null && notice.isShown());
        Date cached = shown(NewsListFragment.class).getViewModel().getCacheDate();
        assertTrue("cache date " + cached, cached.getTime() <= loaded);
        // The expected text joins the label with DateConverter's short date-time form of the view
        // model's cache date, so the notice must show exactly that date.
        assertEquals("cache notice", "Ultima actualizare: " + DateConverter.toShortDateTimeString(cached),
                ((TextView) notice).getText().toString());

        // The short list asks for its next page while laid out; that page, answered after the
        // tap, would mark the reloaded list stale again.
        AppDriver.idleUntil("the cached next page", () -> !shown(NewsListFragment.class).getViewModel().isScrollLoading());
        // The network is restored before the tap so that the reload reaches the server and
        // replaces the cached data.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ((View) notice.getParent()).performClick();
        // Uses the notice view captured before the tap; the wait ends once that view is hidden
        // after a fresh load.
        AppDriver.idleUntil("the notice to go after a reload", () -> !notice.isShown());
    }

    /**
     * The seed's 7 news come in 2 pages of 5.
     */
    @Test
    public void newsListPagesWhileScrollingFiltersByTagAndOpensArticle() {
        main = AppDriver.launch();
        open(NavSpec.create(NavArgs.PATH_NEWS_LIST));
        shown(NewsListFragment.class);
        AppDriver.idleUntil("the first news page", () -> list().getChildCount() > 0);
        // A scroll far larger than the content brings the list to its bottom, which makes it ask
        // for the next page.
        list().scrollBy(0, 100000);
        // 5 items from page 1 plus 2 from page 2 give 7.
        AppDriver.idleUntil("the second news page", () -> list().getAdapter().getItemCount() == 7);
        // requested needs a logged URL containing every given part, so each page's call must carry
        // the category, its page number and the page size.
        assertTrue("news asked for by pages of 5", requested("category_id=549", "page=1", "perPage=5")
                && requested("category_id=549", "page=2", "perPage=5"));
        // Position 6 is the seventh and last item; only laid-out rows are searched, so it has to
        // be scrolled into view first.
        list().scrollToPosition(6);
        AppDriver.idleUntil("the oldest news shown", () -> findByText(list(), "Incepe marea finala") != null);

        // Kept because the tagged list is also a NewsListFragment; the wait below tells the new
        // instance apart by identity.
        NewsListFragment all = shown(NewsListFragment.class);
        open(NavSpec.create(NavArgs.PATH_NEWS_LIST).putString(NavArgs.ARG_TAG, "Irina Pop"));
        // The wait needs a different fragment instance that has finished loading and shows exactly
        // 2 rows.
        AppDriver.idleUntil("the news tagged Irina Pop", () -> AppDriver.shownFragment(main) != all
                && shown(NewsListFragment.class).getViewModel().isDataLoaded() && list().getChildCount() == 2);
        assertNull("untagged news left out", findByText(list(), "Culisele emisiunii"));
        // item returns the whole row, so the click reaches the row's own listener and not only the
        // inner text view.
        item(list(), "Irina Pop despre echipa ei").performClick();
        shown(NewsArticleFragment.class);
        AppDriver.idleUntil("the article text", () -> findByText(list(), "Juratul isi sustine concurentii.") != null);
    }

    /**
     * Article 11 has text, 2 pictures and a video.
     */
    @Test
    public void newsArticleShowsTextPicturesVideoAndShares() {
        main = AppDriver.launch();
        // Registered before the article opens, so the share action has a target when the screen
        // lists them.
        installShareTarget();
        open(NavSpec.create(NavArgs.PATH_NEWS_ARTICLE)
                .putParcelable(NavArgs.ARG_NEWS_ITEM, new NewsItem(11, "Incepe marea finala", null, null)));
        NewsArticleFragment article = shown(NewsArticleFragment.class);
        AppDriver.idleUntil("the article text", () -> findByText(list(), "Cei patru finalisti urca pe scena duminica.") != null);
        // sharedText works the action bar's share action and returns the EXTRA_TEXT of the intent
        // it starts.
        assertEquals("share intent", "http://show.example/stiri/11", sharedText());

        // Header, text, then the pictures: the second opens the gallery of both, on itself.
        list().findViewHolderForAdapterPosition(3).itemView.performClick();
        // Adapter position 3 comes after the header (0), the text (1) and the first picture (2),
        // so the second picture was tapped.
        ViewPager pager = shown(PictureGalleryFragment.class).getView().findViewById(R.id.pager_gallery);
        assertEquals("gallery pictures", 2, pager.getAdapter().getCount());
        // Index 1 is the tapped second picture, out of the 2 in the gallery.
        assertEquals("gallery opens on the picture", 1, pager.getCurrentItem());
        main.onBackPressed();

        shown(NewsArticleFragment.class);
        // After going back, the list is rebuilt; the header's holder has to exist before it can be
        // clicked below.
        AppDriver.idleUntil("the article header", () -> list().findViewHolderForAdapterPosition(0) != null);
        // Checked again because returning from the gallery rebuilds the article screen and its
        // action bar menu.
        assertEquals("share intent after the gallery", "http://show.example/stiri/11", sharedText());
        // Has to run before the tap, because Robolectric's media player only plays sources it was
        // given.
        playable(article.getViewModel().getVideoInfo());
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        // Both checks are needed: something is playing, and it is this article's video.
        AppDriver.idleUntil("the article video to play", () -> main.isPlaying()
                && main.isVideoPlaying(article.getViewModel().getVideoInfo()));

        // The share row is the last item, so the list is scrolled to the end first.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        AppDriver.idleUntil("the share row", () -> findByText(list(), "Distribuie articolul") != null);
        findByText(list(), "Distribuie articolul").performClick();
        // The share row starts a Facebook activity, which assertFacebookShares takes as the next
        // started one.
        assertFacebookShares("http://show.example/stiri/11");
    }

    /**
     * The seed's 3 videos fit in one page; the next page, asked for at the bottom, is empty.
     */
    @Test
    public void videoListPagesAndDetailsPlayAndShare() {
        main = AppDriver.launch();
        installShareTarget();
        open(NavSpec.create(NavArgs.PATH_VIDEO_LIST));
        shown(VideoListFragment.class);
        // Exactly 3 rows: all of the seeded videos, on one page.
        AppDriver.idleUntil("the videos", () -> list().getChildCount() == 3);
        list().scrollBy(0, 100000);
        // Only the call is checked, because the empty page adds no rows to wait for.
        AppDriver.idleUntil("the next video page asked for", () -> requested("category_id=550", "page=2"));

        item(list(), "Duelul complet").performClick();
        VideoDetailsFragment details = shown(VideoDetailsFragment.class);
        AppDriver.idleUntil("the video description", () -> findByText(details.getView(), "Elena si Bogdan, fata in fata.") != null);
        // Video 22's share link, read through the same action bar share path as the article's.
        assertEquals("share intent", "http://show.example/video/22", sharedText());

        // Registered before the player is tapped, so the shadow media player can play the source.
        playable(details.getViewModel().getVideoInfo());
        // The first child of the first child of the scroll view is what gets tapped to start
        // playback.
        ViewGroup scroll = details.getView().findViewById(R.id.scrollview);
        ((ViewGroup) scroll.getChildAt(0)).getChildAt(0).performClick();
        AppDriver.idleUntil("the video to play", () -> main.isPlaying()
                && main.isVideoPlaying(details.getViewModel().getVideoInfo()));

        // Found by text prefix within the details screen and clicked; the Facebook share is
        // checked as the next started activity.
        findByText(details.getView(), "Distribuie pe Facebook").performClick();
        assertFacebookShares("http://show.example/video/22");
    }

    /**
     * The seed's 3 albums fit in one page, as the videos do; album Gala 2 has 2 pictures.
     */
    @Test
    public void albumsPageOpenPicturesAndTheGallerySwipes() {
        main = AppDriver.launch();
        open(NavSpec.create(NavArgs.PATH_ALBUM_LIST));
        shown(AlbumListFragment.class);
        AppDriver.idleUntil("the albums", () -> findByText(list(), "Gala 1") != null);
        list().scrollBy(0, 100000);
        // As with the videos, only the empty next page's call is checked.
        AppDriver.idleUntil("the next album page asked for", () -> requested("category_id=553", "page=2"));

        item(list(), "Gala 2").performClick();
        shown(PictureListFragment.class);
        AppDriver.idleUntil("the album's pictures", () -> list().getChildCount() == 2);
        // The first laid-out row is the first picture, so the gallery should open on index 0.
        list().getChildAt(0).performClick();

        ViewPager pager = shown(PictureGalleryFragment.class).getView().findViewById(R.id.pager_gallery);
        assertEquals("gallery opens on the picture", 0, pager.getCurrentItem());
        // A drag from right to left moves the pager forward by one picture.
        swipeLeft(pager);
        AppDriver.idleUntil("the swipe to show the next picture", () -> pager.getCurrentItem() == 1);
    }

    /**
     * Each album on Home opens with its own pictures (the seed's have 3, 2 and 1).
     */
    @Test
    public void homeAlbumsOpenTheirOwnPictures() {
        main = AppDriver.launch();
        int albums = 0;
        // Walks every position of the Home adapter and counts only rows whose view type is the
        // album layout.
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            if (list().getAdapter().getItemViewType(i) != R.layout.item_album) {
                continue;
            }
            albums++;
            // Copied into a variable the lambdas below can capture, since i changes.
            int position = i;
            // The expected count is read from the Home adapter's album model before opening it, so
            // each album is checked against its own data.
            int pictures = ((GalleryItem) ((HomeListAdapter) list().getAdapter()).getItem(position)).getImages().size();
            // Scrolled so that a view holder exists for the click.
            list().scrollToPosition(position);
            AppDriver.idleUntil("album " + position + " laid out", () -> list().findViewHolderForAdapterPosition(position) != null);
            list().findViewHolderForAdapterPosition(position).itemView.performClick();
            shown(PictureListFragment.class);
            // The adapter can still be null right after the screen opens, so it is checked before
            // the count.
            AppDriver.idleUntil("the album's pictures", () -> list().getAdapter() != null && list().getAdapter().getItemCount() > 0);
            assertEquals("pictures of the album at " + position, pictures, list().getAdapter().getItemCount());
            main.onBackPressed();
            // Home has to be loaded again before the next loop turn reads its adapter.
            AppDriver.idleUntil("home again", () -> shown(HomeFragment.class).getViewModel().isDataLoaded());
        }
        // Exactly 3 album rows, matching the seed's three albums.
        assertEquals("albums on Home", 3, albums);
    }

    /**
     * Looked up by tag; null whenever the no-connection screen is not there, which the waits rely
     * on in both directions.
     */
    private Fragment noConnection() {
        return main.getSupportFragmentManager().findFragmentByTag("TAG_NO_CONNECTION");
    }

    private void open(NavSpec navSpec) {
        // Navigates directly through the activity's navigation service, without the drawer menu.
        main.getNavigationService().navigateTo(navSpec);
    }

    private <T extends Fragment> T shown(Class<T> screen) {
        // Polls until the shown fragment is an instance of the class, then returns it cast;
        // idleUntil fails the test if it never appears.
        AppDriver.idleUntil(screen.getSimpleName() + " shown", () -> screen.isInstance(AppDriver.shownFragment(main)));
        return screen.cast(AppDriver.shownFragment(main));
    }

    /**
     * The list of the screen shown.
     */
    private RecyclerView list() {
        // Read again on every call, because navigation replaces the shown fragment and its list.
        return AppDriver.shownRecycler(main);
    }

    /**
     * Whether the app asked the server for a URL with all these parts, as its HTTP log (Chuck)
     * recorded.
     */
    private static boolean requested(String... parts) {
        // True when AppDriver counted at least one logged request whose URL contains every part.
        return AppDriver.requests(parts) > 0;
    }

    /**
     * An app that takes shared text, there before the screen lists the share targets.
     */
    private void installShareTarget() {
        // A bare ResolveInfo for an app answering ACTION_SEND with text/plain, added to the shadow
        // package manager for that intent.
        ResolveInfo target = new ResolveInfo();
        target.nonLocalizedLabel = "Share";
        target.activityInfo = new ActivityInfo();
        target.activityInfo.applicationInfo = new ApplicationInfo();
        // The activity's package and its application's package are given the same name.
        target.activityInfo.packageName = target.activityInfo.applicationInfo.packageName = "example.share";
        target.activityInfo.name = "example.share.Send";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
    }

    /**
     * The text the action bar's share action sends to the app picked from its list.
     */
    private String sharedText() {
        // The first ActionMenuView in the window; the predicate accepts any view of that type.
        ActionMenuView bar = find(main.getWindow().getDecorView(), ActionMenuView.class, v -> true);
        ShareActionProvider share = (ShareActionProvider) MenuItemCompat.getActionProvider(bar.getMenu().findItem(R.id.menu_item_share));
        // The PopupMenu only supplies an empty SubMenu for the share action to fill.
        SubMenu targets = new PopupMenu(main, bar).getMenu().addSubMenu("share");
        // Fills the submenu with the share targets found for its intent.
        share.onPrepareSubMenu(targets);
        // Picks the entry with id 0, the first listed target, which starts the share intent.
        targets.performIdentifierAction(0, 0);
        // Each call takes one started activity off the shadow's queue, so a later read sees only
        // newer ones.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("share intent", Intent.ACTION_SEND, sent.getAction());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    private void assertFacebookShares(String link) {
        // Takes the next started activity, so this must be called right after the action that
        // shares.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("Facebook share", FacebookActivity.class.getName(), started.getComponent().getClassName());
        // The link is read from the params bundle inside the method-args extra that the Facebook
        // SDK puts on its activity intent.
        Bundle share = started.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertEquals("Facebook share link", link, share.getString("link"));
    }

    private static <V extends View> V find(View view, Class<V> type, Predicate<View> wanted) {
        // The predicate checks the type before the caller's test, so a match can be cast to V;
        // null passes through when nothing matches.
        return type.cast(AppDriver.findView(view, v -> type.isInstance(v) && wanted.test(v)));
    }

    /**
     * Robolectric's media player plays only the sources it is told of.
     */
    private static void playable(VideoInfo video) {
        // Registers the URL's source as 60000 ms long, ready with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static void swipeLeft(View view) {
        // All events share one down time, as one gesture does.
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Starts at 90% of the width and ends at 10%; on a 720 px wide view, from 648 to 72.
        float from = view.getWidth() * 0.9f;
        float to = view.getWidth() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        // Five moves 20 ms apart, each covering a fifth of the distance; on 720 px, steps of 115.2
        // px.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        // The UP event lands 120 ms after the DOWN, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, to, y, 0));
    }

    /**
     * The row of the list that shows the text.
     */
    private static View item(RecyclerView list, String text) {
        // Only rows that are laid out as children are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findByText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing text.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The first view whose text starts with the given one.
     */
    private static View findByText(View view, String text) {
        // A prefix match on the first TextView found, in AppDriver.findView's order.
        return find(view, View.class, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text));
    }
}
