/*
 * Clears the crop entry for index by storing Uri.EMPTY, then opens the image-only media picker
 * through the activity's pickMediaLauncher. If activityContext is not a FrameEditActivity, only
 * the crop entry is reset.
 */
package app.frame

import android.net.Uri
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.widgetbox.lib.framewidget.FrameEditActivity

class ImagePickClickListener(private val state: FrameEditState, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        state.frameBean.frame_item_crop.put(index, Uri.EMPTY)
        if (state.activityContext is FrameEditActivity) {
            (state.activityContext as FrameEditActivity).pickMediaLauncher!!.launch(
                PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
        }
    }
}
