// Written as the view-binding generator writes it for layout/activity_time_red_package.xml.
package com.renrilin.stepward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renrilin.stepward.R;

/**
 * Holds the root FrameLayout and one nested binding per included layout. The private constructor
 * leaves bind, which both inflate methods end in, as the only way to build one.
 */
public final class ActivityTimeRedPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutRedPackageEndBinding layoutEnd;

  @NonNull
  public final LayoutRedPackageRewardBinding layoutReward;

  @NonNull
  public final LayoutRedPackageWatchBinding layoutWatch;

  private ActivityTimeRedPackageBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutRedPackageEndBinding layoutEnd,
      @NonNull LayoutRedPackageRewardBinding layoutReward,
      @NonNull LayoutRedPackageWatchBinding layoutWatch) {
    this.rootView = rootView;
    this.layoutEnd = layoutEnd;
    this.layoutReward = layoutReward;
    this.layoutWatch = layoutWatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own view for bind. With attachToParent true,
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_time_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeRedPackageBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so breaking out of the block reports exactly the first
    // missing view. The views are checked in the order end, reward, watch.
    missingId: {
      id = R.id.layout_end;
      View layoutEnd = rootView.findViewById(id);
      if (layoutEnd == null) {
        break missingId;
      }
      id = R.id.layout_reward;
      View layoutReward = rootView.findViewById(id);
      if (layoutReward == null) {
        break missingId;
      }
      id = R.id.layout_watch;
      View layoutWatch = rootView.findViewById(id);
      if (layoutWatch == null) {
        break missingId;
      }
      // The root must be a FrameLayout or the cast throws. Each nested bind then checks its own
      // views and can throw the same missing-view error.
      return new ActivityTimeRedPackageBinding((FrameLayout) rootView,
          LayoutRedPackageEndBinding.bind(layoutEnd), LayoutRedPackageRewardBinding.bind(layoutReward),
          LayoutRedPackageWatchBinding.bind(layoutWatch));
    }
    // getResourceName gives the full name, e.g. package:id/layout_reward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
