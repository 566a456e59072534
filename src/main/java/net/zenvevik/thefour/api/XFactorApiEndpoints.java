/*
 * Retrofit interface mapping each backend call to an HTTP request. Relative paths resolve against
 * the base URL given in XFactorApiLive, while the challenger calls use absolute URLs on a second
 * host. Fixed parameters written into the path string are kept, and @Query values are appended
 * after them. Gson, configured by the caller, turns each JSON response into the declared return
 * type.
 */
package net.zenvevik.thefour.api;

import java.util.List;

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

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface XFactorApiEndpoints {

    @GET("homepage.php")
    Call<HomepageData> home();

    @GET("participants.php")
    Call<HomepageParticipantData> homeParticipants(@Query("fb_user_id") String fbUserId);

    /**
     * The fixed category_id values are all that separate the video, news and album listings, which
     * share one script and one paging scheme.
     */
    @GET("articles.php?category_id=550")
    Call<List<VideoItem>> videos(@Query("page") int page, @Query("perPage") int per_page);

    /**
     * Same script and id parameter as newsArticle; only the model Gson builds from the response
     * differs.
     */
    @GET("article.php")
    Call<VideoDetails> video(@Query("id") long id);

    @GET("articles.php?category_id=549")
    Call<List<NewsItem>> news(@Query("page") int page, @Query("perPage") int per_page);

    @GET("articles.php?category_id=549")
    Call<List<NewsItem>> news(@Query("tag") String tag, @Query("page") int page, @Query("perPage") int per_page);

    @GET("jurors.php")
    Call<List<JurorProfile>> jurors();

    @GET("article.php")
    Call<NewsArticle> newsArticle(@Query("id") long id);

    @GET("articles.php?category_id=553")
    Call<List<AlbumItem>> albums(@Query("page") int page, @Query("perPage") int per_page);

    /**
     * participants.php serves three calls: with an id it returns one participant, without it a
     * list or the homepage shape, chosen only by the declared return type.
     */
    @GET("participants.php")
    Call<HomepageParticipantData> participant(@Query("id") long id, @Query("fb_user_id") String fbUserId);

    @GET("participants.php")
    Call<List<ParticipantItem>> participants(@Query("fb_user_id") String fbUserId);

    /**
     * Message paging uses per_page with an underscore, while the article listings use perPage.
     */
    @GET("message.php?action=get")
    Call<List<MessageItem>> messages(@Query("entity_type") String entityType, @Query("entity_id") long entityId, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * Sending is a GET, so the message text travels in the query string and Retrofit URL-encodes
     * it there.
     */
    @GET("message.php?action=send")
    Call<SendMessageData> sendMessage(@Query("entity_type") String entityType, @Query("entity_id") long entityId, @Query("text") String text, @Query("fb_user_id") String fbUserId, @Query("fb_user_name") String fbFullName);

    @GET("vote.php")
    Call<VoteData> vote(@Query("entity_type") String entityType, @Query("entity_id") long entityId, @Query("token") String token, @Query("rank") int rank, @Query("vote_type") String vote_type, @Query("fb_user_id") String fbId, @Query("fb_user_email") String fbEmail);

    @GET("version.php")
    Call<VersionCheckData> version(@Query("version") String version, @Query("version_code") int versionCode, @Query("platform") String platform);

    /**
     * The absolute URL overrides the base URL. The part names carry a filename into the
     * Content-Disposition header, so the server receives video and thumbnail as file uploads; a
     * null part, such as a missing email, is omitted.
     */
    @Multipart
    @POST("https://contest-upload.example/challengers.php")
    Call<UploadVideoResponse> uploadChallenger(@Part("fb_name") RequestBody fb_name, @Part("fb_email") RequestBody fb_email, @Part("fb_id") RequestBody id, @Part("video\"; filename=\"video") RequestBody file, @Part("thumbnail\"; filename=\"thumbnail") RequestBody thumbnail);

    @GET("https://contest-upload.example/listing.php")
    Call<Challengers> challengers(@Query("id") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("fb_id") String fbId);

    /**
     * Form-encoded POST: the fields travel URL-encoded in the request body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("https://contest-upload.example/vote.php")
    Call<ChallengerVote> voteChallenger(@Field("challenger_id") long challengerId, @Field("fb_id") String fbId, @Field("vote") int vote, @Field("token") String token);

    /**
     * Same listing script as challengers, queried with a numeric challenger id instead of an event
     * id and paging.
     */
    @GET("https://contest-upload.example/listing.php")
    Call<Challengers> getChallengerDetails(@Query("id") long id,@Query("fb_id") String fbId);

}
