/*
 * Robolectric tests of app start: the path from launch to a filled Home, the timing of Home's
 * participant refreshes, and the update prompt shown by InitActivity. Time is advanced by idling
 * the main looper for set durations, and requests are counted as the server answers them.
 */
package net.zenvevik.thefour.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import net.zenvevik.thefour.models.DuelParticipants;
import net.zenvevik.thefour.ui.home.HomeFragment;
import net.zenvevik.thefour.ui.home.HomeViewModel;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits the server start and stop and the wait for background tasks after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends WithStandInServer {

    @Test
    public void launcherGoesThroughInitToHomeFilledFromTheServer() {
        MainActivity main = AppDriver.launch();

        // launch returns once Home is the front fragment.
        assertTrue(AppDriver.shownFragment(main) instanceof HomeFragment);
        List<String> texts = AppDriver.visibleTexts(AppDriver.shownRecycler(main));
        assertTrue(texts.toString(), texts.contains("Ana Marin"));
        HomeViewModel home = ((HomeFragment) AppDriver.shownFragment(main)).getViewModel();
        DuelParticipants duel = home.getDuel();
        // The duel takes its vote end from the challenger's.
        assertEquals("the duel's vote end", duel.getChallenger().getVoteEnd(), duel.getVoteEnd());

        // A login 10 s after the start reloads the participants; then Home refreshes them once in
        // each of the server's 30 s intervals, and no more on the start's schedule.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Storing a user on Home's view model acts as the login.
        home.getUser().populate("1001", "Ioana P.", null, null);
        // Exactly one request with this user id shows the login caused a reload; no pending tasks
        // means its answer has arrived.
        AppDriver.idleUntil("the participants after the login",
                () -> AppDriver.requests("participants.php", "fb_user_id=1001") == 1 && !home.taskHandler.hasTasks());
        // One-second steps, each waiting for answers to land, so a refresh is counted before the
        // clock moves on.
        for (int second = 0; second < 35; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppDriver.idleUntil("a refresh to answer", () -> !home.taskHandler.hasTasks());
        }
        // Cumulative count: 1 from the login plus 1 refresh inside the 35 s gives 2.
        assertEquals("participant refreshes in 35 s", 2, AppDriver.requests("participants.php", "fb_user_id=1001"));
    }

    @Test
    public void updateDialogOpensTheStoreAndShowsOncePerVersion() {
        Activity first = Robolectric.buildActivity(InitActivity.class).setup().get();
        // The first start of InitActivity must show the update dialog.
        AppDriver.idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the update ends the activity.
        AppDriver.idleUntil("update to be handled", first::isFinishing);

        Intent store = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link must name the app's package.
        assertTrue(store.getDataString().contains("id=net.zenvevik.thefour"));

        // Clears the first dialog so the null check below can only see one shown on the second
        // start.
        ShadowDialog.reset();
        // A second start must skip the dialog, as it shows once per version, and go straight to
        // MainActivity.
        Activity second = Robolectric.buildActivity(InitActivity.class).setup().get();
        AppDriver.idleUntil("the second start to go home", second::isFinishing);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
