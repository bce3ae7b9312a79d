/*
 * Gives typed access to the views of an inflated account info dialog, so callers reach each widget
 * through a field instead of repeated id lookups. Both inflate overloads build the view tree from
 * one layout resource and pass its root to bind. bind looks up every required child by id in a
 * fixed order and throws on the first one that is absent. Once built, the object only holds
 * references set once by the private constructor, and getRoot returns the top-level layout they
 * all sit under.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/*on below line we are creating a class for account info dialog binding and implementing
 * view binding with it.*/
public final class AccountInfoDialogBinding implements ViewBinding {
    /*on below line we are creating a variable for our
     * account info dialog root layout,MVL primary button,guide line,
     * recycler view and text view.*/
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and filled once by bind, so it always points into the same
     * tree that getRoot returns.
     */
    @NonNull
    public final MvlPrimaryButton btnNegative;

    @NonNull
    public final MvlPrimaryButton btnPositive;

    /**
     * The two guidelines are layout anchors rather than visible widgets, yet bind still requires
     * both, so dropping either from the layout makes binding throw.
     */
    @NonNull
    public final Guideline glTextEnd;

    @NonNull
    public final Guideline glTextStart;

    @NonNull
    public final RecyclerView rvAccountInfo;

    @NonNull
    public final TextView tvAccountInfo;

    @NonNull
    public final TextView tvTitle;

    /*on below line we are creating a constructor for account
     * info dialog and initializing all root variable*/
    private AccountInfoDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MvlPrimaryButton btnNegative,
            @NonNull MvlPrimaryButton btnPositive,
            @NonNull Guideline glTextEnd,
            @NonNull Guideline glTextStart,
            @NonNull RecyclerView rvAccountInfo,
            @NonNull TextView tvAccountInfo,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.glTextEnd = glTextEnd;
        this.glTextStart = glTextStart;
        this.rvAccountInfo = rvAccountInfo;
        this.tvAccountInfo = tvAccountInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is built without a parent's layout params
        // and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountInfoDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, and the view is added by hand below; this way bind
        // always gets the inflated root itself, while a given parent still supplies layout params.
        View root = inflater.inflate(2131558652, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountInfoDialogBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block past the return, landing on the
        // throw below with id still holding the id that failed.
        missingId:
        {
            id = R.id.btn_negative;
            MvlPrimaryButton btnNegative = (MvlPrimaryButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            MvlPrimaryButton btnPositive = (MvlPrimaryButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.gl_text_end;
            Guideline glTextEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (glTextEnd == null) {
                break missingId;
            }

            id = R.id.gl_text_start;
            Guideline glTextStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (glTextStart == null) {
                break missingId;
            }

            id = R.id.rv_account_info;
            RecyclerView rvAccountInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAccountInfo == null) {
                break missingId;
            }

            id = R.id.tv_account_info;
            TextView tvAccountInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException rather
            // than the missing-view error.
            return new AccountInfoDialogBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
                    glTextEnd, glTextStart, rvAccountInfo, tvAccountInfo, tvTitle);
        }
        // For example, if btn_negative is found but btn_positive is not, id holds btn_positive
        // here and the message names that resource; views after it are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
