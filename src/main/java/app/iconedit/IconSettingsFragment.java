/*
 * Builds the icon and wallpaper customization screen: onCreateView assembles a collapsing-toolbar
 * layout, creates section controllers through the module factory from three activity-scoped view
 * models, filters them and attaches their views, then sizes the toolbar from the portrait screen
 * size and aspect ratio. The sectionControllers list is shared state: it is cleared and rebuilt on
 * each view creation, saved and released in onDestroyView, and saved without release in
 * onSaveInstanceState. State saved when the view is destroyed is held in savedState and preferred
 * over the framework bundle by the next onCreateView. Applying goes through loadWallpaperPicker,
 * which either asks for a wallpaper destination or calls applyIconSettings directly, where each
 * holder writes with preview cleared.
 */
package app.iconedit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.BuildCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrovan.os14.R;
import com.lib.request.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import actions.SectionFilter;
import applyflow.ApplyResultCallback;
import app.launcher.callbacks.DispatchClickListener;
import config.ApiUrls;
import iconapply.BitmapCache;
import iconapply.IconApplyCallback;
import iconcolor.IconColorHolder;
import iconcolor.IconColorPresenter;
import iconshape.IconShapeHolder;
import iconshape.IconShapePresenter;
import iconstroke.IconStrokeHolder;
import iconback.IconBackHolder;
import iconstyle.IconStylePresenter;
import provider.BlurLoader;
import sections.KeyguardSectionViewModel;
import sections.ScreenSectionViewModel;
import sections.SectionActivityCallbacks;
import sections.SectionActivityHost;
import sections.SectionFragmentHost;
import sections.SystemSectionViewModel;
import sections.ViewModelStoreModel;
import sections.WallpaperRecommendState;
import holders.AtomicHolder;
import utils.DensityUtils;

public class IconSettingsFragment extends BaseSettingsFragment implements SectionFragmentHost {

    public WallpaperSectionView sectionView = null;
    public WallpaperRecommendSimpleSectionView simpleRecommendSection;
    public WallpaperRecommendSectionView recommendSection;
    /**
     * Filled by onDestroyView and consumed, then set to null, by the next onCreateView, so section
     * and scroll state survive a view rebuild while the fragment itself lives on.
     */
    public Bundle savedState;
    public NestedScrollView scrollView;
    /**
     * Section controllers of the current view; rebuilt in onCreateView and released in
     * onDestroyView.
     */
    public final ArrayList<ViewModelStoreModel> sectionControllers = new ArrayList<>();
    public WallpaperRecommendState wallpaperModel;
    public IconShapePresenter iconPresenter;
    public IconColorPresenter colorPresenter;
    public IconStylePresenter stylePresenter;
    public WallpaperSectionController sectionController;
    /**
     * While false, onDestroyView copies the section controller's color wrap into the static
     * WallpaperColorWrap.lastPreviewColors.
     */
    public boolean keepWallpaperColor;
    public com.android.customization.model.color.ColorSectionController colorOptions;

    /**
     * show() only schedules the fragment transaction, so layoutMode and listener, assigned right
     * after it, are already set when the sheet's onCreateView runs.
     */
    public static void showIconEditSheet(FragmentManager fragmentManager, int layoutMode, FloatValueListener listener) {
        IconEditBottomSheet bottomSheet = new IconEditBottomSheet();
        bottomSheet.show(fragmentManager, "IconEditBottomSheet");

        bottomSheet.layoutMode = layoutMode;
        bottomSheet.listener = listener;
    }

    @Override
    public final void onSettingsIntent() {
        Intent intent = getActivity().getIntent();
        // Only a launch that carries the settings fragment args extra notifies each section
        // controller.
        if (intent != null && intent.hasExtra(":settings:fragment_args_key")) {
            sectionControllers.forEach(ViewModelStoreModel::onSettingsLaunched);
        }
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.wallpaper_recommend_label);
    }

    @Override
    public final int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    @Override
    public final int getToolbarId() {
        return R.id.toolbar;
    }

    /**
     * Applies the chosen options for real: every holder has preview cleared before it writes. Back
     * style and shape are applied only when the adaptive icon resource flag is on; the stroke, the
     * icon color and the color configuration are written in every case.
     */
    public final void applyIconSettings() {
        if (getResources().getBoolean(R.bool.should_enable_adaptive_icon)) {
            IconBackHolder iconBackHolder = IconBackHolder.getInstance(getContext());
            iconBackHolder.preview = false;
            iconBackHolder.apply(stylePresenter.selectedOption, new IconApplyCallback());
            IconShapeHolder iconShapeHolder = IconShapeHolder.getInstance(getContext());
            iconShapeHolder.preview = false;
            iconShapeHolder.apply(iconPresenter.selectedOption, new com.android.billingclient.api.SectionListProvider());
        }

        IconStrokeHolder holder = IconStrokeHolder.getInstance(getContext());
        holder.preview = false;
        IconStrokeOption strokeOption = colorPresenter.strokeOption;
        String strokeJson = new Gson().toJson(strokeOption);
        boolean isPreview = holder.preview;
        iconstore.IconBackStore settings = holder.settings;
        // Store the stroke option under the preview or the applied key
        ContentValues values = new ContentValues();
        values.put("name", strokeJson);
        ContentResolver contentResolver = settings.context.getContentResolver();
        // preview was cleared a few lines above, so this picks the applied key icon_stroke_name.
        String key = isPreview ? "icon_stroke_name_preview" : "icon_stroke_name";
        contentResolver.update(((BlurLoader) settings.loader).buildUri(key), values, null, null);

        IconColorHolder decorHolder = IconColorHolder.getInstance(getContext());
        decorHolder.preview = false;
        decorHolder.apply(colorPresenter.selectedOption, new BitmapCache(13));

        Context activity = getActivity();
        // The color store is created once, lazily, from the application context rather than the
        // activity, and later calls reuse the static instance.
        if (com.android.customization.model.color.ColorDbHolder.instance == null) {
            Context applicationContext = activity.getApplicationContext();
            com.android.customization.model.color.ColorDbHolder.instance = new com.android.customization.model.color.ColorDbHolder(
                    applicationContext, applicationContext.getContentResolver(), false);
        }
        com.android.customization.model.color.ColorDbHolder colorManager = com.android.customization.model.color.ColorDbHolder.instance;
        colorManager.isPreview = false;
        ArrayList selectedOptions = colorOptions.selectedOptions;
        AtomicHolder applyCallback = new AtomicHolder(this, 20);
        // The color configuration runs as a task submitted to the shared executor, not on the
        // calling thread.
        com.android.customization.model.color.ColorDbHolder.executor.submit(new com.android.customization.model.color.ColorConfigTask(colorManager, selectedOptions, 0, applyCallback));
    }

    /**
     * Does nothing while colorOptions is null. With no wallpaper in wallpaperModel the icon
     * settings are applied at once; otherwise a wallpaper destination is requested, with an
     * ApplyResultCallback bound to this fragment and the destination setter.
     */
    public final void loadWallpaperPicker() {
        if (colorOptions != null) {
            if (wallpaperModel == null || wallpaperModel.wallpaper == null) {
                applyIconSettings();
                return;
            }
            com.android.wallpaper.module.ModuleFactory injector = com.android.wallpaper.module.PrimeHelper.getFactory();
            FragmentActivity activity = getActivity();
            com.android.wallpaper.module.WallpaperDestinationSetter destination = new com.android.wallpaper.module.WallpaperDestinationSetter(
                    ((com.android.wallpaper.module.DefaultModuleProvider) injector).getWallpaperSetter(activity),
                    ((com.android.wallpaper.module.DefaultModuleProvider) injector).getWallpaperPreferences(getActivity()), null, false);
            destination.requestDestination(requireActivity(), getParentFragmentManager(), new ApplyResultCallback(this, destination, 9, false), false);
        }
    }

    public List filterSections(List list) {
        return (List) list.stream().filter(new SectionFilter(this, 1)).collect(Collectors.toList());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts as the framework state, but is replaced below by savedState when the view was
        // torn down while the fragment stayed alive.
        Bundle bundle = savedInstanceState;
        View view = inflater.inflate(R.layout.one_panel_tab_fragment, container, false);

        ViewGroup cardLayout = view.findViewById(R.id.card_res);
        if (cardLayout != null) {
            // Children already in the card are removed so it holds only the collapsing toolbar
            // inflated next.
            cardLayout.removeAllViews();
        }

        LayoutInflater.from(view.getContext()).inflate(R.layout.collapsing_toolbar, cardLayout);

        Intent intent = getActivity().getIntent();
        boolean isLauncherLaunched = intent != null && TextUtils.equals("app_launched_settings",
                intent.getStringExtra("com.android.wallpaper.LAUNCH_SOURCE"));

        boolean isDualActivity = intent != null && intent.hasExtra(":settings:fragment_args_key");
        // Launches marked by the launcher source extra or by the settings fragment args extra get
        // setupToolbar(view, true) and no menu; any other launch gets the single action menu,
        // whose undo view is wired to a click dispatcher.
        if (isLauncherLaunched || isDualActivity) {
            boolean isNavigateButtonHiddenForPortrait = false;
            Context context = getActivity();
            if (BuildCompat.isAtLeastT()) {
                String isNavigateButtonHidden = Settings.Global.getString(
                        context.getContentResolver(),
                        "settings_hide_second_layer_page_navigate_up_button_in_two_pane");
                if (!TextUtils.isEmpty(isNavigateButtonHidden)) {
                    isNavigateButtonHiddenForPortrait = Boolean.parseBoolean(isNavigateButtonHidden);
                }
            }
            setupToolbar(view, true);
        } else {
            setupToolbar(view, false);
            setUpToolbarMenu(R.menu.single_action_menu);
            MenuItem undoButton = toolbar.getMenu().findItem(R.id.action_undo);
            com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher listener =
                    new com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher(this, 17);
            undoButton.getActionView().setOnClickListener(listener);
        }

        ViewGroup layout = view.findViewById(R.id.content);
        layout.setOnApplyWindowInsetsListener(new ThrottledTask(1));

        scrollView = view.findViewById(R.id.scroll_view);

        if (getActivity().getResources().getBoolean(R.bool.use_divider)) {
            ((LinearLayout)layout).setDividerDrawable(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.divider_30dp, null));
            ViewGroup cardView = view.findViewById(R.id.card_res);
            if (cardView instanceof CardView) {
                ((CardView)cardView).setCardBackgroundColor(0xFFF3F3FE);
            }
        }

        // savedState takes priority over savedInstanceState and is cleared so it is used only
        // once.
        if (savedState != null) {
            bundle = savedState;
            savedState = null;
        }

        View sectionContainer = view.findViewById(R.id.card_res);
        if (sectionContainer != null) {
            // The section card stays invisible while the controllers attach their views.
            sectionContainer.setVisibility(View.INVISIBLE);
        }

        // Controllers left from an earlier view are released and removed before the new set is
        // built, so no section is attached twice.
        sectionControllers.forEach(new SectionAction(0));
        sectionControllers.clear();

        // The view models come from the activity's store, so they are shared with the activity and
        // outlive this view. The activity must implement SectionActivityHost and
        // SectionActivityCallbacks, or the casts below throw ClassCastException.
        KeyguardSectionViewModel mKeyguardSectionViewModel = new ViewModelProvider(getActivity()).get(KeyguardSectionViewModel.class);
        ScreenSectionViewModel mScreenSectionViewModel = new ViewModelProvider(getActivity()).get(ScreenSectionViewModel.class);
        SystemSectionViewModel mSystemSectionViewModel = new ViewModelProvider(getActivity()).get(SystemSectionViewModel.class);
        List<ViewModelStoreModel> controllers = com.android.wallpaper.module.PrimeHelper.getFactory().getResultListProvider().buildResults(getActivity(), getViewLifecycleOwner(),
                mKeyguardSectionViewModel, mScreenSectionViewModel, mSystemSectionViewModel,
                (SectionActivityHost) getActivity(), (SectionActivityCallbacks) getActivity(), this, bundle);

        sectionControllers.addAll(filterSections(controllers));

        Type type = TypeToken.get(IconMarkBean.class).getType();
        Request.Companion.request(getContext(), ApiUrls.themedIconUrl, "themed_icon", "themed_icon",
                new ThemedIconCallback(mSystemSectionViewModel), type);

        sectionControllers.forEach(new SectionViewAttacher(this, sectionContainer, view, layout));

        // Posting defers the restore with the chosen bundle until after this method returns and
        // the new sections are in place.
        scrollView.post(new com.google.android.datatransport.runtime.scheduling.jobscheduling.ViewStateRestoreTask(6, this, bundle));

        Point windowBounds = com.android.billingclient.api.ProviderAndScreenHelper.getInstance().getPortraitSize(requireActivity().getWindowManager().getDefaultDisplay());
        float aspectRatio = com.android.billingclient.api.ProviderAndScreenHelper.getInstance().getAspectRatio(getContext());

        // The toolbar height is half of the portrait width minus the carousel height, times the
        // aspect ratio, plus 64dp. A 1080px width with an 80px dimension gives 1000, half of it
        // 500, and an aspect of 2.0 then gives 1000px plus 64dp (192px at density 3), so 1192px.
        // That half width is also the scrim trigger height.
        int grayMatchWidth = (int) (windowBounds.x - getResources().getDimension(R.dimen.wallpaper_carousel_height));
        int sectionViewHeight = WallpaperSectionView.previewHeight;
        float halfWidth = grayMatchWidth * 0.5f;
        int height = (int) (aspectRatio * halfWidth
                + DensityUtils.dpToPx(getContext(), 64.0f));
        CollapsingToolbarLayout toolbarLayout = view.findViewById(R.id.collapsing_toolbar);
        ViewGroup.LayoutParams layoutParams = toolbarLayout.getLayoutParams();
        layoutParams.height = height;
        toolbarLayout.setScrimVisibleHeightTrigger((int) halfWidth);

        if (getContext().getResources().getBoolean(R.bool.use_scroll_mode_toolbar)) {
            // In scroll mode the 64dp added above is taken back out and the plain toolbar is
            // hidden. Insets go to the collapsing toolbar and the toolbar fragment, and a back
            // view is shown in place of the toolbar.
            layoutParams.height -= DensityUtils.dpToPx(getContext(), 64.0f);
            View toolBarLayout = view.findViewById(R.id.toolbar);
            if (toolBarLayout != null) {
                toolBarLayout.setVisibility(View.GONE);
            }
            toolbarLayout.setOnApplyWindowInsetsListener(new CollapsingToolbarInsetsListener());
            View toolbarFragment = view.findViewById(R.id.toolbar_fragment);
            if (toolbarFragment != null) {
                toolbarFragment.setOnApplyWindowInsetsListener(new ToolbarFragmentInsetsListener(this));
            }
            View backView = view.findViewById(R.id.back);
            if (backView != null) {
                backView.setVisibility(View.VISIBLE);
                backView.setOnClickListener(new DispatchClickListener(this, 2));
            }
        }

        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar_layout);
        // sectionController follows the app bar offset; the bar starts collapsed, with no
        // animation.
        appBarLayout.addOnOffsetChangedListener(sectionController);
        appBarLayout.setExpanded(false, /* animate= */ false);

        return view;
    }

    @Override
    public final void onDestroyView() {
        // State goes into a fresh savedState before the controllers are released, because
        // releasing clears the list that supplies it.
        Bundle bundle = savedState = new Bundle();
        if (scrollView != null) {
            savedState.putInt("SCROLL_POSITION_Y", scrollView.getScrollY());
        }
        sectionControllers.forEach(new SectionStateSaver(bundle, 0));
        sectionControllers.forEach(new SectionAction(0));
        sectionControllers.clear();

        if (!keepWallpaperColor && sectionController != null) {
            WallpaperColorWrap colorWrap = sectionController.previewColors;
            if (colorWrap != null) {
                WallpaperColorWrap.lastPreviewColors = colorWrap;
            }
        }

        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the same scroll and section state as onDestroyView, but leaves the controllers
        // attached because the view lives on.
        if (scrollView != null) {
            outState.putInt("SCROLL_POSITION_Y", scrollView.getScrollY());
        }
        sectionControllers.forEach(new SectionStateSaver(outState, 0));
        super.onSaveInstanceState(outState);
    }

    public final void replaceFragment(BaseSettingsFragment baseSettingsFragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.fragment_container, baseSettingsFragment)
                .addToBackStack(null).commit();
        // Runs the replace at once instead of on a later main-loop pass, so the new fragment is in
        // place when this returns.
        fm.executePendingTransactions();
    }
}
