/*
 * Declares every backend operation the app uses, each returning an ApiTask for the caller to run.
 * XFactorApiLive implements each method by wrapping one Retrofit call from XFactorApiEndpoints in
 * a RetrofitApiTask labelled with one of the tags below. User-specific values such as the Facebook
 * id, name and email come from the stored User inside that implementation, not from callers,
 * except for the challenger methods, which also take ids as arguments.
 */
package net.zenvevik.thefour.api;

import java.io.File;
import java.util.List;

import net.zenvevik.api.ApiTask;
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

public interface XFactorApi {

    /**
     * Tags handed to each ApiTask's constructor; each value equals its constant's name.
     * XFactorApiLive also labels the tagged news query with TASK_NEWS, so both news methods share
     * one tag.
     */
    String TASK_HOMEPAGE = "TASK_HOMEPAGE";
    String TASK_HOMEPAGE_PARTICIPANTS = "TASK_HOMEPAGE_PARTICIPANTS";
    String TASK_VIDEOS = "TASK_VIDEOS";
    String TASK_VIDEO_DETAILS = "TASK_VIDEO_DETAILS";
    String TASK_NEWS = "TASK_NEWS";
    String TASK_JURORS = "TASK_JURORS";
    String TASK_NEWS_ARTICLE = "TASK_NEWS_ARTICLE";
    String TASK_ALBUMS = "TASK_ALBUMS";
    String TASK_PARTICIPANT_PROFILE = "TASK_PARTICIPANT_PROFILE";
    String TASK_PARTICIPANTS = "TASK_PARTICIPANTS";
    String TASK_JUROR_MESSAGES = "TASK_JUROR_MESSAGES";
    String TASK_PARTICIPANT_MESSAGES = "TASK_PARTICIPANT_MESSAGES";
    String TASK_ALL_MESSAGES = "TASK_ALL_MESSAGES";
    String TASK_SEND_MESSAGE = "TASK_SEND_MESSAGE";
    String TASK_VOTE = "TASK_VOTE";
    String TASK_SEND_JUROR_MESSAGE = "TASK_SEND_JUROR_MESSAGE";
    String TASK_SEND_CONTESTANT_MESSAGE = "TASK_SEND_CONTESTANT_MESSAGE";
    String TASK_VERSION_CHECK = "TASK_VERSION_CHECK";
    String TASK_UPLOAD_CHALLENGER = "TASK_UPLOAD_CHALLENGER";
    String TASK_CHALLENGERS = "TASK_CHALLENGERS";
    String TASK_VOTE_CHALLENGER = "TASK_VOTE_CHALLENGER";
    String TASK_CHALLENGER_VIDEO_DETAILS = "TASK_CHALLENGER_VIDEO_DETAILS";

    ApiTask<HomepageData> getHomepageDataTask();

    ApiTask<HomepageParticipantData> getHomepageParticipant();

    /**
     * page and perPage go unchanged into the query string; this interface sets no range or
     * starting page.
     */
    ApiTask<List<VideoItem>> getVideosTask(int page, int perPage);

    ApiTask<VideoDetails> getVideosDetailsTask(long id);

    ApiTask<List<NewsItem>> getNewsTask(int page, int perPage);

    /**
     * Same listing as getNewsTask, narrowed by a tag that is sent as an extra query parameter.
     */
    ApiTask<List<NewsItem>> getTaggedNewsTask(String tag, int page, int perPage);

    ApiTask<List<JurorProfile>> getJurorsTask();

    ApiTask<NewsArticle> getNewsArticleTask(long id);

    ApiTask<List<AlbumItem>> getAlbumsTask(int page, int perPage);

    /**
     * Returns the same type as getHomepageParticipant but asks the server for one participant by
     * id.
     */
    ApiTask<HomepageParticipantData> getParticipantProfileTask(long participantId);

    ApiTask<List<ParticipantItem>> getParticipantsTask();

    /**
     * jurorId becomes the entity_id of a message query whose entity type is juror.
     */
    ApiTask<List<MessageItem>> getJurorMessagesTask(long jurorId, int page, int perPage);

    /**
     * groupId is sent as the entity_id with entity type participant.
     */
    ApiTask<List<MessageItem>> getParticipantMessagesTask(long groupId, int page, int perPage);

    /**
     * General messages are requested with entity type general and entity id 0.
     */
    ApiTask<List<MessageItem>> getAllMessagesTask(int page, int perPage);

    /**
     * The message goes to the general channel; the sender's Facebook id and name are added by the
     * implementation.
     */
    ApiTask<SendMessageData> sendMessageTask(String message);

    ApiTask<SendMessageData> sendJurorMessageTask(String message, long jurorId);

    ApiTask<SendMessageData> sendParticipantMessageTask(String message, long contestantId);

    /**
     * vote is sent as the rank parameter, together with a token the implementation derives from
     * the participant id.
     */
    ApiTask<VoteData> voteTask(long participantId, int vote, String voteType);

    ApiTask<VersionCheckData> versionCheckTask(String version, int versionCode, String platform);

    /**
     * facebookEmail may be null and is then left out of the upload; the other strings and both
     * files become multipart bodies.
     */
    ApiTask<UploadVideoResponse> uploadChallenger(String facebookName, String facebookEmail, String facebookId, File video, File thumbnail);

    ApiTask<Challengers> challengers(String id, int page, int per_page, String fb_id);

    /**
     * fbId is sent as a form field, while the implementation computes the token from its own
     * stored user.
     */
    ApiTask<ChallengerVote> voteChallenger(long challengerId, String fbId, int vote);

    ApiTask<Challengers> getChallengerVideoDetails(long id, String fbId);

}
