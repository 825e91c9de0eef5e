/*
 * Gives typed, non-null access to the inner FrameLayout fragment_my of the my_fragment layout,
 * under a FrameLayout root. inflate creates the tree and hands it to bind, which finds fragment_my
 * or throws before a binding exists.
 */
package com.telsatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsatia.R;

public final class MyFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentMy;

  private MyFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentMy) {
    this.rootView = rootView;
    this.fragmentMy = fragmentMy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false.
   */
  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters, and attaching is done below with a non-null
    // parent.
    View root = inflater.inflate(R.layout.my_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // fragment_my is the sole required view. If it is absent, the message names fragment_my.
    missingId: {
      id = R.id.fragment_my;
      FrameLayout fragmentMy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMy == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a FrameLayout.
      return new MyFragmentBinding((FrameLayout) rootView, fragmentMy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
