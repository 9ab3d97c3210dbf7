// Written as the view-binding generator writes it for layout/layout_red_package_reward.xml.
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
 * Binds the reward layout: a confirm button, a close image and an amount text, with the root
 * LinearLayout also exposed as container.
 */
public final class LayoutRedPackageRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAmount;

  private LayoutRedPackageRewardBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout container, @NonNull ImageView ivClose, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.ivClose = ivClose;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPackageRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order btn_confirm, iv_close, tv_amount; the first missing id ends the block
      // and is named in the error.
      id = R.id.btn_confirm;
      // The generic findViewById casts to Button, so a view of another type under this id throws
      // ClassCastException.
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }
      // The root doubles as container. A root that is not a LinearLayout fails this cast before
      // iv_close is looked up.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }
      return new LayoutRedPackageRewardBinding((LinearLayout) rootView, btnConfirm, container,
          ivClose, tvAmount);
    }
    // Reached only after a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
