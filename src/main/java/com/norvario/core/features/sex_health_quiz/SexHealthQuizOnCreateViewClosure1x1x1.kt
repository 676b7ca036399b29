/*
 * Draws the quiz's tabbed page: a rounded header holding a four-label pager, and below it the
 * screen chosen by the integer in pagerState. The labels are Spanish or English according to
 * quiz.isSpanish, and their order matches the indices 0 to 3 in the when block. Screens that show
 * saved answers read them from the cache helpers each time they compose, so values cached earlier
 * reappear when their tab is shown.
 */
package com.norvario.core.features.sex_health_quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.norvario.core.components.HPager
import com.norvario.core.manifest.ManifestActivity

internal class SexHealthQuizOnCreateViewClosure1x1x1(private val pagerState : MutableState<Int>, private val quiz: SexHealthQuiz ) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The fixed 10 dp inset is applied first, then the padding passed in, so the two add up
        // around the content.
        Column(
            modifier = Modifier
                .padding(10.dp)
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .width(500.dp)
                    .height(45.dp)
                    .clip(RoundedCornerShape(50.dp))
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart
            ) {
                if(quiz.isSpanish.value) {
                    HPager(pagerState, listOf("Intro", "Mi Info", "Planificar Visita", "Preguntas"))
                } else {
                    HPager(pagerState, listOf("Intro", "My Info", "Plan Visit", "Questions"))
                }
            }

            // Any value outside 1 to 3, including 0, falls through to the intro screen.
            when (pagerState.value) {
                // Tab 1 gets the "CachedInfo" list, while tabs 2 and 3 both get the "CachedFields"
                // list; null means nothing was cached yet.
                1 -> quiz.MyInfoScreen(loadSexHealthInfoCache(quiz.mAct as ManifestActivity))
                2 -> quiz.PlanVisitScreen(loadSexHealthQuizCache(quiz.mAct as ManifestActivity))
                3 -> quiz.QuestionsScreen(loadSexHealthQuizCache(quiz.mAct as ManifestActivity))
                else -> quiz.IntroScreen()
            }
        }
    }
}
