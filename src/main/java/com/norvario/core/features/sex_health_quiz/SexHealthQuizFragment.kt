/*
 * Runs a sexual-health visit planner in English or Spanish, with a language toggle in the top bar;
 * the screen content is supplied to the Scaffold together with the page index state. Text comes
 * from t, which reads the isSpanish state, so every composable using it recomposes when the toggle
 * flips. The info and question screens seed editable lists from a cached list, matched by position
 * to infoFields and questions. On every edit they write the whole list back through the
 * ManifestActivity. The plan screen turns cached answers into tips by comparing each one with its
 * question's trigger value.
 */
package com.norvario.core.features.sex_health_quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.utility.OCVArgs
import java.util.Locale

/**
 * Sexual-health visit planner in English or Spanish: an intro, the user's info, a few questions
 * and the plan for the visit drawn from the answers. Everything is kept on the device only.
 */
class SexHealthQuiz : OCVFragment() {

    /**
     * Starts in Spanish only when the device locale's language code is "es"; any other language
     * starts in English.
     */
    val isSpanish = mutableStateOf(Locale.getDefault().language == "es")
    /**
     * Page index starting at 0, passed to the screen content; this class does not change it
     * directly.
     */
    private val pagerState = mutableStateOf(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Scaffold(
                    topBar = {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            // Flipping the state recomposes every text built with t, and the
                            // button names the language the tap switches to.
                            TextButton(onClick = { isSpanish.value = !isSpanish.value }) {
                                Text(if (isSpanish.value) "English" else "Español")
                            }
                        }
                    },
                    content = { padding -> SexHealthQuizOnCreateViewClosure1x1x1(pagerState, this@SexHealthQuiz)(padding) }
                )
            }
        }
    }

    /**
     * Reading isSpanish here, during composition, is what ties each caller to the toggle.
     */
    private fun t(en: String, es: String) = if (isSpanish.value) es else en

    @Composable
    fun IntroScreen() {
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(10.dp)) {
            Text(t("Get ready for your sexual health visit", "Prepárese para su visita de salud sexual"),
                fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Paragraph(t("This tool helps you prepare for a visit with your health care provider or clinic.",
                "Esta herramienta le ayuda a prepararse para una visita con su proveedor de salud o clínica."))
            Paragraph(t("My Info: write down the information you may be asked for.",
                "Mi Info: anote la información que le pueden pedir."))
            Paragraph(t("Questions: answer a few questions about your sexual health.",
                "Preguntas: responda algunas preguntas sobre su salud sexual."))
            Paragraph(t("Plan Visit: see what to talk about at your visit, based on your answers.",
                "Planificar Visita: vea de qué hablar en su visita, según sus respuestas."))
            Paragraph(t("Your answers are saved on this device only.",
                "Sus respuestas se guardan solamente en este dispositivo."))
        }
    }

    @Composable
    fun MyInfoScreen(cache: List<String?>?) {
        // Holds one value per info field, taken by index from the cache; a missing cache, a
        // shorter list or a null entry gives an empty string. Because remember has no key, the
        // list is built once, and later changes to the cache argument are not picked up.
        val values = remember { mutableStateListOf(*Array(infoFields.size) { cache?.getOrNull(it) ?: "" }) }
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(10.dp)) {
            // The order of infoFields fixes each value's cache index, so reordering it would show
            // saved data under other labels. Each keystroke saves a copy of the full list.
            infoFields.forEachIndexed { i, (en, es) ->
                OutlinedTextField(
                    value = values[i],
                    onValueChange = {
                        values[i] = it
                        cacheSexHealthInfo(mAct as ManifestActivity, ArrayList(values))
                    },
                    label = { Text(t(en, es)) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                )
            }
        }
    }

    @Composable
    fun QuestionsScreen(cache: List<String?>?) {
        // Answers are stored as "yes", "no" or an empty string when unanswered, independent of
        // language, so switching language keeps them valid; an empty value leaves both radio
        // buttons unselected.
        val answers = remember { mutableStateListOf(*Array(questions.size) { cache?.getOrNull(it) ?: "" }) }
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(10.dp)) {
            questions.forEachIndexed { i, question ->
                Paragraph(t(question.en, question.es))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The first value of each pair is stored and the second is only the label; a
                    // click saves a copy of the whole answer list, so the cache always has one
                    // slot per question.
                    listOf("yes" to t("Yes", "Sí"), "no" to t("No", "No")).forEach { (answer, label) ->
                        RadioButton(
                            selected = answers[i] == answer,
                            onClick = {
                                answers[i] = answer
                                cacheSexHealthQuiz(mAct as ManifestActivity, ArrayList(answers))
                            }
                        )
                        Text(label, modifier = Modifier.padding(end = 16.dp))
                    }
                }
            }
        }
    }

    @Composable
    fun PlanVisitScreen(cache: List<String?>?) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(10.dp)) {
            Text(t("At your visit", "En su visita"), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // The prompt shows only when there is no cache or every entry is null; a list holding
            // empty strings counts as answered and goes to the tip loop.
            if (cache == null || cache.all { it == null }) {
                Paragraph(t("Answer the Questions first to see what to talk about at your visit.",
                    "Responda primero las Preguntas para ver de qué hablar en su visita."))
            } else {
                // A tip appears when the stored answer equals the question's trigger. For example,
                // the HIV test question triggers on "no": an answer of "no" adds "Ask for an HIV
                // test.", while "yes", an empty string or a missing entry adds nothing.
                questions.forEachIndexed { i, question ->
                    if (cache.getOrNull(i) == question.trigger) Paragraph("• " + t(question.tipEn, question.tipEs))
                }
            }
            // Shown in every case, after any tips.
            Paragraph("• " + t("Bring a photo ID, your insurance card and the list of medicines you take (My Info).",
                "Traiga una identificación con foto, su tarjeta de seguro y la lista de medicamentos que toma (Mi Info)."))
        }
    }

    @Composable
    private fun Paragraph(text: String) {
        Text(text, fontSize = 16.sp, modifier = Modifier.padding(vertical = 6.dp))
    }

    /**
     * trigger is the stored answer, "yes" or "no", that makes PlanVisitScreen show tipEn or tipEs.
     */
    private class Question(val en: String, val es: String, val trigger: String, val tipEn: String, val tipEs: String)

    /**
     * English and Spanish label for each info field; the position is the index into the saved info
     * list.
     */
    private val infoFields = listOf(
        "Name" to "Nombre",
        "Date of birth" to "Fecha de nacimiento",
        "Pronouns" to "Pronombres",
        "Allergies" to "Alergias",
        "Current medicines" to "Medicamentos actuales",
        "Date of last STI test" to "Fecha de la última prueba de ITS",
        "Insurance" to "Seguro médico"
    )

    /**
     * Eight questions, each position matching an index in the saved answer list. Six trigger on
     * "yes", while the HIV test and vaccine questions trigger on "no", since their tip concerns
     * something not yet done.
     */
    private val questions = listOf(
        Question("Have you had a new sex partner, or more than one partner, in the last 3 months?",
            "¿Ha tenido una nueva pareja sexual, o más de una pareja, en los últimos 3 meses?", "yes",
            "Ask which STI tests are right for you.", "Pregunte qué pruebas de ITS son adecuadas para usted."),
        Question("Do you have sores, unusual discharge, itching, or pain when you urinate?",
            "¿Tiene llagas, flujo inusual, picazón o dolor al orinar?", "yes",
            "Describe your symptoms and when they started.", "Describa sus síntomas y cuándo comenzaron."),
        Question("Has a partner told you they have an STI?",
            "¿Alguna pareja le ha dicho que tiene una ITS?", "yes",
            "Tell your provider which infection your partner has; you may need testing or treatment.",
            "Dígale a su proveedor qué infección tiene su pareja; es posible que necesite pruebas o tratamiento."),
        Question("Have you been tested for HIV in the last 12 months?",
            "¿Se ha hecho la prueba del VIH en los últimos 12 meses?", "no",
            "Ask for an HIV test.", "Pida una prueba del VIH."),
        Question("Would you like to learn about PrEP or PEP to prevent HIV?",
            "¿Le gustaría informarse sobre la PrEP o la PEP para prevenir el VIH?", "yes",
            "Ask whether PrEP or PEP is right for you.", "Pregunte si la PrEP o la PEP es adecuada para usted."),
        Question("Would you like birth control or emergency contraception?",
            "¿Le gustaría un método anticonceptivo o anticoncepción de emergencia?", "yes",
            "Ask about birth control options, including emergency contraception.",
            "Pregunte sobre opciones anticonceptivas, incluida la anticoncepción de emergencia."),
        Question("Could you be pregnant?", "¿Podría estar embarazada?", "yes",
            "Tell your provider and ask for a pregnancy test.", "Dígaselo a su proveedor y pida una prueba de embarazo."),
        Question("Are you vaccinated against HPV and hepatitis B?",
            "¿Está vacunado/a contra el VPH y la hepatitis B?", "no",
            "Ask about the HPV and hepatitis B vaccines.", "Pregunte sobre las vacunas contra el VPH y la hepatitis B.")
    )

    /**
     * Following functions are inherited and are not used by this fragment
     */
    override fun setLayoutID() {}
    override fun onViewInflated() {}
    override fun onClick(view: View?) {}

    companion object {
        /**
         * Same construction as the other features: the coordinator activity is set and args are
         * bundled under "args".
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = SexHealthQuiz()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
