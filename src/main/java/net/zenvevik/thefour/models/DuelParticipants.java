/*
 * Holds both ParticipantItem sides of a duel with the vote deadline, vote and vote type, and picks
 * the winner from vote.
 */
package net.zenvevik.thefour.models;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
public class DuelParticipants {
    @Getter
    @Setter
    private ParticipantItem challenger;

    @Getter @Setter private ParticipantItem theFour;

    @Getter
    @Setter
    private Date voteEnd;

    @Getter @Setter private int vote;
    @Getter @Setter private String voteType;

    /**
     * Vote is compared with the challenger's id: vote 42 with challenger id 42 gives the
     * challenger's name; any other value, 0 included, gives theFour's name.
     */
    public String getWinnerName() {
        return challenger.getId() == vote
                ? challenger.getName()
                : theFour.getName();
    }

    public boolean isChallengerWinner() {
        return getWinnerName().equals(challenger.getName());
    }

    public boolean isVoted() {
        return vote != 0;
    }
}
