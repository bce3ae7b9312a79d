package actionbar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

/**
 * Gives the action bar set up by showActionBar the light look of the app's white toolbars: no
 * shadow under it and dark status bar icons above it. Calling it again changes nothing.
 */
fun AppCompatActivity.toggleActionBarTheme() {
    supportActionBar?.elevation = 0f
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
}
