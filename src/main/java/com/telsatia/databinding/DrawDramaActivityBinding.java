/*
 * Gives typed, non-null access to the views of the draw_drama_activity layout: a FrameLayout and a
 * RedPacketCircleProgress under a RelativeLayout root. inflate builds the tree and hands its root
 * to bind. bind finds both views in order and builds the binding, or throws naming the first
 * missing ID.
 */
package com.telsatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsatia.R;
import com.telsatia.djx.RedPacketCircleProgress;

public final class DrawDramaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout drawDramaFrame;

  @NonNull
  public final RedPacketCircleProgress redPacketProgress;

  private DrawDramaActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout drawDramaFrame,
      @NonNull RedPacketCircleProgress redPacketProgress) {
    this.rootView = rootView;
    this.drawDramaFrame = drawDramaFrame;
    this.redPacketProgress = redPacketProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and has no container layout parameters.
   */
  @NonNull
  public static DrawDramaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawDramaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and any attaching is done below. A null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.draw_drama_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawDramaActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // draw_drama_frame is checked before redPacketProgress. If both are missing, only
    // draw_drama_frame is reported.
    missingId: {
      id = R.id.draw_drama_frame;
      FrameLayout drawDramaFrame = ViewBindings.findChildViewById(rootView, id);
      if (drawDramaFrame == null) {
        break missingId;
      }

      id = R.id.redPacketProgress;
      // The lookup result is cast to RedPacketCircleProgress on assignment, so a different view
      // class at this ID throws ClassCastException.
      RedPacketCircleProgress redPacketProgress = ViewBindings.findChildViewById(rootView, id);
      if (redPacketProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DrawDramaActivityBinding((RelativeLayout) rootView, drawDramaFrame,
          redPacketProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
