/*
 * Binds a list of participants into one home-screen row and passes itself to the binding as
 * holder, so the layout can reach its listeners. Tapping a participant opens the profile screen
 * with that participant as a parcelable and vote_type "vote". seeContestants opens the full
 * participants list.
 */
package net.zenvevik.thefour.ui.home;

import android.databinding.Bindable;
import android.view.View;

import java.util.List;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.databinding.ItemHomeParticipantListBinding;
import net.zenvevik.thefour.models.ParticipantItem;

public class ParticipantListViewHolder extends BindingViewHolder<ItemHomeParticipantListBinding, List<ParticipantItem>> {

    private NavigationService navigationService;

    public ParticipantListViewHolder(ItemHomeParticipantListBinding binding, NavigationService navigationService) {
        super(binding);
        binding.setHolder(this);

        // Assigned after setHolder; the listeners read it only when clicked, which happens after
        // construction.
        this.navigationService = navigationService;
    }

    /**
     * Public field so that the layout can attach it to the item list through the holder.
     */
    public AutoBindRecyclerView.OnItemClickedListener<ParticipantItem> itemClickedListener = new AutoBindRecyclerView.OnItemClickedListener<ParticipantItem>() {
        @Override
        public void onItemClicked(ParticipantItem item) {
            navigationService.navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                    .putParcelable("ARG_PARTICIPANT_PROFILE", item)
                    .putString("vote_type", "vote"));
        }
    };

    @Bindable
    public View.OnClickListener seeContestants = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            navigationService.navigateTo(NavSpec.create("PATH_PARTICIPANTS_LIST"));
        }
    };

    @Override
    public void bind(List<ParticipantItem> items) {
        // Hands the whole list to the binding; the item views are produced from it through the
        // binding.
        binding.setItems(items);
    }
}
