/*
 * Sets the spoken description of a card's remove button from its title, date, total and usage, so
 * screen readers can tell the cards apart.
 */
package com.norvario.core.features.dynamic_water_calculator

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class DynamicWaterCalculatorOnCreateViewClosure1x1x3x3x1x1x1x1(
    private val card: CardData
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = "Button to remove card " +
                card.title + " made on " + card.date +
                " with a total of " + card.total + " dollars" +
                " for " + card.usage
    }
}
