/*
 * Drives the app as a user would through Robolectric and AppDriver: the floating video player, the
 * menu with login and logout, notification topics in settings, paging and voting on challenger
 * videos, sign-up uploads that succeed or fail, push notifications, shared links and tracking.
 * Activities are started through InitActivity with start and throughInit, and deliver hands an
 * intent to an already running MainActivity the same way. The server's base URL lives in the
 * ServerSetting system property; upload, listing and get reach it directly with OkHttp to seed
 * data or check what the app sent, and a test that repoints the property restores it.
 */
package net.zenvevik.thefour.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Switch;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.FacebookActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import net.zenvevik.core.functions.Action1;
import net.zenvevik.thefour.App;
import net.zenvevik.thefour.DeepLinkingHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.api.ServerSetting;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.notifications.FirebaseTopicsService;
import net.zenvevik.thefour.notifications.PushMessagingService;
import net.zenvevik.thefour.storage.Storage;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.challenger.ChallengerProfileFragment;
import net.zenvevik.thefour.ui.home.HomeFragment;
import net.zenvevik.thefour.ui.news.NewsListFragment;
import net.zenvevik.thefour.ui.participants.ParticipantProfileFragment;
import net.zenvevik.thefour.ui.player.PlayerFragment;
import net.zenvevik.thefour.ui.player.VideoPlayer;
import net.zenvevik.thefour.ui.settings.SettingsFragment;
import net.zenvevik.thefour.ui.signup.SignUpFragment;
import net.zenvevik.thefour.ui.video.VideoDetailsFragment;
import net.zenvevik.thefour.ui.votevideos.VoteVideosFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player, the account (login, settings, notifications, deep links) and the challengers'
 * uploads, driven as a user does against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountAndMediaTest extends WithStandInServer {

    /**
     * Gives each test its own folder, removed afterwards, for the video the sign-up tests pick.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void floatingPlayerPlaysCollapsesReturnsToItsVideoAndCloses() throws ReflectiveOperationException {
        // Every media source reports a 60 000 ms duration, long enough for the seeks checked below
        // to land where expected.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = AppDriver.launch();
        PlayerFragment player = (PlayerFragment) main.getSupportFragmentManager().findFragmentByTag("TAG_PLAYER");
        // Read reflectively to check preparation state and playback position.
        VideoPlayer video = (VideoPlayer) field(PlayerFragment.class, "videoPlayer", player);

        // The newest home video is a YouTube one: it goes to the YouTube app.
        playHomeVideo(main, 0);
        // The first home video row opens an external YouTube intent instead of the floating
        // player, and back returns to home.
        Intent youtube = shadowOf(main).getNextStartedActivity();
        assertNotNull("YouTube video: an app started", youtube);
        assertEquals("YouTube video", "vnd.youtube:abcDEF12345", youtube.getDataString());
        assertFalse("YouTube video: floating player hidden", player.isPlayerVisible());
        main.onBackPressed();

        // The second home video plays in the floating player, shown expanded with the video's
        // title.
        playHomeVideo(main, 1);
        assertTrue("play: player shown expanded", player.isPlayerVisible() && player.isExpanded());
        assertEquals("play: title", "Duelul", player.getVideoInfo().getTitle());
        // Fullscreen and back while the video is still being prepared.
        ((ViewGroup) player.getView().findViewById(R.id.surface).getParent()).getChildAt(2).performClick();
        assertEquals("fullscreen: landscape", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        main.onBackPressed();
        assertFalse("back: windowed", player.isFullscreen());
        assertEquals("back: portrait", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        // Back from fullscreen leaves the video still preparing; the next wait shows preparation
        // then completes and playback starts.
        assertFalse("back while preparing: still preparing", video.isVideoReady());
        AppDriver.idleUntil("the video to play", player::isPlaying);
        player.getView().findViewById(R.id.btn_pause).performClick();
        assertFalse("pause", player.isPlaying());
        // Worked through from a paused position p: fast-forward gives p + 15000 ms, and rewind
        // from there gives p + 10000, 5000 back.
        int at = video.getCurrentPosition();
        player.getView().findViewById(R.id.btn_fast_forward).performClick();
        // Idled before reading, so any work the click posted to the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fast-forward: 15 s ahead", at + 15000, video.getCurrentPosition());
        player.getView().findViewById(R.id.btn_rewind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("rewind: 5 s back", at + 10000, video.getCurrentPosition());

        // Back from the video details returns home and shrinks the still visible player rather
        // than closing it.
        main.onBackPressed();
        AppDriver.idleUntil("home after back", () -> AppDriver.shownFragment(main) instanceof HomeFragment);
        assertTrue("back: player collapsed", player.isPlayerVisible() && !player.isExpanded());
        menu(main, true);
        AppDriver.findText(AppDriver.menuView(main), "Știri").performClick();
        AppDriver.idleUntil("a section opened from the menu", () -> AppDriver.shownFragment(main) instanceof NewsListFragment);
        // With the player collapsed, a section's content is padded down by exactly the player's
        // height.
        assertEquals("a section starts below the collapsed player", player.getPlayerHeight(), contentTop(main));

        // A tap on the collapsed player reopens the details of the video it plays and expands it
        // again.
        player.getView().performClick();
        AppDriver.idleUntil("a tap on the player to reopen its video",
                () -> AppDriver.shownFragment(main) instanceof VideoDetailsFragment
                        && ((VideoDetailsFragment) AppDriver.shownFragment(main)).getViewModel().isDataLoaded());
        assertEquals("reopened video", "Duelul complet", ((VideoDetailsFragment) AppDriver.shownFragment(main)).getViewModel().getVideoTitle());
        assertTrue("reopened: player expanded", player.isExpanded());
        assertEquals("reopened: content below the expanded player", player.getPlayerHeight(), contentTop(main));

        ((ViewGroup) player.getView().findViewById(R.id.details_container)).getChildAt(1).performClick();
        // The click above on the second child of details_container closes the player: it hides and
        // stops, drops the prepared video and removes the content padding.
        assertFalse("close: player hidden", player.isPlayerVisible());
        assertFalse("close: stopped", player.isPlaying());
        assertFalse("close: no video ready to start", video.isVideoReady());
        assertEquals("close: content at the top", 0, contentTop(main));
    }

    @Test
    public void menuShowsTheStoredUserLogoutClearsItAndLoginStartsFacebook() {
        storeUser("1001", "Ioana P.");
        MainActivity main = AppDriver.launch();
        View menu = AppDriver.menuView(main);

        menu(main, true);
        View name = AppDriver.findText(menu, "Ioana P.");
        assertTrue("menu shows the stored user's name", name != null && name.isShown());
        ((View) name.getParent()).performClick();
        // The clickable row is the parent of the name text, as for the logout row below.
        AppDriver.idleUntil("settings to open", () -> AppDriver.shownFragment(main) instanceof SettingsFragment);

        ((View) AppDriver.findText(AppDriver.shownFragment(main).getView(), "Deconectare").getParent()).performClick();
        // Checked through a fresh User over Storage, so logout must have cleared what is stored,
        // not only the in-memory state.
        assertFalse("logout clears the stored user", new User(new Storage(main)).isLoggedIn());

        menu(main, true);
        View login = AppDriver.findText(menu, "Autentificare cu Facebook");
        assertTrue("menu offers the login after logout", login.isShown());
        login.performClick();
        // The login button is expected to start the Facebook SDK's FacebookActivity; nothing
        // further of the login runs here.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("login starts the Facebook SDK's login", FacebookActivity.class.getName(),
                started.getComponent().getClassName());
    }

    @Test
    public void firstLaunchSubscribesBothTopicsAndSettingsSwitchesAreStoredAndApplied() throws ReflectiveOperationException {
        storeUser("1001", "Ioana P.");
        MainActivity main = AppDriver.launch();
        Storage storage = new Storage(main);
        // The false default means a true read comes from a value stored on first launch.
        assertTrue("first launch: show topic stored", storage.get(FirebaseTopicsService.KEY_CHANNEL_SHOW, false));
        assertTrue("first launch: vote topic stored", storage.get(FirebaseTopicsService.KEY_CHANNEL_VOTE, false));
        // Firebase queues each topic request in its preferences before sending it. Its store is
        // static, made with the first application of the run.
        List<String> topicQueue = new ArrayList<>();
        Object store = field(FirebaseInstanceId.class, "zzb", null);
        SharedPreferences firebase = (SharedPreferences) field(store.getClass(), "zza", store);
        // Records the value of every key written to Firebase's preferences, so the queued topic
        // requests can be inspected.
        SharedPreferences.OnSharedPreferenceChangeListener queued = (preferences, key) -> topicQueue.add(preferences.getString(key, ""));
        firebase.registerOnSharedPreferenceChangeListener(queued);

        View settings = openSettings(main);
        Switch show = (Switch) AppDriver.findText(settings, "Notificări despre emisiune");
        Switch vote = (Switch) AppDriver.findText(settings, "Notificări despre vot");
        assertTrue("switches show the subscriptions", show.isChecked() && vote.isChecked());
        show.performClick();
        vote.performClick();
        // A true default makes a false read prove the switch state was written.
        assertFalse("show switch stored", storage.get(FirebaseTopicsService.KEY_CHANNEL_SHOW, true));
        assertFalse("vote switch stored", storage.get(FirebaseTopicsService.KEY_CHANNEL_VOTE, true));
        // Only the endings of the queued values are compared, one per topic.
        assertTrue("switches applied: " + topicQueue, topicQueue.stream().anyMatch(q -> q.endsWith("U!emisiune"))
                && topicQueue.stream().anyMatch(q -> q.endsWith("U!vot")));
        // Unregistered because the Firebase store is static and outlives this test's application.
        firebase.unregisterOnSharedPreferenceChangeListener(queued);

        // Reopening settings rebuilds the switches, which must read the stored off states.
        main.onBackPressed();
        settings = openSettings(main);
        assertFalse("reopened settings: show off", ((Switch) AppDriver.findText(settings, "Notificări despre emisiune")).isChecked());
        assertFalse("reopened settings: vote off", ((Switch) AppDriver.findText(settings, "Notificări despre vot")).isChecked());
    }

    @Test
    public void challengerVideosArePagedWithoutTheUsersOwnAndAProfilePlaysVotesAndShares() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Eight uploads by another user, sent straight to the server, fill the first page of
        // eight, so scrolling must load a second page.
        for (int i = 1; i <= 8; i++) {
            upload("2002", "Provocator " + i);
        }
        storeUser("1001", "Paul Georgescu");
        MainActivity main = AppDriver.launch();
        PlayerFragment player = (PlayerFragment) main.getSupportFragmentManager().findFragmentByTag("TAG_PLAYER");

        VoteVideosFragment list = openVoteVideos(main);
        assertEquals("first page", 8, list.getViewModel().getVideos().size());
        RecyclerView recycler = list.getView().findViewById(R.id.recycler);
        // Scrolling far past the end triggers loading the next page, where Maria Enache is
        // expected to appear.
        recycler.scrollBy(0, 100000);
        AppDriver.idleUntil("the next page", () -> names(list.getViewModel().getVideos()).contains("Maria Enache"));
        // Paul Georgescu is the logged-in user, whose own uploads the list must leave out.
        assertFalse("the user's own upload left out", names(list.getViewModel().getVideos()).contains("Paul Georgescu"));

        recycler.scrollToPosition(0);
        ChallengerUpload first = list.getViewModel().getVideos().get(0);
        // findViewHolderForAdapterPosition returns null until the row is laid out, hence the wait
        // before clicking.
        AppDriver.idleUntil("the list laid out", () -> recycler.findViewHolderForAdapterPosition(0) != null);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        View profile = openedChallenger(main);

        ((ViewGroup) first(profile, LinearLayout.class)).getChildAt(0).performClick();
        // The click above on the first child of the profile's first LinearLayout starts playback
        // in the floating player, titled with the challenger's name.
        assertTrue("play: player shown", player.isPlayerVisible());
        assertEquals("play: the challenger's video", first.getName(), player.getVideoInfo().getTitle());

        first(profile, RatingBar.class).setRating(3);
        ((View) AppDriver.findText(profile, "Votează").getParent()).performClick();
        // The wait ends on either outcome, the vote button hidden on success or a toast on
        // failure; the assertion then reports the toast text if it failed.
        AppDriver.idleUntil("the vote to count", () -> !AppDriver.findText(profile, "Votează").isShown() || ShadowToast.getLatestToast() != null);
        assertFalse("vote: " + ShadowToast.getTextOfLatestToast(), AppDriver.findText(profile, "Votează").isShown());
        // Checked on the server too: listing for user 1001 and this upload must report the vote 3.
        JsonObject counted = listing("1001", first.getId());
        assertEquals("vote counted by the server", 3, counted.get("vote").getAsInt());

        // The app keeps each answer for a second (OverwriteCacheInterceptor), so the user comes back later.
        AppDriver.pass(Duration.ofMillis(1100));
        // Reopening the same first row must show the stored rating and no vote button, which needs
        // a fresh answer from the server.
        main.onBackPressed();
        AppDriver.idleUntil("the list again", () -> AppDriver.shownFragment(main) instanceof VoteVideosFragment);
        RecyclerView again = AppDriver.shownFragment(main).getView().findViewById(R.id.recycler);
        AppDriver.idleUntil("the list laid out", () -> again.findViewHolderForAdapterPosition(0) != null);
        again.findViewHolderForAdapterPosition(0).itemView.performClick();
        View reopened = openedChallenger(main);
        assertEquals("reopened: the stored vote shown", 3, (int) first(reopened, RatingBar.class).getRating());
        assertFalse("reopened: no second vote offered", AppDriver.findText(reopened, "Votează").isShown());

        AppDriver.findText(reopened, "Distribuie pe Facebook").performClick();
        // The share link is made by the server first, so the started activity appears only after
        // some idling.
        AppDriver.idleUntil("the share to open", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("share opens Facebook's share", FacebookActivity.class.getName(), share.getComponent().getClassName());
        // The extras are compared as a string, enough to find the server's /l/ link prefix inside.
        assertTrue("share carries the server's link: " + share.getExtras(),
                String.valueOf(share.getExtras()).contains(System.getProperty(ServerSetting.PROPERTY) + "/l/"));
    }

    /** Sign-up opened from the challenger videos by a stored user, with a picked video. */
    private View signUpWithAPickedVideo() throws IOException {
        storeUser("5005", "Ion Popa");
        MainActivity main = AppDriver.launch();
        ((View) AppDriver.findText(openVoteVideos(main).getView(), "Înscrie-te în concurs").getParent()).performClick();
        AppDriver.idleUntil("sign-up to open", () -> AppDriver.shownFragment(main) instanceof SignUpFragment);
        View signUp = AppDriver.shownFragment(main).getView();

        ((View) AppDriver.findText(signUp, "Adaugă un videoclip").getParent()).performClick();
        // Adding a video starts a chooser; its result is fed back below as if a file were picked.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("add video opens the picker", Intent.ACTION_CHOOSER, chooser.getAction());
        File video = temp.newFile("clip.mp4");
        // 300 000 bytes stay below one megabyte, so the details are expected to show the size as
        // 0Mb.
        Files.write(video.toPath(), new byte[300_000]);
        String path = video.getAbsolutePath();
        // Metadata and a frame at 1 000 000 µs, one second into the 2000 ms clip, are registered
        // for this path so the app can read dimensions, duration and a thumbnail.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The details text joins name and size with a newline.
        AppDriver.idleUntil("the picked video's details", () -> AppDriver.findText(signUp, "clip.mp4\n0Mb") != null);

        return signUp;
    }

    /** A failed upload, for want of a connection or with an error answer, says so and leaves the form ready to send again. */
    @Test
    public void failedUploadSaysSoAndCanBeSentAgain() throws IOException {
        View signUp = signUpWithAPickedVideo();
        // A local server that drains each request body and answers 500 with no body, for the
        // error-answer case.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Saved so the finally block can point the app back at the regular server.
        String server = System.getProperty(ServerSetting.PROPERTY);
        try {
            // The first address covers a failed connection and the second the 500 answer; both
            // must end the same way.
            for (String failure : new String[]{"http://127.0.0.1:9", "http://127.0.0.1:" + failing.getAddress().getPort()}) {
                // Reset so the latest toast can only come from this attempt.
                ShadowToast.reset();
                System.setProperty(ServerSetting.PROPERTY, failure);
                // Each send goes to the address the property holds at that moment.
                AppDriver.findText(signUp, "Trimite videoclipul").performClick();
                AppDriver.idleUntil("the failure to be told, " + failure, () -> "Videoclipul nu a putut fi transmis, va rugam reincercati"
                        .equals(ShadowToast.getTextOfLatestToast()));
                // isDataLoaded turning false marks the form as ready again after the failed send.
                AppDriver.idleUntil("the form back", () -> !((SignUpFragment) AppDriver.shownFragment(
                        (MainActivity) signUp.getContext())).getViewModel().isDataLoaded());
                assertFalse("not shown as sent, " + failure, AppDriver.findText(signUp, "Videoclipul a fost trimis").isShown());
                assertTrue("the video kept to send again, " + failure, AppDriver.findText(signUp, "clip.mp4\n0Mb").isShown());
            }
        } finally {
            System.setProperty(ServerSetting.PROPERTY, server);
            failing.stop(0);
        }
    }

    @Test
    public void signUpUploadsAPickedVideoWithThumbnailAndProgress() throws IOException {
        View signUp = signUpWithAPickedVideo();
        AppDriver.findText(signUp, "Trimite videoclipul").performClick();
        AppDriver.idleUntil("the upload to finish", () -> AppDriver.findText(signUp, "Videoclipul a fost trimis").isShown());
        assertEquals("upload progress", 100, ((ProgressBar) signUp.findViewById(R.id.progress_bar)).getProgress());

        JsonObject listed = null;
        // Lists up to 100 uploads as user 1001, another user, since an uploader does not see their
        // own; the loop keeps the last entry named Ion Popa.
        for (JsonElement e : get("/listing.php?per_page=100&fb_id=1001").getAsJsonArray("challengers")) {
            if ("Ion Popa".equals(e.getAsJsonObject().get("name").getAsString())) {
                listed = e.getAsJsonObject();
            }
        }
        assertNotNull("the upload listed for another user", listed);
        assertTrue("the upload's thumbnail sent", listed.get("thumbnail_url").getAsString().endsWith(".jpg"));

        // Another video, from an app that cannot give it: told so.
        MainActivity main = (MainActivity) signUp.getContext();
        // OK dismisses the sent state and brings the form back for a second pick.
        AppDriver.findText(signUp, "OK").performClick();
        AppDriver.idleUntil("the form again", () -> AppDriver.findText(signUp, "Adaugă un videoclip").isShown());
        ((View) AppDriver.findText(signUp, "Adaugă un videoclip").getParent()).performClick();
        Uri unreadable = Uri.parse("content://media/external/video/media/7");
        // A content URI whose stream throws on the first read, as a video the picking app cannot
        // deliver.
        shadowOf(main.getContentResolver()).registerInputStream(unreadable, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("not on the phone");
            }
        });
        // The result answers the chooser the second pick started.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(unreadable));
        assertEquals("an unreadable video: told", "Unable to load video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushNotificationsOpenTheAppAndAVoteOneOpensItsParticipant() {
        // One service instance handles all messages; each type's notification must open
        // InitActivity.
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = null;
        for (String type : new String[]{"live", "message", "vote"}) {
            // After the loop, opens holds the vote notification's intent for participant 3.
            opens = notified(service, manager, type, "3");
            assertEquals(type + " notification opens the app", InitActivity.class.getName(), opens.getComponent().getClassName());
        }
        // Going through InitActivity into MainActivity with that intent opens participant 3's
        // profile, Carmen Dobre.
        ActivityController<MainActivity> running = start(opens);
        MainActivity main = running.get();
        AppDriver.idleUntil("the vote notification's participant", () -> showsParticipant(main, "Carmen Dobre"));
        main.onBackPressed();
        AppDriver.idleUntil("home reloaded", () -> AppDriver.shownFragment(main) instanceof HomeFragment
                && ((HomeFragment) AppDriver.shownFragment(main)).getViewModel().hasTheFour());
        // Two more seconds of idling after back prove the profile is not opened a second time from
        // the same intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the participant opens once", AppDriver.shownFragment(main) instanceof HomeFragment);

        // A vote notification for participant 4 reaching the running app opens Dan Stoica's
        // profile.
        deliver(running, notified(service, manager, "vote", "4"));
        AppDriver.idleUntil("a vote notification's participant while the app runs", () -> showsParticipant(main, "Dan Stoica"));
    }

    /** The intent that the notification shown for a push message of this type opens. */
    private static Intent notified(PushMessagingService service, NotificationManager manager, String type, String participantId) {
        // Builds the data a RemoteMessage wraps, with the notification body and the app's type and
        // participantId keys as the service reads them.
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Mesaj " + type);
        message.putString("type", type);
        message.putString("participantId", participantId);
        service.onMessageReceived(new RemoteMessage(message));
        // The test expects each message's notification under id 1.
        Notification shown = shadowOf(manager).getNotification(1);
        assertNotNull(type + " notification posted", shown);
        assertEquals(type + " notification text", "Mesaj " + type, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The PendingIntent's saved intent is what a tap on the notification would start.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    @Test
    public void sharedParticipantLinkOpensTheProfile() {
        Application app = RuntimeEnvironment.getApplication();
        storeUser("1001", "Ioana P.");
        // The app runs once with the stored user and is destroyed before the link opens, so the
        // link starts a new MainActivity.
        ActivityController<MainActivity> running = start(new Intent(app, InitActivity.class));
        ParticipantItem carmen = new ParticipantItem();
        carmen.setId(3);
        carmen.setName("Carmen Dobre");
        User user = new User(new Storage(app));
        // Carmen's link is made by the server through DeepLinkingHelper with the stored user's
        // details.
        String link = link(made -> new DeepLinkingHelper(app).getShareUrl(carmen, user, made));
        assertTrue("link made by the server: " + link, link.startsWith(System.getProperty(ServerSetting.PROPERTY) + "/l/"));

        running.pause().stop().destroy();

        // The VIEW intent with the link is aimed at InitActivity, which passes it on to
        // MainActivity.
        ActivityController<MainActivity> linked = start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, InitActivity.class));
        MainActivity main = linked.get();
        AppDriver.idleUntil("the linked participant", () -> showsParticipant(main, "Carmen Dobre"));

        // Links that come while the app runs: another participant's, then an upload's.
        ParticipantItem dan = new ParticipantItem();
        dan.setId(4);
        dan.setName("Dan Stoica");
        link = link(made -> new DeepLinkingHelper(app).getShareUrl(dan, user, made));
        // deliver hands the second link to the MainActivity already running.
        deliver(linked, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        AppDriver.idleUntil("the second linked participant", () -> showsParticipant(main, "Dan Stoica"));

        ChallengerUpload maria = new ChallengerUpload();
        maria.setId(102L);
        maria.setName("Maria Enache");
        // An upload link is made with the type upload and opens the challenger profile of upload
        // 102.
        link = link(made -> new DeepLinkingHelper(app).getParticipanShareVideoUrl("upload", maria, user, made));
        deliver(linked, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        AppDriver.idleUntil("the linked upload", () -> AppDriver.shownFragment(main) instanceof ChallengerProfileFragment
                && ((ChallengerProfileFragment) AppDriver.shownFragment(main)).getViewModel().getChallengerUpload().getId() == 102);

        // The launcher icon while the app runs opens no linked profile again.
        Fragment shown = AppDriver.shownFragment(main);
        deliver(linked, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The same fragment instance must still be shown, so the launcher intent reopened nothing
        // from an earlier link.
        assertSame("no profile opened from the launcher", shown, AppDriver.shownFragment(main));
    }

    @Test
    public void screenViewsAndShareEventsReachTheTrackers() {
        storeUser("1001", "Ioana P.");
        MainActivity main = AppDriver.launch();
        // The test reads this same list again later, relying on it filling as further hits arrive.
        List<Map<String, String>> hits = App.getTracker(main).getHits();
        // The home screen view carries the login state in its FbLogin field.
        assertTrue("home screen view: " + hits, hits.stream().anyMatch(
                h -> "Home".equals(h.get("screenName")) && "FbLogin_ON".equals(h.get("FbLogin"))));

        RecyclerView home = AppDriver.shownRecycler(main);
        // The first finalist row; its first child opens a participant's profile.
        int finalists = position(home, R.layout.item_home_finalist_list);
        ((ViewGroup) home.findViewHolderForAdapterPosition(finalists).itemView).getChildAt(0).performClick();
        AppDriver.idleUntil("a profile", () -> AppDriver.shownFragment(main) instanceof ParticipantProfileFragment
                && ((ParticipantProfileFragment) AppDriver.shownFragment(main)).getViewModel().isDataLoaded());
        assertTrue("profile screen view", hits.stream().anyMatch(h -> "Participant Details".equals(h.get("screenName"))));

        View profile = AppDriver.shownFragment(main).getView();
        List<CustomEvent> events = Answers.getInstance().getEvents();
        // Only events added after this count are searched, so earlier share events cannot satisfy
        // the check.
        int earlier = events.size();
        AppDriver.idleUntil("the vote row", () -> first(profile, RatingBar.class) != null);
        first(profile, RatingBar.class).setRating(4);
        AppDriver.findText(profile, "Votează").performClick();
        // Voting shows a share dialog; tv_other_share is the system share option, logged as Vote
        // share system to both Answers and the tracker.
        AppDriver.idleUntil("the share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_share).performClick();
        assertTrue("share event to Answers", events.subList(earlier, events.size()).stream()
                .map(CustomEvent::getEventName).anyMatch("Vote share system"::equals));
        assertTrue("share event to the tracker", hits.stream().anyMatch(
                h -> "event".equals(h.get("type")) && "Vote share system".equals(h.get("action"))));
    }

    /**
     * A null owner reads a static field, as for Firebase's store.
     */
    private static Object field(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void storeUser(String facebookId, String name) {
        // Stored before launch, so the app starts as this logged-in user.
        new User(new Storage(RuntimeEnvironment.getApplication())).populate(facebookId, name, null, null);
    }

    /**
     * From InitActivity opened with the intent to MainActivity, as AppDriver.launch does.
     */
    private static ActivityController<MainActivity> start(Intent intent) {
        // setup runs MainActivity through create, start and resume with the intent InitActivity
        // forwarded.
        return Robolectric.buildActivity(MainActivity.class, throughInit(intent)).setup();
    }

    /**
     * InitActivity opened with the intent, to the intent it starts MainActivity with.
     */
    private static Intent throughInit(Intent intent) {
        ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class, intent).setup();
        Activity init = controller.get();
        // InitActivity either finishes on its own or first shows an update dialog, which the
        // negative button dismisses.
        AppDriver.idleUntil("home or the update dialog", () -> init.isFinishing() || ShadowDialog.getLatestDialog() != null);
        if (!init.isFinishing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        AppDriver.idleUntil("InitActivity to finish", init::isFinishing);
        // The intent InitActivity started is taken before its controller is destroyed.
        Intent main = shadowOf(init).getNextStartedActivity();
        controller.pause().stop().destroy();
        return main;
    }

    /**
     * An intent to InitActivity while the app runs behind another app: InitActivity opens its
     * session, and the running MainActivity gets the intent it forwards.
     */
    private static void deliver(ActivityController<MainActivity> running, Intent intent) {
        // Pausing and stopping first, then newIntent, restart and resume, matches an app brought
        // back to the front with a new intent.
        running.pause().stop();
        Intent main = throughInit(intent.setClass(RuntimeEnvironment.getApplication(), InitActivity.class));
        running.newIntent(main).restart().resume();
    }

    /** A share link the app has the server make, once it is made. */
    private static String link(Action1<Action1<String>> make) {
        AtomicReference<String> link = new AtomicReference<>();
        // The callback may fire later, after the server answers, so the link is awaited by idling.
        make.run(link::set);
        AppDriver.idleUntil("the link", () -> link.get() != null);
        return link.get();
    }

    private static boolean showsParticipant(MainActivity main, String name) {
        return AppDriver.shownFragment(main) instanceof ParticipantProfileFragment
                && name.equals(((ParticipantProfileFragment) AppDriver.shownFragment(main)).getViewModel().getName());
    }

    private static void playHomeVideo(MainActivity main, int nth) {
        RecyclerView home = AppDriver.shownRecycler(main);
        // nth counts from the first home video row, so 0 is the newest video and 1 the one after.
        int row = position(home, R.layout.item_home_video) + nth;
        home.scrollToPosition(row);
        AppDriver.idleUntil("home video " + nth, () -> home.findViewHolderForAdapterPosition(row) != null);
        home.findViewHolderForAdapterPosition(row).itemView.performClick();
        AppDriver.idleUntil("video details " + nth, () -> AppDriver.shownFragment(main) instanceof VideoDetailsFragment
                && ((VideoDetailsFragment) AppDriver.shownFragment(main)).getViewModel().isDataLoaded());
        // The first child of the details' first LinearLayout is the video frame, whose click
        // starts playback.
        View frame = ((ViewGroup) first(AppDriver.shownFragment(main).getView(), LinearLayout.class)).getChildAt(0);
        frame.performClick();
    }

    private static VoteVideosFragment openVoteVideos(MainActivity main) {
        menu(main, true);
        AppDriver.findText(AppDriver.menuView(main), "Votează provocatorii").performClick();
        AppDriver.idleUntil("challenger videos", () -> AppDriver.shownFragment(main) instanceof VoteVideosFragment
                && ((VoteVideosFragment) AppDriver.shownFragment(main)).getViewModel().isDataLoaded());
        // The drawer is expected to be closing after the item's tap; this call only waits for it.
        menu(main, false);
        return (VoteVideosFragment) AppDriver.shownFragment(main);
    }

    private static View openedChallenger(MainActivity main) {
        AppDriver.idleUntil("a challenger's profile", () -> AppDriver.shownFragment(main) instanceof ChallengerProfileFragment
                && ((ChallengerProfileFragment) AppDriver.shownFragment(main)).getViewModel().isDataLoaded());
        return AppDriver.shownFragment(main).getView();
    }

    private static View openSettings(MainActivity main) {
        menu(main, true);
        ((View) AppDriver.findText(AppDriver.menuView(main), "Ioana P.").getParent()).performClick();
        AppDriver.idleUntil("settings", () -> AppDriver.shownFragment(main) instanceof SettingsFragment);
        menu(main, false);
        return AppDriver.shownFragment(main).getView();
    }

    /** Where the shown screen's content starts: the top padding of its list or scroll view. */
    private static int contentTop(MainActivity main) {
        View screen = AppDriver.shownFragment(main).getView();
        // Screens with a list pad the RecyclerView, others the scroll view.
        View content = screen.findViewById(R.id.recycler) != null ? screen.findViewById(R.id.recycler) : screen.findViewById(R.id.scrollview);
        return content.getPaddingTop();
    }

    /**
     * Opens (after closing) or closes the menu, waiting for its slide to end.
     */
    private static void menu(MainActivity main, boolean open) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        if (open) {
            // The call with false starts no closing itself; it only waits until the drawer reports
            // closed, so the drawer is settled before it opens.
            menu(main, false);
            drawer.openDrawer(GravityCompat.START);
        }
        // The wait compares AppDriver's view of the drawer with the wanted state, so it covers the
        // slide in both directions.
        AppDriver.idleUntil("the menu to " + (open ? "open" : "close"), () -> AppDriver.isMenuOpen(drawer) == open);
    }

    private static List<String> names(List<ChallengerUpload> uploads) {
        List<String> names = new ArrayList<>();
        uploads.forEach(u -> names.add(u.getName()));
        return names;
    }

    /**
     * The first row with that layout, once the list shows one.
     */
    private static int position(RecyclerView recycler, int layout) {
        int[] found = {-1};
        AppDriver.idleUntil("a row " + recycler.getResources().getResourceEntryName(layout), () -> {
            // Walking from the last row down leaves the lowest matching index, for example 2 when
            // rows 2 and 5 match; view types are compared with layout ids.
            for (int i = recycler.getAdapter().getItemCount() - 1; i >= 0; i--) {
                found[0] = recycler.getAdapter().getItemViewType(i) == layout ? i : found[0];
            }
            return found[0] >= 0;
        });
        return found[0];
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Returns the view AppDriver.findView finds with an instance test for the type, cast to
        // that type.
        return type.cast(AppDriver.findView(view, type::isInstance));
    }

    private static void upload(String facebookId, String name) throws IOException {
        // Uploads straight to the server, bypassing the app, with a 16-byte body as the video.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fb_id", facebookId).addFormDataPart("fb_name", name)
                .addFormDataPart("video", "video", RequestBody.create(MediaType.parse("video/mp4"), new byte[16]))
                .build();
        Request request = new Request.Builder().url(System.getProperty(ServerSetting.PROPERTY) + "/challengers.php").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue("stand-in server upload", response.isSuccessful());
        }
    }

    private static JsonObject listing(String facebookId, long id) throws IOException {
        // The id parameter narrows the listing to one upload, so the first entry is the one asked
        // for.
        return get("/listing.php?fb_id=" + facebookId + "&id=" + id).getAsJsonArray("challengers").get(0).getAsJsonObject();
    }

    private static JsonObject get(String path) throws IOException {
        // A plain new OkHttpClient, not the app's, so nothing of the app's cache shows in these
        // checks.
        Request request = new Request.Builder().url(System.getProperty(ServerSetting.PROPERTY) + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Parses the whole answer body as a JSON object; an answer of any other shape throws.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
