package app.di2

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import io.cyvenor.tada.driver.R

/**
 * Provides the Google sign-in client of the login screens: e-mail and an id token for the
 * backend's client id, the same options the sign-out on a forced logout uses.
 */
object GoogleSignInModule {

    fun provideGoogleSignInClient(context: Context): GoogleSignInClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(context.getString(R.string.server_client_id))
            .build()
        return GoogleSignIn.getClient(context, options)
    }
}
