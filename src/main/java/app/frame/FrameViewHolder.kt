/*
 * RecyclerView holder that keeps the frame item binding, whose root becomes itemView.
 */
package app.frame

import androidx.recyclerview.widget.RecyclerView
import databinding.FrameItemBinding

class FrameViewHolder(val binding: FrameItemBinding) : RecyclerView.ViewHolder(binding.root)
