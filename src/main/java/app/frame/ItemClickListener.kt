/*
 * Handles clicks for two kinds of list, chosen by type. With type 0, the object is a
 * FrameEditActivity and the adapter a FrameAdapter: the clicked frameList entry becomes the
 * current frame, the frame state is rebuilt, and the grid is redrawn. With any other type, the
 * object is a FolderSuperLayout and the adapter a SuperFolderRvAdapter, and the click is passed to
 * the Launcher. The casts throw if type does not match the objects passed in.
 */
package app.frame

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.launcher.folder.FolderSuperLayout
import com.welrovan.os14.launcher.folder.FolderSuperLayout.SuperFolderRvAdapter
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.FrameWidgetBean

class ItemClickListener(
    val clickViewObject: KeyEvent.Callback,
    val position: Int,
    val adapter: RecyclerView.Adapter<*>,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = clickViewObject as FrameEditActivity
                val adapter = adapter as FrameAdapter
                val state = activity.frameState
                // A FrameWidgetBean entry becomes the state's frameBean and the current frame. Any
                // other entry clears frameBean, sets theme 17 and leaves an empty current frame.
                if (activity.frameList[position] is FrameWidgetBean) {
                    state.frameBean = activity.frameList[position] as FrameWidgetBean?
                } else {
                    state.frameBean = null
                    state.theme = 17
                }
                // An entry that is not a FrameWidgetBean falls back to a newly constructed
                // FrameWidgetBean.
                activity.currentFrame = activity.frameList[position] as? FrameWidgetBean ?: FrameWidgetBean()
                // copyFiles is attached before updateFrame, which runs here with an empty path,
                // whereas updateFrameList passes framePath.
                activity.currentFrame.setCopyFiles(activity.copyFiles)
                activity.frameState.updateFrame("")
                // A full refresh is needed because the check mark moves between two positions.
                adapter.notifyDataSetChanged()
            }
            else -> {
                val folderLayout = clickViewObject as FolderSuperLayout
                val folderAdapter = adapter as SuperFolderRvAdapter
                // If the layout's context is not a Launcher, the click does nothing.
                if (folderLayout.context is Launcher) {
                    // The last item opens the folder's parent view instead of the clicked one
                    if (!folderLayout.swiperOpen && position == folderAdapter.itemCount - 1) {
                        (folderLayout.context as Launcher).onClick(folderLayout.parent as View)
                        return
                    }
                    (folderLayout.context as Launcher).onClick(v)
                }
            }
        }
    }
}
