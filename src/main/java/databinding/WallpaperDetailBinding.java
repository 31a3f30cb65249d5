/*
 * Finds the list, like button, like count and title once under the root. The lookups run only in
 * the constructor, so views replaced in the layout later are not seen. An id missing from the
 * layout leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.R;

/** Views of the wallpaper detail page's layout. */
public final class WallpaperDetailBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ImageView likeButton;
    public final TextView likeCount;
    public final TextView title;

    public WallpaperDetailBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        likeButton = root.findViewById(R.id.like_button);
        likeCount = root.findViewById(R.id.like_count);
        title = root.findViewById(R.id.title);
    }
}
