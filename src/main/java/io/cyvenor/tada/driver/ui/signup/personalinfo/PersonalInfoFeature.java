package io.cyvenor.tada.driver.ui.signup.personalinfo;

/**
 * Always returns true, so callers checking it never see the feature off.
 */
public final class PersonalInfoFeature {

    public static boolean provide() {
        return true;
    }

}
