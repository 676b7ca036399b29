/*
 * Holds typed references to the views of the cpr_faq layout, whose root is a ScrollView. That
 * layout has nine numbered questions, each with a question TextView, an arrow MaterialIconView and
 * a line View, plus nine answer TextViews. Both inflate overloads inflate cpr_faq and hand its
 * root to bind. bind resolves all 36 children by id in a fixed order and stops at the first absent
 * one with a NullPointerException naming it. CprMainNavbarBinding calls bind directly on an
 * included view, so that view must be a ScrollView containing all of these ids.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class CprFaqBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and faqScrollview refers to the same object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * cprA1 to cprA9 are bound from ids cpr_a1 to cpr_a9, and bind looks up all nine answers before
   * any question.
   */
  @NonNull
  public final TextView cprA1;

  @NonNull
  public final TextView cprA2;

  @NonNull
  public final TextView cprA3;

  @NonNull
  public final TextView cprA4;

  @NonNull
  public final TextView cprA5;

  @NonNull
  public final TextView cprA6;

  @NonNull
  public final TextView cprA7;

  @NonNull
  public final TextView cprA8;

  @NonNull
  public final TextView cprA9;

  /**
   * Each question number n has three fields: cprQn, cprQnArrow and cprQnLine. The line is typed
   * only as View, so callers get no narrower type without a cast.
   */
  @NonNull
  public final TextView cprQ1;

  @NonNull
  public final MaterialIconView cprQ1Arrow;

  @NonNull
  public final View cprQ1Line;

  @NonNull
  public final TextView cprQ2;

  @NonNull
  public final MaterialIconView cprQ2Arrow;

  @NonNull
  public final View cprQ2Line;

  @NonNull
  public final TextView cprQ3;

  @NonNull
  public final MaterialIconView cprQ3Arrow;

  @NonNull
  public final View cprQ3Line;

  @NonNull
  public final TextView cprQ4;

  @NonNull
  public final MaterialIconView cprQ4Arrow;

  @NonNull
  public final View cprQ4Line;

  @NonNull
  public final TextView cprQ5;

  @NonNull
  public final MaterialIconView cprQ5Arrow;

  @NonNull
  public final View cprQ5Line;

  @NonNull
  public final TextView cprQ6;

  @NonNull
  public final MaterialIconView cprQ6Arrow;

  @NonNull
  public final View cprQ6Line;

  @NonNull
  public final TextView cprQ7;

  @NonNull
  public final MaterialIconView cprQ7Arrow;

  @NonNull
  public final View cprQ7Line;

  @NonNull
  public final TextView cprQ8;

  @NonNull
  public final MaterialIconView cprQ8Arrow;

  @NonNull
  public final View cprQ8Line;

  @NonNull
  public final TextView cprQ9;

  @NonNull
  public final MaterialIconView cprQ9Arrow;

  @NonNull
  public final View cprQ9Line;

  /**
   * Filled by casting the root rather than by a child lookup, so it is identical to rootView.
   */
  @NonNull
  public final ScrollView faqScrollview;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null. Many
   * parameters share the type TextView, so swapping two arguments here or in bind still compiles
   * and silently binds the wrong views.
   */
  private CprFaqBinding(@NonNull ScrollView rootView, @NonNull TextView cprA1,
      @NonNull TextView cprA2, @NonNull TextView cprA3, @NonNull TextView cprA4,
      @NonNull TextView cprA5, @NonNull TextView cprA6, @NonNull TextView cprA7,
      @NonNull TextView cprA8, @NonNull TextView cprA9, @NonNull TextView cprQ1,
      @NonNull MaterialIconView cprQ1Arrow, @NonNull View cprQ1Line, @NonNull TextView cprQ2,
      @NonNull MaterialIconView cprQ2Arrow, @NonNull View cprQ2Line, @NonNull TextView cprQ3,
      @NonNull MaterialIconView cprQ3Arrow, @NonNull View cprQ3Line, @NonNull TextView cprQ4,
      @NonNull MaterialIconView cprQ4Arrow, @NonNull View cprQ4Line, @NonNull TextView cprQ5,
      @NonNull MaterialIconView cprQ5Arrow, @NonNull View cprQ5Line, @NonNull TextView cprQ6,
      @NonNull MaterialIconView cprQ6Arrow, @NonNull View cprQ6Line, @NonNull TextView cprQ7,
      @NonNull MaterialIconView cprQ7Arrow, @NonNull View cprQ7Line, @NonNull TextView cprQ8,
      @NonNull MaterialIconView cprQ8Arrow, @NonNull View cprQ8Line, @NonNull TextView cprQ9,
      @NonNull MaterialIconView cprQ9Arrow, @NonNull View cprQ9Line,
      @NonNull ScrollView faqScrollview) {
    this.rootView = rootView;
    this.cprA1 = cprA1;
    this.cprA2 = cprA2;
    this.cprA3 = cprA3;
    this.cprA4 = cprA4;
    this.cprA5 = cprA5;
    this.cprA6 = cprA6;
    this.cprA7 = cprA7;
    this.cprA8 = cprA8;
    this.cprA9 = cprA9;
    this.cprQ1 = cprQ1;
    this.cprQ1Arrow = cprQ1Arrow;
    this.cprQ1Line = cprQ1Line;
    this.cprQ2 = cprQ2;
    this.cprQ2Arrow = cprQ2Arrow;
    this.cprQ2Line = cprQ2Line;
    this.cprQ3 = cprQ3;
    this.cprQ3Arrow = cprQ3Arrow;
    this.cprQ3Line = cprQ3Line;
    this.cprQ4 = cprQ4;
    this.cprQ4Arrow = cprQ4Arrow;
    this.cprQ4Line = cprQ4Line;
    this.cprQ5 = cprQ5;
    this.cprQ5Arrow = cprQ5Arrow;
    this.cprQ5Line = cprQ5Line;
    this.cprQ6 = cprQ6;
    this.cprQ6Arrow = cprQ6Arrow;
    this.cprQ6Line = cprQ6Line;
    this.cprQ7 = cprQ7;
    this.cprQ7Arrow = cprQ7Arrow;
    this.cprQ7Line = cprQ7Line;
    this.cprQ8 = cprQ8;
    this.cprQ8Arrow = cprQ8Arrow;
    this.cprQ8Line = cprQ8Line;
    this.cprQ9 = cprQ9;
    this.cprQ9Arrow = cprQ9Arrow;
    this.cprQ9Line = cprQ9Line;
    this.faqScrollview = faqScrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, so callers can add it to a parent or set it as content.
    return rootView;
  }

  @NonNull
  public static CprFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the returned view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CprFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so inflate returns the cpr_faq root itself; when attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.cpr_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CprFaqBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this labelled block skips the return and reaches the throw, with id set to
    // the last id tried.
    missingId: {
      // Answers are checked first, so if cpr_a1 and cpr_q1 are both absent, the message names
      // cpr_a1.
      id = R.id.cpr_a1;
      TextView cprA1 = ViewBindings.findChildViewById(rootView, id);
      if (cprA1 == null) {
        break missingId;
      }

      id = R.id.cpr_a2;
      TextView cprA2 = ViewBindings.findChildViewById(rootView, id);
      if (cprA2 == null) {
        break missingId;
      }

      id = R.id.cpr_a3;
      TextView cprA3 = ViewBindings.findChildViewById(rootView, id);
      if (cprA3 == null) {
        break missingId;
      }

      id = R.id.cpr_a4;
      TextView cprA4 = ViewBindings.findChildViewById(rootView, id);
      if (cprA4 == null) {
        break missingId;
      }

      id = R.id.cpr_a5;
      TextView cprA5 = ViewBindings.findChildViewById(rootView, id);
      if (cprA5 == null) {
        break missingId;
      }

      id = R.id.cpr_a6;
      TextView cprA6 = ViewBindings.findChildViewById(rootView, id);
      if (cprA6 == null) {
        break missingId;
      }

      id = R.id.cpr_a7;
      TextView cprA7 = ViewBindings.findChildViewById(rootView, id);
      if (cprA7 == null) {
        break missingId;
      }

      id = R.id.cpr_a8;
      TextView cprA8 = ViewBindings.findChildViewById(rootView, id);
      if (cprA8 == null) {
        break missingId;
      }

      id = R.id.cpr_a9;
      TextView cprA9 = ViewBindings.findChildViewById(rootView, id);
      if (cprA9 == null) {
        break missingId;
      }

      // From here each question is checked as text, then arrow, then line. If cpr_q3_arrow is
      // missing, cpr_q1 through cpr_q3 have passed, id equals cpr_q3_arrow at the break, and that
      // name appears in the exception.
      id = R.id.cpr_q1;
      TextView cprQ1 = ViewBindings.findChildViewById(rootView, id);
      if (cprQ1 == null) {
        break missingId;
      }

      id = R.id.cpr_q1_arrow;
      MaterialIconView cprQ1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cprQ1Arrow == null) {
        break missingId;
      }

      id = R.id.cpr_q1_line;
      // findChildViewById is generic, so the local's declared type picks the cast. A View local
      // accepts any view class with this id, while the MaterialIconView and TextView locals throw
      // ClassCastException if the view has another class.
      View cprQ1Line = ViewBindings.findChildViewById(rootView, id);
      if (cprQ1Line == null) {
        break missingId;
      }

      id = R.id.cpr_q2;
      TextView cprQ2 = ViewBindings.findChildViewById(rootView, id);
      if (cprQ2 == null) {
        break missingId;
      }

      id = R.id.cpr_q2_arrow;
      MaterialIconView cprQ2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cprQ2Arrow == null) {
        break missingId;
      }

      id = R.id.cpr_q2_line;
      View cprQ2Line = ViewBindings.findChildViewById(rootView, id);
      if (cprQ2Line == null) {
        break missingId;
      }

      id = R.id.cpr_q3;
      TextView cprQ3 = ViewBindings.findChildViewById(rootView, id);
      if (cprQ3 == null) {
        break missingId;
      }

      id = R.id.cpr_q3_arrow;
      MaterialIconView cprQ3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cprQ3Arrow == null) {
        break missingId;
      }

      id = R.id.cpr_q3_line;
      View cprQ3Line = ViewBindings.findChildViewById(rootView, id);
      if (cprQ3Line == null) {
        break missingId;
      }

      id = R.id.cpr_q4;
      TextView cprQ4 = ViewBindings.findChildViewById(rootView, id);
      if (cprQ4 == null) {
        break missingId;
      }

      id = R.id.cpr_q4_arrow;
      MaterialIconView cprQ4Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cprQ4Arrow == null) {
        break missingId;
      }

      id = R.id.cpr_q4_line;
      View cprQ4Line = ViewBindings.findChildViewById(rootView, id);
      if (cprQ4Line == null) {
        break missingId;
      }

      id = R.id.cpr_q5;
      TextView cprQ5 = ViewBindings.findChildViewById(rootView, id);
      if (cprQ5 == null) {
        break missingId;
      }

      id = R.id.cpr_q5_arrow;
      MaterialIconView cprQ5Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cprQ5Arrow == null) {
        break missingId;
      }

      id = R.id.cpr_q5_line;
      View cprQ5Line = ViewBindings.findChildViewById(rootView, id);
      if (cprQ5Line == null) {
        break missingId;
      }

      id = R.id.cpr_q6;
      TextView cprQ6 = ViewBindings.findChildViewById(rootView, id);
      if (cprQ6 == null) {
        break missingId;
      }

      id = R.id.cpr_q6_arrow;
      MaterialIconView cprQ6Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cprQ6Arrow == null) {
        break missingId;
      }

      id = R.id.cpr_q6_line;
      View cprQ6Line = ViewBindings.findChildViewById(rootView, id);
      if (cprQ6Line == null) {
        break missingId;
      }

      id = R.id.cpr_q7;
      TextView cprQ7 = ViewBindings.findChildViewById(rootView, id);
      if (cprQ7 == null) {
        break missingId;
      }

      id = R.id.cpr_q7_arrow;
      MaterialIconView cprQ7Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cprQ7Arrow == null) {
        break missingId;
      }

      id = R.id.cpr_q7_line;
      View cprQ7Line = ViewBindings.findChildViewById(rootView, id);
      if (cprQ7Line == null) {
        break missingId;
      }

      id = R.id.cpr_q8;
      TextView cprQ8 = ViewBindings.findChildViewById(rootView, id);
      if (cprQ8 == null) {
        break missingId;
      }

      id = R.id.cpr_q8_arrow;
      MaterialIconView cprQ8Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cprQ8Arrow == null) {
        break missingId;
      }

      id = R.id.cpr_q8_line;
      View cprQ8Line = ViewBindings.findChildViewById(rootView, id);
      if (cprQ8Line == null) {
        break missingId;
      }

      id = R.id.cpr_q9;
      TextView cprQ9 = ViewBindings.findChildViewById(rootView, id);
      if (cprQ9 == null) {
        break missingId;
      }

      id = R.id.cpr_q9_arrow;
      MaterialIconView cprQ9Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cprQ9Arrow == null) {
        break missingId;
      }

      id = R.id.cpr_q9_line;
      View cprQ9Line = ViewBindings.findChildViewById(rootView, id);
      if (cprQ9Line == null) {
        break missingId;
      }

      // This cast comes after all 36 lookups, so a root that is not a ScrollView but has every id
      // throws ClassCastException here rather than the missing-view exception.
      ScrollView faqScrollview = (ScrollView) rootView;

      // The argument order must match the constructor's parameter order exactly; the root is
      // passed twice, once as rootView and once as faqScrollview.
      return new CprFaqBinding((ScrollView) rootView, cprA1, cprA2, cprA3, cprA4, cprA5, cprA6,
          cprA7, cprA8, cprA9, cprQ1, cprQ1Arrow, cprQ1Line, cprQ2, cprQ2Arrow, cprQ2Line, cprQ3,
          cprQ3Arrow, cprQ3Line, cprQ4, cprQ4Arrow, cprQ4Line, cprQ5, cprQ5Arrow, cprQ5Line, cprQ6,
          cprQ6Arrow, cprQ6Line, cprQ7, cprQ7Arrow, cprQ7Line, cprQ8, cprQ8Arrow, cprQ8Line, cprQ9,
          cprQ9Arrow, cprQ9Line, faqScrollview);
    }
    // getResourceName gives the full package:type/name form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
