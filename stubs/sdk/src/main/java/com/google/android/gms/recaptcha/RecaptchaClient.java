// Stand-in for reCAPTCHA's RecaptchaClient (play-services-recaptcha is not served).
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;

/**
 * Opens a handle for a site key, runs actions on it, and closes it.
 */
public interface RecaptchaClient {
    Task<RecaptchaHandle> init(String siteKey);

    Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action);

    Task<Boolean> close(RecaptchaHandle handle);
}
