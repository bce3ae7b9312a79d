// Stand-in for the Insider CRM SDK (com.useinsider is not served): nothing is sent, the message center is empty.
package com.useinsider.insider;

import android.app.Application;
import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Date;
import org.json.JSONArray;

/**
 * The SDK's single instance. Nothing is sent anywhere: tagged events are dropped, the message
 * center is empty, and pushes from Insider are ignored.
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

    public void getMessageCenterData(int limit, Date startDate, Date endDate, MessageCenterData callback) {
        callback.loadMessageCenterData(new JSONArray());
    }

    public void handleFCMNotification(Context context, RemoteMessage remoteMessage) {
    }
}
