/*
 * Binds one duel pair (a challenger and a member of the four) to a list row and supplies that
 * row's click handlers. The constructor hands this holder to the binding, and each bind sets the
 * item along with the home fragment's view model. The handlers read the item from the binding when
 * clicked, so a recycled row always acts on the pair it last bound. Profile taps navigate with
 * vote type "save". Vote taps pass the pair's own vote type to the view model.
 */
package net.zenvevik.thefour.ui.home;

import android.databinding.Bindable;
import android.view.View;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.thefour.databinding.ItemHomeVoteBinding;
import net.zenvevik.thefour.models.DuelParticipants;

public class VoteParticipantViewHolder extends BindingViewHolder<ItemHomeVoteBinding, DuelParticipants> {

    private NavigationService navigationService;
    private HomeFragment homeFragment;

    public VoteParticipantViewHolder(ItemHomeVoteBinding binding, NavigationService navigationService,
                                     HomeFragment homeFragment) {
        super(binding);
        // Exposes this holder to the layout so the bindable listeners below can be wired; this
        // runs before any bind.
        binding.setHolder(this);
        this.navigationService = navigationService;
        this.homeFragment = homeFragment;
    }

    @Override
    public void bind(DuelParticipants item) {
        binding.setItem(item);
        // The view model is fetched from the fragment on each bind rather than kept in a field, so
        // every row uses whatever the fragment currently returns.
        binding.setViewModel(homeFragment.getViewModel());
    }

    @Bindable
    public View.OnClickListener seeChallenger = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigationService.navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                    .putParcelable("ARG_PARTICIPANT_PROFILE", binding.getItem().getChallenger())
                    .putString("vote_type", "save"));
        }
    };

    @Bindable
    public View.OnClickListener seeFourMember = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigationService.navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                    .putParcelable("ARG_PARTICIPANT_PROFILE", binding.getItem().getTheFour())
                    .putString("vote_type", "save"));
        }
    };

    @Bindable
    public View.OnClickListener voteChallenger = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Either participant is voted with the same vote type, which is taken from the pair
            // rather than from the participant.
            homeFragment.getViewModel().vote(binding.getItem().getChallenger(), binding.getItem().getVoteType());
        }
    };

    @Bindable
    public View.OnClickListener voteTheFourMember = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            homeFragment.getViewModel().vote(binding.getItem().getTheFour(), binding.getItem().getVoteType());
        }
    };

    @Bindable
    public View.OnClickListener loginWithFacebook = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            homeFragment.getViewModel().login(homeFragment.getActivity());
        }
    };
}
