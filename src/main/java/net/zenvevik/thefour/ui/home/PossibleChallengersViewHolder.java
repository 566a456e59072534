/*
 * Binds the possible-challengers list into a home-screen row. Tapping an entry opens the
 * participant profile with that entry as a parcelable and vote_type "vote", the same target
 * ParticipantListViewHolder uses.
 */
package net.zenvevik.thefour.ui.home;

import java.util.List;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.databinding.ItemPossibleChallengersBinding;
import net.zenvevik.thefour.models.ParticipantItem;

public class PossibleChallengersViewHolder extends BindingViewHolder<ItemPossibleChallengersBinding, List<ParticipantItem>> {

    private NavigationService navigationService;

    public PossibleChallengersViewHolder(ItemPossibleChallengersBinding binding, NavigationService navigationService) {
        super(binding);
        binding.setHolder(this);
        this.navigationService = navigationService;
    }

    /**
     * Public field so that the layout can reach it through the holder given to setHolder.
     */
    public AutoBindRecyclerView.OnItemClickedListener<ParticipantItem> itemClickedListener = new AutoBindRecyclerView.OnItemClickedListener<ParticipantItem>() {
        @Override
        public void onItemClicked(ParticipantItem item) {
            navigationService.navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                    .putParcelable("ARG_PARTICIPANT_PROFILE", item)
                    .putString("vote_type", "vote"));
        }
    };

    @Override
    public void bind(List<ParticipantItem> items) {
        // Passes the whole list to the binding, which renders the entries.
        binding.setItems(items);
    }
}
