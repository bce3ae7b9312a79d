/*
 * Gives typed access to a ConstraintLayout-rooted detail layout with a delete button, a scrollable
 * content area, several text views, a reply image and Group, and an included toolbar wrapped in
 * its own binding. The inflate methods inflate the layout and pass its root to bind. bind resolves
 * each child by id in a fixed order, casts the root into clRoot partway through, and throws with
 * the resource name of the first missing child. The private constructor only stores the results,
 * so callers get either a complete binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class ReportDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton btDelete;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Not looked up by id: bind casts the root into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group; setting its visibility applies to all the views it references in the
   * layout.
   */
  @NonNull
  public final Group groupReply;

  /**
   * A nested binding rather than a View: bind finds the include's root by id and hands it to
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionLabel;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvReportDetail;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance comes from bind with all fourteen views already checked for
   * null.
   */
  private ReportDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MvlPrimaryButton btDelete,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull Group groupReply, @NonNull ToolbarBinding includeToolbar,
      @NonNull ImageView ivReply, @NonNull ScrollView svContent,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionLabel,
      @NonNull TextView tvReply, @NonNull TextView tvReportDate, @NonNull TextView tvReportDetail,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.groupReply = groupReply;
    this.includeToolbar = includeToolbar;
    this.ivReply = ivReply;
    this.svContent = svContent;
    this.tvDescription = tvDescription;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.tvReply = tvReply;
    this.tvReportDate = tvReportDate;
    this.tvReportDetail = tvReportDetail;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // 2131558483 is the layout resource id given to the inflater. The parent is used only to build
    // the root's LayoutParams; attaching is done by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(2131558483, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is overwritten before each search, so after a break it holds the first missing id. For
    // example, a missing tv_reply leaves id at R.id.tv_reply after the seven checks before it
    // pass.
    missingId: {
      id = R.id.bt_delete;
      MvlPrimaryButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root's own id cannot be found by the child search, so it is cast instead. Because this
      // cast sits between lookups, a root that is not a ConstraintLayout throws ClassCastException
      // before group_reply and later ids are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.group_reply;
      Group groupReply = ViewBindings.findChildViewById(rootView, id);
      if (groupReply == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Only the include's root is checked here; its children are resolved inside
      // ToolbarBinding.bind, and any exception from that call propagates past this block
      // unchanged.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_label;
      TextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      id = R.id.tv_report_detail;
      TextView tvReportDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDetail == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clRoot come from the same cast root, so getRoot and clRoot return one object.
      return new ReportDetailBinding((ConstraintLayout) rootView, btDelete, clContent, clRoot,
          groupReply, binding_includeToolbar, ivReply, svContent, tvDescription,
          tvDescriptionLabel, tvReply, tvReportDate, tvReportDetail, tvStatus, tvTitle);
    }
    // Reached only after a break; getResourceName gives a package:type/entry string such as one
    // ending in :id/tv_status, and that string is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
