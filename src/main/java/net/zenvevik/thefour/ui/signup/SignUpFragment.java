/*
 * Lets the user record or pick a video for sign-up and hands it to the view model for upload. The
 * add-video click picks a target file URI and opens a chooser that lists a content picker plus
 * each resolved camera app. onActivityResult takes a result without a data URI as a camera
 * recording written to that target, and anything else as a picked item. Both paths set videoFile,
 * write a JPEG thumbnail to the external cache, publish videoThumbnailUri and give the file to the
 * view model. The remove, cancel and sent-ok listeners clear this fragment's fields and call the
 * matching view model reset, and upload progress reaches the progress bar through view model
 * property changes.
 */
package net.zenvevik.thefour.ui.signup;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.core.android.Notifier;
import net.zenvevik.core.io.Files;
import net.zenvevik.core.util.Logger;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentSignUpBinding;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = SignUpViewModel.class)
public class SignUpFragment extends XFactorFragment<SignUpViewModel> {

    private FragmentSignUpBinding binding;
    /**
     * Target URI given to camera apps; it has to survive from launching the chooser until
     * onActivityResult, where handleCameraResult reads it.
     */
    private Uri expectedFileUri;
    /**
     * File that the send button uploads; it stays null until a result is handled, and
     * sendProgressVideo refuses a null file.
     */
    private File videoFile;
    /**
     * Stays null when no frame could be taken from the video, and the upload then leaves out the
     * thumbnail part.
     */
    private File videoThumbnailImage;

    @Bindable
    public View.OnClickListener addVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // A data URI on the hosting activity's intent becomes the camera target; otherwise a
            // new cache file named "video" plus the current milliseconds plus ".mp4" is used, so
            // each recording gets a fresh name.
            if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getData() != null) {
                expectedFileUri = getActivity().getIntent().getData();
            } else
                expectedFileUri = Uri.fromFile(new File(getContext().getExternalCacheDir(),
                        "video" + System.currentTimeMillis() + ".mp4"));


            // expectedFileUri has to be set before this call, because createChooserIntent puts it
            // into every capture intent.
            Intent getContentIntent = createChooserIntent();
            startActivityForResult(getContentIntent, REQUEST_VIDEO_CAPTURE);

        }
    };

    @Bindable
    public String videoThumbnailUri;
    @Bindable
    public View.OnClickListener removeVideoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            videoThumbnailUri = null;
            expectedFileUri = null;
            videoFile = null;
            viewModel.removeVideoDetails();
        }
    };
    @Bindable
    public View.OnClickListener cancelSendingVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            videoThumbnailUri = null;
            expectedFileUri = null;
            // Unlike the remove listener, cancel also drops the thumbnail file, and it asks the
            // view model to stop a running upload.
            videoThumbnailImage = null;
            videoFile = null;
            viewModel.cancelVideoSending();
        }
    };

    @Bindable

    public View.OnClickListener onFacebookLoginClickListener = v -> viewModel.login(getActivity());
    @Bindable
    public View.OnClickListener sendVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes the stored files unchecked, because the login and null checks happen in
            // sendProgressVideo.
            viewModel.sendProgressVideo(videoFile, videoThumbnailImage);
        }
    };

    @Bindable
    public View.OnClickListener videoSentOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            videoThumbnailUri = null;
            expectedFileUri = null;
            videoFile = null;
            // Clears the chosen video, then refreshState sets videoSent back to false, so the
            // screen can start a new selection.
            viewModel.removeVideoDetails();
            viewModel.refreshState();
        }
    };
    /**
     * The same code starts the chooser and is matched in onActivityResult, so results for other
     * requests are ignored here.
     */
    static final int REQUEST_VIDEO_CAPTURE = 1;

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_sign_up;

    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        setTitle("Înscrie-te");
        binding = DataBindingUtil.bind(view);

        binding.setFragment(this);
        binding.setViewModel(viewModel);
        AnalyticsHelper.trackScreenName(getActivity(), "Upload-Video");
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.e("Resume");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {

            // Camera apps given EXTRA_OUTPUT write to that target, so a result with no data URI is
            // read from expectedFileUri; a URI in the result means a picked item.
            if (data == null || data.getData() == null)
                handleCameraResult();
            else
                handlePickerResult(data);

            // Runs after either handler on every OK result for this request, whether or not a file
            // was found.
            viewModel.setVideoState(true);
        }

    }

    private void handleCameraResult() {
        if (expectedFileUri != null) {
            File videoFile = new File(expectedFileUri.getPath());
            // If the camera wrote nothing to the target, no fields change and the view model gets
            // no details.
            if (videoFile.exists()) {
                this.videoFile = videoFile;
                videoThumbnailUri = expectedFileUri.getPath();

                // The thumbnail is made before the view model is told about the video; it may be
                // null.
                this.videoThumbnailImage = createImageFile(videoFile);

                notifyPropertyChange(BR.videoThumbnailUri);
                viewModel.setVideoDetails(videoFile);
            }
        }
    }

    @Override
    protected void onViewModelPropertyChanged(int propertyId) {
        super.onViewModelPropertyChanged(propertyId);
        // Only the progress value is copied into the bar by hand; other view model properties
        // reach the layout through the binding.
        if (propertyId == BR.progressValue) {
            binding.progressBar.setProgress(viewModel.progressValue);
        }
    }

    private File createImageFile(File videoFile) {

        // Decodes one large frame from the video; null means no frame could be decoded, and then
        // no image file is written and null is returned.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoFile.getAbsolutePath(),
                MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);

        if (thumb == null)
            return null;

        File thumbnailImage = new File(getContext().getExternalCacheDir(),
                "image" + System.currentTimeMillis() + ".jpg");

        // Writes the JPEG before recycling, because recycle frees the bitmap's pixels; the file on
        // disk keeps the image.
        writeBitmap(thumb, thumbnailImage.getPath());
        if (!thumb.isRecycled()) thumb.recycle();
        return thumbnailImage;
    }


    private void handlePickerResult(Intent data) {
        Uri videoUri = data.getData();
        if (videoUri == null) {
            Notifier.toast(getContext(), "Unable to load video");
        }

        // A content URI has no usable file path, so its stream is copied into a cache file and
        // that file's URI is used; file URIs are read from their path directly.
        if ("content".equals(videoUri.getScheme())) {
            videoUri = copyToLocal(videoUri);
            if (videoUri == null) {
                Notifier.toast(getContext(), "Unable to load video");
                return;
            }
        }

        // Works because videoUri is now a file URI, either the original one or the one copyToLocal
        // returned.
        File selectedVideo = new File(videoUri.getPath());

        videoThumbnailImage = createImageFile(selectedVideo);


        this.videoFile = selectedVideo;
        viewModel.setVideoDetails(videoFile);

        // After a copy this is the cache file's URI string, not the original content URI.
        videoThumbnailUri = String.valueOf(videoUri);
        notifyPropertyChange(BR.videoThumbnailUri);
    }

    /**
     * Copies the stream behind a content URI into a new timestamped .mp4 in the external cache and
     * returns that file's URI, or null on IOException; both streams are closed in finally, and
     * errors while closing are ignored.
     */
    private Uri copyToLocal(Uri uri) {
        File fileDst = new File(getContext().getExternalCacheDir(),
                "video" + System.currentTimeMillis() + ".mp4");

        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            out = new FileOutputStream(fileDst);
            Files.copy(in, out);
            return Uri.fromFile(fileDst);
        } catch (IOException e) {
            Logger.e(e);
            return null;
        } finally {
            if (in != null) try {
                in.close();
            } catch (IOException ignored) {
            }
            if (out != null) try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private Intent createChooserIntent() {

        // The target URI rides on the capture intent, so each camera copy built below asks its app
        // to record into that file.
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, expectedFileUri);

        List<Intent> cameraIntents = new ArrayList<>();
        PackageManager packageManager = getContext().getPackageManager();

        List<ResolveInfo> videoCaptureApps = packageManager.queryIntentActivities(takeVideoIntent, 0);

        // One explicit copy per resolved camera activity, pinned by component and package, so each
        // shows up as its own entry in the chooser; with no camera apps the list stays empty and
        // only pickers are offered.
        for (ResolveInfo resolveInfo : videoCaptureApps) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent intent = new Intent(takeVideoIntent);
            intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
            intent.setPackage(packageName);
            cameraIntents.add(intent);
        }

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("video/*");

        Intent chooserIntent = Intent.createChooser(pickIntent, "Select Video");

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        return chooserIntent;
    }

    /**
     * Compresses the bitmap to JPEG at quality 70 into the given path; an IOException is rethrown
     * unchecked.
     */
    public void writeBitmap(Bitmap bitmap, String fileName) {
        try {
            FileOutputStream fos = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
