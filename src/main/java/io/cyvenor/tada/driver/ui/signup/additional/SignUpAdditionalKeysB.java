package io.cyvenor.tada.driver.ui.signup.additional;

/**
 * Holds the same class-name key text as SignUpAdditionalKeysA, in its own public static field.
 */
public final class SignUpAdditionalKeysB {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.signup.additional.v";
}
