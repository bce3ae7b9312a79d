/*
 * Collects the nineteen required child views of a form layout, plus its root, into one immutable
 * object. inflate builds the tree from a fixed layout resource and calls bind. bind walks the
 * children in a fixed order, stops at the first one that is absent and reports it by resource
 * name. Three of the fields hold ComposeView hosts and one holds a nested ToolbarBinding made from
 * an included layout. wrapper and the private rootView both refer to the root ConstraintLayout
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarRegistrationBinding2 implements ViewBinding {
    public final MvlAppBarLayout appBarLayout;
    public final RegistrationSpinner carColourSpinner;
    public final LinearLayout carDecalSampleImageLayout;
    public final LinearLayout carImageUploadBtnLayout;
    public final MvlLabelEditText carMakerET;
    public final MvlSearchCarLabelEditText carMakerSearchView;
    public final MvlLabelEditText carModelET;
    /**
     * composeView, remarksView and searchCarResultView are ComposeView hosts; this binding only
     * finds them and sets no content on them.
     */
    public final ComposeView composeView;
    public final ConstraintLayout contentLayout;
    public final LinearLayout descLayout;
    public final RegistrationSpinner engineTypeSpinner;
    /**
     * Not a raw View: bind wraps the included toolbar view with ToolbarBinding.bind and stores the
     * result here.
     */
    public final ToolbarBinding includeToolbar;
    public final RegistrationDatePicker manufactureDateBtn;
    public final NestedScrollView nestedScrollView;
    public final MvlLabelEditText plateNoET;
    public final ComposeView remarksView;
    public final MvlPrimaryButton saveBtn;
    public final ComposeView searchCarResultView;
    private final ConstraintLayout rootView;
    public final TextView titleTV;
    /**
     * Same object as rootView; bind assigns it from the root rather than from a child lookup, so
     * it is never a separate view.
     */
    public final ConstraintLayout wrapper;

    /**
     * Private, so instances come only from bind, which has already checked every child argument
     * for null.
     */
    private CarRegistrationBinding2(ConstraintLayout rootView, MvlAppBarLayout appBarLayout, RegistrationSpinner carColourSpinner, LinearLayout carDecalSampleImageLayout, LinearLayout carImageUploadBtnLayout, MvlLabelEditText carMakerET, MvlSearchCarLabelEditText carMakerSearchView, MvlLabelEditText carModelET, ComposeView composeView, ConstraintLayout contentLayout, LinearLayout descLayout, RegistrationSpinner engineTypeSpinner, ToolbarBinding includeToolbar, RegistrationDatePicker manufactureDateBtn, NestedScrollView nestedScrollView, MvlLabelEditText plateNoET, ComposeView remarksView, MvlPrimaryButton saveBtn, ComposeView searchCarResultView, TextView titleTV, ConstraintLayout wrapper) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.carColourSpinner = carColourSpinner;
        this.carDecalSampleImageLayout = carDecalSampleImageLayout;
        this.carImageUploadBtnLayout = carImageUploadBtnLayout;
        this.carMakerET = carMakerET;
        this.carMakerSearchView = carMakerSearchView;
        this.carModelET = carModelET;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.descLayout = descLayout;
        this.engineTypeSpinner = engineTypeSpinner;
        this.includeToolbar = includeToolbar;
        this.manufactureDateBtn = manufactureDateBtn;
        this.nestedScrollView = nestedScrollView;
        this.plateNoET = plateNoET;
        this.remarksView = remarksView;
        this.saveBtn = saveBtn;
        this.searchCarResultView = searchCarResultView;
        this.titleTV = titleTV;
        this.wrapper = wrapper;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the same instance as the public wrapper field.
        return this.rootView;
    }

    public static CarRegistrationBinding2 inflate(LayoutInflater inflater) {
        // Convenience form with no parent and no attach, so the returned root has no parent and
        // takes no layout params from one.
        return inflate(inflater, null, false);
    }

    public static CarRegistrationBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call, because inflating with attach true would
        // return the parent instead of the layout's own root, and bind needs that root. Attaching
        // is done afterwards by addView. If attachToParent is true and parent is null, addView
        // throws a NullPointerException before bind is reached.
        View root = inflater.inflate(2131558544, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CarRegistrationBinding2 bind(View rootView) {
        // id is updated before each lookup, so it always names the view being searched for; when
        // any check fails, control drops straight to the throw below with that id. For example, if
        // the layout lacks the save button, the chain stops after plateNoET and remarksView
        // succeed, leaving id at 2131364146.
        int id = 2131362024;
        // ViewBindings.findChildViewById searches the views beneath rootView and returns null if
        // rootView is not a ViewGroup, so a non-container root fails on this first lookup.
        MvlAppBarLayout appBarLayout = (MvlAppBarLayout) ViewBindings.findChildViewById(rootView, 2131362024);
        if (appBarLayout != null) {
            id = 2131362206;
            RegistrationSpinner carColourSpinner = (RegistrationSpinner) ViewBindings.findChildViewById(rootView, 2131362206);
            if (carColourSpinner != null) {
                id = 2131362208;
                LinearLayout carDecalSampleImageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362208);
                if (carDecalSampleImageLayout != null) {
                    id = 2131362213;
                    LinearLayout carImageUploadBtnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362213);
                    if (carImageUploadBtnLayout != null) {
                        id = 2131362214;
                        MvlLabelEditText carMakerET = (MvlLabelEditText) ViewBindings.findChildViewById(rootView, 2131362214);
                        if (carMakerET != null) {
                            id = 2131362216;
                            MvlSearchCarLabelEditText carMakerSearchView = (MvlSearchCarLabelEditText) ViewBindings.findChildViewById(rootView, 2131362216);
                            if (carMakerSearchView != null) {
                                id = 2131362230;
                                MvlLabelEditText carModelET = (MvlLabelEditText) ViewBindings.findChildViewById(rootView, 2131362230);
                                if (carModelET != null) {
                                    id = 2131362377;
                                    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, 2131362377);
                                    if (composeView != null) {
                                        id = 2131362397;
                                        // A ConstraintLayout child distinct from the root, unlike
                                        // wrapper, which is the root itself.
                                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362397);
                                        if (contentLayout != null) {
                                            id = 2131362541;
                                            LinearLayout descLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362541);
                                            if (descLayout != null) {
                                                id = 2131362718;
                                                RegistrationSpinner engineTypeSpinner = (RegistrationSpinner) ViewBindings.findChildViewById(rootView, 2131362718);
                                                if (engineTypeSpinner != null) {
                                                    id = 2131362983;
                                                    // Looked up as a plain View because the included
                                                    // layout's root is handed to ToolbarBinding.bind
                                                    // rather than cast to a widget type.
                                                    View includeToolbar2 = ViewBindings.findChildViewById(rootView, 2131362983);
                                                    if (includeToolbar2 != null) {
                                                        // Any exception thrown by ToolbarBinding.bind is not
                                                        // caught here, so it escapes before the remaining
                                                        // lookups run.
                                                        ToolbarBinding includeToolbar3 = ToolbarBinding.bind(includeToolbar2);
                                                        id = 2131363279;
                                                        RegistrationDatePicker manufactureDateBtn = (RegistrationDatePicker) ViewBindings.findChildViewById(rootView, 2131363279);
                                                        if (manufactureDateBtn != null) {
                                                            id = 2131363455;
                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131363455);
                                                            if (nestedScrollView != null) {
                                                                id = 2131363881;
                                                                MvlLabelEditText plateNoET = (MvlLabelEditText) ViewBindings.findChildViewById(rootView, 2131363881);
                                                                if (plateNoET != null) {
                                                                    id = 2131364039;
                                                                    ComposeView remarksView = (ComposeView) ViewBindings.findChildViewById(rootView, 2131364039);
                                                                    if (remarksView != null) {
                                                                        id = 2131364146;
                                                                        MvlPrimaryButton saveBtn = (MvlPrimaryButton) ViewBindings.findChildViewById(rootView, 2131364146);
                                                                        if (saveBtn != null) {
                                                                            id = 2131364169;
                                                                            ComposeView searchCarResultView = (ComposeView) ViewBindings.findChildViewById(rootView, 2131364169);
                                                                            if (searchCarResultView != null) {
                                                                                id = 2131364472;
                                                                                TextView titleTV = (TextView) ViewBindings.findChildViewById(rootView, 2131364472);
                                                                                if (titleTV != null) {
                                                                                    // The root is both rootView and wrapper; this cast,
                                                                                    // like the one in the constructor call, throws
                                                                                    // ClassCastException if the layout's root is not a
                                                                                    // ConstraintLayout.
                                                                                    ConstraintLayout wrapper = (ConstraintLayout) rootView;
                                                                                    // Argument order must match the constructor's
                                                                                    // parameter order exactly, because several
                                                                                    // parameters share a type (three MvlLabelEditText,
                                                                                    // three ComposeView, three LinearLayout, two
                                                                                    // RegistrationSpinner) and a swap would still
                                                                                    // compile.
                                                                                    return new CarRegistrationBinding2((ConstraintLayout) rootView, appBarLayout, carColourSpinner, carDecalSampleImageLayout, carImageUploadBtnLayout, carMakerET, carMakerSearchView, carModelET, composeView, contentLayout, descLayout, engineTypeSpinner, includeToolbar3, manufactureDateBtn, nestedScrollView, plateNoET, remarksView, saveBtn, searchCarResultView, titleTV, wrapper);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the id into its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a partial binding, so callers never receive
        // a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
