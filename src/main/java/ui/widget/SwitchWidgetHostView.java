/*
 * A widget host view that shows four switch tiles and keeps a broadcast receiver registered while
 * attached. The constructor inflates the switch_widget layout into itself. setupSwitches then
 * reads four names for viewId, makes a SwitchBinding for each name with the context as an
 * Activity, binds each binding to one tile image, and swaps a newly inflated tile panel, with
 * viewId as its id, into the container. On detach, the four tiles are unbound by finding the panel
 * through viewId, and the receiver is unregistered.
 */
package ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import helper.DialogHelper;

import com.android.wallpaper.module.SwitchChangeReceiver;
import com.bumptech.glide.SystemUtils;
import com.welrovan.os14.launcher.LauncherKKWidgetHostView;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.switchwidget.SwitchViewImageView;
import com.liveeffectlib.edit.WallpaperFetcher;

import java.util.ArrayList;

public final class SwitchWidgetHostView extends LauncherKKWidgetHostView {
    public final ViewGroup container;
    /**
     * Becomes the tile panel's id, and is how onDetachedFromWindow finds the tiles again.
     */
    public int viewId = 0;
    public ArrayList pageNames;
    /**
     * Created together with the view, so the first attach registers it without making a new one.
     */
    public SwitchChangeReceiver switchReceiver = new SwitchChangeReceiver(this, 7);

    public SwitchWidgetHostView(Context context, int viewId) {
        super(context, null);
        this.viewId = viewId;
        // inflate with this as root attaches the layout and returns that root, so container is
        // this view cast to ViewGroup.
        this.container = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.switch_widget, this);
        setupSwitches();
    }

    public final void setupSwitches() {
        Context context = getContext();
        // pageNames needs at least four entries; get(0) through get(3) throw
        // IndexOutOfBoundsException otherwise.
        this.pageNames = SystemUtils.switchNames(context, viewId);
        View inflate = View.inflate(context, R.layout.switch_widget_tiles, null);
        inflate.setId(viewId);
        // The context must be an Activity, or this cast throws ClassCastException.
        SwitchBinding binding1 = DialogHelper.createSwitch((Activity) context, (String) this.pageNames.get(0));
        SwitchBinding binding2 = DialogHelper.createSwitch((Activity) context, (String) this.pageNames.get(1));
        SwitchBinding binding3 = DialogHelper.createSwitch((Activity) context, (String) this.pageNames.get(2));
        SwitchBinding binding4 = DialogHelper.createSwitch((Activity) context, (String) this.pageNames.get(3));
        SwitchViewImageView switchViewImageView = inflate.findViewById(R.id.switch_tile_1);
        SwitchViewImageView switchViewImageView2 = inflate.findViewById(R.id.switch_tile_2);
        SwitchViewImageView switchViewImageView3 = inflate.findViewById(R.id.switch_tile_3);
        SwitchViewImageView switchViewImageView4 = inflate.findViewById(R.id.switch_tile_4);
        inflate.findViewById(R.id.switch_widget_settings).setOnClickListener(new WallpaperFetcher(2, this, context));
        // Each tile drops its previous binding before the new one is assigned and bound to its
        // image.
        switchViewImageView.unbind();
        switchViewImageView.binding = binding1;
        binding1.bindImage(switchViewImageView);
        switchViewImageView2.unbind();
        switchViewImageView2.binding = binding2;
        binding2.bindImage(switchViewImageView2);
        switchViewImageView3.unbind();
        switchViewImageView3.binding = binding3;
        binding3.bindImage(switchViewImageView3);
        switchViewImageView4.unbind();
        switchViewImageView4.binding = binding4;
        binding4.bindImage(switchViewImageView4);
        ViewGroup viewGroup = this.container;
        // Clearing first replaces the old panel, so a repeat call leaves one panel instead of
        // stacking them.
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A receiver dropped on the last detach is made again.
        if (this.switchReceiver == null) {
            this.switchReceiver = new SwitchChangeReceiver(this, 7);
        }
        // Not exported, so broadcasts from other apps do not reach the receiver.
        ContextCompat.registerReceiver(getContext(), this.switchReceiver, new IntentFilter("com.welrovan.os14..switchwidget.ACTION_SWITCH_WIDGET_UPDATE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext();
        // viewId must still name the panel added by setupSwitches, since the tile lookups below go
        // through it.
        View viewFindViewById = findViewById(this.viewId);
        ((SwitchViewImageView) viewFindViewById.findViewById(R.id.switch_tile_1)).unbind();
        ((SwitchViewImageView) viewFindViewById.findViewById(R.id.switch_tile_2)).unbind();
        ((SwitchViewImageView) viewFindViewById.findViewById(R.id.switch_tile_3)).unbind();
        ((SwitchViewImageView) viewFindViewById.findViewById(R.id.switch_tile_4)).unbind();
        // An unregister failure is caught so detach finishes; the field is then left set.
        if (this.switchReceiver != null) {
            try {
                getContext().unregisterReceiver(this.switchReceiver);
                // Cleared only after a successful unregister, so the next attach builds a fresh
                // receiver.
                this.switchReceiver = null;
            } catch (Exception unused) {
            }
        }
    }
}
