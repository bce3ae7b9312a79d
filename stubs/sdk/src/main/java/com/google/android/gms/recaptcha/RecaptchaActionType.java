// Stand-in for reCAPTCHA's RecaptchaActionType (play-services-recaptcha is not served).
package com.google.android.gms.recaptcha;

/**
 * The name of an action.
 */
public class RecaptchaActionType {
    public static final String LOGIN = "login";
    public static final String OTHER = "other";

    private final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
