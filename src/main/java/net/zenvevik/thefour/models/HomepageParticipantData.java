/*
 * Gson-mapped participant homepage payload with a numeric timestamp, a round status code, a
 * refresh interval, and lists of duels and participants. Each DuelItem refers to its two sides by
 * id rather than embedding them.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class HomepageParticipantData {
    @SerializedName("timestamp") @Getter @Setter private long timestamp;
    @SerializedName("round_status") @Getter @Setter private int roundStatus;
    @SerializedName("refresh_interval") @Getter @Setter private int refreshInterval;
    @SerializedName("duels") @Getter @Setter private List<DuelItem> duels;
    @SerializedName("participants") @Getter @Setter private List<ParticipantItem> participants;
}
