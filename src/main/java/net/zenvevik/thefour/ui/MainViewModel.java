package net.zenvevik.thefour.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import net.zenvevik.app.binding.ComponentViewModel;
import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.events.ApiErrorEvent;
import net.zenvevik.thefour.events.ReloadDataEvent;
import net.zenvevik.thefour.notifications.PushMessagingService;
import net.zenvevik.thefour.social.FacebookHelper;

/**
 * Model of MainActivity. It completes Facebook logins started on any screen, raises the
 * no-connection flag on a failed call until a reload is asked for, and keeps the participant a
 * push notification opened.
 */
public class MainViewModel extends ComponentViewModel implements InjectDataContext {

    private EventBus eventBus;
    private FacebookHelper facebookHelper;
    private Long participantId;
    private boolean connectionError = false;

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        eventBus = dataContext.getEventBus();
        facebookHelper = dataContext.getFacebookHelper();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * The launch extras. A notification shown while the app was in the background delivers the id
     * as a String, so both forms are read.
     */
    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);
        Object id = arguments != null ? arguments.get(PushMessagingService.KEY_PARTICIPANT_ID) : null;
        participantId = id != null ? Long.valueOf(String.valueOf(id)) : null;
    }

    /**
     * Home's NavSpec, carrying ARG_PARTICIPANT_ID when the launch came from a vote notification.
     */
    public NavSpec getHomeNavSpec() {
        NavSpec navSpec = NavSpec.create(NavArgs.PATH_HOME);
        if (participantId != null) {
            navSpec.putLong(NavArgs.ARG_PARTICIPANT_ID, participantId);
        }
        return navSpec;
    }

    public boolean hasNotificationParticipant() {
        return participantId != null;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logins started from any screen of MainActivity complete only through this.
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void onEvent(ApiErrorEvent event) {
        connectionError = true;
        notifyPropertyChange(BR._all);
    }

    public void onEvent(ReloadDataEvent event) {
        connectionError = false;
    }
}
