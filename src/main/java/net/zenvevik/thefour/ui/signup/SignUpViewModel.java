/*
 * Upload state for the sign-up screen: bindable fields describe the chosen video, its size text,
 * whether one is chosen, whether it was sent and the upload percentage. setDataContext must come
 * before onCreate, which registers with the user and builds an HTTP client with two interceptors
 * and two-minute timeouts. sendProgressVideo checks login and file, posts a multipart form wrapped
 * in a progress-reporting body, and holds the data-loaded flag true while the call runs. The
 * callbacks reset that flag, and a successful answer also marks the video sent and clears its
 * details. cancelVideoSending stops running calls by their request tag.
 */
package net.zenvevik.thefour.ui.signup;

import android.app.Activity;
import android.app.Application;
import android.databinding.Bindable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.zenvevik.core.util.Logger;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.api.ProgressRequestBody;
import net.zenvevik.thefour.api.ServerSetting;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.DataViewModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignUpViewModel extends DataViewModel implements InjectDataContext, ProgressRequestBody.Listener,
        User.UserInfoChangedListener {

    @Bindable
    public String videoDetails;

    @Bindable
    public String totalVideoSizeMb;
    @Bindable
    public boolean hasVideo = false;
    @Bindable
    public boolean videoSent;
    @Bindable
    public int progressValue;
    private User user;
    private FacebookHelper facebookHelper;

    /**
     * Built per view model in onCreate, so its dispatcher only holds this instance's calls, which
     * cancelVideoSending searches.
     */
    private OkHttpClient okHttpClient;
    private Call uploadCall;

    @Override
    protected void loadData() {
    }

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        super.setDataContext(dataContext);
        user = dataContext.getUser();
        facebookHelper = dataContext.getFacebookHelper();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        user.addListener(this);
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(ServerSetting.interceptor())
                .addInterceptor(new ChuckInterceptor(application))
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        user.removeListener(this);
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);
    }

    /**
     * Notifying BR._all refreshes every binding, including hasVideo.
     */
    void removeVideoDetails() {
        hasVideo = false;
        videoDetails = null;
        totalVideoSizeMb = null;
        // BR._all refreshes every bound property
        notifyPropertyChange(BR._all);
    }

    public void setVideoDetails(File video) {
        // Integer division floors to whole megabytes: 5,767,168 bytes / 1,048,576 = 5, giving
        // "5Mb", and any file under 1,048,576 bytes shows "0Mb".
        totalVideoSizeMb = String.valueOf(video.length() / (1024 * 1024));
        videoDetails = video.getName() + "\n" + totalVideoSizeMb + "Mb";
        notifyPropertyChange(BR.videoDetails);
        // The same field first holds the bare number used in videoDetails, then is rewritten with
        // a prefix, for example "Total 5Mb", before its own notify.
        totalVideoSizeMb = "Total " + totalVideoSizeMb + "Mb";
        notifyPropertyChange(BR.totalVideoSizeMb);
    }

    void sendProgressVideo(File videoFile, File videoThumbnailImage) {

        // Id and name go into required form parts and must be non-null; the email is optional and
        // only added when present.
        if (user.getName() == null || user.getFacebookId() == null) {
            Toast.makeText(getContext(), "Login pentru a te inscrie", Toast.LENGTH_SHORT).show();
            return;
        }

        if (videoFile == null) {
            Toast.makeText(getContext(), "Adauga video", Toast.LENGTH_SHORT).show();
            return;
        }

        String facebookName = user.getName();
        String facebookId = user.getFacebookId();
        String facebookEmail = user.getEmail();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fb_id", facebookId)
                .addFormDataPart("fb_name", facebookName);
        if (facebookEmail != null) builder.addFormDataPart("fb_email", facebookEmail);

        builder.addFormDataPart("video", videoFile.getName(),
                RequestBody.create(MediaType.parse("video/mp4"), videoFile));

        if (videoThumbnailImage != null)
            builder.addFormDataPart("thumbnail", videoThumbnailImage.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), videoThumbnailImage));

        MultipartBody body = builder.build();

        // Wraps the multipart body so upload progress is reported to onProgress on this view
        // model.
        final RequestBody requestBody = new ProgressRequestBody(body, this);
        // The tag string has to match the one cancelVideoSending compares against.
        Request request = new Request.Builder()
                .url("https://upload.example/challengers.php")
                .tag("TASK_UPLOAD_CHALLENGER")
                .post(requestBody)
                .build();

        uploadCall = okHttpClient.newCall(request);
        // Set true when the upload starts; both callbacks and cancelVideoSending set it back to
        // false.
        setDataLoaded(true);

        notifyPropertyChange(BR.dataLoaded);

        // The callbacks run on the HTTP client's worker thread, not the main thread.
        uploadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A cancelled call also ends in onFailure, and the toast is skipped for it. A toast
                // needs a looper, so it is shown from the main thread.
                if (!call.isCanceled())
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(),
                            "Videoclipul nu a putut fi transmis, va rugam reincercati", Toast.LENGTH_SHORT).show());

                setDataLoaded(false);
                notifyPropertyChange(BR.dataLoaded);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The answer's body is not read. An error status is a failed upload.
                response.close();
                // Any status outside 200–299 goes through onFailure, which shows the toast because
                // the call was not cancelled.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("Upload answered " + response.code()));
                    return;
                }
                // videoSent is set before removeVideoDetails, so the all-properties notify there
                // publishes it as well.
                videoSent = true;
                removeVideoDetails();
                setDataLoaded(false);
                notifyPropertyChange(BR.dataLoaded);
            }
        });

    }

    @Bindable
    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }


    void refreshState() {
        videoSent = false;
        notifyPropertyChange(BR.videoSent);
    }

    void cancelVideoSending() {
        // Compares each running call's tag with the one set in sendProgressVideo and cancels the
        // matches.
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (call.request().tag().equals("TASK_UPLOAD_CHALLENGER"))
                call.cancel();
        }

        setDataLoaded(false);
        // setDataLoaded has no notify of its own here; the all-properties notify in
        // removeVideoDetails publishes it.
        removeVideoDetails();
    }

    void setVideoState(boolean hasVideo) {
        this.hasVideo = hasVideo;
        notifyPropertyChange(BR.hasVideo);
    }

    @Override
    public void onUserInfoChanged() {
        notifyPropertyChange(BR._all);
    }

    @Override
    public void onProgress(int progress) {
        // Values come from ProgressRequestBody during the upload; the fragment copies this field
        // into the progress bar when it sees the change.
        progressValue = progress;
        notifyPropertyChange(BR.progressValue);
        Logger.e("progress " + progress);
    }

    public void login(Activity activity) {
        facebookHelper.login(activity);
    }
}
