// Stand-in for reCAPTCHA on Play services (play-services-recaptcha is not served): a client that hands out tokens.
package com.google.android.gms.recaptcha;

import android.content.Context;

/**
 * Entry point for reCAPTCHA clients.
 */
public final class Recaptcha {
    private static final RecaptchaClient CLIENT = new LocalRecaptchaClient();

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Context context) {
        return CLIENT;
    }
}
