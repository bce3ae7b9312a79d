/*
 * Shows a draggable icon in a system overlay window and reopens an activity when the icon is
 * tapped. The start intent carries the icon's position and the activity class to return to.
 * onStartCommand adds the inflated view to the WindowManager at that position and attaches a
 * DragTouchListener. The listener shares the service's layout params, position fields and window
 * manager: a drag moves the window, and a tap relaunches the activity with the last position and
 * removes the overlay.
 */
package io.cyvenor.tada.driver.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import android.view.WindowManager.LayoutParams.TYPE_PHONE
import app.ui.binding.FloatingIconBinding
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import app.util2.dp2px
import app.ui.logException
import kotlin.math.abs

class FloatingIconService : Service() {

    companion object {
        private val TAG = javaClass.simpleName
        val EXTRA_LAST_X = "${TAG}/EXTRA_LAST_X"
        val EXTRA_LAST_Y = "${TAG}/EXTRA_LAST_Y"
        private val EXTRA_FROM_ACTIVITY = "${TAG}/EXTRA_FROM_ACTIVITY"

        /**
         * The defaults of x 0 and y 100 match the fallbacks read back in onStartCommand.
         */
        fun createIntent(context: Context, fromActivity: Class<*> = ReceivingActivity::class.java, lastX: Int = 0, lastY: Int = 100): Intent {
            val intent = Intent(context, FloatingIconService::class.java)
            intent.putExtra(EXTRA_FROM_ACTIVITY, fromActivity)
            intent.putExtra(EXTRA_LAST_X, lastX)
            intent.putExtra(EXTRA_LAST_Y, lastY)
            return intent
        }
    }

    private lateinit var floatingView: FloatingIconBinding
    private var windowManager: WindowManager? = null

    private var lastX: Int = 0
    private var lastY: Int = 100
    private var fromActivity: Class<*>? = null
    private lateinit var relativeLayoutParentView: View
    private var touchSlop = 10

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        floatingView = FloatingIconBinding.inflate(LayoutInflater.from(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        windowManager?.run {
            try {
                removeView(floatingView.root)
            } catch (e: Exception) {
                logException(e)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The 10 px initial value is replaced with 5 dp in pixels; the listener compares finger
        // travel against it to tell a drag from a tap.
        touchSlop = 5.dp2px(applicationContext)

        intent?.run {
            lastX = getIntExtra(EXTRA_LAST_X, 0)
            lastY = getIntExtra(EXTRA_LAST_Y, 100)
            // A missing extra, or one that is not a Class, falls back to ReceivingActivity.
            fromActivity = getSerializableExtra(EXTRA_FROM_ACTIVITY) as? Class<*>
                    ?: ReceivingActivity::class.java
        }

        // The overlay uses TYPE_APPLICATION_OVERLAY from Android O and TYPE_PHONE before it;
        // FLAG_NOT_FOCUSABLE lets key input keep going to other windows.
        val layoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT)
        } else {
            WindowManager.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT)
        }

        // START|TOP gravity makes x and y offsets from the top-left corner, so a saved lastX and
        // lastY put the icon back in the same place.
        layoutParams.gravity = Gravity.START or Gravity.TOP
        layoutParams.x = lastX
        layoutParams.y = lastY

        windowManager =
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).apply {
                    try {
                        // If addView fails, the error is only logged and the service keeps
                        // running.
                        addView(floatingView.root, layoutParams)
                    } catch (e: Exception) {
                        logException(e)
                    }
                }

        relativeLayoutParentView = floatingView.relativeLayoutParent
        // The listener gets the same layoutParams object that was added, so its changes take
        // effect through updateViewLayout.
        relativeLayoutParentView.setOnTouchListener(DragTouchListener(layoutParams, this))

        return super.onStartCommand(intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) TYPE_APPLICATION_OVERLAY else TYPE_PHONE, startId)
    }

    /**
     * The current position goes back to the activity as extras, so it can start the service again
     * at the same place.
     */
    private fun returnToActivity(x: Int, y: Int) {
        Intent(this, fromActivity ?: ReceivingActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a Service context; REORDER_TO_FRONT
            // brings an existing instance forward instead of creating a new one.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            putExtra(EXTRA_LAST_X, x)
            putExtra(EXTRA_LAST_Y, y)
            startActivity(this)
        }
        windowManager?.run {
            removeView(floatingView.root)
        }
    }

    class DragTouchListener(private val params: WindowManager.LayoutParams, private val service: FloatingIconService) :
            View.OnTouchListener {

        private var startParamX = 0
        private var startParamY = 0

        private var downRawX = 0f
        private var downRawY = 0f

        private var isDragging = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {

            when (event.action) {
                // Stores the window's start position and the raw screen touch point; returning
                // true makes the view receive the later MOVE and UP events.
                MotionEvent.ACTION_DOWN -> {
                    isDragging = false
                    startParamX = params.x
                    startParamY = params.y
                    downRawX = event.rawX
                    downRawY = event.rawY
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.rawX - downRawX
                    val deltaY = event.rawY - downRawY

                    // Once set, the drag flag stays true until the next DOWN. For example, with a
                    // 10 px slop, a move of 6 px right and 12 px down counts as a drag.
                    if (abs(deltaX) > service.touchSlop || abs(deltaY) > service.touchSlop) {
                        isDragging = true
                    }

                    // The window follows the finger even within the slop. For example, start x 0,
                    // down rawX 200 and move rawX 260 give x 60.
                    params.x = startParamX + deltaX.toInt()
                    params.y = startParamY + deltaY.toInt()
                    service.windowManager?.updateViewLayout(service.floatingView.root, params)
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // Saves the final position so a later tap can pass it on.
                    service.lastX = params.x
                    service.lastY = params.y

                    // A tap without dragging opens the activity again
                    if (!isDragging) {
                        service.returnToActivity(service.lastX, service.lastY)
                    }
                    // A tap consumes nothing and returns false; a finished drag returns true.
                    return isDragging
                }
                else -> return false
            }

        }

    }
}
