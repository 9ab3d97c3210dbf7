// Written as the view-binding generator writes it for layout/layout_red_package_end.xml.
package com.renrilin.stepward.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renrilin.stepward.R;

/**
 * Binds the end layout; its root LinearLayout is exposed both through getRoot and as container.
 */
public final class LayoutRedPackageEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutRedPackageEndBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout container, @NonNull ImageView ivClose, @NonNull TextView tvButton,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.ivClose = ivClose;
    this.tvButton = tvButton;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPackageEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order btn_confirm, iv_close, tv_button, tv_content, tv_title, and
      // the first one missing is the one reported.
      id = R.id.btn_confirm;
      // findViewById searches the root and all its descendants, then casts to the expected widget.
      // So a view of another type under this id throws ClassCastException instead of being
      // reported missing.
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }
      // container is the root itself, so it needs no lookup. If the root is not a LinearLayout,
      // this cast throws ClassCastException before the remaining ids are checked.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_button;
      TextView tvButton = rootView.findViewById(id);
      if (tvButton == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      return new LayoutRedPackageEndBinding((LinearLayout) rootView, btnConfirm, container, ivClose,
          tvButton, tvContent, tvTitle);
    }
    // The message names the missing id in full, ending in a form such as id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
