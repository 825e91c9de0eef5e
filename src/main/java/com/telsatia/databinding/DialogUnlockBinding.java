/*
 * Gives typed, non-null access to the three views of the dialog_unlock layout: a RelativeLayout,
 * an ImageView and a TextView under a LinearLayout root. Inflation and binding run in one path:
 * inflate builds the tree, then bind finds each required view or throws before any binding exists.
 */
package com.telsatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsatia.R;

public final class DialogUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnUnlockByAd;

  @NonNull
  public final ImageView ivUnlockClose;

  @NonNull
  public final TextView unlockLockSet;

  private DialogUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnUnlockByAd, @NonNull ImageView ivUnlockClose,
      @NonNull TextView unlockLockSet) {
    this.rootView = rootView;
    this.btnUnlockByAd = btnUnlockByAd;
    this.ivUnlockClose = ivUnlockClose;
    this.unlockLockSet = unlockLockSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, leaving the root unattached and without container
   * layout parameters.
   */
  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so bind always receives the layout's own root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run in the order btn_unlock_by_ad, iv_unlock_close, unlock_lockSet. For
    // example, a missing iv_unlock_close stops at the second lookup, and the message names
    // iv_unlock_close.
    missingId: {
      id = R.id.btn_unlock_by_ad;
      RelativeLayout btnUnlockByAd = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockByAd == null) {
        break missingId;
      }

      id = R.id.iv_unlock_close;
      ImageView ivUnlockClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockClose == null) {
        break missingId;
      }

      id = R.id.unlock_lockSet;
      TextView unlockLockSet = ViewBindings.findChildViewById(rootView, id);
      if (unlockLockSet == null) {
        break missingId;
      }

      // ClassCastException here means the view passed in is not a LinearLayout root.
      return new DialogUnlockBinding((LinearLayout) rootView, btnUnlockByAd, ivUnlockClose,
          unlockLockSet);
    }
    // id holds the ID of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
