/*
 * Shows FeedItem thumbnails as full-width, centre-cropped images, one per row. Items are read
 * straight from the items list, which ThemeModel fills.
 */
package app.calendar.view

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import model.FeedItem

/** The related wallpapers under a wallpaper's detail. */
class ThemeFeedAdapter(private val fragment: WallpaperDetailFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<FeedItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        // A 1080-pixel-wide list gives rows 810 high; a width of 0 before layout would give rows
        // of height 0.
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.width * 3 / 4)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Glide.with(fragment) ties the load to the fragment's lifecycle, and loading into a
        // recycled view replaces its earlier request.
        Glide.with(fragment).load(items[position].thumbUrl).into(holder.itemView as ImageView)
    }

    override fun getItemCount() = items.size
}
