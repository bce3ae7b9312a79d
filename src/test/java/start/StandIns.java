// Starts the stand-in servers (stubs/backend, stubs/chat-server) on loopback and points the app at them.
package start;

import stubs.backend.BackendStub;
import stubs.chat.ChatServer;

/**
 * Starts the backend and chat stand-ins once per JVM and sets the system properties the app reads
 * its server addresses from: driver.api.baseUrl, chat.api.host and chat.ws.host.
 */
public final class StandIns {

    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start() {
        if (started) return;
        started = true;
        String backendUrl = BackendStub.start(0);
        System.setProperty("driver.api.baseUrl", backendUrl);
        ChatServer chat = ChatServer.start(0);
        System.setProperty("chat.api.host", chat.apiUrl());
        System.setProperty("chat.ws.host", chat.wsUrl());
        System.out.println("backend stand-in: " + backendUrl + ", chat stand-in: " + chat.apiUrl() + " " + chat.wsUrl());
    }
}
