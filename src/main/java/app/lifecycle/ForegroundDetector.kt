/*
 * Tracks whether the app is in the foreground from activity pause and resume callbacks and tells
 * StateListener subscribers about each change. Both callbacks are queued on a TaskScheduler. A
 * pause schedules a background check 500 ms later, and a resume cancels pending jobs, so switching
 * between activities never reports background. State flips through compareAndSet, so each
 * transition broadcasts at most once. Subscription calls are delegated to the broadcaster.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.chatmain.AppState
import app.json.TaskScheduler
import logging.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class ForegroundDetector(private val broadcaster: Broadcaster<StateListener> = Broadcaster(false)) :
    Application.ActivityLifecycleCallbacks,
    SubscriptionBroadcaster<StateListener> by broadcaster {

    internal val appState: AtomicReference<AppState> = AtomicReference(AppState.BACKGROUND)
    private val scheduler = TaskScheduler("a-st")
    /**
     * When false, appState is still updated but nothing is broadcast, and isActive is always true.
     */
    internal var autoBackgroundDetection: Boolean = true

    internal val isActive: Boolean
        get() = !autoBackgroundDetection || appState.get() == AppState.FOREGROUND

    /**
     * Drops any pending background check and forces BACKGROUND without a broadcast, so the next
     * resume broadcasts onEnterForeground.
     */
    internal fun reset() {
        scheduler.cancelAllJobs()
        appState.set(AppState.BACKGROUND)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        Logger.dev("onActivityPaused: ${activity.packageName}:${activity.localClassName}")
        scheduler.execute(::handlePaused)
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.dev("onActivityResumed: ${activity.packageName}:${activity.localClassName}")
        scheduler.execute(::handleResumed)
    }

    private fun handlePaused() {
        scheduleBackgroundCheck()
    }

    private fun scheduleBackgroundCheck() {
        // Cancelling first leaves at most one pending check, timed from the latest pause.
        scheduler.cancelAllJobs()
        scheduler.schedule(::dispatchBackground, 500L, TimeUnit.MILLISECONDS)
    }

    private fun dispatchBackground() {
        val current = appState.get().toString()
        AppState.BACKGROUND.also { set ->
            Logger.dev("onActivityPausedInternal. current : $current, set : $set")

            // This only succeeds from FOREGROUND, so a repeated check while already in background
            // broadcasts nothing. It runs before the detection flag is checked, so state is
            // tracked even when broadcasts are off.
            val changed = appState.compareAndSet(AppState.FOREGROUND, set)
            if (!autoBackgroundDetection) {
                Logger.dev("getAutoBackgroundDetection() : ${autoBackgroundDetection}")
                return@also
            }

            if (changed) {
                broadcaster.broadcast(StateListener::onEnterBackground)
            }
        }
    }

    private fun handleResumed() {
        onActivityResumedInternal()
    }

    fun onActivityResumedInternal() {
        val current = appState.get().toString()
        AppState.FOREGROUND.also { set ->
            Logger.dev("onActivityResumedInternal. current : $current, set : $set")

            val changed = appState.compareAndSet(AppState.BACKGROUND, set)
            // Example: a pause at 0 ms followed by a resume at 200 ms cancels the 500 ms check, so
            // the state stays FOREGROUND.
            scheduler.cancelAllJobs()
            if (!autoBackgroundDetection) {
                Logger.dev("autoBackgroundDetection : $autoBackgroundDetection")
                return@also
            }

            if (changed) {
                broadcaster.broadcast(StateListener::onEnterForeground)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
