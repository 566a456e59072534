/*
 * Base view model driven by BindingActivity's lifecycle. onCreate stores the Application used as
 * its context, and onAttach and onDetach toggle the attached flag. The other hooks only log, so
 * subclasses override them and call super.
 */
package net.zenvevik.app.binding;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import net.zenvevik.app.AppBaseLogger;
import net.zenvevik.core.util.Bundles;

public class ComponentViewModel extends ObservableViewModel {

    private Application application;
    private boolean attached = false;
    private Bundle arguments;

    /**
     * Returns null until onCreate has run.
     */
    public Context getContext() {
        return application;
    }

    @CallSuper
    public void onCreate(Application application) {
        this.application = application;
        AppBaseLogger.i("ViewModel", getClass().getSimpleName(), "Create");
    }

    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * onNewArguments fires only when Bundles.equals reports the new bundle as different.
     * Forwarding the same extras again, for example after onNewIntent with unchanged extras, does
     * not repeat it.
     */
    public void setArguments(Bundle arguments) {
        if (!Bundles.equals(this.arguments, arguments)) {
            this.arguments = arguments;
            onNewArguments(arguments);
        }
    }

    @CallSuper
    public void onNewArguments(Bundle arguments) {
    }

    @CallSuper
    public void onAttach() {
        AppBaseLogger.i("ViewModel", getClass().getSimpleName(), "Attach");
        attached = true;
    }

    @CallSuper
    public void onStart() {
        AppBaseLogger.i("ViewModel", getClass().getSimpleName(), "Show");
    }

    @CallSuper
    public void onStop() {
        AppBaseLogger.i("ViewModel", getClass().getSimpleName(), "Stop");
    }

    @CallSuper
    public void onDetach() {
        AppBaseLogger.i("ViewModel", getClass().getSimpleName(), "Detach");
        attached = false;
    }

    @CallSuper
    public void onDestroy() {
        AppBaseLogger.i("ViewModel", getClass().getSimpleName(), "Destroy");
    }

    public boolean isAttached() {
        return attached;
    }

}
