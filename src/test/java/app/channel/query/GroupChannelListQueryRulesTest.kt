/*
 * Checks that a GroupChannelListQuery whose first page request is still pending reports itself as
 * loading to another thread. It must also answer a second next call with
 * SendbirdQueryInProgressException. A proxy RequestSender returns a future that is never completed
 * and counts down a latch when send is called. The test therefore knows the request has left and
 * can hold it open. The finally block completes that future with a failure, so the query is not
 * left waiting after the test.
 */
package app.channel.query

import android.app.Application
import android.os.Looper
import app.broadcast.ChannelManager
import app.chatmain.SendbirdContext
import app.database.CacheDatabase
import app.json.Response
import app.request3.RequestSender
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdQueryInProgressException
import com.sendbird.android.internal.stats.StatsCollectorManager
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import params.ChannelSyncQueryParams
import params.InitParams

/** A group channel list query answers other callers at once while one of its pages is in flight. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupChannelListQueryRulesTest {

    @Test
    fun aCallerWhileAPageLoadsIsAnsweredAtOnce() {
        val sent = CountDownLatch(1)
        // It stays incomplete until the finally block, which keeps the first page in flight for
        // every check.
        val page = CompletableFuture<Response<JsonObject>>()
        val context = SendbirdContext("app", InitParams("app", RuntimeEnvironment.getApplication(), false))
        // Only a send that returns a Future gets the pending page. Every other method on this fake
        // returns null.
        context.setRequestQueue(fake<RequestSender> { m ->
            if (m.name == "send" && m.returnType == Future::class.java) page.also { sent.countDown() } else null
        })
        // The cache database fake returns null for everything except the identity methods that
        // fake handles itself.
        val channelManager = ChannelManager(context, context.requestQueue, fake<CacheDatabase> { null }, StatsCollectorManager(context))
        val query = GroupChannelListQuery(context, channelManager, ChannelSyncQueryParams())
        try {
            query.next { _, _ -> }
            assertTrue("the first page is asked for", sent.await(5, TimeUnit.SECONDS))

            // Another thread (a screen) reads the state and asks again while the page is on its way.
            assertTrue(CompletableFuture.supplyAsync { query.isLoading }.get(2, TimeUnit.SECONDS))
            var error: SendbirdException? = null
            // The timed get makes the test fail, instead of hanging, if next blocks rather than
            // answering at once.
            CompletableFuture.runAsync { query.next { _, e -> error = e } }.get(2, TimeUnit.SECONDS)
            // Idles the main looper so that any callback queued on it has run before error is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("the second caller is told a page is in progress", error is SendbirdQueryInProgressException)
        } finally {
            page.complete(Response.Failure(SendbirdException("done", 0)))
        }
    }

    /**
     * Builds an instance of interface T from a dynamic proxy. hashCode, equals and toString get
     * identity-based answers, so the fake compares and hashes like an ordinary object. Every other
     * call goes to answer with its Method.
     */
    private inline fun <reified T> fake(crossinline answer: (Method) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, m, args ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> T::class.java.simpleName
                else -> answer(m)
            }
        } as T
}
