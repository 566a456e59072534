package net.zenvevik.app.navigation;

import android.os.Bundle;

import net.zenvevik.app.components.FragmentComponent;

/**
 * What FragmentsController.load needs. By default the fragment has no tag and goes on the back
 * stack, with no animations; set the public fields directly to change that.
 */
public class FragmentOptions {

    public Class<? extends FragmentComponent> fragmentClass;
    public Bundle arguments;
    public String tag;
    public boolean addToBackStack = true;
    public int enterAnimation;
    public int exitAnimation;
    public int popEnterAnimation;
    public int popExitAnimation;

    public static FragmentOptions with(Class<? extends FragmentComponent> fragmentClass) {
        FragmentOptions options = new FragmentOptions();
        options.fragmentClass = fragmentClass;
        return options;
    }

    public FragmentOptions arguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public FragmentOptions animation(int enter, int exit, int popEnter, int popExit) {
        enterAnimation = enter;
        exitAnimation = exit;
        popEnterAnimation = popEnter;
        popExitAnimation = popExit;
        return this;
    }
}
