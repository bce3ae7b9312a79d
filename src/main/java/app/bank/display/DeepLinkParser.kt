package app.bank.display

import androidx.appcompat.app.AppCompatActivity

/**
 * The handler is created on first access and holds this activity.
 */
fun AppCompatActivity.deepLinkParser() = lazy { DeepLinkHandler(this) }
