/*
 * Shows a grid of frame choices: first the entries of items, drawn as drawable resources, then the
 * activity's frameList entries, loaded as preview images. The constructor picks the column count
 * from the number in activity.frameId, attaches itself and a GridSpacingDecoration to the view,
 * and records the choice in spanMode. onBindViewHolder sizes cells by spanMode, and the decoration
 * reads it for offsets. A click goes to ItemClickListener with type 0, which changes
 * activity.currentFrame and calls notifyDataSetChanged, so the check mark moves to the new frame.
 */
package app.frame

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.request.Request
import com.welrovan.os14.R
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.FrameWidgetBean
import databinding.FrameItemBinding

class FrameAdapter(
    private val activity: FrameEditActivity,
    view: RecyclerView,
    private val context: Context,
    private val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Cell size in onBindViewHolder and offsets in GridSpacingDecoration both branch on this
     * value; the constructor sets only 2 or 8.
     */
    var spanMode = 1

    init {
        spanMode = 1
        // frameId must be "Frame" followed by digits, or toInt throws NumberFormatException;
        // "Frame17" gives 17 and two columns, "Frame12" gives 12 and three columns.
        if (activity.frameId.replace("Frame", "").toInt() > 16) {
            spanMode = 2
            view.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        } else {
            spanMode = 8
            view.layoutManager = GridLayoutManager(context,
                3, RecyclerView.VERTICAL, false)
        }
        // spanMode is already set here, so the decoration added next sees the final mode.
        view.adapter = this
        view.addItemDecoration(GridSpacingDecoration(this))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: FrameItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity.baseContext), R.layout.frame_item, parent, false)
        return FrameViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Positions below items.size map to items, and the rest map to frameList shifted by
        // items.size.
        return items.size + activity.frameList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder: FrameViewHolder = holder as FrameViewHolder
        val binding = itemHolder.binding
        val layoutParams = binding.root.layoutParams
        when (spanMode) {
            2 -> {
                // Two-column cells are 42% of screen width and half as tall, so a 1080 px wide
                // screen gives 453 by 226 px.
                layoutParams.width = (0.01f * 42 * Resources.getSystem().displayMetrics.widthPixels).toInt()
                layoutParams.height = layoutParams.width / 2
            }
            8 -> {
                // Three-column cells are square at 27% of screen width, so 1080 px gives 291 by
                // 291 px.
                layoutParams.width = (0.01f * 27 * Resources.getSystem().displayMetrics.widthPixels).toInt()
                layoutParams.height = (0.01f * 27 * Resources.getSystem().displayMetrics.widthPixels).toInt()
            }
            else -> {
                // Any other mode uses a 32 dp square, for example 88 px at density 2.75.
                layoutParams.width = (32f * Resources.getSystem().displayMetrics.density).toInt()
                layoutParams.height = (32f * Resources.getSystem().displayMetrics.density).toInt()
            }
        }

        // Holders are recycled, so the check mark is hidden first and shown again only for the
        // current frame.
        binding.check.visibility = View.GONE
        if (position < items.size) {
            val item = items[position]
            // Entries that are neither Int nor Long leave whatever image the recycled holder last
            // showed.
            when (item) {
                is Int -> {
                    binding.image.setImageResource(item)
                }
                is Long -> {
                    binding.image.setImageResource(item.toInt())
                }

            }
        } else {
            // The cast expects every frameList entry to be a FrameWidgetBean and throws otherwise.
            val frame = activity.frameList[position - items.size] as FrameWidgetBean
            Request.loadImage(context, binding.image, frame.frame_name, frame.frame_preview, 16)
            // The check mark goes on the entry equal to activity.currentFrame.
            if (frame == activity.currentFrame)
                binding.check.visibility = View.VISIBLE
            else
                binding.check.visibility = View.GONE
        }
        // The listener indexes activity.frameList, so the items.size offset is taken off.
        binding.image.setOnClickListener(ItemClickListener(activity, position - items.size, this, 0))
    }

}
