/*
 * Event carrying an int code for the data to invalidate; TYPE_PARTICIPANTS is the one code defined
 * here.
 */
package net.zenvevik.thefour.events;

import lombok.Getter;

public class InvalidateDataEvent {
    public static final int TYPE_PARTICIPANTS = 1;

    @Getter private final int type;

    public InvalidateDataEvent(int type) {
        this.type = type;
    }
}
