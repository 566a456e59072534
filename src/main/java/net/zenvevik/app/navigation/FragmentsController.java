/*
 * Swaps fragments into container views through the FragmentManager given to setFragmentManager,
 * which must be set before any other call. load builds a FragmentComponent from FragmentOptions,
 * replaces the container's content with it, and may record the change on the back stack under the
 * options tag. handleBackPressed first offers the press to the fragment in the default container
 * and otherwise pops the back stack.
 */
package net.zenvevik.app.navigation;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import net.zenvevik.app.components.FragmentComponent;

/**
 * Manipulates with Fragment stack
 */
public class FragmentsController {

    private FragmentManager fragmentManager;
    /**
     * Zero means no default container was set; handleBackPressed then skips asking a fragment and
     * only pops the back stack.
     */
    private int defaultContainerId;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public int getDefaultContainerId() {
        return defaultContainerId;
    }

    public void setDefaultContainerId(@IdRes int defaultContainerId) {
        this.defaultContainerId = defaultContainerId;
    }


    public FragmentComponent load(FragmentOptions options) {
        return load(defaultContainerId, options);
    }

    public FragmentComponent load(@IdRes int containerId, FragmentOptions options) {
        FragmentComponent fragment = createFragment(options);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Custom animations apply only to operations added after them, so this call must come
        // before replace.
        transaction.setCustomAnimations(
                options.enterAnimation,
                options.exitAnimation,
                options.popEnterAnimation,
                options.popExitAnimation);

        transaction.replace(containerId, fragment, options.tag);
        if (options.addToBackStack) {
            transaction.addToBackStack(options.tag);
        }
        // commit only schedules the transaction, so the returned fragment may not be attached yet
        // when load returns.
        transaction.commit();
        return fragment;
    }

    public void remove(FragmentComponent fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    public void clearBackStack() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry; this variant finishes
        // before returning, while enqueueClearBackStack only schedules the pop.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void enqueueClearBackStack() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public boolean handleBackPressed() {
        if (defaultContainerId != 0) {
            // Assumes the fragment in the default container is a FragmentComponent; a true from
            // its onBackPressed consumes the press.
            FragmentComponent fragment = (FragmentComponent) findFragmentById(defaultContainerId);
            if (fragment != null && fragment.onBackPressed()) {
                return true;
            }
        }
        return popBackStack();
    }

    public boolean popBackStack() {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            // False tells the caller that nothing was popped, so the back press is left for the
            // caller to handle.
            return false;
        }

        int lastFragmentIndex = fragmentManager.getBackStackEntryCount() - 1;
        fragmentManager.getBackStackEntryAt(lastFragmentIndex);
        fragmentManager.popBackStackImmediate();
        return true;
    }

    public <F extends Fragment> F findFragmentById(@IdRes int id) {
        //noinspection unchecked
        return (F) fragmentManager.findFragmentById(id);
    }

    public <F extends Fragment> F findFragmentByTag(String tag) {
        //noinspection unchecked
        return (F) fragmentManager.findFragmentByTag(tag);
    }

    protected FragmentComponent createFragment(FragmentOptions options) {
        try {
            // newInstance needs an accessible no-argument constructor; any reflection failure is
            // rethrown unchecked.
            FragmentComponent fragment = options.fragmentClass.newInstance();
            fragment.setArguments(options.arguments);
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void onDestroy() {

    }

}
