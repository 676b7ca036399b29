/*
 * Binds the dev_feedback_frag layout, a LinearLayout root holding captcha, email, description and
 * submit controls, to eight typed view fields. inflate creates the view tree and passes it to
 * bind. bind walks the eight ids in one fixed order and stops at the first that cannot be found,
 * throwing with its resource name; otherwise it builds the binding through the private
 * constructor. Callers therefore get either a complete set of non-null views or an exception,
 * never a partial binding.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DevFeedbackFragBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a LinearLayout, the type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedbackCaptchaImage;

  @NonNull
  public final EditText feedbackCaptchaInput;

  @NonNull
  public final EditText feedbackEmail;

  @NonNull
  public final EditText feedbackInformation;

  @NonNull
  public final ImageButton feedbackReadCaptcha;

  @NonNull
  public final Button feedbackRefreshCaptcha;

  @NonNull
  public final Button feedbackSubmit;

  @NonNull
  public final Switch feedbackSwitch;

  /**
   * Private, so only bind can construct an instance, which ensures every argument was found first.
   */
  private DevFeedbackFragBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedbackCaptchaImage, @NonNull EditText feedbackCaptchaInput,
      @NonNull EditText feedbackEmail, @NonNull EditText feedbackInformation,
      @NonNull ImageButton feedbackReadCaptcha, @NonNull Button feedbackRefreshCaptcha,
      @NonNull Button feedbackSubmit, @NonNull Switch feedbackSwitch) {
    this.rootView = rootView;
    this.feedbackCaptchaImage = feedbackCaptchaImage;
    this.feedbackCaptchaInput = feedbackCaptchaInput;
    this.feedbackEmail = feedbackEmail;
    this.feedbackInformation = feedbackInformation;
    this.feedbackReadCaptcha = feedbackReadCaptcha;
    this.feedbackRefreshCaptcha = feedbackRefreshCaptcha;
    this.feedbackSubmit = feedbackSubmit;
    this.feedbackSwitch = feedbackSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevFeedbackFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevFeedbackFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters. Attaching is handled separately below so that
    // bind always receives the inflated root; attaching through the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.dev_feedback_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevFeedbackFragBinding bind(@NonNull View rootView) {
    int id;
    // The eight checks share one exit. For example, if only feedback_submit is missing, the first
    // six lookups succeed, id becomes R.id.feedback_submit, and the break skips feedback_switch
    // and the constructor.
    missingId: {
      id = R.id.feedback_captcha_image;
      ImageView feedbackCaptchaImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCaptchaImage == null) {
        break missingId;
      }

      id = R.id.feedback_captcha_input;
      EditText feedbackCaptchaInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCaptchaInput == null) {
        break missingId;
      }

      id = R.id.feedback_email;
      EditText feedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmail == null) {
        break missingId;
      }

      id = R.id.feedback_information;
      EditText feedbackInformation = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInformation == null) {
        break missingId;
      }

      id = R.id.feedback_read_captcha;
      ImageButton feedbackReadCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (feedbackReadCaptcha == null) {
        break missingId;
      }

      id = R.id.feedback_refresh_captcha;
      Button feedbackRefreshCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRefreshCaptcha == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      Button feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      id = R.id.feedback_switch;
      Switch feedbackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSwitch == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new DevFeedbackFragBinding((LinearLayout) rootView, feedbackCaptchaImage,
          feedbackCaptchaInput, feedbackEmail, feedbackInformation, feedbackReadCaptcha,
          feedbackRefreshCaptcha, feedbackSubmit, feedbackSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the view's resource name appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
