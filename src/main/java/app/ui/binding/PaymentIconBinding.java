/*
 * Wraps a layout whose root is itself a single TextView, so the binding needs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PaymentIconBinding implements ViewBinding {
    private final TextView rootView;
    /**
     * Same object as rootView; the layout has no children to bind, so both fields point at the
     * root TextView.
     */
    public final TextView paymentIcon;

    private PaymentIconBinding(TextView rootView, TextView paymentIcon) {
        this.rootView = rootView;
        this.paymentIcon = paymentIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static PaymentIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558616, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentIconBinding bind(View rootView) {
        // This is the only check bind makes: a null root throws NullPointerException, and a root
        // that is not a TextView throws ClassCastException on the cast.
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new PaymentIconBinding((TextView) rootView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
