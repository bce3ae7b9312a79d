/*
 * The activity component implements this and is cast to it for injection.
 */
package io.cyvenor.tada.driver.ui.scheme;

public interface SchemeActivityInjector {
    void injectTadaGlobalSchemeActivity(TadaGlobalSchemeActivity tadaGlobalSchemeActivity);
}
