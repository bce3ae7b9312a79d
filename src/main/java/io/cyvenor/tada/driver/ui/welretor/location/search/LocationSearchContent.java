/*
 * Captures the search screen's strings, callbacks, lists, two Function2 values and two width
 * integers as a Compose content lambda that takes a composer and a changed value. Each invoke
 * passes every captured value, in constructor order, to showLocationSearchScreen together with
 * that composer and changed value.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import java.util.List;

// Composable lambda that renders the search screen with the captured arguments
public final class LocationSearchContent implements Function2 {
    public final String query;
    public final Function0 onBack;
    public final Function0 onClear;
    public final String hins;
    public final String label;
    public final Function1 onQueryChange;
    public final List items;
    public final List ownerAddresses;
    public final List serviceProviders;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function0 onSearch;
    public final int minWidth;
    public final int maxWidth;

    /**
     * Each argument is stored unchanged in its matching field with no checks or copies, so null
     * values or lists changed later reach the screen as they are.
     */
    public LocationSearchContent(
            String query, Function0 onBack, Function0 onClear, String hins, String label, Function1 onQueryChange, List items, List ownerAddresses, List serviceProviders, Function2 leading, Function2 trailing, Function0 onSearch, int minWidth, int maxWidth) {
        this.query = query;
        this.onBack = onBack;
        this.onClear = onClear;
        this.hins = hins;
        this.label = label;
        this.onQueryChange = onQueryChange;
        this.items = items;
        this.ownerAddresses = ownerAddresses;
        this.serviceProviders = serviceProviders;
        this.leading = leading;
        this.trailing = trailing;
        this.onSearch = onSearch;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer and changed value arrive as Objects and are cast to Composer and Integer,
        // so any other types throw ClassCastException; the screen function's return value is
        // returned as is.
        return LocationSearchScreenKt.showLocationSearchScreen(this.query, this.onBack, this.onClear, this.hins, this.label, this.onQueryChange, this.items, this.ownerAddresses, this.serviceProviders, this.leading, this.trailing, this.onSearch, this.minWidth, this.maxWidth, (Composer) composer, (Integer) changed);
    }
}
