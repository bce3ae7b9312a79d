/*
 * Single-method contract for filling a MvlDriverApplication's injected members.
 */
package app.di;

public interface MvlDriverApplicationInjector {
    void injectMvlDriverApplication(io.cyvenor.tada.driver.MvlDriverApplication driverApplication);
}
