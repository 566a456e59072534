/*
 * Holds two live show settings, a status number and an Antena Play flag. It notifies every
 * registered listener when either one actually changes. Setters compare the new value before
 * storing it, so writing the same value twice fires no callback.
 */
package net.zenvevik.thefour;

import java.util.HashSet;
import java.util.Set;

public class AppConfig {

    private int showStatus;
    private boolean antenaPlayActive;

    /**
     * The HashSet ignores duplicate registrations and gives no fixed notification order.
     */
    private final Set<ConfigChangedListener> listeners = new HashSet<>();

    public AppConfig() {
    }

    public void addListener(ConfigChangedListener changedListener) {
        listeners.add(changedListener);
    }

    public void removeListener(ConfigChangedListener changedListener) {
        listeners.remove(changedListener);
    }

    private void dispatchChanged() {
        // The set is iterated directly, so listeners must not add or remove listeners from inside
        // onConfigChanged.
        for (ConfigChangedListener listener : listeners) {
            listener.onConfigChanged();
        }
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        if (this.showStatus != showStatus) {
            this.showStatus = showStatus;
            dispatchChanged();
        }
    }

    public boolean isSmsVotingActive() {
        // Only status 2 or 3 counts as active; the default 0, for example, returns false.
        return showStatus == 2 || showStatus == 3;
    }

    public boolean isAntenaPlayActive() {
        return antenaPlayActive;
    }

    public void setAntenaPlayActive(boolean antenaPlayActive) {
        if (this.antenaPlayActive != antenaPlayActive) {
            this.antenaPlayActive = antenaPlayActive;
            dispatchChanged();
        }
    }

    public interface ConfigChangedListener {
        void onConfigChanged();
    }
}
