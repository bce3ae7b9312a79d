/*
 * Binds a small price row layout holding a name, a price and a separate price-only text. bind
 * checks the three text views by id and throws a NullPointerException naming the first missing
 * one. The root itself is stored twice: as the private root and as the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class PriceItemBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Same object as the root returned by getRoot, so changes made through either reference affect
     * the one view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView onlyPriceText;

    @NonNull
    public final TextView price;

    private PriceItemBinding3(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout container,
            @NonNull TextView name,
            @NonNull TextView onlyPriceText,
            @NonNull TextView price) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.name = name;
        this.onlyPriceText = onlyPriceText;
        this.price = price;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PriceItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PriceItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558808, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceItemBinding3 bind(@NonNull View rootView) {
        // The root view doubles as the container.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Only the three text views can fail here; the container cannot be missing because it is
        // the root itself.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.only_price_text;
            TextView onlyPriceText = ViewBindings.findChildViewById(rootView, id);
            if (onlyPriceText == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            // rootView goes in twice, as the root and as container, both the same object.
            return new PriceItemBinding3((ConstraintLayout) rootView, container, name,
                    onlyPriceText, price);
        }
        // Reached only from a break, with id naming the first of name, only_price_text and price
        // that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
