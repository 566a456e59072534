/*
 * Loads the participant data behind the list screen and splits it into the groups the adapter
 * shows. loadData fetches the data asynchronously; on success it stores it, marks it loaded and
 * notifies all bindable properties, which the list fragment turns into an adapter refresh. Each
 * getter filters the stored participants anew on every call and returns null while data is not
 * loaded. The has-methods wrap those getters into the yes-or-no answers the adapter uses to place
 * its sections.
 */
package net.zenvevik.thefour.ui.participants;

import android.databinding.Bindable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.events.InvalidateDataEvent;
import net.zenvevik.thefour.models.HomepageParticipantData;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.ui.DataViewModel;

public class ParticipantListViewModel extends DataViewModel {

    private HomepageParticipantData homepageParticipantData;
    private List<ParticipantItem> participants;

    @Override
    public void onAttach() {
        super.onAttach();
        // Loaded data is kept across re-attachment, so a fetch starts only when nothing is loaded.
        if (!isDataLoaded()) {
            loadData();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(InvalidateDataEvent event) {
        // Only participant invalidation events trigger a reload.
        if (event.getType() == InvalidateDataEvent.TYPE_PARTICIPANTS) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // Clearing the flag first makes every list getter return null, and the participant count
        // zero, until the new response arrives.
        setDataLoaded(false);
        taskHandler.performAsync(xFactorApi.getHomepageParticipant(),
                new ErrorHandlingCallbacks<HomepageParticipantData>() {
                    @Override
                    public void onTaskSuccessful(ApiTask<HomepageParticipantData> task) {
                        homepageParticipantData = task.getResponseData();
                        participants = task.getResponseData().getParticipants();
                        setDataLoaded(true);
                        // BR._all signals that every bindable property may have changed.
                        notifyPropertyChange(BR._all);
                    }
                });
    }

    @Bindable
    public List<ParticipantItem> getParticipants() {
        // Returns a new list of everyone who is not among the four. Adding or removing elements in
        // it does not alter the stored list.
        if (!isDataLoaded() || participants == null) {
            return null;
        }
        List<ParticipantItem> participantItems = new ArrayList<>();
        for (ParticipantItem item : participants) {
            if (!item.isTheFour()) {
                participantItems.add(item);
            }
        }
        return participantItems;
    }

    public int getParticipantsCount() {
        return isDataLoaded() && participants != null ? getParticipants().size() : 0;
    }

    @Bindable
    public boolean isEmpty() {
        // Checks the raw list, finalists included, and does not depend on the loaded flag.
        return participants == null || participants.size() == 0;
    }

    public List<ParticipantItem> getTheFour() {
        if (!isDataLoaded() || homepageParticipantData.getParticipants() == null) {
            return null;
        }
        List<ParticipantItem> theFourItems = new ArrayList<>();
        for (ParticipantItem participantItem : homepageParticipantData.getParticipants()) {
            if (participantItem.isTheFour()) {
                theFourItems.add(participantItem);
            }
        }
        // Pads a partly filled finalist list to four with blank items; for example, two finalists
        // gain two empty entries. An empty list stays empty, so hasTheFour reports no finalists.
        if (!theFourItems.isEmpty() && theFourItems.size() < 4) {
            for (int size = theFourItems.size(); size < 4; size++) {
                theFourItems.add(new ParticipantItem()); // For empty profile in case < 4
            }
        }

        return theFourItems;
    }

    public boolean hasTheFour() {
        // Each getTheFour call filters and pads anew, so this builds the list twice.
        return isDataLoaded() && getTheFour() != null && getTheFour().size() > 0;
    }

    public List<ParticipantItem> getSavableParticipants() {
        if (!isDataLoaded() || homepageParticipantData.getParticipants() == null) {
            return null;
        }
        List<ParticipantItem> savableParticipants = new ArrayList<>();
        for (ParticipantItem participantItem : homepageParticipantData.getParticipants()) {
            // A participant is savable when its vote end is set and still ahead of the current
            // clock and its vote type is redeem. The clock is read on every call, so a participant
            // drops out at the first call after its vote ends.
            if (participantItem.getVoteEnd() != null &&
                    participantItem.getVoteType().equals("redeem") &&
                    participantItem.getVoteEnd().getTime() > Calendar.getInstance().getTimeInMillis()
                    ) {
                savableParticipants.add(participantItem);
            }
        }
        return savableParticipants;
    }

    public boolean hasSaveableParticipants() {
        return isDataLoaded() && getSavableParticipants() != null && !getSavableParticipants().isEmpty();
    }

    public List<ParticipantItem> getPossibleChallengers() {
        if (!isDataLoaded() || homepageParticipantData == null || homepageParticipantData.getParticipants() == null) {
            return null;
        }
        List<ParticipantItem> possibleChallengers = new ArrayList<>();
        for (ParticipantItem participantItem : homepageParticipantData.getParticipants()) {
            // Same rule as for savable participants, but for the vote type challenger; here the
            // end time is checked before the vote type.
            if (participantItem.getVoteEnd() != null &&
                    participantItem.getVoteEnd().getTime() > Calendar.getInstance().getTimeInMillis() &&
                    participantItem.getVoteType().equals("challenger")) {
                possibleChallengers.add(participantItem);
            }
        }
        return possibleChallengers;
    }

    public boolean hasPossibleChallengers() {
        return isDataLoaded() && getPossibleChallengers() != null && !getPossibleChallengers().isEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        taskHandler.clear();
    }
}
