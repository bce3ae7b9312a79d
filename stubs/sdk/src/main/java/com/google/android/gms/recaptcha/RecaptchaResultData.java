// Stand-in for reCAPTCHA's RecaptchaResultData (play-services-recaptcha is not served).
package com.google.android.gms.recaptcha;

/**
 * The token an action produced.
 */
public class RecaptchaResultData {
    private final String tokenResult;

    RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
