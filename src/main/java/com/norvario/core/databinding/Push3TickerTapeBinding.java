/*
 * Binds the push3_ticker_tape layout: it inflates the layout or accepts its root, finds the count
 * text, count layout, divider, go icon and message text, and holds them with the root. Both
 * inflate overloads finish in bind, which throws NullPointerException naming the first missing ID.
 * The root is exposed twice, as the private rootView returned by getRoot and as the public
 * push3TickerBg field, both the same RelativeLayout.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class Push3TickerTapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activePushCount;

  @NonNull
  public final LinearLayout activePushLayout;

  /**
   * Same object as rootView; it is the cast root, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout push3TickerBg;

  @NonNull
  public final View tickerDiv;

  /**
   * Typed as MaterialIconView, so a view of another class under ticker_go fails the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final MaterialIconView tickerGo;

  @NonNull
  public final TextView tickerMessage;

  private Push3TickerTapeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activePushCount, @NonNull LinearLayout activePushLayout,
      @NonNull RelativeLayout push3TickerBg, @NonNull View tickerDiv,
      @NonNull MaterialIconView tickerGo, @NonNull TextView tickerMessage) {
    this.rootView = rootView;
    this.activePushCount = activePushCount;
    this.activePushLayout = activePushLayout;
    this.push3TickerBg = push3TickerBg;
    this.tickerDiv = tickerDiv;
    this.tickerGo = tickerGo;
    this.tickerMessage = tickerMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Push3TickerTapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Push3TickerTapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below through addView, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.push3_ticker_tape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Push3TickerTapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which ID the error names: with active_push_count and ticker_message both
      // missing, id still holds active_push_count at the break.
      id = R.id.active_push_count;
      TextView activePushCount = ViewBindings.findChildViewById(rootView, id);
      if (activePushCount == null) {
        break missingId;
      }

      id = R.id.active_push_layout;
      LinearLayout activePushLayout = ViewBindings.findChildViewById(rootView, id);
      if (activePushLayout == null) {
        break missingId;
      }

      // Taken by casting rather than lookup, since findChildViewById searches the root's children
      // and not the root itself; a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout push3TickerBg = (RelativeLayout) rootView;

      id = R.id.ticker_div;
      View tickerDiv = ViewBindings.findChildViewById(rootView, id);
      if (tickerDiv == null) {
        break missingId;
      }

      id = R.id.ticker_go;
      MaterialIconView tickerGo = ViewBindings.findChildViewById(rootView, id);
      if (tickerGo == null) {
        break missingId;
      }

      id = R.id.ticker_message;
      TextView tickerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tickerMessage == null) {
        break missingId;
      }

      return new Push3TickerTapeBinding((RelativeLayout) rootView, activePushCount,
          activePushLayout, push3TickerBg, tickerDiv, tickerGo, tickerMessage);
    }
    // Reached only by a break, with id holding the missing view's ID; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
