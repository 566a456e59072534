/*
 * Lays out the participant list as a grid. The rows are an optional row of savable participants,
 * an optional header and finalist list, an optional row of possible challengers, and then one cell
 * for each remaining participant. refresh() asks the view model which sections exist and stores
 * the row position of each one. getItem, getItemViewType and the span lookup all compare a
 * position against those stored indices, so they agree only after refresh has run on the current
 * view model data. Layout resource ids double as view types, so onCreateViewHolder inflates
 * whatever type it is given.
 */
package net.zenvevik.thefour.ui.participants;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.AutoBindViewHolder;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.ui.home.FinalistListViewHolder;
import net.zenvevik.thefour.ui.home.PossibleChallengersViewHolder;
import net.zenvevik.thefour.ui.home.SaveParticipantsViewHolder;
import net.zenvevik.thefour.util.NavigationCommand;

public class ParticipantListAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private final ParticipantListFragment participantListFragment;
    private final ParticipantListViewModel viewModel;
    private final NavigationService navigationService;
    /**
     * Each section index is -1 while that section is absent. No adapter position can match -1, so
     * the comparisons in getItem, getItemViewType and the span lookup pass it over.
     */
    private int theFourHeaderIndex = -1;
    private int theFourIndex = -1;
    private int savableParticipantsIndex = -1;
    private int possibleChallengersIndex = -1;
    /**
     * Number of section rows ahead of the first plain participant. It is subtracted from a
     * position to index into getParticipants().
     */
    private int participantsStartingPosition = 0;
    private int itemCount = 0;


    /**
     * The recycler must already have a GridLayoutManager, because the cast below throws otherwise.
     * The adapter attaches itself and runs refresh so the indices are set before the first layout
     * pass.
     */
    public ParticipantListAdapter(ParticipantListFragment participantListFragment, RecyclerView recyclerView) {
        super();
        this.participantListFragment = participantListFragment;
        viewModel = participantListFragment.getViewModel();
        navigationService = participantListFragment.getNavigationService();
        recyclerView.setAdapter(this);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new SpanSizeLookup());
        refresh();
    }

    /**
     * Assigns positions in a fixed order, counting rows as it goes. With every section present:
     * savable row 0, finalist header 1, finalists 2, challengers 3, and participants start at 4.
     * With only finalists: header 0, list 1, and participants start at 2.
     */
    public void refresh() {
        itemCount = 0;
        participantsStartingPosition = 0;

        if (viewModel.hasSaveableParticipants()) {
            savableParticipantsIndex = itemCount++;
            participantsStartingPosition++;
        } else {
            savableParticipantsIndex = -1;
        }

        if (viewModel.hasTheFour()) {
            theFourHeaderIndex = itemCount++;
            theFourIndex = itemCount++;
            participantsStartingPosition = participantsStartingPosition + 2;
        } else {
            theFourHeaderIndex = -1;
            theFourIndex = -1;
        }

        if (viewModel.hasPossibleChallengers()) {
            possibleChallengersIndex = itemCount++;
            participantsStartingPosition++;
        } else {
            possibleChallengersIndex = -1;
        }

        // getParticipantsCount() is 0 until data is loaded, so an unloaded model adds no
        // participant cells.
        itemCount += viewModel.getParticipantsCount();

        // Positions shift with every refresh, so the whole data set is invalidated instead of
        // single rows.
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType and is inflated directly. The three section
        // layouts get holders that receive the navigation service. Every other layout, including
        // plain participants and the finalist header, binds through AutoBindViewHolder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        BindingViewHolder viewHolder;
        switch (viewType) {
            case R.layout.item_possible_challengers:
                viewHolder = new PossibleChallengersViewHolder(DataBindingUtil.bind(view), navigationService);
                break;
            case R.layout.item_home_save_participants:
                viewHolder = new SaveParticipantsViewHolder(DataBindingUtil.bind(view), navigationService);
                break;
            case R.layout.item_home_finalist_list:
                viewHolder = new FinalistListViewHolder(DataBindingUtil.bind(view), navigationService);
                break;
            default:
                viewHolder = new AutoBindViewHolder(DataBindingUtil.bind(view));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder viewHolder, int position) {
        // The finalist header row binds null, since getItem returns no data for it.
        Object item = getItem(position);
        viewHolder.bind(item);

        // Only plain participant cells get a click here. A tap opens that participant's profile,
        // with the participant parcelled in and the vote type set to save.
        if (item instanceof ParticipantItem) {
            viewHolder.setClickListener(new NavigationCommand(navigationService,
                    NavSpec.create("PATH_PARTICIPANT_PROFILE")
                            .putParcelable("ARG_PARTICIPANT_PROFILE", (ParticipantItem) item)
                            .putString("vote_type", "save")));
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Section rows map to whole lists from the view model; any other position is a participant,
     * offset by participantsStartingPosition. Example: with a start of 4, position 6 returns
     * getParticipants().get(2). getParticipants() builds a new filtered list on every call.
     */
    public Object getItem(int position) {

        return position == savableParticipantsIndex ? viewModel.getSavableParticipants() :
                position == theFourHeaderIndex ? null :
                        position == theFourIndex ? viewModel.getTheFour() :
                                position == possibleChallengersIndex ? viewModel.getPossibleChallengers() :

                                        viewModel.getParticipants().get(position - participantsStartingPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // Must match getItem position for position, because the layout chosen here decides which
        // holder binds the object that getItem returns.
        return position == savableParticipantsIndex ? R.layout.item_home_save_participants :
                position == theFourHeaderIndex ? R.layout.item_home_the_four_header :
                        position == theFourIndex ? R.layout.item_home_finalist_list :
                                position == possibleChallengersIndex ? R.layout.item_possible_challengers :
                                        R.layout.item_participant;
    }

    /**
     * Each section row takes two spans while a participant cell takes one, so two participants
     * share the width that one section row uses.
     */
    private class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            if (position == theFourIndex
                    || position == theFourHeaderIndex
                    || position == savableParticipantsIndex
                    || position == possibleChallengersIndex) {
                return 2;
            }
            return 1;
        }
    }
}
