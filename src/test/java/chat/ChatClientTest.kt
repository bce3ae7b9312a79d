package chat

import android.app.Activity
import android.app.Application
import android.os.Looper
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import params.InitParams
import params.MessageListParams
import stubs.chat.ChatServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The chat client against the chat server stand-in, the way the chat screen of a ride uses it:
 * connect the driver, open the ride's channel, show its messages, send one that the server stores
 * and echoes, and hear a message from the rider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatClientTest {

    private lateinit var server: ChatServer
    private val savedHosts = mutableMapOf<String, String?>()

    @Before
    fun startServer() {
        server = ChatServer.start(0)
        listOf("chat.api.host", "chat.ws.host").forEach { savedHosts[it] = System.getProperty(it) }
        System.setProperty("chat.api.host", server.apiUrl())
        System.setProperty("chat.ws.host", server.wsUrl())
        server.createChannel(APP_ID, CHANNEL_URL, "Ride 42", DRIVER, RIDER)
        server.postMessage(APP_ID, CHANNEL_URL, RIDER, "I'm at the gate")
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

    @Test
    fun chatOfARide() {
        val context = RuntimeEnvironment.getApplication()
        val initialized = CountDownLatch(1)
        SendbirdChat.init(InitParams(APP_ID, context, false), object : app.callback.InitListener {
            override fun onInitSucceed() = initialized.countDown()
            override fun onInitFailed(e: SendbirdException) = throw AssertionError("init failed", e)
            override fun onMigrationStarted() {}
        })
        await(initialized)
        // As the chat screen does: it turns on background detection and is then shown, which
        // makes the client active, so the events that the socket brings are handed on.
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
        assertEquals(CHANNEL_URL, groupChannel.url)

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
        assertEquals(listOf("$RIDER: I'm at the gate", "$DRIVER: On my way"), server.messages(APP_ID, CHANNEL_URL))

        server.postMessage(APP_ID, CHANNEL_URL, RIDER, "Thanks")
        await(riderMessage)
        assertNotNull(received.firstOrNull { it.message == "Thanks" && it.sender?.userId == RIDER })

        // Typing in the input box: the server hears TPST, then TPEN when the box is emptied.
        groupChannel.startTyping()
        awaitUntil { server.typingUsers(APP_ID, CHANNEL_URL) == listOf(DRIVER) }
        groupChannel.endTyping()
        awaitUntil { server.typingUsers(APP_ID, CHANNEL_URL).isEmpty() }

        server.setTyping(APP_ID, CHANNEL_URL, RIDER, true)
        await(riderTyping)
    }

    /** Waits until [condition] holds, running the main thread meanwhile. */
    private fun awaitUntil(condition: () -> Boolean) {
        val met = CountDownLatch(1)
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15)
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        if (condition()) met.countDown()
        await(met)
    }

    /** Waits for [latch], running what the client posts to the main thread meanwhile. */
    private fun await(latch: CountDownLatch) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15)
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            latch.await(20, TimeUnit.MILLISECONDS)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("timed out", 0L, latch.count)
    }

    private companion object {
        const val APP_ID = "TEST-APP"
        const val CHANNEL_URL = "ride_42"
        const val DRIVER = "driver-1"
        const val RIDER = "rider-1"
    }
}
