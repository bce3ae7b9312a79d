// Stand-in for reCAPTCHA's RecaptchaHandle (play-services-recaptcha is not served).
package com.google.android.gms.recaptcha;

/**
 * An open reCAPTCHA session for one site key.
 */
public class RecaptchaHandle {
    private final String siteKey;

    RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteKey() {
        return siteKey;
    }
}
