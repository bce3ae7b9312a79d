package config

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Initialises the default Firebase app from the app's resources before any Firebase SDK is used.
 */
object FirebaseInitializer {

    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
