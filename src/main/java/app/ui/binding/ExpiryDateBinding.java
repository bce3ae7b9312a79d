/*
 * Wraps a small ConstraintLayout layout holding an arrow image, a container and two text labels.
 * inflate builds the layout, and bind resolves the four children by id in order, throwing a
 * NullPointerException that names the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Created only via bind; its four child fields are final and non-null after construction.
 */
public final class ExpiryDateBinding implements ViewBinding {
    public final AppCompatImageView arrowBtn;
    /**
     * A ConstraintLayout child distinct from the root, found under its own id.
     */
    public final ConstraintLayout expiryDateBtn;
    public final TextView expiryDateLabelText;
    public final TextView expiryDateText;
    private final ConstraintLayout rootView;

    private ExpiryDateBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.arrowBtn = appCompatImageView;
        this.expiryDateBtn = constraintLayout2;
        this.expiryDateLabelText = textView;
        this.expiryDateText = textView2;
    }

    /**
     * The lookups are nested so that only the first absent child is reported; i holds its id, and
     * the initial value covers a failed first lookup. If the label text is missing, i becomes that
     * label's id and the message names it.
     */
    public static ExpiryDateBinding bind(View view) {
        int i = 2131362031;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362031);
        if (appCompatImageView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362739);
            if (constraintLayout != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362741);
                if (textView != null) {
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362743);
                    if (textView2 != null) {
                        // The root must itself be a ConstraintLayout, or the cast throws
                        // ClassCastException.
                        return new ExpiryDateBinding((ConstraintLayout) view, appCompatImageView, constraintLayout, textView, textView2);
                    }
                    i = 2131362743;
                } else {
                    i = 2131362741;
                }
            } else {
                i = 2131362739;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ExpiryDateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true z requires a non-null parent, since the view is added to it after inflating with
     * attachToRoot false.
     */
    public static ExpiryDateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558837, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
