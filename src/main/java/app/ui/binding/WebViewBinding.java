/*
 * Binds the activity_web_view layout to four typed views under a ConstraintLayout root: a back
 * image, a text view, a toolbar LinearLayout and a CustomWebView. Both inflate methods inflate the
 * layout without attaching it, attach it by hand if asked, and pass the root to bind. bind finds
 * the four children by id in order and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.CustomWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the view with this id must be an ImageView or a subclass, or bind fails
   * with ClassCastException when it stores the view.
   */
  public final ImageView backButton;

  public final TextView backToTadaText;

  public final LinearLayout toolbar;

  public final CustomWebView webView;

  private WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView backToTadaText, @NonNull LinearLayout toolbar,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backToTadaText = backToTadaText;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A break out of this block carries the failing id to the error path below. Reaching the
    // return means all four views were found.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_to_tada_text;
      TextView backToTadaText = ViewBindings.findChildViewById(rootView, id);
      if (backToTadaText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((ConstraintLayout) rootView, backButton, backToTadaText, toolbar,
          webView);
    }
    // Example: if webView is the only absent view, the first three lookups pass, id is
    // R.id.webView at the break, and the message ends in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
