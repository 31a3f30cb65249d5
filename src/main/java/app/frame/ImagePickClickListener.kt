package app.frame

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.gallery.imageselector.ImageSelectorActivity
import com.widgetbox.lib.framewidget.FrameEditActivity

class ImagePickClickListener(private val state: FrameEditState, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val i = Intent(state.activityContext, ImageSelectorActivity::class.java)
        i.putExtra("type_frame", "Frame14")
        i.putExtra("theme_frame", state.theme)
        i.putExtra("which_photo", state.whichPhoto)
        // The slot is set to Uri.EMPTY before any picker opens, even if none is launched.
        state.frameBean.frame_item_crop.put(index, Uri.EMPTY)
        // Launches only for a FrameEditActivity context and offers images only. pickMediaLauncher
        // must be registered, or !! throws.
        if (state.activityContext is FrameEditActivity) {
            (state.activityContext as FrameEditActivity).pickMediaLauncher!!.launch(
                PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
        }
    }
}
