/*
 * Sizes the card inside a wallpaper list item when the holder is built. ImageUtils supplies the
 * available width, a column count for it and the resulting item size, and the card takes that
 * item's height.
 */
package app.iconedit;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.welrovan.os14.R;

import util.ImageUtils;

public final class CardHolder extends BaseHolder {
    public CardHolder(WallpaperFragment wallpaperFragment, View view) {
        super(wallpaperFragment, view);
        CardView cardView = (CardView) view.findViewById(R.id.card);
        FragmentActivity activity = wallpaperFragment.getActivity();
        Resources resources = activity.getResources();
        int width = ImageUtils.getAvailableWidth(activity);
        int colCount = ImageUtils.getColumnCount(activity, width, 2, 2);
        Point wallpaperIconSize = ImageUtils.getItemSize(colCount, width, resources.getDimensionPixelSize(R.dimen.wallpaper_item_spacing), resources.getDimensionPixelSize(R.dimen.smartcard_icon_size));
        // Only the item's height is used, and the corner radius below is set to this same value
        // rather than to half of it.
        int cardHeight = wallpaperIconSize.y;
        cardView.getLayoutParams().height = cardHeight;
        cardView.setRadius(cardHeight);
    }
}
