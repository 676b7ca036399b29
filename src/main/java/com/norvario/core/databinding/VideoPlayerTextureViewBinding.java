/*
 * Wraps a layout whose root is itself a PlayerView with no child views bound, so the holder
 * carries only that root. bind checks only that the view is non-null, then casts it.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvario.core.R;

public final class VideoPlayerTextureViewBinding implements ViewBinding {
  private final PlayerView rootView;

  private VideoPlayerTextureViewBinding(PlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public PlayerView getRoot() {
    return rootView;
  }

  public static VideoPlayerTextureViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPlayerTextureViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player_texture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPlayerTextureViewBinding bind(View rootView) {
    // With no children to look up, a null root is caught explicitly rather than by a failed
    // lookup; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PlayerView throws ClassCastException here.
    return new VideoPlayerTextureViewBinding((PlayerView) rootView);
  }
}
