/*
 * Binds the youtube_videos_rv_row layout into typed final fields: a CardView root with a title, a
 * description and a thumbnail. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves the three ids in order and throws, naming the first missing one; otherwise
 * it returns an instance whose getRoot is the card.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class YoutubeVideosRvRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  private YoutubeVideosRvRowBinding(@NonNull CardView rootView, @NonNull TextView videoDesc,
      @NonNull ImageView videoThumbnail, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoDesc = videoDesc;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideosRvRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root gets no layout params from a list container; the
    // three-argument overload, given the parent and attach set to false, supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeVideosRvRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.youtube_videos_rv_row, parent, false);
    // attachToParent set to true needs a non-null parent; the row is added after inflation and
    // before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideosRvRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is video_desc, video_thumbnail, video_title. For example, a row lacking both the
    // thumbnail and the title reports only video_thumbnail.
    missingId: {
      id = R.id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CardView.
      return new YoutubeVideosRvRowBinding((CardView) rootView, videoDesc, videoThumbnail,
          videoTitle);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
