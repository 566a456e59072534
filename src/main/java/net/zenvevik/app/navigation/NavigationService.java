package net.zenvevik.app.navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each NavSpec to the registered handlers in the order they were added, until one takes it.
 * A NavSpec no handler takes is dropped.
 */
public class NavigationService {

    private final List<NavigationEventHandler> eventHandlers = new ArrayList<>();

    public void addEventHandler(NavigationEventHandler eventHandler) {
        eventHandlers.add(eventHandler);
    }

    public void navigateTo(NavSpec navSpec) {
        for (NavigationEventHandler eventHandler : eventHandlers) {
            if (eventHandler.onNavigateTo(navSpec))
                return;
        }
    }
}
