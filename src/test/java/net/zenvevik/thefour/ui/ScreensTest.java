/*
 * Robolectric tests that drive MainActivity as a user would, by tapping views and then letting the
 * main looper run until a condition holds. Two tables drive them: MENU lists the drawer entries
 * and HOME_ROWS lists the Home list rows, each paired with the fragment class the tap must bring
 * up. The small factories at the end build the table cells. Predicates decide when a screen has
 * shown its data, and functions pick the view to tap from a Home row. Each pass of a loop leaves
 * the app where the next pass expects it: the drawer closed, or Home loaded again.
 */
package net.zenvevik.thefour.ui;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.thefour.R;
import net.zenvevik.thefour.storage.Storage;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.albums.AlbumListFragment;
import net.zenvevik.thefour.ui.challenger.ChallengerProfileFragment;
import net.zenvevik.thefour.ui.home.HomeFragment;
import net.zenvevik.thefour.ui.jury.JuryListFragment;
import net.zenvevik.thefour.ui.messages.MessagesFragment;
import net.zenvevik.thefour.ui.news.NewsArticleFragment;
import net.zenvevik.thefour.ui.news.NewsListFragment;
import net.zenvevik.thefour.ui.participants.ParticipantListFragment;
import net.zenvevik.thefour.ui.participants.ParticipantProfileFragment;
import net.zenvevik.thefour.ui.pictures.PictureListFragment;
import net.zenvevik.thefour.ui.settings.SettingsFragment;
import net.zenvevik.thefour.ui.signup.SignUpFragment;
import net.zenvevik.thefour.ui.video.VideoDetailsFragment;
import net.zenvevik.thefour.ui.video.VideoListFragment;
import net.zenvevik.thefour.ui.votevideos.VoteVideosFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.Function;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens every menu entry and every kind of Home row as a user would, against the stand-in server,
 * and finds the screen it names shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest extends WithStandInServer {

    /**
     * Entry text (null: the settings row of the logged-in header), the screen it opens, how that
     * screen shows it has loaded its data from the server (null: it loads none).
     */
    private static final Object[][] MENU = {
            {"Video", VideoListFragment.class, listed()},
            {"Galerie foto", AlbumListFragment.class, listed()},
            {"Știri", NewsListFragment.class, listed()},
            {"Juriul", JuryListFragment.class, shows("Irina Pop")},
            {"Concurenți", ParticipantListFragment.class, listed()},
            {"Votează provocatorii", VoteVideosFragment.class, listed()},
            {"Mesaje", MessagesFragment.class, listed()},
            {null, SettingsFragment.class, null},
            {"Acasă", HomeFragment.class, listed()},
    };

    /**
     * Walks MENU in order, so each entry is tapped from whatever screen the previous entry opened;
     * Home comes last.
     */
    @Test
    public void menuEntriesOpenTheirScreens() {
        // A returning user, so the header shows the settings row.
        new User(new Storage(RuntimeEnvironment.getApplication())).populate("1001", "Ioana P.", null, null);
        MainActivity main = AppDriver.launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View menu = AppDriver.menuView(main);

        for (Object[] entry : MENU) {
            // The settings row has no entry text, so "settings" stands in for it in assertion
            // messages.
            String name = entry[0] == null ? "settings" : (String) entry[0];
            Class<?> screen = (Class<?>) entry[1];
            drawer.openDrawer(GravityCompat.START);
            // The drawer animates open, so it is searched only once it reports open; until then
            // its entries need not be shown.
            AppDriver.idleUntil("the menu to open", () -> AppDriver.isMenuOpen(drawer));
            // The settings row is found by the user name stored before launch, since the table
            // holds null for it.
            View item = entry[0] == null ? AppDriver.findText(menu, "Ioana P.") : AppDriver.findText(menu, name);
            assertNotNull("menu entry " + name, item);
            if (entry[0] == null) {
                // The name is a text inside the header; the tap goes to its parent, the row that
                // holds it.
                item = (View) item.getParent();
            }
            assertTrue("menu entry " + name + " shown", item.isShown());
            item.performClick();

            // Waits for the fragment class, not just any change, so a tap that reopens the same
            // screen would still pass.
            AppDriver.idleUntil(name + " to open " + screen.getSimpleName(),
                    () -> screen.isInstance(AppDriver.shownFragment(main)));
            AppDriver.idleUntil("the menu to close after " + name, () -> !AppDriver.isMenuOpen(drawer));
            // Only named entries are checked for the selection mark; the header row is not one of
            // the menu's entries.
            if (entry[0] != null) {
                assertTrue("menu entry " + name + " marked", item.isSelected());
            }
            // A null third cell means the screen fetches nothing, so there is no data to wait for.
            if (entry[2] != null) {
                @SuppressWarnings("unchecked")
                Predicate<View> loaded = (Predicate<View>) entry[2];
                AppDriver.idleUntil(screen.getSimpleName() + " to show its data",
                        () -> loaded.test(AppDriver.shownFragment(main).getView()));
            }
        }

        // Entries that leave the app: the browser with their page.
        for (String[] entry : new String[][]{{"Antena Play", "antenaplay"}, {"Regulament", "regulament"}}) {
            drawer.openDrawer(GravityCompat.START);
            AppDriver.idleUntil("the menu to open", () -> AppDriver.isMenuOpen(drawer));
            View item = AppDriver.findText(menu, entry[0]);
            assertTrue("menu entry " + entry[0] + " shown", item != null && item.isShown());
            item.performClick();
            // The intent is read straight after the click with no idling, so the activity must be
            // started within the click handler.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertNotNull("menu entry " + entry[0] + " starts an activity", started);
            assertEquals("menu entry " + entry[0], Intent.ACTION_VIEW, started.getAction());
            // Only a substring is checked, e.g. "regulament" anywhere in the URL passes.
            assertTrue("menu entry " + entry[0] + ": " + started.getData(),
                    started.getDataString().contains(entry[1]));
        }
    }

    /**
     * Home row layout, a name, the view a user taps in the row, the screen it opens. Rows not
     * listed do nothing on a tap: the The Four header; the live banner (plays the stream in the
     * player, and the seed is not live); the duel's vote and login buttons (they vote or log in,
     * in place); item_home_participant_list, which Home never shows (participantsIndex is never
     * set).
     */
    private static final Object[][] HOME_ROWS = {
            {R.layout.item_home_tu_esti_jurat_banner, "offline banner", row(), ParticipantListFragment.class},
            {R.layout.item_home_finalist_list, "finalist", child(0), ParticipantProfileFragment.class},
            {R.layout.item_home_vote, "duel challenger", child(0, 0), ParticipantProfileFragment.class},
            {R.layout.item_home_vote, "duel four member", child(0, 1), ParticipantProfileFragment.class},
            {R.layout.item_home_save_participants, "participant to save", nested(), ParticipantProfileFragment.class},
            {R.layout.item_possible_challengers, "possible challenger", nested(), ParticipantProfileFragment.class},
            {R.layout.item_home_user_video_list, "user video", nested(), ChallengerProfileFragment.class},
            {R.layout.item_home_user_video_list, "user videos see all", child(0, 1), VoteVideosFragment.class},
            {R.layout.item_home_user_video_list, "user videos sign up", child(2), SignUpFragment.class},
            {R.layout.item_home_videos_header, "videos header", row(), VideoListFragment.class},
            {R.layout.item_home_video, "video", row(), VideoDetailsFragment.class},
            {R.layout.item_home_pictures_header, "pictures header", row(), AlbumListFragment.class},
            {R.layout.item_album, "album", row(), PictureListFragment.class},
            {R.layout.item_home_news_header, "news header", row(), NewsListFragment.class},
            {R.layout.item_home_news, "news", row(), NewsArticleFragment.class},
    };

    /**
     * Taps one row per HOME_ROWS entry and goes back after each one, so every tap starts from a
     * freshly reloaded Home.
     */
    @Test
    public void homeRowsOpenTheirScreens() {
        MainActivity main = AppDriver.launch();
        for (Object[] entry : HOME_ROWS) {
            String name = "Home row " + entry[1];
            Class<?> screen = (Class<?>) entry[3];
            // Fetched again on each pass, because going back rebuilds Home's list.
            RecyclerView recycler = AppDriver.shownRecycler(main);
            // The adapter's view type is compared with the layout id, so the first row built from
            // that layout is used.
            int position = firstPosition(recycler.getAdapter(), (Integer) entry[0]);
            assertTrue(name + " present", position >= 0);
            // A RecyclerView has no holder for rows off screen, so the row is scrolled into view
            // and the test waits for it to be laid out.
            recycler.scrollToPosition(position);
            AppDriver.idleUntil(name + " laid out", () -> recycler.findViewHolderForAdapterPosition(position) != null);
            // The third cell maps the row's root view to the view to tap: the row itself, a child
            // reached by index path, or the first item of an inner list.
            @SuppressWarnings("unchecked")
            View target = ((Function<View, View>) entry[2])
                    .apply(recycler.findViewHolderForAdapterPosition(position).itemView);
            // child and nested can yield null, e.g. an inner list with no items yet, which fails
            // here rather than as a null click.
            assertNotNull(name + ": nothing to tap", target);
            target.performClick();

            AppDriver.idleUntil(name + " to open " + screen.getSimpleName(),
                    () -> screen.isInstance(AppDriver.shownFragment(main)));
            // Back must bring Home to the front again; the wait below also needs its data reloaded
            // before the next row is searched.
            main.onBackPressed();
            // Home reloads when shown again; its rows are tapped once that is done.
            AppDriver.idleUntil("home back after " + name, () -> AppDriver.shownFragment(main) instanceof HomeFragment
                    && ((HomeFragment) AppDriver.shownFragment(main)).getViewModel().isDataLoaded());
        }
    }

    private static int firstPosition(RecyclerView.Adapter<?> adapter, int layout) {
        // Linear scan from position 0, so duplicate layouts resolve to the earliest row.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == layout) {
                return i;
            }
        }
        // -1 signals absence; callers assert position >= 0.
        return -1;
    }

    private static Predicate<View> listed() {
        // Loaded means the first RecyclerView under the screen has at least one child laid out; an
        // empty or missing list keeps the wait going.
        return view -> firstList(view) != null && firstList(view).getChildCount() > 0;
    }

    private static Predicate<View> shows(String text) {
        // Passes once any view under the screen shows exactly this text, as AppDriver.findText
        // matches it.
        return view -> AppDriver.findText(view, text) != null;
    }

    private static Function<View, View> row() {
        // Taps the row's root view itself.
        return view -> view;
    }

    /**
     * Each index descends one level: child(0, 1) is the second child of the row's first child.
     */
    private static Function<View, View> child(int... path) {
        return view -> {
            for (int index : path) {
                // The cast fails if a view on the path is not a ViewGroup.
                view = ((ViewGroup) view).getChildAt(index);
            }
            return view;
        };
    }

    /**
     * The first item of the list inside the row.
     */
    private static Function<View, View> nested() {
        return view -> {
            RecyclerView list = firstList(view);
            // getChildAt(0) gives null for a list with no children, so an empty inner list yields
            // null too.
            return list == null ? null : list.getChildAt(0);
        };
    }

    private static RecyclerView firstList(View view) {
        // The predicate admits only RecyclerViews, so the cast cannot fail; null means none was
        // found.
        return (RecyclerView) AppDriver.findView(view, v -> v instanceof RecyclerView);
    }
}
