// Stand-in for reCAPTCHA's RecaptchaAction (play-services-recaptcha is not served).
package com.google.android.gms.recaptcha;

/**
 * The user action a token is asked for.
 */
public class RecaptchaAction {
    private final RecaptchaActionType actionType;

    public RecaptchaAction(RecaptchaActionType actionType) {
        this.actionType = actionType;
    }

    public RecaptchaActionType getActionType() {
        return actionType;
    }
}
