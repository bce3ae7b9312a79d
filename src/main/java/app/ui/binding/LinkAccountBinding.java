/*
 * Gives typed access to the views of an inflated link account screen: a Google button, a later
 * button, two text views and an included toolbar. inflate builds the view tree from a layout
 * resource and hands it to bind. bind resolves each child by id in a fixed order and stops with an
 * exception at the first one missing. The included toolbar is wrapped in its own ToolbarBinding
 * rather than stored as a bare view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlImageAndTextButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/*on below line we are creating a class for link account binding and implementing view binding with it.*/
public final class LinkAccountBinding implements ViewBinding {
    /*on below line we are creating a variable for our linking account
     * root layout,mvl button text button and text view.*/
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MvlImageAndTextButton btnGoogle;

    @NonNull
    public final Button btnLater;

    @NonNull
    public final TextView descText;

    /**
     * Holds a nested binding, so the toolbar itself is reached through that binding's fields or
     * its getRoot.
     */
    @NonNull
    public final ToolbarBinding includeToolbar;

    @NonNull
    public final TextView textView10;

    /*on below line we are creating a constructor for link account binding
     * and initializing all root variable */
    private LinkAccountBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MvlImageAndTextButton btnGoogle,
            @NonNull Button btnLater,
            @NonNull TextView descText,
            @NonNull ToolbarBinding includeToolbar,
            @NonNull TextView textView10) {
        this.rootView = rootView;
        this.btnGoogle = btnGoogle;
        this.btnLater = btnLater;
        this.descText = descText;
        this.includeToolbar = includeToolbar;
        this.textView10 = textView10;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkAccountBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added to parent
        // afterwards, so parent must then not be null.
        View root = inflater.inflate(2131558558, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkAccountBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in this order, so when several views are missing the exception names the
            // first of them in this sequence.
            id = R.id.btn_google;
            MvlImageAndTextButton btnGoogle = (MvlImageAndTextButton) ViewBindings.findChildViewById(rootView, id);
            if (btnGoogle == null) {
                break missingId;
            }

            id = R.id.btn_later;
            Button btnLater = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLater == null) {
                break missingId;
            }

            id = R.id.desc_text;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.include_toolbar;
            // Kept as a plain View because it is only handed on to ToolbarBinding.bind.
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            // ToolbarBinding.bind casts this view to Toolbar, so the included layout's root must
            // be a Toolbar or a ClassCastException is thrown; its own null check never fires here
            // because null was already caught above.
            ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

            id = R.id.textView10;
            TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            return new LinkAccountBinding((ConstraintLayout) rootView, btnGoogle, btnLater, descText,
                    binding_includeToolbar, textView10);
        }
        // The numeric id is turned into its resource name, so the message names the missing view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
