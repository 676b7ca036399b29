/*
 * Binds a FrameLayout that holds one ExoPlayer PlayerView for submenu video. bind finds the player
 * by id and throws, naming the id, if it is absent. The root must be a FrameLayout or the cast
 * fails.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvario.core.R;

public final class SubmenuVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found among the root's descendants, not the root itself.
   */
  @NonNull
  public final PlayerView submenuVideo;

  private SubmenuVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView submenuVideo) {
    this.rootView = rootView;
    this.submenuVideo = submenuVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when requested; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.submenu_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id on the failure path is always the player's id.
    missingId: {
      id = R.id.submenu_video;
      PlayerView submenuVideo = ViewBindings.findChildViewById(rootView, id);
      if (submenuVideo == null) {
        break missingId;
      }

      return new SubmenuVideoViewBinding((FrameLayout) rootView, submenuVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
