package com.norvario.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.norvario.core.manifest.ManifestActivity

/**
 * Compose implementation of the top search bar (when searching)
 * @param mAct The current application-defined Activity
 * @param searchText Text to be searched
 */
@Composable
fun ComposeSearchBar(
    mAct: ManifestActivity,
    searchText: MutableState<String>
) {
    // using focusmanager to clear focus when user presses search & submits search
    val focusManager = LocalFocusManager.current

    // outer container for the search bar
    Column(
        modifier = Modifier.background(Color.LightGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // indicates a new section of stuff (for TextField)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(mAct.getNavBarColor()))
                .padding(5.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The field keeps no text of its own. Every keystroke is written straight into the
            // caller's searchText, so anything reading that state recomposes on each change and
            // sees the query exactly as typed, including an empty string. The Search key submits
            // nothing; it only clears focus. Results must therefore follow searchText rather than
            // wait for that key. singleLine keeps the query to one line, so Enter does not insert
            // a newline into the search text.
            TextField(
                singleLine = true,
                maxLines = 1,
                value = searchText.value,
                onValueChange = { newText ->
                    searchText.value = newText
                },
                modifier = Modifier
                    // 95% of screen width
                    .fillMaxWidth(0.95f)
                    // round out the borders of the search bar
                    .clip(RoundedCornerShape(10.dp))
                    // white background
                    .background(Color(android.graphics.Color.parseColor("#FFFFFF"))),
                label = { (
                        BasicText(
                            color = { Color.Black },
                            text = "Search"
                        )
                        ) },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = { focusManager.clearFocus() }
                )
            )
        }

    }
}
