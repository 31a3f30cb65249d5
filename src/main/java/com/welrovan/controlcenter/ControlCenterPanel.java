/*
 * A FrameLayout panel that slides vertically through translationY: 0 is fully down, and minus its
 * height is out of sight above. Its bottom row holds equally wide music tiles, each given its own
 * holder that points back to the panel plus a mode number; a music player view sits above the row.
 * show, closePanel, hide and finishSlide all animate translationY; closePanel and finishSlide also
 * switch whether the overlay service's window takes touches. handleTouchDown cancels a running
 * finishSlide animation, and musicService is refreshed from the listener service's static instance
 * whenever the panel shows or settles.
 */
package com.welrovan.controlcenter;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import app.clicklistener.ClickHandler;
import app.launcher.callbacks.ClickDispatcher;
import app.notification.AnimatorEndListener;
import app.notification.OverlayTouchListener;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.notificationtoolbar.OverlayService;

import control.AtomicHolder;
import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;
import starter.ActivityLauncher;

/** The control center: a panel pulled down over the home screen, with a music tile. */
public class ControlCenterPanel extends FrameLayout {

    /**
     * Built before any tiles are added, so the result list and icon are the panel's first children
     * and lie beneath the tile row.
     */
    public final ControlCenterBinding layout;
    // the music player component
    public View musicPlayer;

    public final Context context;
    private Animator.AnimatorListener mOnHidden;

    public ControlCenterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layout = new ControlCenterBinding(this);
        // Dark grey with alpha E0, so the home screen shows faintly through the panel.
        setBackgroundColor(0xE0202020);
        // The music tiles: the players in the panel, the playing app, the previous track
        LinearLayout tiles = new LinearLayout(context);
        addView(tiles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        // The audio apps screen (1), the players list (2) and the larger player (3): ClickHandler 5
        int[] labels = {R.string.control_center_audio_apps, R.string.control_center_music, R.string.control_center_expand};
        // Modes 1 to 3 pick labels[mode - 1], so the label array must keep this order.
        for (int mode = 1; mode <= 3; mode++) {
            MusicControlView tile = addTile(tiles, labels[mode - 1], mode);
            tile.setOnClickListener(new ClickHandler(tile, 5));
        }
        // Added after the tile row, so the player view draws on top of it.
        musicPlayer = new MusicPlayComponentView(context);
        addView(musicPlayer);
        // The player and previous tiles also carry mode 3 but get their own listeners.
        MusicControlView player = addTile(tiles, R.string.control_center_player, 3);
        player.setOnClickListener(new ViewClickDispatcher(player, 5));
        MusicControlView previous = addTile(tiles, R.string.control_center_previous, 3);
        previous.setOnClickListener(new ClickDispatcher(previous, 8));
        // A touch on the tiles or the players list stops the panel's slide; a tap elsewhere closes the panel
        tiles.setOnTouchListener(new OverlayTouchListener(this, 1));
        layout.resultList.setOnTouchListener(new app.notification.TouchListener(this, 1));
        // A click handled by no child reaches the panel itself and closes it.
        setOnClickListener(v -> closePanel());
    }

    private MusicControlView addTile(LinearLayout tiles, int label, int mode) {
        MusicControlView tile = new MusicControlView(context, null);
        tile.setText(label);
        tile.setTextColor(0xFFFFFFFF);
        tile.setBackgroundColor(0xFF505050);
        int padding = Utilities.pxFromDp(16.0f, getResources().getDisplayMetrics());
        tile.setPadding(padding, padding, padding, padding);
        // Each tile gets a new holder whose value is this panel, along with its mode.
        tile.holder = new AtomicHolder();
        tile.holder.value = this;
        tile.mode = mode;
        // A width of 0 with weight 1 splits the row evenly among all tiles, five here.
        tiles.addView(tile, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        return tile;
    }

    /** While the panel is out, the overlay's window takes the touches. */
    private static void overlayTouchable(boolean touchable) {
        OverlayService service = OverlayService.instance;
        // With no running service instance, the call does nothing.
        if (service != null) {
            service.setCenterTouchable(touchable);
        }
    }

    public ControlCenterPanel(Context context) {
        this(context, null);
    }

    /** Told when hide() has slid the panel away; the owner then takes it out. */
    public void setOnHiddenListener(Animator.AnimatorListener listener) {
        mOnHidden = listener;
    }

    public void hide() {
        // ViewPropertyAnimator starts this on its own; unlike closePanel, it leaves visibility and
        // overlay touchability to mOnHidden.
        animate().translationY(-getHeight()).setDuration(250).setListener(mOnHidden);
    }

    /** The music tile needs the notification listener access to reach the players. */
    public static boolean hasNotificationAccess(Context context) {
        // True only when this app's package is among the enabled notification listeners.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Opens the system screen where the access is granted. */
    public static void requestNotificationAccess(ControlCenterPanel panel) {
        ActivityLauncher.start(panel.getContext(), new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Slides the panel down into place. */
    public void show() {
        // Refreshed on every show, so a listener service connected since the last show is picked
        // up.
        musicService = services.MusicNotificationListenerService.sInstance;
        setVisibility(VISIBLE);
        animate().translationY(0).setDuration(300).start();
    }

    /** Slides the panel up and hides it. */
    public void closePanel() {
        // withEndAction runs only when the slide ends without being cancelled; it then hides the
        // view and stops the overlay from taking touches.
        animate().translationY(-getHeight()).setDuration(300).setListener(mOnHidden).withEndAction(() -> {
            setVisibility(GONE);
            overlayTouchable(false);
        }).start();
    }

    /** Lists the music players in the panel; a tap starts one. */
    public void showResultList(List<ResolveInfo> players) {
        LinearLayout list = layout.resultList;
        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it.
        list.removeAllViews();
        PackageManager pm = getContext().getPackageManager();
        for (ResolveInfo player : players) {
            TextView row = new TextView(getContext());
            row.setText(player.loadLabel(pm));
            // Starts the exact activity named by the ResolveInfo; each row's lambda captures its
            // own player.
            row.setOnClickListener(v -> ActivityLauncher.start(getContext(), new Intent(Intent.ACTION_MAIN)
                    .setComponent(new ComponentName(player.activityInfo.packageName, player.activityInfo.name))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            list.addView(row);
        }
        // Shown even for an empty list of players.
        list.setVisibility(VISIBLE);
    }

    /** The connected media listener that sends media keys; null without notification access. */
    public services.MusicNotificationListenerService musicService;

    /** Opens the music player app of the package. */
    public void openPlayer(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package without a launch entry gives null, and nothing is started.
        if (intent != null) {
            ActivityLauncher.start(context, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The running slide of the panel, if any. */
    public Animator animator;

    /** Slides the panel fully down (open) or up out of sight. */
    public void finishSlide(boolean open) {
        // With one target value, the animation starts from the current translation, so a slide
        // stopped midway continues from there; open targets 0, closed targets minus the height.
        animator = android.animation.ObjectAnimator.ofFloat(this, TRANSLATION_Y, open ? 0 : -getHeight());
        // Kept in animator, so handleTouchDown can cancel it.
        animator.addListener(new AnimatorEndListener(this, 1));
        musicService = services.MusicNotificationListenerService.sInstance;
        animator.start();
        // Touchability changes only while the panel is visible, and it is set when the slide
        // starts, not when it ends.
        if (getVisibility() == VISIBLE) {
            overlayTouchable(open);
        }
    }

    /** A touch going down stops a running slide; it is always taken. */
    public boolean handleTouchDown() {
        // Cancelling stops the slide where it is; the field keeps the old animator, and cancelling
        // it after it has ended has no effect.
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }
}
