package chat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import chat.init.SendbirdChat
import io.cyvenor.tada.driver.ui.chat.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import start.StandIns
import stubs.backend.BackendStub
import stubs.chat.ChatServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The chat of a ride against the chat server stand-in, through the app's own wiring: the driver
 * accepts a ride (the app's chat manager connects as the profile's phone), the driving screen's chat
 * button opens the ride's chat screen, which shows the channel's messages, tells the server while
 * the driver types, sends a message that the server stores and echoes, leaves an empty box unsent,
 * and shows the rider's typing and message.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    private lateinit var server: ChatServer
    private val savedHosts = mutableMapOf<String, String?>()

    @Before
    fun startServer() {
        server = ChatServer.start(0)
        listOf("chat.api.host", "chat.ws.host").forEach { savedHosts[it] = System.getProperty(it) }
        // The app's chat client reads these settings when it connects.
        System.setProperty("chat.api.host", server.apiUrl())
        System.setProperty("chat.ws.host", server.wsUrl())
    }

    @After
    fun stopServer() {
        val done = CountDownLatch(1)
        SendbirdChat.disconnect { done.countDown() }
        awaitUntil { done.count == 0L }
        server.close()
        // Other tests may share this JVM and its stand-ins: hand back their hosts.
        savedHosts.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    @Test
    fun chatScreenOfARide() {
        val driver = BackendStub.addDriver(PHONE, "Ann", "Lee")
        BackendStub.approveDriver(driver)
        val runner = AppRunner()

        // The driver accepts a ride and drives it; the ride's chat channel holds a message from
        // the rider.
        val rideId = AppRunner.acceptRide(runner, PHONE, driver, BackendStub.RideRequest().apply {
            riderName = "Rita"
            pickupLat = 1.3000
            pickupLng = 103.8500
            destinationLat = 1.3500
            destinationLng = 103.9000
        })
        val driving = runner.runUntil("io.cyvenor.tada.driver.ui.driving.DrivingActivity", 10_000)
        assertNotNull("the app moves to the driving screen", driving)
        val chatUrl = BackendStub.ride(rideId).get("chatUrl").asString
        // The app signs in to the chat as the driver's phone number of the profile.
        val chatUser = BackendStub.driverProfile(driver).get("phone").asString
        server.createChannel(APP_ID, chatUrl, "Ride", chatUser, RIDER)
        server.postMessage(APP_ID, chatUrl, RIDER, "I'm at the gate")

        // The driving screen's chat button on the ride card opens the ride's chat.
        val chat = runner.runUntilOpened(ChatActivity::class.java) { start.AppRunner.tap(driving!!.find<View>("msg_btn")) }
        runner.runUntilShown(chat, "I'm at the gate")

        // An empty box hides the send button: nothing can be sent.
        val input = chat.find<EditText>("edittext_group_chat_message")
        val send = chat.find<View>("button_group_chat_send")
        input.setText("")
        assertEquals(View.GONE, send.visibility)
        assertEquals(listOf("$RIDER: I'm at the gate"), server.messages(APP_ID, chatUrl))

        // Typing is heard by the server; the sent message empties the box, which ends typing, and
        // shows once the server has it (a message still sending shows no text).
        input.setText("On my way")
        awaitUntil { server.typingUsers(APP_ID, chatUrl) == listOf(chatUser) }
        start.AppRunner.tap(send)
        assertEquals("", input.text.toString())
        runner.runUntilShown(chat, "On my way")
        assertTrue(server.messages(APP_ID, chatUrl).contains("$chatUser: On my way"))
        awaitUntil { server.typingUsers(APP_ID, chatUrl).isEmpty() }

        server.setTyping(APP_ID, chatUrl, RIDER, true)
        runner.runUntilShown(chat, chat.getString(chat.resources.getIdentifier("chat_message_typing", "string", chat.packageName)))
        server.postMessage(APP_ID, chatUrl, RIDER, "Thanks")
        runner.runUntilShown(chat, "Thanks")
    }

    private fun <T : View> Activity.find(idName: String): T {
        val id = resources.getIdentifier(idName, "id", packageName)
        return window.decorView.findViewById<T>(id) ?: throw AssertionError("view $idName on ${javaClass.simpleName}")
    }

    /** Clicks until the screen opens (the driving screen knows its ride once the backend answers). */
    private fun <T : Activity> AppRunner.runUntilOpened(screen: Class<T>, click: () -> Unit): T {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15)
        while (!screen.isInstance(top()) && System.currentTimeMillis() < end) {
            click()
            runUntil(screen, 1_000)
        }
        assertTrue("${screen.simpleName} opens, over ${top()}", screen.isInstance(top()))
        return screen.cast(top())
    }

    private fun AppRunner.runUntilShown(activity: Activity, text: String) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15)
        while (text !in AppRunner.visibleTexts(activity) && System.currentTimeMillis() < end) run(100)
        assertTrue("\"$text\" on the chat screen, which shows ${AppRunner.visibleTexts(activity)}", text in AppRunner.visibleTexts(activity))
    }

    /** Waits until [condition] holds, running the main thread meanwhile. */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15)
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    companion object {
        /** The app reads the backend's address when it is made, before a test runs. */
        @BeforeClass
        @JvmStatic
        fun standIns() = StandIns.start()

        /** The app id the app initializes its chat client with. */
        private const val APP_ID = "YOUR_SENDBIRD_APP_ID"
        private const val RIDER = "rider-1"
        private const val PHONE = "+6591234568"
    }
}
