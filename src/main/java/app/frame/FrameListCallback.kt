/*
 * Rebuilds the activity's frameList from node lists that Request delivers, keeping only frames
 * whose type fits the current widget. onResult and onUpgrade both go through updateFrameList, and
 * failures are ignored. A kept frame whose name matches the current frame becomes the new current
 * frame, and the frame state is refreshed with it. The adapter refresh is sent to the UI thread
 * through DispatchRunnable.
 */
package app.frame

import app.launcher.callbacks.DispatchRunnable
import com.lib.request.NodeBean
import com.lib.request.Request
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.FrameWidgetBean

internal class FrameListCallback(private val activity: FrameEditActivity, private val adapter: FrameAdapter) : Request.Callback {

    override fun onResult(nodeBeans: ArrayList<NodeBean>) {
        updateFrameList(nodeBeans)
    }

    override fun onUpgrade(nodeBeans: ArrayList<NodeBean>) {
        updateFrameList(nodeBeans)
    }

    override fun onFail(t: Throwable) {

    }

    fun updateFrameList(nodeBeans: ArrayList<NodeBean>) {
        // The list already shown is not applied again.
        if (activity.nodeList == nodeBeans)
            return
        // The list is cleared before filtering, so a delivery with no matching frames leaves it
        // empty.
        activity.frameList.clear()
        for (nb in nodeBeans) {
            // && binds tighter than ||, so Frame12 takes only photo_wall_2x2 and Frame17 only
            // photo_wall_4x2, and any other frameId adds nothing; nb.resources must be a
            // FrameWidgetBean or the cast throws.
            if (activity.frameId == "Frame12" && ((nb.resources as FrameWidgetBean).frame_type == "photo_wall_2x2")
                || activity.frameId == "Frame17" && ((nb.resources as FrameWidgetBean).frame_type == "photo_wall_4x2")) {
                (nb.resources as FrameWidgetBean).frame_preview = nb.preview
                (nb.resources as FrameWidgetBean).frame_name = nb.name
                activity.frameList.add(nb.resources)
                // The match is by name, so a freshly delivered bean replaces the one held so far.
                if (nb.name == activity.currentFrame.frame_name) {
                    activity.currentFrame = nb.resources as FrameWidgetBean
                    activity.frameState.frameBean = activity.currentFrame
                    activity.currentFrame = (nb.resources as FrameWidgetBean)
                    activity.currentFrame.setCopyFiles(activity.copyFiles)
                    // The frame state gets the new bean before updateFrame runs with the
                    // activity's framePath.
                    activity.frameState.updateFrame(activity.framePath)
                }
            }
        }
        // The stored list lets an equal later delivery return early.
        activity.nodeList = nodeBeans
        activity.runOnUiThread(DispatchRunnable(9, activity, adapter))
    }
}
