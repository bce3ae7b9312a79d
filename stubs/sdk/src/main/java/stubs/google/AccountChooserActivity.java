// Stand-in for Play services' Google sign-in screen (action com.google.android.gms.auth.GOOGLE_SIGN_IN, which the
// sign-in library's SignInHubActivity opens): hands back the account chosen beforehand and an id token for it.
package stubs.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.nio.charset.StandardCharsets;
import java.util.Set;

/**
 * The account chooser of the phone's Google services. The user's pick is set with
 * {@link #choose}; with none, the user backs out and the sign-in is cancelled. The id token is an
 * unsigned JWT whose "sub" claim is the account's id and "email" its address, which a backend
 * stand-in reads without a Google key.
 */
public class AccountChooserActivity extends Activity {

    /** The action the sign-in library opens Play services' sign-in screen with. */
    public static final String ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /** The package the screen belongs to. */
    public static final String PACKAGE = "com.google.android.gms";

    private static String email;
    private static String displayName;

    /** The Google account the user picks next (null: the user backs out). */
    public static synchronized void choose(String email, String displayName) {
        AccountChooserActivity.email = email;
        AccountChooserActivity.displayName = displayName;
    }

    /** The account id Google gives the address: stable for one address. */
    public static String accountId(String email) {
        return Long.toString(Math.abs((long) email.toLowerCase().hashCode()) + 100_000_000_000L);
    }

    /** The id token of the account: an unsigned JWT with its id ("sub") and address. */
    public static String idToken(String email) {
        String claims = "{\"iss\":\"https://accounts.google.com\",\"sub\":\"" + accountId(email) + "\",\"email\":\"" + email + "\"}";
        return base64("{\"alg\":\"none\"}") + "." + base64(claims) + ".";
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String chosen;
        String name;
        synchronized (AccountChooserActivity.class) {
            chosen = email;
            name = displayName;
        }
        if (chosen == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("signInAccount", signInAccount(chosen, name)));
        }
        finish();
    }

    /** The signed-in account as Play services returns it (the library's parcel of email, Google account and id). */
    private static SignInAccount signInAccount(String email, String name) {
        String[] names = name == null ? new String[0] : name.split(" ", 2);
        GoogleSignInAccount account = GoogleSignInAccount.zaa(accountId(email), idToken(email), email, name,
                names.length > 0 ? names[0] : null, names.length > 1 ? names[1] : null, null,
                System.currentTimeMillis() / 1000 + 3600, accountId(email), Set.of(new Scope("openid"), new Scope("email")));
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 4, email, false);
            SafeParcelWriter.writeParcelable(parcel, 7, account, 0, false);
            SafeParcelWriter.writeString(parcel, 8, accountId(email), false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return SignInAccount.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
