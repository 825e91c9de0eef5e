/*
 * Gives typed, non-null access to the views of the anthology_dialog layout. The layout has a
 * LinearLayout root holding an ImageView, two TextViews, a Material TabLayout, an inner
 * LinearLayout and a ViewPager2. Both inflate methods end in bind, which checks six child IDs in a
 * fixed order. It builds the binding only when every one is found, and otherwise throws an
 * exception naming the first missing ID.
 */
package com.telsatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telsatia.R;

public final class AnthologyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dramaImage;

  @NonNull
  public final TextView status;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, with every argument already checked to be non-null.
   */
  private AnthologyDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView dramaImage,
      @NonNull TextView status, @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull LinearLayout topLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dramaImage = dramaImage;
    this.status = status;
    this.tabLayout = tabLayout;
    this.title = title;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no layout parameters from a
   * container.
   */
  @NonNull
  public static AnthologyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnthologyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view is added, if at all, by the explicit addView
    // below. Passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.anthology_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnthologyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // With drama_image and status present but tabLayout absent, the message reports tabLayout, and
    // title, top_layout and viewPager are never looked up.
    missingId: {
      id = R.id.drama_image;
      ImageView dramaImage = ViewBindings.findChildViewById(rootView, id);
      if (dramaImage == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new AnthologyDialogBinding((LinearLayout) rootView, dramaImage, status, tabLayout,
          title, topLayout, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
