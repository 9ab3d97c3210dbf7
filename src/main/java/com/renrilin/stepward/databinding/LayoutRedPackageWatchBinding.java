// Written as the view-binding generator writes it for layout/layout_red_package_watch.xml.
package com.renrilin.stepward.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renrilin.stepward.R;

/**
 * Binds the watch layout: a watch button and a close image, with the root LinearLayout also
 * exposed as container.
 */
public final class LayoutRedPackageWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWatch;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  private LayoutRedPackageWatchBinding(@NonNull LinearLayout rootView, @NonNull Button btnWatch,
      @NonNull LinearLayout container, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnWatch = btnWatch;
    this.container = container;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPackageWatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_watch is checked before iv_close, so when both are missing only btn_watch is reported.
      id = R.id.btn_watch;
      // A view under btn_watch that is not a Button throws ClassCastException here.
      Button btnWatch = rootView.findViewById(id);
      if (btnWatch == null) {
        break missingId;
      }
      // The root must be a LinearLayout, since it is cast here and again for the field that
      // getRoot returns.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }
      return new LayoutRedPackageWatchBinding((LinearLayout) rootView, btnWatch, container, ivClose);
    }
    // Builds the message from the missing id's full resource name and throws NullPointerException,
    // the same error the other bindings give.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
