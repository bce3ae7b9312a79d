/*
 * Shows a draggable icon over other apps, plus a closer target near the bottom of the screen, and
 * either opens an activity or removes the widget depending on how the icon is released. onCreate
 * inflates both views, restores the icon's saved position and adds them to the window manager.
 * onStartCommand then picks the activity to open and attaches the touch listener, so it relies on
 * the bindings that onCreate made. A touch down shows the closer, a move drags the icon and
 * highlights the closer when the finger is over it, and a release either opens the activity,
 * removes the widget or saves the position.
 */
package io.cyvenor.tada.driver.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.CloserIconBinding
import app.ui.binding.FloatingIconBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import kotlin.math.abs
import location.BaseService
import logging.Logger
import app.bank.display.PreferenceStore
import app.util2.dp2px

class FloatingWidgetService : BaseService() {
    private var windowManager: WindowManager? = null
    private var floatingIconBinding: FloatingIconBinding? = null
    private var closerBinding: CloserIconBinding? = null
    private var closerView: View? = null
    /**
     * Activity opened on a tap; it is read from the start intent's extra and falls back to
     * ReceivingActivity.
     */
    private var activityClass: Class<*>? = null
    /**
     * Must be assigned before onCreate runs, because onCreate reads the saved position from it and
     * an unassigned lateinit property throws.
     */
    lateinit var preference: PreferenceStore
    /**
     * From Android O on, windows drawn over other apps must use TYPE_APPLICATION_OVERLAY.
     */
    private val overlayType =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE

    /**
     * FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
     */
    private val iconLayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        overlayType,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    ).apply {
        // With TOP|START gravity, x and y are pixel offsets from the top-left corner, so saved
        // positions map straight to screen coordinates.
        gravity = Gravity.TOP or Gravity.START
    }

    private val closerLayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        overlayType,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    ).apply {
        // BOTTOM|CENTER_HORIZONTAL makes y a distance up from the bottom edge, with the view
        // centred horizontally.
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }


    companion object {
        private val TAG = this::class.java.simpleName
        private val EXTRA_FROM_ACTIVITY_KEY = "$TAG/EXTRA_FROM_ACTIVITY"

        /**
         * Builds the start intent, storing the activity class as a Serializable extra that
         * onStartCommand reads back.
         */
        fun createIntent(
            context: Context,
            fromActivity: Class<*> = ReceivingActivity::class.java
        ) = Intent(context, FloatingWidgetService::class.java).apply {
            putExtra(EXTRA_FROM_ACTIVITY_KEY, fromActivity)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Drops views held from an earlier binding; in a fresh instance both bindings are
            // null, so nothing is removed.
            floatingIconBinding?.let {
                windowManager?.removeView(it.root)
            }
            closerBinding?.let {
                windowManager?.removeView(it.root)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        iconLayoutParams.x = preference.lastFloatingWidgetX
        iconLayoutParams.y = preference.lastFloatingWidgetY
        // Lifts the closer 24dp above the bottom edge.
        closerLayoutParams.y = 24.dp2px(applicationContext)
        floatingIconBinding = FloatingIconBinding.inflate(LayoutInflater.from(this))
        closerBinding = CloserIconBinding.inflate(LayoutInflater.from(this))
        windowManager = (getSystemService(Context.WINDOW_SERVICE) as WindowManager)

        try {
            // If overlay permission is missing, addView skips quietly and the views stay detached.
            addView(floatingIconBinding?.root, iconLayoutParams)
            addView(closerBinding?.root, closerLayoutParams)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // removeView ignores null roots, so this is harmless after the views are already gone.
            removeView(floatingIconBinding?.root)
            removeView(closerBinding?.root)
        } catch (e: Exception) {
            Logger.e(e)
        }
        floatingIconBinding = null
        closerBinding = null
    }

    private fun startReceivingActivity() {
        // NEW_TASK is needed to start an activity from a service context; REORDER_TO_FRONT brings
        // an existing instance forward instead of stacking a new one.
        val intent = Intent(this, activityClass ?: ReceivingActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        startActivity(intent)
        // Only the overlay views are removed; the service itself keeps running.
        removeView(floatingIconBinding?.root)
        removeView(closerBinding?.root)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The safe cast yields null when the extra is missing or of another type, and then
        // ReceivingActivity is used.
        activityClass = intent?.getSerializableExtra(EXTRA_FROM_ACTIVITY_KEY) as? Class<*>
            ?: ReceivingActivity::class.java
        val metrics = DisplayMetrics()

        var width: Int
        var height: Int
        // Fills the metrics before the listener is built; if windowManager is null, width and
        // height stay 0.
        windowManager?.defaultDisplay?.getMetrics(metrics)

        // These locals are captured by the listener and overwritten on each move.
        height = metrics.heightPixels
        width = metrics.widthPixels
        val floatingIcon = floatingIconBinding?.floatingIcon
        closerView = closerBinding?.root
        if (floatingIcon != null) {
            floatingIcon.setOnTouchListener(object : View.OnTouchListener {
                // Per-gesture state, reset on each ACTION_DOWN.
                private var initialX: Int = 0
                private var initialY: Int = 0
                private var initialTouchX: Float = 0f
                private var initialTouchY: Float = 0f
                private var moved: Boolean = false
                var isCloserActivated = false
                // Depth of the closer hit zone in pixels, measured up from the bottom edge.
                var heightMargin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    400
                } else {
                    200
                }

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            moved = false
                            initialX = iconLayoutParams.x
                            initialY = iconLayoutParams.y
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY
                            showCloserIcon(this@FloatingWidgetService)
                            return true
                        }
                        MotionEvent.ACTION_UP -> {
                            // Hit box is ±200px around the horizontal centre and below height
                            // minus heightMargin; for example, width 1080 and height 2400 on API
                            // 30 give x in 340..740 and y above 2000.
                            val isOnCloser = event.rawX > width / 2 - 200
                                    && event.rawX < width / 2 + 200
                                    && event.rawY > height - heightMargin

                            // A release without a drag counts as a tap.
                            if (!moved) {
                                startReceivingActivity()
                            }
                            if (isOnCloser && isCloserActivated) {
                                // Dropped onto the closer: the user removes the widget
                                preference.hasFloatingWidgetRemovedByUser = true
                                // After removal by the user, the next display starts at (0, 100).
                                saveFloatingWidgetPosition(0, 100)
                                stopSelf()
                                return false
                            }
                            saveFloatingWidgetPosition(iconLayoutParams.x, iconLayoutParams.y)
                            hideCloserIcon()
                            // Consumes the release only after a drag.
                            return moved
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val xDiff = (event.rawX - initialTouchX)
                            val yDiff = (event.rawY - initialTouchY)

                            // From API 30 on, the bounds come from maximumWindowMetrics; before
                            // that, the metrics captured at start are reused.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                width = windowManager?.maximumWindowMetrics?.bounds?.width() ?: 0
                                height = windowManager?.maximumWindowMetrics?.bounds?.height() ?: 0
                            } else {
                                width = metrics.widthPixels
                                height = metrics.heightPixels
                            }

                            val isOnCloser = event.rawX > width / 2 - 200
                                    && event.rawX < width / 2 + 200
                                    && event.rawY > height - heightMargin

                            // For example, 5dp at density 3 is 15px; smaller jitter still moves
                            // the icon but doesn't count as a drag.
                            val moveThreshold = 5.dp2px(this@FloatingWidgetService.applicationContext).toFloat()

                            if (abs(xDiff) > moveThreshold || abs(yDiff) > moveThreshold) {
                                // 움직인게 일정 이상일 경우에만
                                moved = true
                            }

                            // New position is the start position plus the finger delta, e.g.
                            // initialX 100 dragged 40px gives x 140.
                            iconLayoutParams.x = initialX + xDiff.toInt()
                            iconLayoutParams.y = initialY + yDiff.toInt()
                            updateView(floatingIconBinding?.root, iconLayoutParams)

                            // Activation is gated on visibility, so a faded-out closer can't be
                            // triggered; the vibration and red tint fire only on entering the
                            // zone.
                            if (isOnCloser && closerView?.isVisible == true) {
                                if (!isCloserActivated) {
                                    isCloserActivated = true
                                    this@FloatingWidgetService.makeVibrate()
                                    closerBinding?.closerIcon?.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            this@FloatingWidgetService,
                                            R.color.light_red
                                        )
                                    return true
                                }
                            } else if (isCloserActivated) {
                                isCloserActivated = false
                                // Leaving the zone clears the tint, so a later release there won't
                                // remove the widget.
                                closerBinding?.closerIcon?.backgroundTintList = null
                            }
                            return true
                        }
                    }
                    // Other actions, such as ACTION_CANCEL, are not consumed.
                    return false
                }
            })
        }
        return super.onStartCommand(intent, overlayType, startId)
    }


    private fun addView(viewGroup: ViewGroup?, params: ViewGroup.LayoutParams) {
        if (viewGroup == null)
            return
        // From Android M on, overlays need the runtime permission checked by
        // Settings.canDrawOverlays; below M it is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                windowManager?.addView(viewGroup, params)
            }
        } else {
            windowManager?.addView(viewGroup, params)
        }
    }

    private fun removeView(viewGroup: ViewGroup?) {
        if (viewGroup == null)
            return
        windowManager?.removeView(viewGroup)
    }

    private fun updateView(viewGroup: ViewGroup?, params: ViewGroup.LayoutParams) {
        if (viewGroup == null)
            return
        // Applies the changed x and y to a view already added to the window manager.
        windowManager?.updateViewLayout(viewGroup, params)
    }

    /**
     * Stored values are read back in onCreate to place the icon on the next start.
     */
    private fun saveFloatingWidgetPosition(x: Int, y: Int) {
        preference.lastFloatingWidgetX = x
        preference.lastFloatingWidgetY = y
    }

    fun Context.makeVibrate() {
        // Zero delay, then 50ms of vibration; -1 means the pattern does not repeat.
        val pattern = longArrayOf(0, 50)
        try {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
            } else {
                vibrator.vibrate(pattern, -1)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Called on every touch down, so each press vibrates and fades the closer in over 200ms.
     */
    fun showCloserIcon(context: Context) {
        context.makeVibrate()
        closerView?.isVisible = true
        closerView?.animate()?.setDuration(200)?.alpha(1f)?.start()
    }

    fun hideCloserIcon() {
        // Fades out over 200ms, then hides the view in the end action so the move check treats it
        // as absent.
        closerView?.animate()?.setDuration(200)?.alpha(0f)?.withEndAction { closerView?.isVisible = false }?.start()
    }

}
