/*
 * Makes a share link for a participant through DeepLinkingHelper against a StubServer, then opens
 * that link in a new activity and checks that the session started there yields a DeepLinkItem
 * carrying the participant and the sharing user. setUp points the app at the server through the
 * ServerSetting system property and tearDown clears it again, so each test gets a fresh server
 * seeded from the same file.
 */
package net.zenvevik.thefour.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.zenvevik.thefour.DeepLinkingHelper;
import net.zenvevik.thefour.TestApp;
import net.zenvevik.thefour.models.DeepLinkItem;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.storage.Storage;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * DeepLinkingHelper through the Branch SDK against the stand-in server's link service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DeepLinkingServerTest {

    private StubServer server;
    private String base;

    /**
     * The URL is built from the port that start returns, and the same base is later expected as
     * the prefix of the made link.
     */
    @Before
    public void setUp() throws Exception {
        server = new StubServer(Paths.get("stubs/server/seed.json"));
        base = "http://127.0.0.1:" + server.start(0);
        System.setProperty(ServerSetting.PROPERTY, base);
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    @Test
    public void sessionOpenedWithASharedLinkGetsItsParameters() throws Exception {
        DeepLinkingHelper helper = new DeepLinkingHelper(RuntimeEnvironment.getApplication());
        User user = new User(new Storage(RuntimeEnvironment.getApplication()));
        user.populate("4242", "Test User", null, null);
        ParticipantItem participant = new ParticipantItem();
        participant.setId(3);
        participant.setName("Carmen Dobre");

        // An activity is running while the link is made and is destroyed before the link is
        // opened, so the link arrives in a separate activity from the one that asked for it.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        AtomicReference<String> url = new AtomicReference<>();
        helper.getShareUrl(participant, user, url::set);
        AppDriver.idleUntil("the link", () -> url.get() != null);
        assertTrue(url.get(), url.get().startsWith(base + "/l/"));
        first.pause().stop().destroy();

        Activity opened = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url.get()))).setup().get();
        AtomicReference<Boolean> result = new AtomicReference<>();
        helper.initSession(opened, result::set);
        // initSession reports its outcome asynchronously; the test idles until the callback has
        // stored true or false.
        AppDriver.idleUntil("the session's parameters", () -> result.get() != null);

        assertTrue(result.get());
        DeepLinkItem item = helper.getDeepLinkItem();
        assertEquals("participant", item.getType());
        assertEquals(3, item.getParticipantId());
        assertEquals("Carmen Dobre", item.getParticipantName());
        assertEquals("Test User", item.getUserName());
    }
}
