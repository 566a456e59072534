/*
 * Runs the tasks of XFactorApiLive against a StubServer seeded from a file, reached through the
 * ServerSetting system property, and checks home, news, messages, votes, version checks, offline
 * caching and challenger uploads. Each api() call builds a fresh client from the current user
 * field, and run hands the task to a TaskHandler, pumps the main looper until the completion
 * callback fires, and returns the parsed response. Tests change identity by assigning a new User
 * to the field before the next api() call.
 */
package net.zenvevik.thefour.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import net.zenvevik.api.ApiTask;
import net.zenvevik.tasks.TaskCallbacks;
import net.zenvevik.tasks.TaskHandler;
import net.zenvevik.thefour.TestApp;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.thefour.models.HomepageData;
import net.zenvevik.thefour.models.MessageItem;
import net.zenvevik.thefour.models.NewsArticle;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.models.VersionCheckData;
import net.zenvevik.thefour.models.VoteData;
import net.zenvevik.thefour.storage.Storage;
import net.zenvevik.thefour.storage.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * XFactorApiLive's tasks against the stand-in server, reached through the thefour.server setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class XFactorApiLiveServerTest {

    private StubServer server;
    private String base;
    private User user;
    /**
     * Activated in setUp; run relies on it to execute tasks, and their completion only arrives as
     * the main looper is idled.
     */
    private final TaskHandler handler = new TaskHandler();

    @Before
    public void setUp() throws Exception {
        startServer();
        user = new User(new Storage(RuntimeEnvironment.getApplication()));
        user.populate("4242", "Test User", null, "test@example.com");
        handler.activate();
    }

    /**
     * Kept apart from setUp so a test can restart the server with different system properties in
     * place.
     */
    private void startServer() throws Exception {
        server = new StubServer(Paths.get("stubs/server/seed.json"));
        base = "http://127.0.0.1:" + server.start(0);
        System.setProperty(ServerSetting.PROPERTY, base);
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    private XFactorApiLive api() {
        return new XFactorApiLive(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * Waits at most 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds
     * plus idling time, before failing. A task counts as successful when the request itself
     * succeeded, so an answer whose payload reports an error still returns its data, as the vote
     * refusal checks rely on.
     */
    private <T> T run(ApiTask<T> task) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        handler.performAsync(task, new TaskCallbacks<ApiTask<T>>() {
            @Override
            public void onTaskComplete(ApiTask<T> t) {
                done.set(true);
            }
        });
        for (int i = 0; i < 1000 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("task not delivered", done.get());
        assertTrue("task failed: " + task.getResult().getError(), task.isSuccess());
        return task.getResponseData();
    }

    @Test
    public void homePageAndNewsAreRead() throws Exception {
        HomepageData home = run(api().getHomepageDataTask());
        assertEquals(base + "/media/video.mp4", home.getLiveLink());
        assertEquals(5, home.getNews().size());
        long finalists = run(api().getHomepageParticipant()).getParticipants().stream().filter(ParticipantItem::isTheFour).count();
        assertEquals(3, finalists);

        // Pages of five: page 2 holds the last two items and page 3 comes back empty rather than
        // failing.
        List<NewsItem> page1 = run(api().getNewsTask(1, 5));
        assertEquals("Culisele emisiunii", page1.get(0).getTitle());
        assertEquals(2, run(api().getNewsTask(2, 5)).size());
        assertTrue(run(api().getNewsTask(3, 5)).isEmpty());
        assertEquals(List.of(16L, 11L), run(api().getTaggedNewsTask("Irina Pop", 1, 5)).stream().map(NewsItem::getId).collect(Collectors.toList()));

        NewsArticle article = run(api().getNewsArticleTask(11));
        assertTrue(article.getContent().contains("finalisti"));
        assertEquals(base + "/media/video.mp4", article.getVideo().getUrl());
        assertEquals(article.getTitle(), article.getVideo().getTitle());
    }

    @Test
    public void withoutNetworkTheCachedHomeIsServedAndMarkedStale() throws Exception {
        XFactorApiLive api = api();
        run(api.getHomepageDataTask());
        // Waits past the one second for which answers are kept fresh, so the next answer can only
        // come from the cache as stale.
        Thread.sleep(1100);
        server.stop();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network as well as no server: the client must fall back on its cache.
        shadowOf(manager).setActiveNetworkInfo(null);

        ApiTask<HomepageData> offline = api.getHomepageDataTask();
        assertEquals(base + "/media/video.mp4", run(offline).getLiveLink());
        Map<String, String> headers = offline.getResult().getContent().getHeaders();
        // The Warning header marks the answer as served stale from the cache; the received-millis
        // header shows its headers come from an answer OkHttp once received.
        assertTrue(headers.get("Warning").contains("Response is stale"));
        assertTrue(headers.containsKey("OkHttp-Received-Millis"));
    }

    @Test
    public void sentMessageComesBackFirst() throws Exception {
        assertEquals(0, run(api().sendMessageTask("Hai Ana!")).getError());

        MessageItem first = run(api().getAllMessagesTask(1, 7)).get(0);
        assertEquals("Hai Ana!", first.getContent());
        assertEquals("Test User", first.getName());
        assertTrue(run(api().getJurorMessagesTask(1, 1, 7)).stream().noneMatch(m -> m.getContent().equals("Hai Ana!")));
    }

    @Test
    public void voteIsCountedOnceAndShown() throws Exception {
        assertTrue(run(api().voteTask(1, 4, "four")).isSuccessful());
        // A second vote for the same participant is refused as already voted, and the profile
        // below keeps the first value, 4.
        assertTrue(run(api().voteTask(1, 3, "four")).alreadyVoted());

        ParticipantItem participant = run(api().getParticipantProfileTask(1)).getParticipants().get(0);
        assertTrue(participant.voted());
        assertEquals(4, participant.getVote());
    }

    @Test
    public void versionCheckComparesWithTheLatestCode() throws Exception {
        // Version code 3 is older than the latest known code, while 4 matches it, as the second
        // call shows.
        VersionCheckData old = run(api().versionCheckTask("1.0.2", 3, "android"));
        assertFalse(old.isLatest());
        assertTrue(old.getDownloadLink().startsWith("https://play.google.com/"));
        assertTrue(run(api().versionCheckTask("1.0.3", 4, "android")).isLatest());
    }

    @Test
    public void voteWithoutUserOrWithAnotherSecretIsRefused() throws Exception {
        User loggedIn = user;
        user = new User(new Storage(RuntimeEnvironment.getApplication()));
        // A cleared user has no identity to send, so both a vote and a message are expected to
        // fail with an error in the answer.
        user.clear();
        assertTrue(run(api().voteTask(2, 4, "four")).isError());
        assertTrue(run(api().sendMessageTask("fara utilizator")).getError() != 0);

        user = loggedIn;
        server.stop();
        // The property is set only while startServer runs, so just the restarted server uses a
        // different secret and the client keeps its own; a refused vote that is not marked already
        // voted shows the refusal comes from the mismatch.
        System.setProperty("thefour.secret", "another secret");
        try {
            startServer();
        } finally {
            System.clearProperty("thefour.secret");
        }
        VoteData refused = run(api().voteTask(2, 4, "four"));
        assertTrue(refused.isError());
        assertFalse(refused.alreadyVoted());
    }

    @Test
    public void uploadIsListedForOthersAndVotedOnce() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        // The same three-byte file serves as video and thumbnail; the thumbnail URL must end in
        // the upload id with .jpg, showing it was sent as a file.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        ChallengerUpload upload = run(api().uploadChallenger("Test User", null, "4242", video, video)).getChallengerUpload();
        assertTrue("thumbnail sent as a file", upload.getThumbnailUrl().endsWith("/uploads/" + upload.getId() + ".jpg"));
        assertTrue(run(api().challengers(null, 1, 8, "4242")).getVideos().stream().noneMatch(u -> u.getId().equals(upload.getId())));

        // Another user sees the upload first in their list, votes 3, and a second vote of 2 is
        // refused, so the details keep 3.
        user = new User(new Storage(RuntimeEnvironment.getApplication()));
        user.populate("5353", "Other User", null, null);
        assertEquals(upload.getId(), run(api().challengers(null, 1, 8, "5353")).getVideos().get(0).getId());
        assertTrue(run(api().voteChallenger(upload.getId(), "5353", 3)).isSuccessful());
        assertTrue(run(api().voteChallenger(upload.getId(), "5353", 2)).alreadyVoted());
        assertEquals(3, run(api().getChallengerVideoDetails(upload.getId(), "5353")).getVideos().get(0).getVote());
    }
}
