/*
 * Binds one vote row of a participant profile list to the hosting fragment's view model. The
 * layout calls back into this holder through its bindable click and rating listeners, and each
 * listener forwards to the fragment's view model to log in, vote, share or update the vote
 * description. The holder keeps no vote state of its own: the rating lives in the bar and the view
 * model, and bind copies a stored nonzero rating back into the bar.
 */
package net.zenvevik.thefour.ui.participants;

import android.databinding.Bindable;
import android.view.View;
import android.widget.RatingBar;

import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.ItemParticipantProfileVoteBinding;

public class ParticipantVoteViewHolder extends BindingViewHolder<ItemParticipantProfileVoteBinding, ParticipantProfileViewModel> {

    private ParticipantProfileFragment participantProfileFragment;
    private NavigationService navigationService;

    public ParticipantVoteViewHolder(ItemParticipantProfileVoteBinding binding,
                                     final ParticipantProfileFragment participantProfileFragment, NavigationService navigationService) {
        super(binding);

        // Hands the layout this holder so its bindings can reach the listener fields below; field
        // initialisers run right after super, so those listeners already exist at this point.
        binding.setHolder(this);
        this.participantProfileFragment = participantProfileFragment;
        this.navigationService = navigationService;
    }

    @Bindable
    public View.OnClickListener loginWithFacebook = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            participantProfileFragment.getViewModel().login(participantProfileFragment.getActivity());
        }
    };

    @Bindable
    public View.OnClickListener vote = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // A rating of zero means no star has been picked, so nothing is sent; a bar left at 0
            // ignores the tap, while a bar at 3 calls vote(3.0).
            if (binding.ratingBar.getRating() > 0) {
                participantProfileFragment.getViewModel().vote(binding.ratingBar.getRating());
            }
        }
    };

    @Bindable
    public View.OnClickListener shareWithFacebook = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (participantProfileFragment.getActivity() != null) {
                participantProfileFragment.getViewModel().shareDeepLink(participantProfileFragment.getActivity(), "SHARE_TYPE_FACEBOOK");
            }
        }
    };

    @Override
    public void bind(ParticipantProfileViewModel object) {
        // Binds the fragment's view model rather than the passed object, so the layout reads the
        // same model the listeners write to.
        binding.setViewModel(participantProfileFragment.getViewModel());

        // A stored rating of 0 counts as no vote and leaves the bar and its description untouched.
        if (object.getRating() != 0) {
            binding.ratingBar.setRating(object.getRating());
            setVoteDescription(binding.ratingBar, binding.ratingBar.getRating());
        }
    }

    @Bindable
    public RatingBar.OnRatingBarChangeListener ratingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean userChange) {
            // Only touches by the user update the description here; the programmatic setRating in
            // bind sets its description itself.
            if (userChange) {
                setVoteDescription(ratingBar, rating);
            }
        }
    };

    /**
     * Reads the bar's current rating, not the rating passed in; any rating other than 1 to 4
     * leaves the description unchanged.
     */
    private void setVoteDescription(RatingBar ratingBar, float rating) {
        if (ratingBar.getRating() == 1) {
            participantProfileFragment.getViewModel().setVoteDescription(participantProfileFragment.getString(R.string.vote_step_one));
        } else if (ratingBar.getRating() == 2) {
            participantProfileFragment.getViewModel().setVoteDescription(participantProfileFragment.getString(R.string.vote_step_two));
        } else if (ratingBar.getRating() == 3) {
            participantProfileFragment.getViewModel().setVoteDescription(participantProfileFragment.getString(R.string.vote_step_three));
        } else if (ratingBar.getRating() == 4) {
            participantProfileFragment.getViewModel().setVoteDescription(participantProfileFragment.getString(R.string.vote_step_four));
        }
    }
}
