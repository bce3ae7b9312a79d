// Stand-in for reCAPTCHA's client (play-services-recaptcha is not served): no challenge, a random token per action.
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Every open handle may execute; a closed one fails.
 */
final class LocalRecaptchaClient implements RecaptchaClient {
    private final Set<RecaptchaHandle> open = Collections.newSetFromMap(new IdentityHashMap<>());
    private final SecureRandom random = new SecureRandom();

    @Override
    public synchronized Task<RecaptchaHandle> init(String siteKey) {
        RecaptchaHandle handle = new RecaptchaHandle(siteKey);
        open.add(handle);
        return Tasks.forResult(handle);
    }

    @Override
    public synchronized Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        if (!open.contains(handle)) {
            return Tasks.forException(new IllegalStateException("reCAPTCHA handle is not open"));
        }
        // The token is random bytes that no reCAPTCHA server issued, unlike Play services, whose
        // tokens are verified server-side for the site key.
        byte[] token = new byte[48];
        random.nextBytes(token);
        return Tasks.forResult(new RecaptchaResultData(Base64.getUrlEncoder().withoutPadding().encodeToString(token)));
    }

    @Override
    public synchronized Task<Boolean> close(RecaptchaHandle handle) {
        return Tasks.forResult(open.remove(handle));
    }
}
