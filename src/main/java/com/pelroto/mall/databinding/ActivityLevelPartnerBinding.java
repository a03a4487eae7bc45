/*
 * Holds the root and the tv_server view of the activity_level_partner layout. inflate creates the
 * tree and hands it to bind, which finds tv_server by id and either returns the binding or throws
 * a NullPointerException carrying that id's resource name.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/** View handles for R.layout.activity_level_partner. */
public final class ActivityLevelPartnerBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvServer;

  private ActivityLevelPartnerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvServer) {
    this.rootView = rootView;
    this.tvServer = tvServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the view joins parent solely through
    // the addView call that follows.
    View root = inflater.inflate(R.layout.activity_level_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelPartnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single lookup: if tv_server is absent, the break skips construction and the message
      // names R.id.tv_server.
      id = R.id.tv_server;
      TextView tvServer = rootView.findViewById(id);
      if (tvServer == null) {
        break missingId;
      }

      // ClassCastException comes from this cast if the given root is not a LinearLayout.
      return new ActivityLevelPartnerBinding((LinearLayout) rootView, tvServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
