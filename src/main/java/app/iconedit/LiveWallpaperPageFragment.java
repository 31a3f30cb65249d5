/*
 * A fragment that builds its page in code: a title, Edit and Set buttons, and an effect checkbox,
 * each tap handed to a listener class by kind. The title comes from update, which reads the set
 * wallpaper through StateSource, turns it into text with StateMapper and shows it with applyState.
 * EffectToggle, EditController and ModeSwitcher hold plain state for those listeners. The
 * restricted dialog ends the activity through onDialogDismissed.
 */
package app.iconedit;

import androidx.fragment.app.Fragment;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * The live wallpaper page. The module factory creates it with its arguments.
 */
public class LiveWallpaperPageFragment extends Fragment implements TargetFragment {
    public final StateSource stateSource = new StateSource();
    public final StateMapper stateMapper = new StateMapper();
    public TextView titleView;
    public final EffectToggle effectToggle = new EffectToggle();

    /**
     * The title with the set wallpaper's state, Edit and Set; where wallpapers may not be changed,
     * the restricted message instead, which closes the screen.
     */
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments, and a missing "wallpaper"
        // key leaves the field null.
        wallpaper = requireArguments().getParcelable("wallpaper");
        android.widget.LinearLayout root = new android.widget.LinearLayout(requireContext());
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.setBackgroundColor(android.graphics.Color.WHITE);
        titleView = new TextView(requireContext());
        root.addView(titleView);
        android.widget.Button edit = new android.widget.Button(requireContext());
        edit.setText(com.welrovan.os14.launcher.R.string.wallpaper_picker_edit);
        edit.setOnClickListener(new WallpaperClickListener(this, 0));
        root.addView(edit);
        android.widget.Button set = new android.widget.Button(requireContext());
        set.setText(com.welrovan.os14.launcher.R.string.set_wallpaper);
        set.setOnClickListener(new app.launcher.callbacks.DispatchClickListener(this, 3));
        root.addView(set);
        // The wallpaper effect switch: a tap flips it and tints its background (DispatchingClickListener 11).
        android.widget.CheckBox effect = new android.widget.CheckBox(requireContext());
        effect.setId(com.welrovan.os14.launcher.R.id.color_an_effect);
        effect.setText(com.welrovan.os14.launcher.R.string.wallpaper_effect);
        android.graphics.drawable.GradientDrawable area = new android.graphics.drawable.GradientDrawable();
        area.setColor(android.graphics.Color.WHITE);
        // With no mask layer, the light grey ripple is clipped to the white layer, so the ripple
        // stays inside the checkbox area.
        effect.setBackground(new android.graphics.drawable.RippleDrawable(
                android.content.res.ColorStateList.valueOf(android.graphics.Color.LTGRAY),
                new android.graphics.drawable.LayerDrawable(new android.graphics.drawable.Drawable[]{area}), null));
        // Links the toggle to its view; setChecked calls made before this point only stored the
        // value.
        effectToggle.view = effect;
        effect.setOnClickListener(new app.ui.actions.DispatchingClickListener(this, 11));
        root.addView(effect);
        // Kind 16 runs after this method returns, once the root is attached and its queue reaches
        // the task.
        root.post(new app.launcher.actions.ActionRunnable(this, 16));
        if (!WallpaperManager.getInstance(requireContext()).isSetWallpaperAllowed()) {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            // Setting this fragment as target lets the dialog reach it when closed;
            // onDialogDismissed then finishes the activity.
            dialog.setTargetFragment(this, 0);
            dialog.show(getParentFragmentManager(), "restricted");
        }
        return root;
    }

    @Override
    public void onDialogDismissed() {
        requireActivity().finish();
    }

    public void applyState(String title) {
        // titleView is null before onCreateView, so an early update shows nothing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Reads the wallpaper that is set: a live wallpaper's info, or null for an image. */
    public static class StateSource {
        /**
         * Returns null when the set wallpaper is a static image, which StateMapper turns into the
         * image state text.
         */
        public WallpaperInfo read(Context context) {
            return WallpaperManager.getInstance(context).getWallpaperInfo();
        }
    }

    /** Turns the set wallpaper into the page's title. */
    public class StateMapper {
        /**
         * This class is inner, not static, because it uses the fragment's getString and context. A
         * live wallpaper shows its label from the package manager, while null shows the image
         * state string.
         */
        public String map(WallpaperInfo info) {
            return info == null ? getString(com.welrovan.os14.launcher.R.string.wallpaper_state_image)
                    : info.loadLabel(requireContext().getPackageManager()).toString();
        }
    }

    /** Shows the state of the wallpaper that is set now. */
    public void update(boolean force) {
        // A detached fragment has no context, so nothing is read or shown.
        if (getContext() != null) {
            applyState(stateMapper.map(stateSource.read(getContext())));
        }
    }

    /** The switch of the wallpaper effect. */
    public static class EffectToggle {
        public boolean checked;
        public CompoundButton view;

        public void setChecked(boolean checked) {
            // checked is stored even without a view; only a view that is already linked gets
            // updated.
            this.checked = checked;
            if (view != null) {
                view.setChecked(checked);
            }
        }
    }

    /** The wallpaper the page previews. */
    public com.android.wallpaper.model.WallpaperInfo wallpaper;
    public final EditController editController = new EditController();
    public final ModeSwitcher modeSwitcher = new ModeSwitcher();
    public final com.android.wallpaper.module.WallpaperSetter wallpaperSetter = new com.android.wallpaper.module.WallpaperSetter();

    /** Whether the wallpaper is being edited. */
    public static class EditController {
        public boolean editing;

        public void setEditing(boolean editing) {
            this.editing = editing;
        }
    }

    /** Holds the mode the preview shows. */
    public static class ModeSwitcher {
        /**
         * Starts in PREVIEW until switchMode is called.
         */
        public preview.PreviewMode mode = preview.PreviewMode.PREVIEW;

        public void switchMode(preview.PreviewMode mode) {
            this.mode = mode;
        }
    }
}
