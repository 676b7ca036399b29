package unnamed

import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.widget.models.TimerWidgetFeed
import java.io.Serializable

/*
 * Runs the feature linked by the timer feed's feature ID, if one is set.
 */
internal class TimerWidgetOnCreateViewClosure1x1x1 (private val widget: TimerWidget) : () -> Unit
{
    override fun invoke() {
        val id = widget.feed.value?.featureID
        // Null or empty IDs return before the manifest is read.
        if (id.isNullOrEmpty()) {return}
        // The !! throws if the activity has no manifest loaded.
        val manifest = (widget.mAct as ManifestActivity).manifest!!
        widget.mAct.fragmentCoordinator.actionRunner.runFeature(
            manifest as Serializable,
            manifest.features[(widget.feed.value as TimerWidgetFeed).featureID])
    }
}
