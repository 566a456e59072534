/*
 * Click listener that always navigates to one destination, with the service and spec fixed at
 * construction and reused on every click.
 */
package net.zenvevik.thefour.util;

import android.view.View;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;

public class NavigationCommand implements View.OnClickListener {

    private NavigationService navigationService;
    private NavSpec navSpec;

    public NavigationCommand(NavigationService navigationService, NavSpec navSpec) {
        this.navigationService = navigationService;
        this.navSpec = navSpec;
    }

    @Override
    public void onClick(View v) {
        navigationService.navigateTo(navSpec);
    }
}
