/*
 * Binds the list of participants who can be saved into a home-screen row. Tapping an entry opens
 * the participant profile with vote_type "save", where the other participant rows pass "vote".
 */
package net.zenvevik.thefour.ui.home;

import java.util.List;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.databinding.ItemHomeSaveParticipantsBinding;
import net.zenvevik.thefour.models.ParticipantItem;

public class SaveParticipantsViewHolder extends BindingViewHolder<ItemHomeSaveParticipantsBinding, List<ParticipantItem>> {

    private NavigationService navigationService;

    public SaveParticipantsViewHolder(ItemHomeSaveParticipantsBinding binding, NavigationService navigationService) {
        super(binding);
        binding.setHolder(this);
        this.navigationService = navigationService;
    }

    /**
     * Public field that the layout reaches through the holder set in the constructor.
     */
    public AutoBindRecyclerView.OnItemClickedListener<ParticipantItem> itemClickedListener = new AutoBindRecyclerView.OnItemClickedListener<ParticipantItem>() {
        @Override
        public void onItemClicked(ParticipantItem item) {
            navigationService.navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                    .putParcelable("ARG_PARTICIPANT_PROFILE", item)
                    .putString("vote_type", "save"));
        }
    };

    @Override
    public void bind(List<ParticipantItem> items) {
        binding.setItems(items);
    }
}
