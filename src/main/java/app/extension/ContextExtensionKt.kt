/*
 * Collects Context helpers: finding the hosting AppCompatActivity, reading the app locale,
 * classifying URLs by host, checking connectivity and starting intents. The try* launchers catch
 * their failures, log them and return a Boolean instead of throwing. They fall back along a chain:
 * tryOpenApp goes to tryOpenGooglePlayStore, which goes to tryOpenExternalWebBrowser. The URL
 * checks compare the parsed host against the fixed list of managed domains.
 */
package app.extension

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.models.AppLocale
import java.util.Locale

/**
 * Each entry has exactly two labels, because isManagedDomain compares only the last two labels of
 * a host.
 */
private val managedDomains = arrayOf(
    "app-one.example",
    "app-one-staging.example",
    "app-one-dev.example",
    "company-one.example",
    "partner-one.example",
)

fun Context.getAppCompatActivity(): AppCompatActivity? {
    // Walks the baseContext chain of wrappers and returns the first AppCompatActivity found; it
    // returns null for a chain without one, such as the application context.
    var ctx: Context? = this
    while (ctx is ContextWrapper) {
        if (ctx is AppCompatActivity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/**
 * Get locale configuration from Context
 */
fun Context.getLocaleConfiguration(): AppLocale {
    return AppLocale.fromLocale(getAppLocale())
}

@Composable
fun getLocaleConfiguration(): AppLocale {
    return LocalContext.current.getLocaleConfiguration()
}

/**
 * Get app current locale from Context
 */
fun Context.getAppLocale(): Locale {
    // getContextForLanguage gives a context that reflects the per-app language. From N onward the
    // first entry of the locale list is used, below N the single locale field, and English when
    // neither is set.
    val appResources = ContextCompat.getContextForLanguage(this).resources
    val appConfig = appResources.configuration
    @Suppress("DEPRECATION")
    val defaultLocale = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        appConfig.locales[0]
    } else {
        appConfig.locale
    } ?: Locale.ENGLISH
    return defaultLocale
}

@Composable
fun getAppLocale(): Locale {
    return LocalContext.current.getAppLocale()
}

fun getManagedDomains(): Array<String> {
    return managedDomains
}

fun isManagedDomain(url: String?): Boolean {
    if (url == null) return false
    val uri: Uri
    try {
        uri = url.toUri()
    } catch (e: Exception) {
        Log.e("ContextExtension", "isManagedDomain: ${e.message}")
        return false
    }
    // compare the last two labels of the host
    val domain = uri.host?.split(".")?.takeLast(2)?.joinToString(".")
    for (managedDomain in managedDomains) {
        if (domain == managedDomain) return true
    }
    return false
}

fun isDownloadAvailable(url: String?): Boolean {
    if (isManagedDomain(url)) return true
    if (url != null) {
        val host = try {
            url.toUri().host
        } catch (e: Exception) {
            Log.e("ContextExtension", "isDownloadAvailable: ${e.message}")
            null
        }?.lowercase()
        if (host != null && (host == "ababank.com" || host.endsWith(".ababank.com"))) {
            return true
        }
    }
    return false
}

fun Context.isNetworkEnable(): Boolean {
    // Check if the INTERNET permission is granted
    if (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.INTERNET
        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_NETWORK_STATE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // INTERNET or ACCESS_NETWORK_STATE permission is not granted
        return false
    }
    try {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Returns a Network object corresponding to
            // the currently active default data network.
            val network = connectivityManager.activeNetwork ?: return false

            // Representation of the capabilities of an active network.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                ?: return false
            // Only Wi-Fi or cellular transport counts as connected; an active network over any
            // other transport gives false.
            return when {
                // Indicates this network uses a Wi-Fi transport,
                // or WiFi has network connectivity
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true

                // Indicates this network uses a Cellular transport. or
                // Cellular has network connectivity
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true

                // else return false
                else -> false
            }
        } else {
            // if the android version is below M
            @Suppress("DEPRECATION") val networkInfo =
                connectivityManager.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return networkInfo.isConnected
        }
    } catch (e: Exception) {
        return false
    }
}

fun Context.tryOpenUrl(url: String, action: String): Boolean {
    return try {
        // The caller chooses the intent action; the result is false when starting the activity
        // throws, for example when nothing handles the intent.
        val intent = Intent(action)
        intent.data = url.toUri()
        startActivity(intent)
        true
    } catch (e: Exception) {
        Log.e(packageName, "tryOpenUrl: ${e.message}")
        false
    }
}

fun Context.tryOpenExternalWebBrowser(url: String): Boolean {
    return try {
        // The plain ACTION_VIEW intent lets the system pick the default handler for the URL.
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())

        //First try to open with default web browser
        try {
            startActivity(intent)

            return true
        } catch (ee: Exception) {
            Log.e(packageName, "tryOpenExternalWebBrowser: ${ee.message}")
        }

        //Try to open with the first available external web browser
        val infos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(0L),
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(intent, 0)
        }

        // The loop returns on its first entry either way, so only the first resolved package is
        // tried, and it is started through its launch intent without the URL. An empty result
        // falls through to false.
        for (info in infos) {
            try {
                val sub = packageManager.getLaunchIntentForPackage(
                    info.activityInfo.applicationInfo.packageName
                )
                startActivity(sub)

                return true
            } catch (ee: Exception) {
                Log.e(packageName, "tryOpenExternalWebBrowser: ${ee.message}")
                return false
            }
        }

        false
    } catch (e: Exception) {
        Log.e(packageName, "tryOpenExternalWebBrowser: ${e.message}")
        false
    }
}

fun Context.tryOpenGooglePlayStore(targetPackage: String): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        // The market scheme targets an installed store app; if that fails, the store's web page
        // for the same package is opened in a browser, but false is returned whatever the browser
        // attempt gives.
        intent.data = "market://details?id=$targetPackage".toUri()
        startActivity(intent)
        true
    } catch (e: Exception) {
        tryOpenExternalWebBrowser("https://play.google.com/store/apps/details?id=$targetPackage")
        Log.e(packageName, "tryOpenGooglePlayStore: ${e.message}")
        false
    }
}

/**
 * Try to open the url in an installed app, falling back to the Play Store page of [fallbackTargetPackage]
 */
fun Context.tryOpenApp(url: String, fallbackTargetPackage: String): Boolean {
    // When no activity handles the URL, the Play Store fallback runs and the result is still true
    // whatever that fallback returns; any other exception gives false.
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = url.toUri()
        startActivity(intent)

        true
    } catch (e: ActivityNotFoundException) {
        tryOpenGooglePlayStore(fallbackTargetPackage)
        Log.e(packageName, "tryOpenApp: ${e.message}")

        true
    } catch (e: Exception) {
        Log.e(packageName, "tryOpenApp: ${e.message}")
        false
    }
}
