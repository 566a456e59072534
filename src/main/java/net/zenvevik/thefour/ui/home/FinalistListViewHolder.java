/*
 * Shows a list of participants as one row of the home list. A click on any entry opens that
 * participant's profile with vote type "vote". The holder passes itself to the binding, which is
 * how clicks from the layout reach onItemClicked.
 */
package net.zenvevik.thefour.ui.home;

import android.view.View;

import java.util.List;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.OnItemClickedListener;
import net.zenvevik.thefour.databinding.ItemHomeFinalistListBinding;
import net.zenvevik.thefour.models.ParticipantItem;

public class FinalistListViewHolder extends BindingViewHolder<ItemHomeFinalistListBinding, List<ParticipantItem>>
        implements OnItemClickedListener {

    private NavigationService navigationService;

    public FinalistListViewHolder(ItemHomeFinalistListBinding binding, NavigationService navigationService) {
        super(binding);
        // This gives the layout a reference to this holder, so it can call onItemClicked.
        binding.setHolder(this);
        this.navigationService = navigationService;
    }

    @Override
    public void bind(List<ParticipantItem> items) {
        binding.setItems(items);
    }

    @Override
    public void onItemClicked(View view, Object item, int position) {
        // The cast assumes every clicked item is a ParticipantItem; any other type throws
        // ClassCastException.
        navigationService.navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                .putParcelable("ARG_PARTICIPANT_PROFILE", (ParticipantItem) item).putString("vote_type", "vote"));
    }
}
