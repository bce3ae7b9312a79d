/*
 * WebView with JavaScript, zoom and DOM storage turned on that acts as a nested scrolling child,
 * so a scrolling parent can take part of each vertical drag. onTouchEvent first offers each move
 * to the parent as a pre-scroll. It then applies the rest to the WebView's own scroll and passes
 * what is left back to the parent. Finally it hands an offset-corrected copy of the event to the
 * WebView. A one-time loading-end listener can be attached through a dedicated WebViewClient.
 */
package io.cyvenor.tada.driver.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import app.di.BuildConfig
import config.BuildType
import webview.DialogChromeClient
import webview.FileChooserDelegate
import kotlin.math.max

class CustomWebView : WebView, NestedScrollingChild2, FileChooserDelegate {
  /**
   * Y of the previous touch, adjusted for how far the view moved in the window; used to compute
   * the next drag distance.
   */
  private var lastTouchY = 0

  private val scrollConsumed = intArrayOf(0, 0)

  private val scrollOffsetInWindow = intArrayOf(0, 0)

  /**
   * Running total of vertical shifts applied to the copied events within one gesture; reset on
   * ACTION_DOWN.
   */
  private var scrollOffset = 0

  private val nestedScrollHelper = NestedScrollingChildHelper(this)

  constructor(context: Context) : super(context) {
    isNestedScrollingEnabled = true
    configureWebView(context)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    isNestedScrollingEnabled = true
    configureWebView(context)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    isNestedScrollingEnabled = true
    configureWebView(context)
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun configureWebView(context: Context) {
    settings.javaScriptEnabled = true
    settings.setSupportZoom(true)
    settings.domStorageEnabled = true
    // Remote debugging of web contents is switched on only for the Debug deploy phase.
    if (BuildConfig.DEPLOY_PHASE == BuildType.Debug) {
      WebView.setWebContentsDebuggingEnabled(true)
    }
    webChromeClient = DialogChromeClient(context, this)
  }

  override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
    return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
  }

  override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
    return nestedScrollHelper.dispatchNestedScroll(
      dxConsumed,
      dyConsumed,
      dxUnconsumed,
      dyUnconsumed,
      offsetInWindow,
      type
    )
  }

  override fun hasNestedScrollingParent(type: Int): Boolean {
    return nestedScrollHelper.hasNestedScrollingParent(type)
  }

  /**
   * Declines every file-chooser request by returning false.
   */
  override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
    return false
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    event ?: return false

    // A copy is shifted instead of the caller's event, and the copy must be recycled after the
    // WebView has handled it.
    val offsetEvent = MotionEvent.obtain(event)
    val action = event.actionMasked
    val y = event.y.toInt()

    when (action) {
      MotionEvent.ACTION_DOWN -> {
        scrollOffset = 0
        lastTouchY = y
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
      }

      MotionEvent.ACTION_MOVE -> {
        // Positive when the finger moves up; for example, lastTouchY 500 and y 470 give 30.
        var deltaY = lastTouchY - y
        // In this call scrollOffsetInWindow receives the distance the parent consumed and
        // scrollConsumed receives the window offset. deltaY is therefore reduced by what the
        // parent took, and the copy is shifted by how far the view moved.
        if (dispatchNestedPreScroll(0, deltaY, scrollOffsetInWindow, scrollConsumed)) {
          deltaY -= scrollOffsetInWindow[1]
          offsetEvent.offsetLocation(0f, scrollConsumed[1].toFloat())
          scrollOffset += scrollConsumed[1]
        }
        lastTouchY = y - scrollConsumed[1]
        val oldY = scrollY
        // The WebView's own scroll cannot go below 0. With scrollY 5 and deltaY -20, dyConsumed is
        // -5 and -15 is passed to the parent as unconsumed.
        val newScrollY = max(0, oldY + deltaY)
        val dyConsumed = newScrollY - oldY
        val dyUnconsumed = deltaY - dyConsumed
        if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollConsumed)) {
          // Removes the window shift caused by the parent's scroll, so the next delta does not
          // count it twice.
          lastTouchY -= scrollConsumed[1]
          offsetEvent.offsetLocation(0f, scrollConsumed[1].toFloat())
          scrollOffset += scrollConsumed[1]
        }
      }

      MotionEvent.ACTION_UP -> stopNestedScroll()

      // A second finger or a cancel ends the nested scroll, just like lifting the finger.
      MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_CANCEL -> stopNestedScroll()
    }
    // The offset-corrected event reaches the WebView, so its own scrolling, taps and zoom keep
    // working without repeating the distance the parent scrolled.
    val handled = super.onTouchEvent(offsetEvent)
    offsetEvent.recycle()
    return handled
  }

  private var onLoadingEnd: (() -> Unit)? = null
  /**
   * Never reset, so the listener fires at most once for this view, even across later page loads.
   */
  private var loadingEnded: Boolean = false

  fun setOnLoadingEndListener(onLoadingEnd: () -> Unit) {
    this.onLoadingEnd = onLoadingEnd
  }

  fun setWebViewClientWithLoadingEndListener() {
    webViewClient = object : WebViewClient() {

      override fun onPageFinished(view: WebView?, url: String?) {
        if (loadingEnded.not()) {
          onLoadingEnd?.invoke()
        }
        loadingEnded = true
      }

      override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // An error invokes the listener if loading has not ended yet and marks loading as ended,
        // so a later onPageFinished does not call it again.
        if (loadingEnded.not()) {
          onLoadingEnd?.invoke()
        }
        loadingEnded = true
      }

    }
  }

  /**
   * The typed overloads delegate to the shared NestedScrollingChildHelper, which tracks the active
   * nested scrolling parent.
   */
  override fun startNestedScroll(axes: Int, type: Int): Boolean {
    return nestedScrollHelper.startNestedScroll(axes, type)
  }

  override fun stopNestedScroll(type: Int) {
    nestedScrollHelper.stopNestedScroll(type)
  }

}
