/*
 * Binds a contact screen whose root is a ConstraintLayout: twenty-one direct view references plus
 * a nested ToolbarBinding for the included toolbar. inflate creates the layout from a hard-coded
 * resource id and delegates to bind, which can also be given a root inflated elsewhere. bind looks
 * up each id in a fixed order, wraps the include_toolbar view in its own binding, and throws on
 * the first id it cannot find. As a result, no partially bound instance is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

/**
 * Views are public final fields that callers read directly. The private constructor leaves bind as
 * the only way to create an instance.
 */
public final class ContactLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bnColonText;

  @NonNull
  public final TextView contactLabelTadaText;

  @NonNull
  public final TextView hkColonText;

  @NonNull
  public final TextView hkLabelText;

  @NonNull
  public final TextView hkLinkText;

  /**
   * This field holds a nested binding built by ToolbarBinding.bind from the view found under
   * include_toolbar, not a View itself; the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView khColonText;

  @NonNull
  public final TextView khLabelText;

  @NonNull
  public final TextView khLinkText;

  @NonNull
  public final LinearLayout llHkContact;

  @NonNull
  public final LinearLayout llKhContact;

  @NonNull
  public final LinearLayout llSgContact;

  @NonNull
  public final LinearLayout llThContact;

  @NonNull
  public final LinearLayout llVnContact;

  @NonNull
  public final TextView sgColonText;

  @NonNull
  public final TextView sgLabelText;

  @NonNull
  public final TextView sgLinkText;

  @NonNull
  public final TextView thColonText;

  @NonNull
  public final TextView thLabelText;

  @NonNull
  public final TextView thLinkText;

  @NonNull
  public final TextView vnLabelText;

  @NonNull
  public final TextView vnLinkText;

  /**
   * The constructor takes its arguments in the order bind resolves them, and every View passed in
   * has already been found by bind.
   */
  private ContactLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bnColonText,
      @NonNull TextView contactLabelTadaText, @NonNull TextView hkColonText,
      @NonNull TextView hkLabelText, @NonNull TextView hkLinkText,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView khColonText,
      @NonNull TextView khLabelText, @NonNull TextView khLinkText,
      @NonNull LinearLayout llHkContact, @NonNull LinearLayout llKhContact,
      @NonNull LinearLayout llSgContact, @NonNull LinearLayout llThContact,
      @NonNull LinearLayout llVnContact, @NonNull TextView sgColonText,
      @NonNull TextView sgLabelText, @NonNull TextView sgLinkText, @NonNull TextView thColonText,
      @NonNull TextView thLabelText, @NonNull TextView thLinkText, @NonNull TextView vnLabelText,
      @NonNull TextView vnLinkText) {
    this.rootView = rootView;
    this.bnColonText = bnColonText;
    this.contactLabelTadaText = contactLabelTadaText;
    this.hkColonText = hkColonText;
    this.hkLabelText = hkLabelText;
    this.hkLinkText = hkLinkText;
    this.includeToolbar = includeToolbar;
    this.khColonText = khColonText;
    this.khLabelText = khLabelText;
    this.khLinkText = khLinkText;
    this.llHkContact = llHkContact;
    this.llKhContact = llKhContact;
    this.llSgContact = llSgContact;
    this.llThContact = llThContact;
    this.llVnContact = llVnContact;
    this.sgColonText = sgColonText;
    this.sgLabelText = sgLabelText;
    this.sgLinkText = sgLinkText;
    this.thColonText = thColonText;
    this.thLabelText = thLabelText;
    this.thLinkText = thLinkText;
    this.vnLabelText = vnLabelText;
    this.vnLinkText = vnLinkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own root, so bind always
    // receives it; the manual addView below gives the requested attachment. Passing true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(2131558498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. For example, if both
      // bn_colon_text and vn_link_text were absent, only bn_colon_text would be reported.
      id = R.id.bn_colon_text;
      TextView bnColonText = ViewBindings.findChildViewById(rootView, id);
      if (bnColonText == null) {
        break missingId;
      }

      id = R.id.contact_label_tada_text;
      TextView contactLabelTadaText = ViewBindings.findChildViewById(rootView, id);
      if (contactLabelTadaText == null) {
        break missingId;
      }

      id = R.id.hk_colon_text;
      TextView hkColonText = ViewBindings.findChildViewById(rootView, id);
      if (hkColonText == null) {
        break missingId;
      }

      id = R.id.hk_label_text;
      TextView hkLabelText = ViewBindings.findChildViewById(rootView, id);
      if (hkLabelText == null) {
        break missingId;
      }

      id = R.id.hk_link_text;
      TextView hkLinkText = ViewBindings.findChildViewById(rootView, id);
      if (hkLinkText == null) {
        break missingId;
      }

      // The include is fetched as a plain View because it is handed to ToolbarBinding.bind rather
      // than stored directly.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // An exception thrown inside ToolbarBinding.bind leaves this method directly, bypassing the
      // missing-id message below. It also stops the lookups after this one from running.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.kh_colon_text;
      TextView khColonText = ViewBindings.findChildViewById(rootView, id);
      if (khColonText == null) {
        break missingId;
      }

      id = R.id.kh_label_text;
      TextView khLabelText = ViewBindings.findChildViewById(rootView, id);
      if (khLabelText == null) {
        break missingId;
      }

      id = R.id.kh_link_text;
      TextView khLinkText = ViewBindings.findChildViewById(rootView, id);
      if (khLinkText == null) {
        break missingId;
      }

      // These LinearLayouts are found the same way as the TextViews. Because findChildViewById is
      // generic, a view of another class under this id makes the assignment throw
      // ClassCastException instead of taking the missing-id path.
      id = R.id.ll_hk_contact;
      LinearLayout llHkContact = ViewBindings.findChildViewById(rootView, id);
      if (llHkContact == null) {
        break missingId;
      }

      id = R.id.ll_kh_contact;
      LinearLayout llKhContact = ViewBindings.findChildViewById(rootView, id);
      if (llKhContact == null) {
        break missingId;
      }

      id = R.id.ll_sg_contact;
      LinearLayout llSgContact = ViewBindings.findChildViewById(rootView, id);
      if (llSgContact == null) {
        break missingId;
      }

      id = R.id.ll_th_contact;
      LinearLayout llThContact = ViewBindings.findChildViewById(rootView, id);
      if (llThContact == null) {
        break missingId;
      }

      id = R.id.ll_vn_contact;
      LinearLayout llVnContact = ViewBindings.findChildViewById(rootView, id);
      if (llVnContact == null) {
        break missingId;
      }

      id = R.id.sg_colon_text;
      TextView sgColonText = ViewBindings.findChildViewById(rootView, id);
      if (sgColonText == null) {
        break missingId;
      }

      id = R.id.sg_label_text;
      TextView sgLabelText = ViewBindings.findChildViewById(rootView, id);
      if (sgLabelText == null) {
        break missingId;
      }

      id = R.id.sg_link_text;
      TextView sgLinkText = ViewBindings.findChildViewById(rootView, id);
      if (sgLinkText == null) {
        break missingId;
      }

      id = R.id.th_colon_text;
      TextView thColonText = ViewBindings.findChildViewById(rootView, id);
      if (thColonText == null) {
        break missingId;
      }

      id = R.id.th_label_text;
      TextView thLabelText = ViewBindings.findChildViewById(rootView, id);
      if (thLabelText == null) {
        break missingId;
      }

      id = R.id.th_link_text;
      TextView thLinkText = ViewBindings.findChildViewById(rootView, id);
      if (thLinkText == null) {
        break missingId;
      }

      id = R.id.vn_label_text;
      TextView vnLabelText = ViewBindings.findChildViewById(rootView, id);
      if (vnLabelText == null) {
        break missingId;
      }

      id = R.id.vn_link_text;
      TextView vnLinkText = ViewBindings.findChildViewById(rootView, id);
      if (vnLinkText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ContactLayoutBinding((ConstraintLayout) rootView, bnColonText, contactLabelTadaText,
          hkColonText, hkLabelText, hkLinkText, binding_includeToolbar, khColonText, khLabelText,
          khLinkText, llHkContact, llKhContact, llSgContact, llThContact, llVnContact, sgColonText,
          sgLabelText, sgLinkText, thColonText, thLabelText, thLinkText, vnLabelText, vnLinkText);
    }
    // id holds the id whose lookup failed, for example R.id.sg_link_text when all earlier views
    // exist but that one does not. getResourceName turns it into the resource's full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
