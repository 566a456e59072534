/*
 * Wraps Branch for two jobs: reading the parameters of the link that opened the app into a
 * DeepLinkItem, and creating short share links. initSession stores the parsed item, which
 * getDeepLinkItem then returns; it stays null until a session finishes with parameters. Both
 * share-link methods attach the sharing user's name and photo plus the same preview title and
 * text. They report the URL, or null on failure, through the callback.
 */
package net.zenvevik.thefour;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.BranchShortLinkBuilder;

import net.zenvevik.core.functions.Action1;
import net.zenvevik.core.util.Logger;
import net.zenvevik.thefour.api.ServerSetting;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.thefour.models.DeepLinkItem;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.storage.User;

import org.json.JSONObject;

public class DeepLinkingHelper {

    private final Branch branch;
    private final Gson gson;
    private final Context context;

    private DeepLinkItem deepLinkItem;

    public DeepLinkingHelper(Context context) {
        this.branch = Branch.getAutoInstance(context);
        // Configured once here, before any session or link call uses the instance.
        ServerSetting.route(branch);
        this.gson = new GsonBuilder().create();
        this.context = context;
    }

    public void initSession(Activity activity, Action1<Boolean> callback) {
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                // With no error but null parameters, the callback is never run, so a caller
                // waiting on it gets no answer.
                if (error == null) {
                    if (referringParams != null) {
                        // Gson maps the raw JSON keys onto DeepLinkItem, and a later session
                        // overwrites the previous item.
                        deepLinkItem = gson.fromJson(referringParams.toString(), new TypeToken<DeepLinkItem>() {
                        }.getType());
                        callback.run(true);
                    }
                } else {
                    Logger.e("Branch error: ", error.getMessage());
                    callback.run(false);
                }
            }
        }, activity.getIntent().getData(), activity);
    }

    public DeepLinkItem getDeepLinkItem() {
        return deepLinkItem;
    }

    /**
     * Builds a link of type participant carrying the participant's id and name. The $og keys set
     * the title, image and description shown in link previews, the description naming the
     * participant.
     */
    public void getShareUrl(ParticipantItem participantItem, User user, Action1<String> callback) {
        BranchShortLinkBuilder shortUrlBuilder = new BranchShortLinkBuilder(context)
                .setChannel("sms")
                .setFeature("share")
                .addParameters("type", "participant")
                .addParameters("participant_id", String.valueOf(participantItem.getId()))
                .addParameters("participant_name", participantItem.getName())
                .addParameters("user_name", user.getName())
                .addParameters("user_photo_url", user.getAvatarUrl())
                .addParameters("$og_title", "The Four - Cei 4 România")
                .addParameters("$og_image_url", participantItem.getImageUrl())
                .addParameters("$og_description", "Votează și tu pentru " + participantItem.getName() + ". " +
                        "Doar așa poate să devină unul din Cei 4!");

        shortUrlBuilder.generateShortUrl(new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error != null) {
                    Logger.e("Branch Error", "Branch create short url failed. Caused by -" + error.getMessage());
                    // The callback receives null on failure, so callers must handle a missing URL.
                    callback.run(null);
                } else {
                    callback.run(url);
                }
            }
        });
    }

    /**
     * Same link layout as getShareUrl, except that the caller supplies the type value. The id,
     * name and preview image come from the upload, with its thumbnail used as the image.
     */
    public void getParticipanShareVideoUrl(String type, ChallengerUpload challengerUpload, User user, Action1<String> callback) {
        BranchShortLinkBuilder shortUrlBuilder = new BranchShortLinkBuilder(context)
                .setChannel("sms")
                .setFeature("share")
                .addParameters("type", type)
                .addParameters("participant_id", String.valueOf(challengerUpload.getId()))
                .addParameters("participant_name", challengerUpload.getName())
                .addParameters("user_name", user.getName())
                .addParameters("user_photo_url", user.getAvatarUrl())
                .addParameters("$og_title", "The Four - Cei 4 România")
                .addParameters("$og_image_url", challengerUpload.getThumbnailUrl())
                .addParameters("$og_description", "Votează și tu pentru " + challengerUpload.getName() + ". " +
                        " Doar așa poate să devină unul din Cei 4!");

        // Lambda form of the same listener, with the same null-on-error behaviour.
        shortUrlBuilder.generateShortUrl((url, error) -> {
            if (error != null) {
                Logger.e("Branch Error", "Branch create short url failed. Caused by -" + error.getMessage());
                callback.run(null);
            } else {
                callback.run(url);
            }
        });
    }
}
