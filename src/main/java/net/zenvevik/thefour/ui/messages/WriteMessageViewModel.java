/*
 * Sends one message from the write screen, either to the general list or to a participant or juror
 * chosen by the arguments, and reports the outcome. The view model owns a TaskHandler that is
 * activated on construction and cleared in onDestroy. Success is reported through the Delegate;
 * network and server errors are shown as toasts. The data context must be set before the getters
 * or sendMessage run, since they read user and xFactorApi.
 */
package net.zenvevik.thefour.ui.messages;

import android.databinding.Bindable;
import android.os.Bundle;

import net.zenvevik.api.ApiTask;
import net.zenvevik.app.binding.ComponentViewModel;
import net.zenvevik.core.android.Notifier;
import net.zenvevik.tasks.TaskCallbacks;
import net.zenvevik.tasks.TaskHandler;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.api.XFactorApi;
import net.zenvevik.thefour.models.SendMessageData;
import net.zenvevik.thefour.storage.User;

public class WriteMessageViewModel extends ComponentViewModel implements InjectDataContext {
    private User user;
    private TaskHandler taskHandler;
    private XFactorApi xFactorApi;

    private Delegate delegate;

    private String entityType;
    private long entityId;

    public WriteMessageViewModel() {
        taskHandler = new TaskHandler();
        // Activated at once so sendMessage can run tasks as soon as the view model exists.
        taskHandler.activate();
    }

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        user = dataContext.getUser();
        xFactorApi = dataContext.getXFactorApi();
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);

        // Type and id change only when an entity id is present; without one the type stays null
        // and the message is sent with no entity.
        if (arguments != null && arguments.containsKey("ARG_ENTITY_ID")) {
            entityType = arguments.getString("ARG_ENTITY_TYPE");
            entityId = arguments.getLong("ARG_ENTITY_ID");
        }
    }

    @Bindable
    public String getUserAvatar() {
        return user.getAvatarUrl();
    }

    @Bindable
    public String getUserName() {
        return user.getName();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void sendMessage(String message) {
        TaskCallbacks<ApiTask<SendMessageData>> taskCallback = new TaskCallbacks<ApiTask<SendMessageData>>() {
            @Override
            public void onTaskComplete(ApiTask<SendMessageData> sendMessageDataApiTask) {
                // There are two failure levels: a failed task shows the network toast, while a
                // completed task with a non-zero error code shows the general error toast. Only
                // error code 0 counts as sent.
                if (sendMessageDataApiTask.isSuccess()) {
                    SendMessageData data = sendMessageDataApiTask.getResponseData();

                    if (data.getError() == 0) {
                        // The delegate is null once the fragment is destroyed, so a late reply
                        // then only ends here.
                        if (delegate != null) {
                            delegate.onMessageSent();
                        }
                    } else {
                        Notifier.toast(getContext(), "An error occured");
                    }
                } else {
                    Notifier.toast(getContext(), "A network error occured");
                }
            }
        };

        // The entity type picks the send task; any value other than participant or juror sends
        // nothing, and no callback runs.
        if (entityType == null ) {
            taskHandler.performAsync(xFactorApi.sendMessageTask(message), taskCallback);
        } else if (entityType.equals("participant")){
            taskHandler.performAsync(xFactorApi.sendParticipantMessageTask(message, entityId), taskCallback);
        } else if (entityType.equals("juror")){
            taskHandler.performAsync(xFactorApi.sendJurorMessageTask(message, entityId), taskCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears this view model's own handler when the view model is destroyed.
        taskHandler.clear();
    }

    /**
     * Implemented by the screen that reacts once the server accepts a message.
     */
    public interface Delegate {
        void onMessageSent();
    }
}
