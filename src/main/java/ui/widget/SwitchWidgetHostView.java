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
import com.bumptech.glide.d;
import com.welrovan.os14.launcher.LauncherKKWidgetHostView;
import com.welrovan.os14.switchwidget.SwitchViewImageView;
import com.liveeffectlib.edit.WallpaperFetcher;

import java.util.ArrayList;

/**
 * Widget host holding four switch tiles, whose bindings come from the page names for viewId.
 */
public final class SwitchWidgetHostView extends LauncherKKWidgetHostView {
    public final ViewGroup container;
    public int viewId = 0;
    public ArrayList pageNames;
    public SwitchChangeReceiver switchReceiver = new SwitchChangeReceiver(this, 7);

    public SwitchWidgetHostView(Context context, int i10) {
        super(context, null);
        this.viewId = i10;
        // Inflating with this view as root attaches the layout and returns the root, so container
        // is this view itself.
        this.container = (ViewGroup) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131559163, this);
        setupSwitches();
    }

    public final void setupSwitches() {
        Context context = getContext();
        int i10 = this.viewId;
        // pageNames needs at least four entries; fewer makes get throw IndexOutOfBoundsException
        // below.
        this.pageNames = d.B(context, i10);
        View inflate = View.inflate(context, 2131559167, null);
        // The inner layout takes viewId as its id, so onDetachedFromWindow can find it again.
        inflate.setId(i10);
        // The context is cast to Activity, so this view must be created from an Activity context.
        SwitchBinding switchBindingE = DialogHelper.e((Activity) context, (String) this.pageNames.get(0));
        SwitchBinding switchBindingE2 = DialogHelper.e((Activity) context, (String) this.pageNames.get(1));
        SwitchBinding switchBindingE3 = DialogHelper.e((Activity) context, (String) this.pageNames.get(2));
        SwitchBinding switchBindingE4 = DialogHelper.e((Activity) context, (String) this.pageNames.get(3));
        SwitchViewImageView switchViewImageView = (SwitchViewImageView) inflate.findViewById(2131363490);
        SwitchViewImageView switchViewImageView2 = (SwitchViewImageView) inflate.findViewById(2131363491);
        SwitchViewImageView switchViewImageView3 = (SwitchViewImageView) inflate.findViewById(2131363492);
        SwitchViewImageView switchViewImageView4 = (SwitchViewImageView) inflate.findViewById(2131363493);
        inflate.findViewById(2131363212).setOnClickListener(new WallpaperFetcher(2, this, context));
        // Each tile drops any previous binding before the new one is set and bound.
        switchViewImageView.unbind();
        switchViewImageView.binding = switchBindingE;
        switchBindingE.bindImage(switchViewImageView);
        switchViewImageView2.unbind();
        switchViewImageView2.binding = switchBindingE2;
        switchBindingE2.bindImage(switchViewImageView2);
        switchViewImageView3.unbind();
        switchViewImageView3.binding = switchBindingE3;
        switchBindingE3.bindImage(switchViewImageView3);
        switchViewImageView4.unbind();
        switchViewImageView4.binding = switchBindingE4;
        switchBindingE4.bindImage(switchViewImageView4);
        ViewGroup viewGroup = this.container;
        // Clearing first keeps a single tile layout even if setup runs again.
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
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not
        // reach the receiver.
        ContextCompat.registerReceiver(getContext(), this.switchReceiver, new IntentFilter("com.welrovan.os14..switchwidget.ACTION_SWITCH_WIDGET_UPDATE"), 4);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext();
        // The tile layout is found by viewId, and every tile is unbound before the receiver is
        // removed.
        View viewFindViewById = findViewById(this.viewId);
        ((SwitchViewImageView) viewFindViewById.findViewById(2131363490)).unbind();
        ((SwitchViewImageView) viewFindViewById.findViewById(2131363491)).unbind();
        ((SwitchViewImageView) viewFindViewById.findViewById(2131363492)).unbind();
        ((SwitchViewImageView) viewFindViewById.findViewById(2131363493)).unbind();
        // The receiver is nulled after unregistering, so a later detach skips it; an unregister
        // failure is ignored.
        if (this.switchReceiver != null) {
            try {
                getContext().unregisterReceiver(this.switchReceiver);
                this.switchReceiver = null;
            } catch (Exception unused) {
            }
        }
    }
}
