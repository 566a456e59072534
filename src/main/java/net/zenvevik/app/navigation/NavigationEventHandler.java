package net.zenvevik.app.navigation;

public interface NavigationEventHandler {

    /**
     * Returns true when this handler took the navigation; false lets the next handler try.
     */
    boolean onNavigateTo(NavSpec navSpec);
}
