/*
 * Shows the theme previews from the shared ThemePreviewActivity.items list as square cells in a
 * four-column grid. It also supplies a layout manager and a PreviewItemDecoration for the activity
 * to attach. Each bound cell is sized to a quarter of 90% of the screen width. The cell shows the
 * item's bitmap, or its default bitmap when that is null.
 */
package app.theme.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.R
import com.welrovan.theme.store.ThemePreviewActivity
import databinding.ThemeItemBinding

    class PreviewAdapter(val activity: ThemePreviewActivity, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val itemDecoration = PreviewItemDecoration(activity)
        /**
         * reverseLayout is true, so items are laid out from the bottom and position 0 sits in the
         * bottom row.
         */
        val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, true)

        override fun getItemCount(): Int {
            // The count comes from the static list in ThemePreviewActivity rather than from data
            // held by the adapter.
            return ThemePreviewActivity.items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only creates PreviewHolder instances, which is why this cast
            // holds.
            val previewHolder = holder as PreviewHolder
            val params = holder.itemView.layoutParams
            // Width and height use the same formula to keep cells square. For example, a 1080 px
            // wide screen gives 1080 * 0.9 / 4 = 243 px per side.
            val width: Int = (activity.dm.widthPixels * 0.9 / 4).toInt()
            val height: Int = (activity.dm.widthPixels * 0.9 / 4).toInt()
            params.height = height
            params.width = width
            holder.itemView.layoutParams = params
            val items = ThemePreviewActivity.items
            val binding = previewHolder.binding
            binding.titleText.setText(items[position].title)
            val bmp: Bitmap? = items.get(position).bitmap
            binding.previewImage.setImageBitmap(if (bmp != null) items.get(position).bitmap else items.get(position).defaultBitmap)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: ThemeItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.theme_item, parent, false)
            return PreviewHolder(binding)
        }


    }
