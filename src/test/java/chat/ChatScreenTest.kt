package chat

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.callback.GroupChannelEventAdapter
import app.channel.BaseChannel
import app.channel.GroupChannel
import app.message.BaseMessage
import app.message.UserMessage
import app.user.User
import chat.init.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.UserMessageCreateParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import params.InitParams
import params.MessageListParams
import start.AppRunner
import start.StandIns
import stubs.backend.BackendStub
import stubs.chat.ChatServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The chat of a ride against the chat server stand-in: the chat client as the chat screen drives
 * it (connect, open the ride's channel, load its messages, send one that the server stores and
 * echoes, hear the rider's message and typing), then the chat screen itself, opened for a ride the
 * way the driving screen opens it. Screens and views are named by class and resource name, so this
 * compiles before the screens are in the build.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    private lateinit var server: ChatServer
    private val savedHosts = mutableMapOf<String, String?>()

    @Before
    fun startServer() {
        server = ChatServer.start(0)
        listOf("chat.api.host", "chat.ws.host").forEach { savedHosts[it] = System.getProperty(it) }
        pointAtServer()
    }

    @After
    fun stopServer() {
        val done = CountDownLatch(1)
        SendbirdChat.disconnect { done.countDown() }
        await(done)
        server.close()
        // Other tests may share this JVM and its stand-ins: hand back their hosts.
        savedHosts.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    private fun pointAtServer() {
        System.setProperty("chat.api.host", server.apiUrl())
        System.setProperty("chat.ws.host", server.wsUrl())
    }

    @Config(application = Application::class)
    @Test
    fun chatClientOfARide() {
        server.createChannel(TEST_APP, CHANNEL_URL, "Ride 42", DRIVER, RIDER)
        server.postMessage(TEST_APP, CHANNEL_URL, RIDER, "I'm at the gate")
        val initialized = CountDownLatch(1)
        SendbirdChat.init(InitParams(TEST_APP, RuntimeEnvironment.getApplication(), false), object : app.callback.InitListener {
            override fun onInitSucceed() = initialized.countDown()
            override fun onInitFailed(e: SendbirdException) = throw AssertionError("init failed", e)
            override fun onMigrationStarted() {}
        })
        await(initialized)
        // As the chat screen does: background detection on, then the screen shows, which makes
        // the client active, so the events that the socket brings are handed on.
        SendbirdChat.setAutoBackgroundDetection(true)
        Robolectric.buildActivity(Activity::class.java).setup()

        var user: User? = null
        var error: SendbirdException? = null
        val connected = CountDownLatch(1)
        SendbirdChat.connect(DRIVER) { u, e ->
            user = u
            error = e
            connected.countDown()
        }
        await(connected)
        assertNull(error)
        assertEquals(DRIVER, user?.userId)

        val received = CopyOnWriteArrayList<BaseMessage>()
        val riderMessage = CountDownLatch(1)
        val riderTyping = CountDownLatch(1)
        SendbirdChat.addChannelHandler("test", object : GroupChannelEventAdapter() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
                received.add(message)
                if (message.message == "Thanks") riderMessage.countDown()
            }

            override fun onTypingStatusUpdated(channel: GroupChannel) {
                if (channel.typingUsers.any { it.userId == RIDER }) riderTyping.countDown()
            }
        })

        var channel: GroupChannel? = null
        val opened = CountDownLatch(1)
        GroupChannel.getChannel(CHANNEL_URL) { c, e ->
            channel = c
            error = e
            opened.countDown()
        }
        await(opened)
        assertNull(error)
        val groupChannel = channel!!

        var history: List<BaseMessage>? = null
        val loaded = CountDownLatch(1)
        val listParams = MessageListParams().apply {
            previousResultSize = 20
            reverse = true
            inclusive = true
        }
        groupChannel.getMessagesByTimestamp(Long.MAX_VALUE, listParams) { list, e ->
            history = list
            error = e
            loaded.countDown()
        }
        await(loaded)
        assertNull(error)
        assertEquals(listOf("I'm at the gate"), history?.map { it.message })

        var sent: UserMessage? = null
        val delivered = CountDownLatch(1)
        groupChannel.sendUserMessage(UserMessageCreateParams("On my way").apply { customType = "DRIVER" }) { m, e ->
            sent = m
            error = e
            delivered.countDown()
        }
        await(delivered)
        assertNull(error)
        assertEquals("On my way", sent?.message)
        assertTrue((sent?.messageId ?: 0L) > 0L)
        assertEquals(listOf("$RIDER: I'm at the gate", "$DRIVER: On my way"), server.messages(TEST_APP, CHANNEL_URL))

        server.postMessage(TEST_APP, CHANNEL_URL, RIDER, "Thanks")
        await(riderMessage)
        assertNotNull(received.firstOrNull { it.message == "Thanks" && it.sender?.userId == RIDER })

        // Typing in the input box: the server hears TPST, then TPEN when the box is emptied.
        groupChannel.startTyping()
        awaitUntil { server.typingUsers(TEST_APP, CHANNEL_URL) == listOf(DRIVER) }
        groupChannel.endTyping()
        awaitUntil { server.typingUsers(TEST_APP, CHANNEL_URL).isEmpty() }

        server.setTyping(TEST_APP, CHANNEL_URL, RIDER, true)
        await(riderTyping)
    }

    @Ignore("ChatActivity joins with the start chain (BaseActivity, MvlDriverApplication, DriverAppComponent) and the ride screens")
    @Test
    fun chatScreenOfARide() {
        StandIns.start()
        pointAtServer()
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val driver = BackendStub.addDriver(PHONE, "Ann", "Lee")
        BackendStub.approveDriver(driver)
        val runner = AppRunner()

        // Sign in, as a driver does, up to the home screen.
        runner.launch(application.packageManager.getLaunchIntentForPackage(application.packageName)!!)
        val login = runner.runUntil("io.cyvenor.tada.driver.ui.login.LoginActivity", 10_000)!!
        login.find<EditText>("mvlPhoneEditText").setText(PHONE.substring(3))
        login.find<View>("continueButton").performClick()
        val otp = runner.runUntil("io.cyvenor.tada.driver.ui.login.OtpCheckActivity", 10_000)!!
        otp.find<EditText>("pinView").setText(BackendStub.otp(PHONE))
        otp.find<View>("continueButton").performClick()
        assertNotNull(runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 15_000))

        // A ride of this driver, its chat channel with a message from the rider.
        val rideId = BackendStub.dispatchRide(BackendStub.RideRequest().apply {
            driverUuid = driver
            riderName = "Rita"
        })
        val chatUrl = BackendStub.ride(rideId).get("chatUrl").asString
        // The app signs in to the chat as the driver's phone number of the profile.
        val chatUser = BackendStub.driverProfile(driver).get("phone").asString
        server.createChannel(APP_ID, chatUrl, "Ride", chatUser, RIDER)
        server.postMessage(APP_ID, chatUrl, RIDER, "I'm at the gate")

        // The chat of the ride, opened as the driving screen opens it.
        runner.launch(Intent().setClassName(application, CHAT_SCREEN).putExtra("ChatActivity/EXTRA_RIDE_ID", rideId))
        val chat = runner.runUntil(CHAT_SCREEN, 10_000)!!
        runner.runUntilShown(chat, "I'm at the gate")

        // An empty box hides the send button; a click on it sends nothing.
        val input = chat.find<EditText>("edittext_group_chat_message")
        val send = chat.find<View>("button_group_chat_send")
        input.setText("")
        assertEquals(View.GONE, send.visibility)
        send.performClick()
        runner.run(500)
        assertEquals(listOf("$RIDER: I'm at the gate"), server.messages(APP_ID, chatUrl))

        input.setText("On my way")
        send.performClick()
        runner.runUntilShown(chat, "On my way")
        assertTrue(server.messages(APP_ID, chatUrl).contains("$chatUser: On my way"))

        server.postMessage(APP_ID, chatUrl, RIDER, "Thanks")
        runner.runUntilShown(chat, "Thanks")
    }

    private fun <T : View> Activity.find(idName: String): T {
        val id = resources.getIdentifier(idName, "id", packageName)
        return window.decorView.findViewById<T>(id) ?: throw AssertionError("view $idName on ${javaClass.simpleName}")
    }

    private fun AppRunner.runUntilShown(activity: Activity, text: String) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15)
        while (text !in AppRunner.visibleTexts(activity) && System.currentTimeMillis() < end) run(100)
        assertTrue("\"$text\" on the chat screen", text in AppRunner.visibleTexts(activity))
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

    /** Waits for [latch], running what the client posts to the main thread meanwhile. */
    private fun await(latch: CountDownLatch) = awaitUntil { latch.count == 0L }

    private companion object {
        const val TEST_APP = "TEST-APP"
        /** The app id the app initializes its chat client with. */
        const val APP_ID = "YOUR_SENDBIRD_APP_ID"
        const val CHANNEL_URL = "ride_42"
        const val DRIVER = "driver-1"
        const val RIDER = "rider-1"
        const val PHONE = "+6591234568"
        const val CHAT_SCREEN = "io.cyvenor.tada.driver.ui.chat.ChatActivity"
    }
}
