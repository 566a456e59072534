/*
 * Builds the Gson, OkHttp and Retrofit stack once in the constructor and implements each
 * XFactorApi method as a RetrofitApiTask over the matching XFactorApiEndpoints call. User-specific
 * values are read from the User when a task is created, because the getters run while the Call is
 * built, so a task keeps the values current at that moment. Both vote methods sign their request
 * with an MD5 token built from an entity type prefix, the entity id, the stored Facebook id and
 * APP_MOBILE_SECRET.
 */
package net.zenvevik.thefour.api;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zenvevik.api.ApiTask;
import net.zenvevik.api.RetrofitApiTask;
import net.zenvevik.api.util.OfflineResponseInterceptor;
import net.zenvevik.api.util.OverwriteCacheInterceptor;
import net.zenvevik.thefour.api.gson.BooleanDeserializer;
import net.zenvevik.thefour.api.gson.GsonAdapterFactory;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.thefour.models.ChallengerVote;
import net.zenvevik.thefour.models.Challengers;
import net.zenvevik.thefour.models.HomepageData;
import net.zenvevik.thefour.models.HomepageParticipantData;
import net.zenvevik.thefour.models.JurorProfile;
import net.zenvevik.thefour.models.MessageItem;
import net.zenvevik.thefour.models.NewsArticle;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.models.SendMessageData;
import net.zenvevik.thefour.models.UploadVideoResponse;
import net.zenvevik.thefour.models.VersionCheckData;
import net.zenvevik.thefour.models.VideoDetails;
import net.zenvevik.thefour.models.VideoItem;
import net.zenvevik.thefour.models.VoteData;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.util.EncodingUtils;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class XFactorApiLive implements XFactorApi {

    /**
     * Appended last to the string hashed for both vote tokens; changing it changes every token the
     * server checks.
     */
    private static final String APP_MOBILE_SECRET = "<APP_MOBILE_SECRET>";
    /**
     * Retrofit requires a base URL ending in a slash; endpoints declared with absolute URLs ignore
     * it.
     */
    public final String BASE_API = "https://media-portal.example/api/apps/thefour/";
    private final User user;
    private final Gson gson;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of disk allowed for the HTTP response cache.
     */
    public static final long DEFAULT_CACHE_SIZE = 10 * 1024 * 1024; // 10 MB
    /**
     * Name of the subdirectory under the app cache directory that holds the HTTP cache.
     */
    public static final String DEFAULT_DIRECTORY_NAME = "network";
    private XFactorApiEndpoints endpoints;
    private Application application;

    public XFactorApiLive(Application application, User user) {
        this.user = user;
        this.application = application;

        // The date format applies to every Date field in every model; BooleanDeserializer is
        // registered for primitive boolean only, so Boolean fields are not affected.
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(boolean.class, new BooleanDeserializer())
                .registerTypeAdapterFactory(new GsonAdapterFactory())
                .create();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        File cacheDir = new File(application.getCacheDir(), DEFAULT_DIRECTORY_NAME);
        Cache cache = new Cache(cacheDir, DEFAULT_CACHE_SIZE);

        // All three timeouts are 25 seconds. Network interceptors run only for requests that reach
        // the network, not for cache hits, while the application interceptors run once per call in
        // the order added, so Chuck records the request as changed by ServerSetting and the
        // offline interceptor.
        OkHttpClient client = builder
                .connectTimeout(25000, TimeUnit.MILLISECONDS)
                .readTimeout(25000, TimeUnit.MILLISECONDS)
                .writeTimeout(25000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new OverwriteCacheInterceptor(1))
                .addNetworkInterceptor(new HeadersInterceptor())
                .addInterceptor(ServerSetting.interceptor())
                .addInterceptor(new OfflineResponseInterceptor(application))
                .addInterceptor(new ChuckInterceptor(application))
                .cache(cache)
                .build();

        // The converter uses the Gson built above, so every endpoint's response passes through its
        // date format and adapters.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_API)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        endpoints = retrofit.create(XFactorApiEndpoints.class);
    }

    @Override
    public ApiTask<HomepageData> getHomepageDataTask() {
        return new RetrofitApiTask<>(TASK_HOMEPAGE, endpoints.home());
    }

    @Override
    public ApiTask<HomepageParticipantData> getHomepageParticipant() {
        // The Facebook id is read now, when the task is built, not when it runs.
        return new RetrofitApiTask<>(TASK_HOMEPAGE_PARTICIPANTS, endpoints.homeParticipants(user.getFacebookId()));
    }

    @Override
    public ApiTask<List<VideoItem>> getVideosTask(int page, int perPage) {
        return new RetrofitApiTask<>(TASK_VIDEOS, endpoints.videos(page, perPage));
    }

    @Override
    public ApiTask<VideoDetails> getVideosDetailsTask(long id) {
        return new RetrofitApiTask<>(TASK_VIDEO_DETAILS, endpoints.video(id));
    }

    @Override
    public ApiTask<List<NewsItem>> getNewsTask(int page, int perPage) {
        return new RetrofitApiTask<>(TASK_NEWS, endpoints.news(page, perPage));
    }

    @Override
    public ApiTask<List<NewsItem>> getTaggedNewsTask(String tag, int page, int perPage) {
        // Uses the TASK_NEWS tag too, so listeners keyed on tags cannot tell tagged results from
        // plain ones.
        return new RetrofitApiTask<>(TASK_NEWS, endpoints.news(tag, page, perPage));
    }

    @Override
    public ApiTask<List<JurorProfile>> getJurorsTask() {
        return new RetrofitApiTask<>(TASK_JURORS, endpoints.jurors());
    }

    @Override
    public ApiTask<NewsArticle> getNewsArticleTask(long id) {
        return new RetrofitApiTask<>(TASK_NEWS_ARTICLE, endpoints.newsArticle(id));
    }

    @Override
    public ApiTask<List<AlbumItem>> getAlbumsTask(int page, int perPage) {
        return new RetrofitApiTask<>(TASK_ALBUMS, endpoints.albums(page, perPage));
    }

    @Override
    public ApiTask<HomepageParticipantData> getParticipantProfileTask(long participantId) {
        return new RetrofitApiTask<>(TASK_PARTICIPANT_PROFILE, endpoints.participant(participantId, user.getFacebookId()));
    }

    @Override
    public ApiTask<List<ParticipantItem>> getParticipantsTask() {
        return new RetrofitApiTask<>(TASK_PARTICIPANTS, endpoints.participants(user.getFacebookId()));
    }

    @Override
    public ApiTask<List<MessageItem>> getJurorMessagesTask(long jurorId, int page, int perPage) {
        // The entity type strings juror, participant and general select which message thread the
        // server returns.
        return new RetrofitApiTask<>(TASK_JUROR_MESSAGES, endpoints.messages("juror", jurorId, page, perPage));
    }

    @Override
    public ApiTask<List<MessageItem>> getParticipantMessagesTask(long groupId, int page, int perPage) {
        return new RetrofitApiTask<>(TASK_PARTICIPANT_MESSAGES, endpoints.messages("participant", groupId, page, perPage));
    }

    @Override
    public ApiTask<List<MessageItem>> getAllMessagesTask(int page, int perPage) {
        return new RetrofitApiTask<>(TASK_ALL_MESSAGES, endpoints.messages("general", 0, page, perPage));
    }

    @Override
    public ApiTask<SendMessageData> sendMessageTask(String message) {
        // General messages are sent with entity id 0, matching getAllMessagesTask.
        return new RetrofitApiTask<>(TASK_SEND_MESSAGE, endpoints.sendMessage("general", 0, message, user.getFacebookId(), user.getName()));
    }

    @Override
    public ApiTask<VoteData> voteTask(long participantId, int vote, String voteType) {
        // For participant 42 and Facebook id "777" the hashed input is "participant42777" followed
        // by the secret; a null Facebook id is concatenated as the text "null".
        String token = EncodingUtils.md5("participant" + participantId + user.getFacebookId() + APP_MOBILE_SECRET);
        return new RetrofitApiTask<>(TASK_VOTE, endpoints.vote("participant", participantId, token, vote, voteType, user.getFacebookId(), user.getEmail()));
    }

    @Override
    public ApiTask<SendMessageData> sendJurorMessageTask(String message, long jurorId) {
        return new RetrofitApiTask<>(TASK_SEND_JUROR_MESSAGE, endpoints.sendMessage("juror", jurorId, message, user.getFacebookId(), user.getName()));
    }

    @Override
    public ApiTask<SendMessageData> sendParticipantMessageTask(String message, long contestantId) {
        return new RetrofitApiTask<>(TASK_SEND_CONTESTANT_MESSAGE, endpoints.sendMessage("participant", contestantId, message, user.getFacebookId(), user.getName()));
    }

    @Override
    public ApiTask<VersionCheckData> versionCheckTask(String version, int versionCode, String platform) {
        return new RetrofitApiTask<>(TASK_VERSION_CHECK, endpoints.version(version, versionCode, platform));
    }

    @Override
    public ApiTask<UploadVideoResponse> uploadChallenger(String facebookName, String facebookEmail, String facebookId, File video, File thumbnail) {

        // A single multipart/form-data media type is used for every part, both the text fields and
        // the files.
        MediaType multiPart = MediaType.parse("multipart/form-data");

        // Stays null without an email; Retrofit then drops the fb_email part instead of sending an
        // empty one.
        RequestBody reqFacebookEmail = null;
        if (facebookEmail != null) {
            reqFacebookEmail = RequestBody.create(multiPart, facebookEmail);
        }
        RequestBody reqFacebookName = RequestBody.create(multiPart, facebookName);
        RequestBody reqFacebookId = RequestBody.create(multiPart, facebookId);


        // File-backed bodies read the files only while the request is written, so both files must
        // still exist when the task runs.
        RequestBody file = RequestBody.create(multiPart, video);
        RequestBody videoThumbnail = RequestBody.create(multiPart, thumbnail);

        return new RetrofitApiTask<>(TASK_UPLOAD_CHALLENGER, endpoints.uploadChallenger(reqFacebookName, reqFacebookEmail, reqFacebookId, file, videoThumbnail));
    }

    @Override
    public ApiTask<Challengers> challengers(String eventId, int page, int per_page, String fbId) {
        return new RetrofitApiTask<>(TASK_CHALLENGERS, endpoints.challengers(eventId, page, per_page, fbId));
    }

    @Override
    public ApiTask<ChallengerVote> voteChallenger(long challengerId, String fbId, int vote) {
        // Same token scheme as voteTask with the prefix challenger; it uses the stored user's
        // Facebook id, while fbId is sent separately as a form field.
        String token = EncodingUtils.md5("challenger" + challengerId + user.getFacebookId() + APP_MOBILE_SECRET);
        return new RetrofitApiTask<>(TASK_VOTE_CHALLENGER, endpoints.voteChallenger(challengerId, fbId, vote, token));
    }

    @Override
    public ApiTask<Challengers> getChallengerVideoDetails(long id, String fbId) {
        return new RetrofitApiTask<>(TASK_CHALLENGER_VIDEO_DETAILS, endpoints.getChallengerDetails(id,fbId));
    }

}
