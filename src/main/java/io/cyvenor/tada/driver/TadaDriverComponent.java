/*
 * Declares the application-level dependency component: one abstract class that joins several
 * dependency-injection entry-point interfaces with the app's own holder and injector interfaces.
 * The concrete component fills in each abstract method, and callers reach those services through
 * the interface they hold.
 */
package io.cyvenor.tada.driver;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import app.di.MvlDriverApplicationInjector;

import app.compose.util.LocaleConfigurationProvider;
import app.compose.util.LocalizedStringFormatter;

import pellatix.ActivityRetainedComponentBuilder;
import pellatix.ServiceComponentBuilder;

import java.util.Set;

/**
 * Each interface adds one accessor, so the same component object serves the framework lookups and
 * the app's locale and formatter holders.
 */
public abstract class TadaDriverComponent implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
                       GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, MvlDriverApplication.LocaleProviderHolder, MvlDriverApplication.DateTimeFormatterHolder, MvlDriverApplicationInjector {

    /**
     * Receives the application instance so its injected members are set, once the concrete
     * component supplies the body.
     */
    @Override
    public abstract void injectMvlDriverApplication(MvlDriverApplication application);

    @Override
    public abstract ServiceComponentBuilder serviceComponentBuilder();

    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Declared with a raw Set, so callers get no element type checking from this signature.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract LocaleConfigurationProvider getApplicationLocaleProvider();

    @Override
    public abstract LocalizedStringFormatter getDateTimeLocalizeFormatter();

}
