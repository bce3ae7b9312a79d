/*
 * Returns a lazy delegate that creates the DeepLinkHandler for the activity on first access.
 */
package app.bank.display

import androidx.appcompat.app.AppCompatActivity

fun deepLinkParser(activity: AppCompatActivity) = lazy { DeepLinkHandler(activity) }
