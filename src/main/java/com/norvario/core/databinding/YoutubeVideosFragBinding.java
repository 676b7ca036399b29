/*
 * Binds the youtube_videos_frag layout: a LinearLayout root holding a child bound through its own
 * ToolbarVBinding, plus a RecyclerView. inflate produces the root, and bind resolves both children
 * in order. It throws with the name of the first id it cannot find; otherwise it returns an
 * instance holding the nested binding and the recycler.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class YoutubeVideosFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built by passing the child found under foobar_v to
   * ToolbarVBinding.bind.
   */
  @NonNull
  public final ToolbarVBinding foobarV;

  @NonNull
  public final RecyclerView videoRecycler;

  private YoutubeVideosFragBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarVBinding foobarV, @NonNull RecyclerView videoRecycler) {
    this.rootView = rootView;
    this.foobarV = foobarV;
    this.videoRecycler = videoRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideosFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeVideosFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.youtube_videos_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideosFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.foobar_v;
      // Looked up as a plain View because it is handed to ToolbarVBinding.bind rather than stored
      // directly.
      View foobarV = ViewBindings.findChildViewById(rootView, id);
      if (foobarV == null) {
        break missingId;
      }
      // Runs before video_recycler is checked, so any exception from the nested bind passes out
      // unchanged and takes precedence over a missing recycler.
      ToolbarVBinding binding_foobarV = ToolbarVBinding.bind(foobarV);

      id = R.id.video_recycler;
      RecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new YoutubeVideosFragBinding((LinearLayout) rootView, binding_foobarV, videoRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
