/*
 * Composable that draws a full-width white button leading back to the section selector.
 */
package com.norvario.core.features.flash_card_game

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class FlashCardGameFragOnCreateViewClosure1x1x5(
	private val flashCardGameState: MutableState<String>,
	private val frag: FlashCardGameFrag
) {
	@Composable
	operator fun invoke() {
		
		// On click, the game state is changed first and the activity's back handling runs second,
		// so the new state is set before navigation happens.
		Button(
			colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
			onClick = {
				flashCardGameState.value = "miku"
				(frag.mAct).onBackPressed()
			},
			content = { Text("Back to Section Selector") }
		)
		
	}
}
