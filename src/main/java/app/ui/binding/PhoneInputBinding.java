/*
 * Binds a phone input widget's layout under a ConstraintLayout root. It covers a CountryCodePicker
 * with its container, arrow and select text, a phone EditText with a clear button, and label,
 * error and success-check views. inflate builds phone_input and passes the root to bind, which
 * checks ten ids in a fixed order and throws a NullPointerException naming the first one absent.
 * Every field is final and set once, so the binding refers only to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import io.cyvenor.tada.driver.R;

/**
 * ✅ 전화번호 입력창 (국가코드 선택 + 전화번호 입력)
 */
@SuppressWarnings({
    "unused",
    "RedundantSuppression",
    "ConstantConditions"
})
public final class PhoneInputBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ImageView countryCodeArrow;

    @NonNull
    public final ConstraintLayout countryCodeContainer;

    // A library view located by id like the platform views; a view with this id of another class
    // fails with ClassCastException at its assignment in bind.
    @NonNull
    public final CountryCodePicker countryCodePicker;

    @NonNull
    public final TextView countryCodeSelectText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ConstraintLayout innerContainer;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final EditText phoneEditText;

    @NonNull
    public final ImageView successCheck;

    // Reachable only from bind; the ten views arrive already non-null, and the root already cast
    // to ConstraintLayout.
    private PhoneInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton clearButton, @NonNull ImageView countryCodeArrow,
            @NonNull ConstraintLayout countryCodeContainer,
            @NonNull CountryCodePicker countryCodePicker,
            @NonNull TextView countryCodeSelectText, @NonNull TextView errorText,
            @NonNull ConstraintLayout innerContainer, @NonNull TextView labelText,
            @NonNull EditText phoneEditText, @NonNull ImageView successCheck) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.countryCodeArrow = countryCodeArrow;
        this.countryCodeContainer = countryCodeContainer;
        this.countryCodePicker = countryCodePicker;
        this.countryCodeSelectText = countryCodeSelectText;
        this.errorText = errorText;
        this.innerContainer = innerContainer;
        this.labelText = labelText;
        this.phoneEditText = phoneEditText;
        this.successCheck = successCheck;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): a detached root without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false so the inflater can create matching layout params,
        // and addView then attaches when asked. That call needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.phone_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneInputBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // id is updated ahead of each lookup so the error path names the view that was missed.
            // For example, if clear_button is found and countryCodeArrow is not, the message
            // carries the countryCodeArrow resource name.
            id = R.id.clear_button;
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.countryCodeArrow;
            ImageView countryCodeArrow = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeArrow == null) {
                break missingId;
            }

            id = R.id.country_code_container;
            ConstraintLayout countryCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeContainer == null) {
                break missingId;
            }

            id = R.id.countryCodePicker;
            CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
            if (countryCodePicker == null) {
                break missingId;
            }

            id = R.id.countryCodeSelectText;
            TextView countryCodeSelectText = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeSelectText == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.inner_container;
            ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
            if (innerContainer == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.phone_edit_text;
            // Declared as a plain EditText rather than a custom component, so any EditText
            // subclass under phone_edit_text satisfies this lookup.
            EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneEditText == null) {
                break missingId;
            }

            id = R.id.success_check;
            ImageView successCheck = ViewBindings.findChildViewById(rootView, id);
            if (successCheck == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root cast is the last check and
            // throws ClassCastException for a root of another class.
            return new PhoneInputBinding((ConstraintLayout) rootView, clearButton,
                    countryCodeArrow, countryCodeContainer, countryCodePicker, countryCodeSelectText,
                    errorText, innerContainer, labelText, phoneEditText, successCheck);
        }
        // Only the break path gets here; getResourceName turns the held id into its
        // package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
