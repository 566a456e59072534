/*
 * Turns incoming Firebase messages into a system notification that opens InitActivity.
 * onMessageReceived reads the "type" entry of the data map. For vote and live it builds a Bundle
 * holding the type, and for vote also the participant id as a long. showNotification then adds
 * that Bundle to the launch intent as extras. The message type posts the text with no extras, and
 * a missing or unknown type shows nothing.
 */
package net.zenvevik.thefour.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import net.zenvevik.thefour.R;
import net.zenvevik.thefour.ui.InitActivity;

public class PushMessagingService extends FirebaseMessagingService {

    public static final String KEY_TYPE = "type";
    public static final String KEY_PARTICIPANT_ID = "participantId";

    public static final String TYPE_PUSH_LIVE = "live";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_VOTE = "vote";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        if (data != null && data.size() > 0 && data.containsKey(KEY_TYPE)) {
            String type = data.get(KEY_TYPE);
            switch (type) {
                case TYPE_VOTE:
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_TYPE, type);
                    if (data.containsKey(KEY_PARTICIPANT_ID)) {
                        // The id arrives as a string; Long.parseLong throws NumberFormatException
                        // if it is not a whole number.
                        bundle.putLong(KEY_PARTICIPANT_ID, Long.parseLong(data.get(KEY_PARTICIPANT_ID)));
                    }

                    // The text comes from the notification part of the message, so a vote or live
                    // push must carry one as well as its data.
                    showNotification(remoteMessage.getNotification().getBody(), bundle);
                    break;
                case TYPE_PUSH_LIVE:
                    bundle = new Bundle();
                    bundle.putString(KEY_TYPE, type);

                    showNotification(remoteMessage.getNotification().getBody(), bundle);
                    break;
                case TYPE_MESSAGE:
                    showNotification(remoteMessage.getNotification().getBody(), null);
                    break;
            }
        }
    }

    private void showNotification(String message, Bundle data) {
        Intent intent = new Intent(this, InitActivity.class);

        // CLEAR_TOP with SINGLE_TOP reuses an InitActivity already on top rather than stacking
        // another; NEW_TASK is needed to start an activity from a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) {
            intent.putExtras(data);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by the newest ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                                                                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon_notif)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each new notification replace the previous one rather than add to
        // the list.
        notificationManager.notify(1, notificationBuilder.build());
    }

}
