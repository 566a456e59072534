/*
 * Shows one challenger upload's profile, with its title, video playback through PlayerController,
 * a star rating for voting and a Facebook share. The layout binds to the click listener fields and
 * bindable getters here. onViewCreated makes the view model start loading details. When the view
 * model announces challengerUpload, the title and rating bar are updated from the loaded data.
 * Every property change re-checks whether the player should expand.
 */
package net.zenvevik.thefour.ui.challenger;

import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentChallengerProfileBinding;
import net.zenvevik.thefour.ui.XFactorFragment;
import net.zenvevik.thefour.ui.player.PlayerController;

@ViewModelWiring(viewModel = ChallengerProfileViewModel.class)
public class ChallengerProfileFragment extends XFactorFragment<ChallengerProfileViewModel> {

    FragmentChallengerProfileBinding binding;
    private PlayerController playerController;
    private String ratingDescription;
    private float rating;

    @Bindable
    public View.OnClickListener onFacebookShareClicked = view -> viewModel.shareDeepLink(getActivity(), "SHARE_TYPE_FACEBOOK");

    @Bindable
    public View.OnClickListener videoClicked = v -> playVideo();

    @Bindable
    public View.OnClickListener onVoteClicked = view -> {
        // The cast truncates the star value, so 3.5 stars sends 3, and 0 is passed on for the view
        // model to reject with a toast. Users who aren't logged in are sent to login, and no vote
        // is sent.
        int voteRank = (int) binding.ratingbBar.getRating();
        if (viewModel.isLoggedIn()) {
            viewModel.vote(voteRank);
        } else {
            viewModel.login(getActivity());
        }
    };

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_challenger_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ratingDescription = "Votează și trimite votul";
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        // Falls back to "Challenger" when the arguments gave no upload or no name; the loaded name
        // replaces it in onViewModelPropertyChanged.
        if (viewModel.getChallengerUpload() != null && viewModel.getChallengerUpload().getName() != null)
            setTitle(viewModel.getChallengerUpload().getName());
        else setTitle("Challenger");

        binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        binding.setFragment(this);
        // playVideo and isPlaying both use this controller, so they depend on onBindView having
        // run.
        playerController = getPlayerController();
        setupRatingBarListener();

        AnalyticsHelper.trackScreenName(getActivity(), "Video-Profile");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the detail load; setupPlayer then expands the player only if data is already
        // loaded and this video is the one playing.
        viewModel.checkData();
        setupPlayer();
    }

    private void setupPlayer() {
        if (viewModel.isDataLoaded())
            if (isPlaying())
                playerController.expand();
    }

    private void setupRatingBarListener() {
        binding.ratingbBar.setOnRatingBarChangeListener((ratingBar, newRating, fromUser) -> {
            // Only the values 1 to 4 change the text, so any other value, such as 0 or 5, keeps
            // the previous description. The value is also stored in rating, so it can be put back
            // once details load.
            if (ratingBar.getRating() == 1) ratingDescription = getString(R.string.vote_step_one);
            else if (ratingBar.getRating() == 2) ratingDescription =getString(R.string.vote_step_two);
            else if (ratingBar.getRating() == 3) ratingDescription = getString(R.string.vote_step_three);
            else if (ratingBar.getRating() == 4) ratingDescription= getString(R.string.vote_step_four);
            rating = ratingBar.getRating();
            notifyPropertyChange(BR.ratingDescription);
        });
    }

    @Override
    protected void onViewModelPropertyChanged(int propertyId) {
        super.onViewModelPropertyChanged(propertyId);

        // challengerUpload is sent by the view model after details load. With no stored vote, the
        // locally chosen stars are restored; otherwise the stored vote is shown.
        if (propertyId == BR.challengerUpload) {
            setTitle(viewModel.getChallengerUpload().getName());
            int votes = viewModel.getChallengerUpload().getVote();
            // Example: a stored vote of 4 sets the bar to 4; a stored 0 with 2 stars picked
            // locally restores 2; a stored 0 with nothing picked leaves the bar as it is.
            if (votes == 0) {
                if (rating != 0)
                    binding.ratingbBar.setRating(rating);
            } else {
                binding.ratingbBar.setRating(votes);
            }
        }
        // Runs on every property change, so the player expands once data loads if this video is
        // already playing.
        setupPlayer();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    private void playVideo() {
        // Playback needs a non-null, non-empty URL; otherwise only a toast appears. Notifying
        // BR.playing makes the layout re-read isPlaying.
        if (viewModel.getVideoInfo() != null && viewModel.getVideoInfo().getUrl() != null && !viewModel.getVideoInfo().getUrl().equals("")) {
            playerController.play(viewModel.getVideoInfo(),
                    NavSpec.create("PATH_CHALLENGER_VIDEO")
                            .putParcelable("ARG_VIDEO_ITEM", viewModel.getVideoItem()), false);
            notifyPropertyChange(BR.playing);
        } else Toast.makeText(getContext(), "Videoclipul nu poate fi redat, incercati mai tarziu", Toast.LENGTH_SHORT).show();
    }

    @Bindable
    public boolean isPlaying() {

        return playerController.isVideoPlaying(viewModel.getVideoInfo());
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Bindable
    public String getRatingDescription() {
        return ratingDescription;
    }
}
