// Stand-in for the Insider CRM SDK (com.useinsider is not served): nothing is sent, the message center holds the Insider pushes received.
package com.useinsider.insider;

import android.app.Application;
import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's single instance. Nothing is sent anywhere: tagged events are dropped, and the message
 * center holds the pushes from Insider that the app handed over (their data, with the time they
 * came as "date").
 */
public enum Insider {
    Instance;

    private final InsiderUser currentUser = new InsiderUser();

    public void init(Application application, String partnerName) {
    }

    public void setSplashActivity(Class<?> splashActivity) {
    }

    /** No message is ever shown, so the callback is never called. */
    public void registerInsiderCallback(InsiderCallback callback) {
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent();
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    private final List<JSONObject> received = new ArrayList<>();

    /** The newest messages received between the two dates, at most limit of them, each as a JSON string. */
    public void getMessageCenterData(int limit, Date startDate, Date endDate, MessageCenterData callback) {
        JSONArray messages = new JSONArray();
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0 && messages.length() < limit; i--) {
                long at = received.get(i).optLong("date");
                if (at >= startDate.getTime() && at <= endDate.getTime()) messages.put(received.get(i).toString());
            }
        }
        callback.loadMessageCenterData(messages);
    }

    public void handleFCMNotification(Context context, RemoteMessage remoteMessage) {
        JSONObject message = new JSONObject(remoteMessage.getData());
        try {
            message.put("date", new Date().getTime());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        synchronized (received) {
            received.add(message);
        }
    }
}
