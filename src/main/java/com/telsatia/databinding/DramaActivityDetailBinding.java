/*
 * Gives typed, non-null access to the seven child views of the drama_activity_detail layout under
 * a RelativeLayout root. Among them is a RedPacketCircleProgress from the app's djx package.
 * inflate creates the tree and hands its root to bind, which resolves every view before the
 * private constructor runs. The IDs fl_container and redPacketProgress are also bound in other
 * layouts. Lookups start from the root passed to bind, so each tree resolves its own copies.
 */
package com.telsatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsatia.R;
import com.telsatia.djx.RedPacketCircleProgress;

public final class DramaActivityDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blockView;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RedPacketCircleProgress redPacketProgress;

  @NonNull
  public final Button speedBtn;

  @NonNull
  public final LinearLayout speedLayout;

  /**
   * Only bind calls this, after all seven lookups returned views, so every public field is
   * non-null for the binding's lifetime.
   */
  private DramaActivityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blockView, @NonNull Button btnLeave, @NonNull Button btnUnlock,
      @NonNull FrameLayout flContainer, @NonNull RedPacketCircleProgress redPacketProgress,
      @NonNull Button speedBtn, @NonNull LinearLayout speedLayout) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.btnLeave = btnLeave;
    this.btnUnlock = btnUnlock;
    this.flContainer = flContainer;
    this.redPacketProgress = redPacketProgress;
    this.speedBtn = speedBtn;
    this.speedLayout = speedLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached and with no parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching happens below, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.drama_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaActivityDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are checked in the order block_view, btn_leave, btn_unlock, fl_container,
    // redPacketProgress, speed_btn, speed_layout. The first absent one breaks out with id naming
    // it. For example, a layout lacking btn_unlock fails at the third lookup and reports
    // btn_unlock.
    missingId: {
      id = R.id.block_view;
      LinearLayout blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      Button btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.redPacketProgress;
      // The result of the generic lookup is cast to RedPacketCircleProgress on assignment. A view
      // of another class at this ID throws ClassCastException instead of taking the missing-ID
      // path.
      RedPacketCircleProgress redPacketProgress = ViewBindings.findChildViewById(rootView, id);
      if (redPacketProgress == null) {
        break missingId;
      }

      id = R.id.speed_btn;
      Button speedBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, otherwise ClassCastException is thrown.
      return new DramaActivityDetailBinding((RelativeLayout) rootView, blockView, btnLeave,
          btnUnlock, flContainer, redPacketProgress, speedBtn, speedLayout);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
