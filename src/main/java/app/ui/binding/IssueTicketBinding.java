/*
 * Wraps an inflated view tree with typed references to a toolbar, a nested ConstraintLayout, a
 * RecyclerView and two text views. inflate creates the tree and forwards its root to bind. bind
 * resolves each child in a fixed order and builds the instance only when every one is present. The
 * first missing child stops the sequence and is reported through a NullPointerException carrying
 * its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class IssueTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvIssueTicket;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvTitle;

  private IssueTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull ConstraintLayout layoutEmpty,
      @NonNull RecyclerView rvIssueTicket, @NonNull TextView textView8,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.layoutEmpty = layoutEmpty;
    this.rvIssueTicket = rvIssueTicket;
    this.textView8 = textView8;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true but parent null, addView throws NullPointerException. With false,
    // parent may be null and only affects the root's layout params.
    View root = inflater.inflate(2131558484, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeToolbar;
      // The toolbar comes first here, so ToolbarBinding.bind runs before the other four children
      // are checked. A missing toolbar is reported even if later views are also absent.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.layoutEmpty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvIssueTicket;
      // The generic return type is cast at this assignment, so a view with this id that is not a
      // RecyclerView throws ClassCastException rather than yielding null.
      RecyclerView rvIssueTicket = ViewBindings.findChildViewById(rootView, id);
      if (rvIssueTicket == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor, where the two TextView parameters sit side by
      // side. Swapping textView8 and tvTitle would still compile.
      return new IssueTicketBinding((ConstraintLayout) rootView, binding_includeToolbar,
          layoutEmpty, rvIssueTicket, textView8, tvTitle);
    }
    // id still holds the value set just before the failing lookup. For example, it is
    // R.id.layoutEmpty when that view is absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
