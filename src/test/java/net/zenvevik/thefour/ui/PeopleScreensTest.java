/*
 * Exercises the jury, participant, vote and message screens with Robolectric, launching
 * MainActivity through AppDriver, with a stored user first when launchAs is used, and opening
 * screens through the drawer menu. The helpers find views by their exact shown text, scroll
 * RecyclerView rows into place one by one to search them, and tap the nearest ancestor that has a
 * click listener. Other users' messages go straight to the server over HTTP. expireCache moves the
 * clock 1.1 s forward so that the app's 1 s GET cache does not hide server changes. Results the
 * server keeps, such as counted votes, are checked through what a later load or a second activity
 * shows.
 */
package net.zenvevik.thefour.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import net.zenvevik.thefour.R;
import net.zenvevik.thefour.api.ServerSetting;
import net.zenvevik.thefour.storage.Storage;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.home.HomeFragment;
import net.zenvevik.thefour.ui.jury.JurorProfileFragment;
import net.zenvevik.thefour.ui.jury.JuryListFragment;
import net.zenvevik.thefour.ui.messages.MessagesFragment;
import net.zenvevik.thefour.ui.messages.WriteMessageFragment;
import net.zenvevik.thefour.ui.news.NewsArticleFragment;
import net.zenvevik.thefour.ui.participants.ParticipantListFragment;
import net.zenvevik.thefour.ui.participants.ParticipantProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jury, the participants, votes and messages, driven as a user would against the stand-in
 * server; what the server counted or stored is read back through the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PeopleScreensTest extends WithStandInServer {

    /** Jury list, a juror's profile sections, and a message written from it. */
    @Test
    public void juryListAndJurorProfileWithWrite() {
        // A stored user, so the write row and sending are available.
        MainActivity main = launchAs("3001", "Vlad J.");
        open(main, "Juriul", JuryListFragment.class);
        View list = shown(main).getView();
        // Each of the four jurors must be a shown text view in the list.
        for (String juror : new String[]{"Irina Pop", "Mihai Radu", "Sorina Lazar", "Victor Nistor"}) {
            assertNotNull("jury list shows " + juror, find(list, juror));
        }
        tap(list, "Mihai Radu");
        waitFor(main, JurorProfileFragment.class, "juror card");

        RecyclerView profile = recycler(main);
        // row scrolls the profile list position by position, so sections below the fold are found
        // too.
        for (String text : new String[]{"Producator muzical.", "Echipa", "Bogdan Ilie", "Poze", "Articole",
                "Duelul serii: Elena contra Bogdan", "Mesaje"}) {
            assertNotNull("juror profile shows " + text, row(profile, text));
        }
        // No messages yet: the row offers to write one, to this juror.
        tap(row(profile, "Scrie un mesaj"), "Scrie un mesaj");
        // The write row of a juror with no messages opens the write screen.
        waitFor(main, WriteMessageFragment.class, "juror write row");
        // send expires the cache first, so the profile reloaded after sending is not served an old
        // answer.
        send(main, "Bravo, Mihai!");
        waitFor(main, JurorProfileFragment.class, "message sent");
        // Both the new message and the link to all messages must show.
        AppDriver.idleUntil("the juror's latest messages to show the new one",
                () -> row(recycler(main), "Bravo, Mihai!") != null && row(recycler(main), "Vezi toate mesajele") != null);

        // A juror with pictures and no articles: three picture cells to a row.
        backToJury(main);
        // backToJury has already waited for Victor Nistor to be listed.
        tap(shown(main).getView(), "Victor Nistor");
        waitFor(main, JurorProfileFragment.class, "juror card");
        RecyclerView pictures = recycler(main);
        assertNotNull("juror profile shows Poze", row(pictures, "Poze"));
        // The first laid-out row with the picture layout.
        View picture = rowOfType(pictures, R.layout.item_juror_picture);
        // Allows 3 px for rounding: on a 720 px list a cell may be up to 241 px wide.
        assertTrue("a picture takes a third of the row: " + picture.getWidth() + " of " + pictures.getWidth(),
                picture.getWidth() * 3 <= pictures.getWidth() + 3);

        // The user's own juror entry: the profile without messages still lists the articles.
        backToJury(main);
        ((JuryListFragment) shown(main)).userClickListener.onClick(tappable(shown(main).getView(), "Mihai Radu"));
        // The user-click listener is called directly with the row of Mihai Radu, which opens the
        // own-juror profile.
        waitFor(main, JurorProfileFragment.class, "own juror card");
        assertNotNull("own juror profile shows its article", row(recycler(main), "Duelul serii: Elena contra Bogdan"));
        // row scans every position before returning null, so this checks the whole profile.
        assertNull("own juror profile shows no messages", row(recycler(main), "Mesaje"));
    }

    /** Participant list, profile sections, a rated vote, the share dialog's link, an article, every page of their messages. */
    @Test
    public void participantProfileVotesAndSharesTheServersLink() throws IOException {
        MainActivity main = launchAs("3101", "Ana F.");
        open(main, "Concurenți", ParticipantListFragment.class);
        AppDriver.idleUntil("participants listed", () -> find(shown(main).getView(), "Ana Marin") != null);
        // Three finalists and one empty seat make the four.
        ViewGroup four = (ViewGroup) rowOfType(recycler(main), R.layout.item_home_finalist_list);
        // The finalist row has exactly 4 children: 3 finalists and one empty seat.
        assertEquals("the four's seats", 4, four.getChildCount());
        tap(shown(main).getView(), "Ana Marin");
        waitFor(main, ParticipantProfileFragment.class, "participant row");

        // Waits for a later section, so the profile's data has come.
        AppDriver.idleUntil("profile loaded", () -> row(recycler(main), "Poze") != null);
        for (String text : new String[]{"Ana canta pop si soul de la 12 ani.", "Poze", "Articole",
                "Incepe marea finala", "Ana, esti cea mai buna!"}) {
            assertNotNull("participant profile shows " + text, row(recycler(main), text));
        }
        // 3 stars, whose wording must read "Foarte bine" before Votează is tapped.
        vote(main, 3, "Foarte bine");
        // The vote row shows the thank-you text only once the server accepted the vote.
        AppDriver.idleUntil("the vote row to say voted", () -> row(recycler(main), "Ai votat pentru Ana Marin. Mulțumim!") != null);

        // The dialog shown most recently, which the vote opens.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue("share dialog shown after the vote", share != null && share.isShowing());
        share.findViewById(R.id.tv_other_share).performClick();
        // Peeked rather than taken, so the chooser is still there to read on the next line.
        AppDriver.idleUntil("the share chooser", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("share: chooser", Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text is checked.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link must be under the server address the app uses, with the /l/link path.
        assertTrue("share text carries the server's link: " + text,
                text.contains("Ana Marin") && text.contains(System.getProperty(ServerSetting.PROPERTY) + "/l/link"));

        // Articles: a row opens that article with its text.
        tap(row(recycler(main), "Incepe marea finala"), "Incepe marea finala");
        waitFor(main, NewsArticleFragment.class, "article row");
        // Matched by prefix, since the article text continues after this sentence.
        AppDriver.idleUntil("the article's text", () -> AppDriver.findView(shown(main).getView(), v -> v instanceof TextView
                && ((TextView) v).getText().toString().startsWith("Cei patru finalisti urca pe scena duminica.")) != null);
        main.onBackPressed();
        waitFor(main, ParticipantProfileFragment.class, "back from the article");
        // Waits for the profile to be loaded again after coming back.
        AppDriver.idleUntil("profile loaded", () -> row(recycler(main), "Vezi toate mesajele") != null);

        // Latest messages: see all opens this participant's messages only, all of their 2 pages.
        for (int i = 1; i <= 8; i++) {
            // Eight messages to participant 1, added to the one the seed already has.
            post("participant", 1, "Fan " + i, "Pentru Ana " + i);
        }
        // Only after the posts, so the messages screen loads them.
        tap(row(recycler(main), "Vezi toate mesajele"), "Vezi toate mesajele");
        waitFor(main, MessagesFragment.class, "see all messages");
        // Waits for the first page before scrolling.
        AppDriver.idleUntil("the first page", () -> recycler(main).getAdapter().getItemCount() >= 7);
        recycler(main).scrollBy(0, 5000);
        // Reaching the bottom brings the second page, taking the rows to at least 9.
        AppDriver.idleUntil("the second page on reaching the bottom", () -> recycler(main).getAdapter().getItemCount() >= 9);
        assertNotNull("the participant's oldest message", row(recycler(main), "Ana, esti cea mai buna!"));
        for (int i = 1; i <= 8; i++) {
            assertNotNull("participant message " + i, row(recycler(main), "Pentru Ana " + i));
        }
        // A general message must not appear among one participant's messages.
        assertNull("participant messages leave out general ones", row(recycler(main), "Abia astept finala!"));
    }

    /**
     * One returning user on two devices. The duel vote on one counts and shows; the same duel
     * on the other is refused and says so. A profile vote on one shows as voted on the other.
     */
    @Test
    public void votesAreCountedOnceByTheServer() {
        MainActivity first = launchAs("3201", "Dana V.");
        // Clears the dialog from the first start, so later dialog checks do not see it.
        ShadowDialog.reset(); // the first start's update dialog, already answered
        MainActivity second = AppDriver.launch();

        // Past the cache, so the vote acts on fresh duel data.
        expireCache();
        ((ViewGroup) ((ViewGroup) duelRow(first)).getChildAt(2)).getChildAt(0).performClick();
        // The vote counts once the button is gone and the first text of the row's second child
        // names the challenger.
        AppDriver.idleUntil("the duel to show the counted vote for the challenger", () -> {
            View row = duelRow(first);
            return row != null && find(row, "Votează") == null
                    && "Elena Vasile".equals(((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0)).getText().toString());
        });

        // Cleared so only a toast from the second device's vote can match.
        ShadowToast.reset();
        ((ViewGroup) ((ViewGroup) duelRow(second)).getChildAt(2)).getChildAt(1).performClick();
        // The app's own error_voting string is what the toast must show.
        String refused = second.getString(R.string.error_voting);
        AppDriver.idleUntil("the second device's duel vote to be refused",
                () -> refused.equals(ShadowToast.getTextOfLatestToast()));

        open(first, "Concurenți", ParticipantListFragment.class);
        AppDriver.idleUntil("participants listed", () -> find(shown(first).getView(), "Carmen Dobre") != null);
        tap(shown(first).getView(), "Carmen Dobre");
        waitFor(first, ParticipantProfileFragment.class, "participant row");
        // Two stars, whose wording must be "Are potențial".
        vote(first, 2, "Are potențial");
        String voted = "Ai votat pentru Carmen Dobre. Mulțumim!";
        AppDriver.idleUntil("the profile vote to be counted", () -> row(recycler(first), voted) != null);

        // Expired so the second device fetches the participant again and sees the other device's
        // vote.
        expireCache();
        open(second, "Concurenți", ParticipantListFragment.class);
        AppDriver.idleUntil("participants listed", () -> find(shown(second).getView(), "Carmen Dobre") != null);
        tap(shown(second).getView(), "Carmen Dobre");
        waitFor(second, ParticipantProfileFragment.class, "participant row");
        // The second device only learns of the vote from the server.
        AppDriver.idleUntil("the other device to show the vote", () -> row(recycler(second), voted) != null);
        RatingBar rating = (RatingBar) firstOf(recycler(second), RatingBar.class);
        // The rating bar shows the 2 stars counted on the first device.
        assertEquals("the counted rating", 2f, rating.getRating(), 0f);
        assertNull("no vote button once voted", row(recycler(second), "Votează"));
    }

    /** General messages, newest first, paged; pull and menu refresh; login footer. */
    @Test
    public void messagesPageRefreshAndAskToLogIn() throws IOException {
        for (int i = 1; i <= 7; i++) {
            // Seven general messages posted before launch, so they arrive with the first load.
            post("Fan " + i, "Mesajul " + i);
        }
        MainActivity main = AppDriver.launch();
        open(main, "Mesaje", MessagesFragment.class);
        AppDriver.idleUntil("the first page", () -> recycler(main).getAdapter().getItemCount() >= 7);
        // The first child must show the last message posted.
        assertNotNull("newest first", find(recycler(main).getChildAt(0), "Mesajul 7"));

        RecyclerView list = recycler(main);
        // At the bottom twice before the next page answers: that page is asked for once.
        list.scrollBy(0, 5000);
        // Up a little and back down reaches the bottom a second time while the page may still be
        // loading.
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        // The next page is there once the list holds at least 9 rows.
        AppDriver.idleUntil("the next page on reaching the bottom", () -> list.getAdapter().getItemCount() >= 9);
        assertNotNull("the oldest general message on the last page", row(list, "Abia astept finala!"));
        // Shown the last row, the list asks for one more page, the one after, none skipped; a pull
        // while it loads would be dropped.
        AppDriver.idleUntil("the page asked for at the bottom", () -> AppDriver.requests("message.php", "page=3")
                + AppDriver.requests("message.php", "page=4") > 0 && !((MessagesFragment) shown(main)).getViewModel().taskHandler.hasTasks());
        // Only page 3 must have been asked for, never page 4.
        assertEquals("page 4 asked for, page 3 skipped", 0, AppDriver.requests("message.php", "page=4"));
        list.scrollToPosition(0);
        // At the top again, so a pull starts a refresh and does not scroll.
        AppDriver.idleUntil("back at the top", () -> !list.canScrollVertically(-1));

        post("Fan 8", "Mesaj nou de sus");
        // Past the cache, so the refresh reaches the server.
        expireCache();
        // The list sits directly in the SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        pull(swipe);
        AppDriver.idleUntil("pull to refresh to bring the new message", () -> row(recycler(main), "Mesaj nou de sus") != null);

        post("Fan 9", "Mesaj din meniu");
        expireCache();
        // The menu's refresh item must bring new data like the pull does.
        shadowOf(main).clickMenuItem(R.id.menu_item_refresh);
        AppDriver.idleUntil("menu refresh to bring the new message", () -> row(recycler(main), "Mesaj din meniu") != null);

        // Without a stored user, the footer asks the user to log in.
        View footer = find(shown(main).getView(), "Autentifică-te ca să scrii un mesaj");
        assertNotNull("logged out: the footer asks to log in", footer);
        footer.performClick();
        // The footer starts the Facebook login for a result.
        AppDriver.idleUntil("the Facebook login to start", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
    }

    /** Write a general message: too short refused, a server refusal said, success goes back. */
    @Test
    public void writeMessageChecksSendsAndGoesBack() {
        MainActivity main = launchAs("3401", "Ioana W.");
        open(main, "Mesaje", MessagesFragment.class);
        AppDriver.idleUntil("messages listed", () -> recycler(main).getChildCount() > 0);
        tap(shown(main).getView(), "Scrie un mesaj");
        waitFor(main, WriteMessageFragment.class, "footer write");

        EditText field = shown(main).getView().findViewById(R.id.et_message);
        View sendBar = shown(main).getView().findViewById(R.id.container_send_message);
        // The send bar is hidden while the field is empty.
        assertFalse("no send bar before typing", sendBar.isShown());
        field.setText("ab");
        assertTrue("the send bar once typed", sendBar.isShown());
        sendBar.performClick();
        // Two characters are refused on the field, without leaving the screen.
        assertEquals("short message refused", "Mesajul trebuie sa aiba cel putin 3 caractere!", String.valueOf(field.getError()));
        assertTrue("still writing after a short message", shown(main) instanceof WriteMessageFragment);

        ShadowToast.reset();
        // Three spaces pass the length check, so the message reaches the server, which refuses it.
        send(main, "   ");
        AppDriver.idleUntil("the server's refusal to show", () -> "An error occured".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("still writing after a refusal", shown(main) instanceof WriteMessageFragment);

        // A real message sends, and the screen goes back to the list.
        send(main, "Salut de la Ioana!");
        waitFor(main, MessagesFragment.class, "message sent");
        // The top row must show both the new text and the user's name.
        AppDriver.idleUntil("the sent message on top", () -> recycler(main).getChildCount() > 0
                && find(recycler(main).getChildAt(0), "Salut de la Ioana!") != null
                && find(recycler(main).getChildAt(0), "Ioana W.") != null);
    }

    private static MainActivity launchAs(String fbId, String name) {
        // Stores the user before launch, so the app starts logged in as them.
        new User(new Storage(RuntimeEnvironment.getApplication())).populate(fbId, name, null, null);
        return AppDriver.launch();
    }

    private static Fragment shown(MainActivity main) {
        return AppDriver.shownFragment(main);
    }

    private static RecyclerView recycler(MainActivity main) {
        // The shown screen's list, by its id; it can differ from AppDriver.shownRecycler.
        return shown(main).getView().findViewById(R.id.recycler);
    }

    private static void waitFor(MainActivity main, Class<?> screen, String after) {
        // Polls until the shown fragment is an instance of the screen; the message names the step
        // that should have opened it.
        AppDriver.idleUntil(after + " to open " + screen.getSimpleName(), () -> screen.isInstance(shown(main)));
    }

    private static void backToJury(MainActivity main) {
        main.onBackPressed();
        waitFor(main, JuryListFragment.class, "back from the profile");
        // Waits for the last juror, so the list is filled before the next tap.
        AppDriver.idleUntil("the jury listed", () -> find(shown(main).getView(), "Victor Nistor") != null);
    }

    private static void open(MainActivity main, String entry, Class<?> screen) {
        // Opens the drawer and waits for it, taps the entry in the menu view, then waits for the
        // screen and for the drawer to close.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        AppDriver.idleUntil("the menu to open", () -> AppDriver.isMenuOpen(drawer));
        tap(AppDriver.menuView(main), entry);
        waitFor(main, screen, "menu entry " + entry);
        AppDriver.idleUntil("the menu to close", () -> !AppDriver.isMenuOpen(drawer));
    }

    /** Types the text and taps send. The app caches a GET for 1 s, so a user's pace is kept first. */
    private static void send(MainActivity main, String text) {
        // Expired first, so a GET following the send is not answered from the cache.
        expireCache();
        ((EditText) shown(main).getView().findViewById(R.id.et_message)).setText(text);
        // The send bar acts as the send button.
        shown(main).getView().findViewById(R.id.container_send_message).performClick();
    }

    /** Taps the given star of the vote row's rating bar, checks its words, then taps Votează. */
    private static void vote(MainActivity main, int stars, String words) {
        // The rating bar shows once the vote row, with its button, is there.
        AppDriver.idleUntil("the vote row", () -> row(recycler(main), "Votează") != null);
        RatingBar bar = (RatingBar) firstOf(recycler(main), RatingBar.class);
        // The x of a star's middle on a bar taken as four stars wide: for 3 stars, 2.5/4 of the
        // inner width past the left padding.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / 4;
        long now = SystemClock.uptimeMillis();
        // Down and up at one point, handed straight to the bar's touch handling.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // The rating must equal the star number that was touched.
        assertEquals("rating set by touch", stars, bar.getRating(), 0f);
        AppDriver.idleUntil("rating words " + words, () -> row(recycler(main), words) != null);
        tap(row(recycler(main), "Votează"), "Votează");
    }

    /**
     * Drags from y 10 down to 600 in steps of 20 px, then lifts at 600 after 700 ms.
     */
    private static void pull(SwipeRefreshLayout swipe) {
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        // Robolectric draws no frames: the end of the spinner's settle animation, after which the
        // list is told to refresh, is given here as the last frame would.
        try {
            // onAnimationEnd is called by reflection on the spinner's CircleImageView, as the end
            // of the animation would.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(firstOf(swipe, Class.forName("android.support.v4.widget.CircleImageView")));
        } catch (ReflectiveOperationException e) {
            // A missing method or class fails the test with the cause attached.
            throw new AssertionError("pull: the spinner", e);
        }
    }

    private static View duelRow(MainActivity main) {
        RecyclerView home = AppDriver.shownRecycler(main);
        // null when Home is not shown or has no list yet, which makes the waits keep polling.
        if (!(shown(main) instanceof HomeFragment) || home == null) {
            return null;
        }
        // Only the first vote row counts; null if it is not laid out yet.
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            if (home.getAdapter().getItemViewType(i) == R.layout.item_home_vote) {
                RecyclerView.ViewHolder holder = home.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Another fan's general message, sent straight to the server. */
    private static void post(String name, String text) throws IOException {
        post("general", 0, name, text);
    }

    /** Another fan's message to everyone or to one participant or juror, sent straight to the server. */
    private static void post(String entityType, long entityId, String name, String text) throws IOException {
        // A GET to the message endpoint, from the fixed user id 3999, with the name and text
        // URL-encoded as UTF-8.
        URL url = new URL(System.getProperty(ServerSetting.PROPERTY) + "/api/apps/thefour/message.php?action=send"
                + "&entity_type=" + entityType + "&entity_id=" + entityId + "&fb_user_id=3999&fb_user_name=" + URLEncoder.encode(name, "UTF-8")
                + "&text=" + URLEncoder.encode(text, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Reading the input stream sends the request; any answer but 200 fails the test.
        try (InputStream in = connection.getInputStream()) {
            assertEquals("stand-in server took the message", 200, connection.getResponseCode());
        }
    }

    private static void expireCache() {
        // 1.1 s is past the app's 1 s cache time.
        AppDriver.pass(Duration.ofMillis(1100));
    }

    /** The shown text view reading exactly the text, scrolling the list row by row to find it. */
    private static View row(RecyclerView list, String text) {
        // Each position is scrolled to and waited for until its holder exists or the adapter
        // shrank below it, then searched for the exact text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            AppDriver.idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null
                    || position >= list.getAdapter().getItemCount());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            View found = holder == null ? null : find(holder.itemView, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // An exact, shown text view; views that are hidden do not match.
        return AppDriver.findView(view, v -> v.isShown() && v instanceof TextView
                && text.contentEquals(((TextView) v).getText().toString()));
    }

    private static View firstOf(View view, Class<?> type) {
        // The first shown view of the type, in AppDriver.findView's order.
        return AppDriver.findView(view, v -> type.isInstance(v) && v.isShown());
    }

    /** The first laid-out row of the list with the given layout. */
    private static View rowOfType(RecyclerView list, int layout) {
        // Only the list's direct children are rows; their holders give the view type.
        return AppDriver.findView(list, v -> v.getParent() == list && list.getChildViewHolder(v).getItemViewType() == layout);
    }

    /** Taps the text's nearest clickable view, as a finger on it would. */
    private static void tap(View root, String text) {
        tappable(root, text).performClick();
    }

    /** The text's nearest clickable view. */
    private static View tappable(View root, String text) {
        // Climbs from the text view through its parents to the first one that has click listeners;
        // if none has, the topmost View ancestor is returned.
        View view = find(root, text);
        // A missing text fails here with the text in the message.
        assertNotNull("shown: " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}
