// The host's part: the device's biometric prompt, which Robolectric's shadow answers without the crypto object the app hands it.
package start;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.Executor;

/**
 * The system's biometric prompt: it waits for the user's finger ({@link #touch()}), then tells the
 * app it succeeded and hands back the crypto object the app gave it, unlocked, as the device does.
 * Use it with {@code @Config(shadows = ShadowBiometricSensor.class)}.
 */
@Implements(BiometricPrompt.class)
public class ShadowBiometricSensor {

    private static Runnable waiting;

    @Implementation
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        waiting = () -> executor.execute(() -> callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(
                BiometricPrompt.AuthenticationResult.class, ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))));
    }

    @Implementation
    protected void authenticate(CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        authenticate(null, cancel, executor, callback);
    }

    /** The user's finger on the sensor: the prompt that shows succeeds; false if none shows. */
    public static boolean touch() {
        Runnable prompt = waiting;
        waiting = null;
        if (prompt != null) prompt.run();
        return prompt != null;
    }
}
