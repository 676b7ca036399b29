/*
 * Opens the current word's learn-more link with any app that handles a view intent, and shows a
 * short toast when no such app exists.
 */
package com.norvario.core.features.word_game

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

internal class WordGameFragOnCreateViewClosure1x1x1x3x1(
  private val view: ComposeView,
  private val actualWordLink: MutableState<String>
) : () -> Unit {

  override fun invoke()  {
    try {
      // The link is read when clicked, so it matches whichever word the new-round callback last
      // stored.
      view.context.startActivity(Intent(Intent.ACTION_VIEW,
        Uri.parse(actualWordLink.value)))
    } catch (exc: ActivityNotFoundException) {
      Toast.makeText(view.context, "Learn More is Unavailable for this Word",
        Toast.LENGTH_SHORT).show()
    }

  }
}
