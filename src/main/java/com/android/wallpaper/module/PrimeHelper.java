/*
 * Static helpers around the launcher's icon shape setting and its paid "prime" tier. Icon shapes
 * are stored by name and translated both ways by getIconShapeByName and getIconShapeName, while
 * getIconShape reads the stored name through PreferenceStore. Purchase, subscription and
 * reward-video state live in default SharedPreferences; setSubscribed broadcasts an in-package
 * action that receivers from finishWhenPrime answer by closing their activity. The rate prompt
 * keeps a call counter, a last-shown time and an off flag in the "launcher_extra_pre_name" store,
 * plus a marker file that handleRateTimeout creates and showPrimeRateDialog honors. State shared
 * between calls sits in static fields.
 */
package com.android.wallpaper.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.launcher.callbacks.ClickDispatcher;
import iconshape.IconShape;
import com.android.customization.model.color.DeferredActionRunnable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.os14.launcher.ABCPrimeFeaturesPrefActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.os14.launcher.util.FileUtil;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import billing.BillingManager;
import iconshape.ShapeSettings;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Only static members; the class is abstract, so it acts as a holder and its fields are shared by
 * all callers in the process.
 */
public abstract class PrimeHelper {
  /**
   * Remembered by getIconShape whenever it receives a non-null context, so a later call with null
   * uses the context seen before.
   */
  public static Context appContext;
  /**
   * Installed by setFactory and read by getFactory; null until setFactory runs.
   */
  public static ModuleFactory factory;

  /**
   * checkPlayStore returns this directly once it is non-empty; it starts empty, so early calls go
   * through the Play Store probe.
   */
  public static String cachedValue = "";

  /**
   * In-memory copy of the persisted "show_prime_rate_click" counter; showPrimeRateDialog reloads
   * it from preferences while it is 0 and writes it back after each increment.
   */
  public static int rateClickCount = 0;

  /**
   * Millisecond times, with -1 meaning unset; handleRateTimeout compares each with the current
   * time and then clears both.
   */
  public static long timestampA = -1L;
  public static long timestampB = -1L;

  /**
   * Reads "use_icon_shape" from the default preference file named by PreferenceStore, falling back
   * to the R.bool.use_icon_shape_default resource when the key was never written.
   */
  public static boolean isIconShapeEnabled(Context appContext) {
    PreferenceStore prefs = PreferenceStore.getInstance(appContext);
    boolean result = prefs.getBoolean(
        PreferenceStore.getDefaultPrefsName(appContext), "use_icon_shape",
        prefs.context.getResources().getBoolean(R.bool.use_icon_shape_default));

    return result;
  }

  /**
   * Starts from SQUIRCLE, which is returned unchanged when the shape option is off; otherwise the
   * stored name, defaulting to the R.string.internal_icon_shape_default resource, is mapped by
   * getIconShapeByName and may yield DEFAULT or null.
   */
  public static IconShape getIconShape(Context context) {
    if (context != null) {
      appContext = context.getApplicationContext();
    }
    IconShape result = IconShape.SQUIRCLE;
    PreferenceStore prefs = PreferenceStore.getInstance(appContext);
    if (isIconShapeEnabled(appContext)) {
      result = getIconShapeByName(
          prefs.getString(R.string.internal_icon_shape_default, PreferenceStore.getDefaultPrefsName(appContext), "internal_icon_shape"));
    }
    // "customize" reads back as null, which has no outline.
    if (result != null) {
      result.outline.getPath();
    }
    boolean shapeSettingsFlag = ShapeSettings.enabled;

    return result;
  }

  /**
   * Stores the name as given, without checking it; pass a value from getIconShapeName so
   * getIconShapeByName can read it back, e.g. HEART saves "heart", which maps back to HEART.
   */
  public static void saveIconShape(Context appContext, String shape) {
    PreferenceStore.getInstance(appContext).putString(PreferenceStore.getDefaultPrefsName(appContext), "internal_icon_shape", shape);
  }

  /**
   * Unknown names and null give DEFAULT; only "customize" gives null.
   */
  public static IconShape getIconShapeByName(String shape) {
    IconShape result = IconShape.DEFAULT;
    // A switch on a null String throws NullPointerException, so null has to be handled before it.
    if (shape == null) {
      return result;
    }

    // String cases match with equals and are case-sensitive: "Heart" falls through to DEFAULT.
    switch (shape) {
      case "square":
        return IconShape.SQUARE;
      case "circle":
        return IconShape.CIRCLE;
      case "squircle":
        return IconShape.SQUIRCLE;
      case "round_square":
        return IconShape.ROUND_SQUARE;
      case "teardrop":
        return IconShape.TEARDROP;
      case "hexagon":
        return IconShape.HEXAGON;
      case "amber":
        return IconShape.AMBER;
      case "stamp":
        return IconShape.STAMP;
      case "octagon":
        return IconShape.OCTAGON;
      case "lemon":
        return IconShape.LEMON;
      case "hive":
        return IconShape.HIVE;
      case "round_pentagon":
        return IconShape.ROUND_PENTAGON;
      case "round_rectangle":
        return IconShape.ROUND_RECTANGLE;
      case "heart":
        return IconShape.HEART;
      case "star":
        return IconShape.STAR;
      case "shape1":
        return IconShape.SHAPE1;
      case "shape2":
        return IconShape.SHAPE2;
      case "shape3":
        return IconShape.SHAPE3;
      case "shape4":
        return IconShape.SHAPE4;
      case "shape5":
        return IconShape.SHAPE5;
      case "shape6":
        return IconShape.SHAPE6;
      case "shape7":
        return IconShape.SHAPE7;
      case "shape8":
        return IconShape.SHAPE8;
      case "shape9":
        return IconShape.SHAPE9;
      case "shape10":
        return IconShape.SHAPE10;
      case "shape11":
        return IconShape.SHAPE11;
      case "shape12":
        return IconShape.SHAPE12;
      case "shape13":
        return IconShape.SHAPE13;
      case "shape14":
        return IconShape.SHAPE14;
      case "shape15":
        return IconShape.SHAPE15;
      case "square_small_corner":
        return IconShape.SQUARE_SMALL_CORNER;
      case "butterfly":
        return IconShape.BUTTERFLY;
      case "cloud":
        return IconShape.CLOUD;
      case "fire":
        return IconShape.FIRE;
      case "fried_egg":
        return IconShape.FRIED_EGG;
      case "milk":
        return IconShape.MILK;
      case "mango":
        return IconShape.MANGO;
      case "sugar":
        return IconShape.SUGAR;
      case "toast":
        return IconShape.TOAST;
      case "flower_1":
        return IconShape.FLOWER_1;
      case "flower_2":
        return IconShape.FLOWER_2;
      case "flower_3":
        return IconShape.FLOWER_3;
      case "flower_4":
        return IconShape.FLOWER_4;
      case "flower_5":
        return IconShape.FLOWER_5;
      case "flower_6":
        return IconShape.FLOWER_6;
      case "flower_7":
        return IconShape.FLOWER_7;
      case "flower_8":
        return IconShape.FLOWER_8;
      case "flower_9":
        return IconShape.FLOWER_9;
      case "flower_10":
        return IconShape.FLOWER_10;
      case "flower_11":
        return IconShape.FLOWER_11;
      case "flower_12":
        return IconShape.FLOWER_12;
      // The stored name differs from the constant name; getIconShapeName writes the same
      // "ios_roundsq", so the two maps must change together.
      case "ios_roundsq":
        return IconShape.IOS_ROUND_SQUARE;
      case "customize":
        return null;
    }

    return result;
  }

  /**
   * Inverse of getIconShapeByName, comparing by identity. A null shape gives "none", which
   * getIconShapeByName reads back as DEFAULT rather than null; any shape matched by neither chain
   * gives "customize", which reads back as null.
   */
  public static String getIconShapeName(IconShape shape) {
    if (shape == null) {
      return "none";
    } else if (shape == IconShape.SQUARE) {
      return "square";
    } else if (shape == IconShape.CIRCLE) {
      return "circle";
    } else if (shape == IconShape.SQUIRCLE) {
      return "squircle";
    } else if (shape == IconShape.ROUND_SQUARE) {
      return "round_square";
    } else if (shape == IconShape.TEARDROP) {
      return "teardrop";
    } else if (shape == IconShape.HEXAGON) {
      return "hexagon";
    } else if (shape == IconShape.AMBER) {
      return "amber";
    } else if (shape == IconShape.STAMP) {
      return "stamp";
    } else if (shape == IconShape.OCTAGON) {
      return "octagon";
    } else if (shape == IconShape.LEMON) {
      return "lemon";
    } else if (shape == IconShape.HIVE) {
      return "hive";
    } else if (shape == IconShape.ROUND_PENTAGON) {
      return "round_pentagon";
    } else if (shape == IconShape.ROUND_RECTANGLE) {
      return "round_rectangle";
    }

    if (shape == IconShape.HEART) {
      return "heart";
    } else if (shape == IconShape.STAR) {
      return "star";
    } else if (shape == IconShape.SHAPE1) {
      return "shape1";
    } else if (shape == IconShape.SHAPE2) {
      return "shape2";
    } else if (shape == IconShape.SHAPE3) {
      return "shape3";
    } else if (shape == IconShape.SHAPE4) {
      return "shape4";
    } else if (shape == IconShape.SHAPE5) {
      return "shape5";
    } else if (shape == IconShape.SHAPE6) {
      return "shape6";
    } else if (shape == IconShape.SHAPE7) {
      return "shape7";
    } else if (shape == IconShape.SHAPE8) {
      return "shape8";
    } else if (shape == IconShape.SHAPE9) {
      return "shape9";
    } else if (shape == IconShape.SHAPE10) {
      return "shape10";
    } else if (shape == IconShape.SHAPE11) {
      return "shape11";
    } else if (shape == IconShape.SHAPE12) {
      return "shape12";
    } else if (shape == IconShape.SHAPE13) {
      return "shape13";
    } else if (shape == IconShape.SHAPE14) {
      return "shape14";
    } else if (shape == IconShape.SHAPE15) {
      return "shape15";
    } else if (shape == IconShape.SQUARE_SMALL_CORNER) {
      return "square_small_corner";
    } else if (shape == IconShape.BUTTERFLY) {
      return "butterfly";
    } else if (shape == IconShape.CLOUD) {
      return "cloud";
    } else if (shape == IconShape.FIRE) {
      return "fire";
    } else if (shape == IconShape.FRIED_EGG) {
      return "fried_egg";
    } else if (shape == IconShape.MILK) {
      return "milk";
    } else if (shape == IconShape.MANGO) {
      return "mango";
    } else if (shape == IconShape.SUGAR) {
      return "sugar";
    } else if (shape == IconShape.TOAST) {
      return "toast";
    } else if (shape == IconShape.FLOWER_1) {
      return "flower_1";
    } else if (shape == IconShape.FLOWER_2) {
      return "flower_2";
    } else if (shape == IconShape.FLOWER_3) {
      return "flower_3";
    } else if (shape == IconShape.FLOWER_4) {
      return "flower_4";
    } else if (shape == IconShape.FLOWER_5) {
      return "flower_5";
    } else if (shape == IconShape.FLOWER_6) {
      return "flower_6";
    } else if (shape == IconShape.FLOWER_7) {
      return "flower_7";
    } else if (shape == IconShape.FLOWER_8) {
      return "flower_8";
    } else if (shape == IconShape.FLOWER_9) {
      return "flower_9";
    } else if (shape == IconShape.FLOWER_10) {
      return "flower_10";
    } else if (shape == IconShape.FLOWER_11) {
      return "flower_11";
    } else if (shape == IconShape.FLOWER_12) {
      return "flower_12";
    } else if (shape == IconShape.IOS_ROUND_SQUARE) {
      return "ios_roundsq";
    }

    return "customize";
  }

  public static void runInBackground(Runnable task) {
    BackgroundExecutor.execute(task);
  }

  /**
   * Synchronized reader, while setFactory assigns without the lock; only a LazyModuleFactory can
   * be installed, but callers see it through the ModuleFactory interface.
   */
  public static synchronized ModuleFactory getFactory() {
    return factory;
  }

  public static void setFactory(LazyModuleFactory moduleFactory) {
    factory = moduleFactory;
  }

  /**
   * True only on the day of the year that markRewardVideoPrimeUser stored; the default 0 never
   * matches because DAY_OF_YEAR starts at 1. Example: a mark stored on day 45 makes this true for
   * the rest of day 45 and false on day 46.
   */
  public static boolean isRewardVideoPrimeUser(Context context) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    long today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    return today == prefs.getInt("is_reward_video_prime_user", 0);
  }

  /** A reward video was watched: prime themes are free for the rest of the day. */
  public static void markRewardVideoPrimeUser(Context context) {
    // apply() writes to disk in the background, but the in-memory value is already visible to an
    // isRewardVideoPrimeUser call made right after.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putInt("is_reward_video_prime_user", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).apply();
  }

  /**
   * The store activity's purchase hooks run before the flag is committed; commit() writes
   * synchronously, so "is_purchased" is on disk when this returns.
   */
  public static void markPurchased(Context context) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    KKStoreTabHostActivity.onPrimePurchased(context);
    KKStoreTabHostActivity.refreshPurchaseState(context);
    prefs.edit().putBoolean("is_purchased", true).commit();
  }

  /** On an offer screen: a subscription bought there makes the app prime, so the offer is done. */
  public static BroadcastReceiver finishWhenPrime(Activity activity) {
    // Any broadcast of the prime action finishes the activity, without looking at the intent's
    // contents.
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        activity.finish();
      }
    };
    // Registered as not exported, so other apps cannot deliver to it; the receiver is returned so
    // the caller can unregister it.
    ContextCompat.registerReceiver(activity, receiver,
        new IntentFilter("com.welrovan.os14.launcher.user_got_prime_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
    return receiver;
  }

  public static void setSubscribed(Context context, boolean subscribed) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // The stored flag is read before the new value is written below; reversing the order would
    // make this always false. Example: stored false and subscribed true broadcasts once, a second
    // true call does not, and a false call never does.
    boolean newlySubscribed = subscribed
        && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_subscribed", false);
    if (newlySubscribed) {
      Intent unlockIntent = new Intent("com.welrovan.os14.launcher.user_got_prime_ACTION");
      // Limiting the intent to this package lets it reach the not-exported receivers from
      // finishWhenPrime.
      unlockIntent.setPackage("com.welrovan.os14.launcher");
      context.sendBroadcast(unlockIntent);
    }
    prefs.edit().putBoolean("is_subscribed", subscribed).commit();
  }

  public static void handleRateTimeout(Context context) {
    // Fires when either timestamp is set and more than 10000 ms (10 s) old, e.g. timestampA set 12
    // s ago; it then turns the rate prompt off and leaves a marker file.
    if ((timestampA != -1L && System.currentTimeMillis() - timestampA > 10000L)
        || (timestampB != -1L && System.currentTimeMillis() - timestampB > 10000L)) {
      PreferenceStore.getInstance(context).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
      // The marker sits under FileUtil's base path, outside the preference store, and
      // showPrimeRateDialog treats its existence as the prompt being off.
      File dir = new File(FileUtil.getBasePath() + "/.rate_prime/");
      if (!dir.exists()) {
        try {
          dir.getParentFile().mkdirs();
          // The marker is an empty file named ".rate_prime"; only its parent directory is made
          // with mkdirs, and an IOException is just printed.
          dir.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // Both timestamps are cleared whether or not the timeout fired, so each recorded time is
    // checked once.
    timestampA = -1L;
    timestampB = -1L;
  }

  /**
   * Returns cachedValue when non-empty, "" when the Play Store package is missing (getPackageInfo
   * throws), and otherwise starts a DeferredActionRunnable thread and returns the literal string
   * "null" at once without waiting for it.
   */
  public static String checkPlayStore(Context context) {
    if (!TextUtils.isEmpty(cachedValue)) {
      return cachedValue;
    }
    try {
      context.getPackageManager().getPackageInfo("com.android.vending", 0);
    } catch (Exception e) {
      return "";
    }
    Thread probe = new Thread(new DeferredActionRunnable(context, 5));
    probe.start();
    return "null";
  }

  public static AdvertisingIdInfo fetchAdvertisingId(Context context) {
    try {
      // The thread check comes first, so a main-thread call fails with IllegalStateException even
      // when the Play Store is absent.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        throw new IllegalStateException("Cannot be called from the main thread");
      }
      // Throws NameNotFoundException when the Play Store is absent; the outer catch rethrows it
      // unchanged.
      context.getPackageManager().getPackageInfo("com.android.vending", 0);
      ServiceConnectionCallback connection = new ServiceConnectionCallback();
      Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
      intent.setPackage("com.google.android.gms");
      // Flag 1 is Context.BIND_AUTO_CREATE; a false result means no binding was made, so the
      // IOException is thrown before the inner finally could unbind.
      if (!context.bindService(intent, connection, 1)) {
        throw new IOException("Google Play connection failed");
      }
      try {
        IBinder binder = connection.getBinder();
        AdvertisingIdService service = new AdvertisingIdService(binder);
        String advertisingId = service.getAdvertisingId();
        service.isAdvertisingTrackingEnabled();
        return new AdvertisingIdInfo(advertisingId);
      } catch (Exception e) {
        throw e;
      } finally {
        // Runs on success and failure alike once the bind succeeded, so each successful bind is
        // released here.
        context.unbindService(connection);
      }
    } catch (Throwable t) {
      // Rethrows the original throwable, so callers can receive NameNotFoundException or
      // IOException even though the method declares neither.
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so it never fails, and the compiler sees
    // only an unchecked T at call sites.
    throw (T) thrown;
  }

  /**
   * False whenever AppUtil.isPrimeAdRemove holds; otherwise true at most once per 43200000 ms (12
   * h), and a true result records the current time, so the call itself uses up the slot. The -1
   * default makes the first call true. Example: shown at 08:00, calls up to 20:00 return false.
   */
  public static boolean shouldShowPrimeOffer(Context context) {
    if (AppUtil.isPrimeAdRemove(context)) {
      return false;
    }
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    long lastTimesTmp = prefs.getLong("pref_setting_show_prime_times", -1L);
    long currentTime = System.currentTimeMillis();
    if (currentTime - lastTimesTmp > 43200000L) {
      prefs.edit().putLong("pref_setting_show_prime_times", currentTime).commit();
      return true;
    }
    return false;
  }

  /**
   * Returns false when features are unlocked, the activity is null, or "prime_random_free" is set;
   * otherwise opens ABCPrimeFeaturesPrefActivity and returns true.
   */
  public static boolean showPrimeFeatures(Activity activity) {
    if (AppUtil.isFeatureUnlock(activity)) {
      return false;
    } else {
      if (activity == null) {
        return false;
      } else {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs.getBoolean("prime_random_free", false)) {
          return false;
        } else {
          ABCPrimeFeaturesPrefActivity.startActivity(activity);
          return true;
        }
      }
    }
  }

  /**
   * Shows the rate dialog only when features are locked, "show_prime_rate_flag" is still on, no
   * marker file exists, the counter is a multiple of 5 and more than 300000 ms (5 min) passed
   * since the last showing; every other call that reaches the counter just bumps it.
   */
  public static boolean showPrimeRateDialog(Activity activity) {
    if (AppUtil.isFeatureUnlock(activity)) {
      return false;
    } else {
      if (activity == null) {
        return false;
      } else {
        boolean showFlag = PreferenceStore.getInstance(activity).getBoolean("launcher_extra_pre_name",
            "show_prime_rate_flag", true);
        if (!showFlag) {
          return false;
        }

        try {
          File f = new File(FileUtil.getBasePath() + "/.rate_prime/");
          // A marker left by handleRateTimeout turns the flag off too, so later calls stop at the
          // flag check.
          if (f.exists()) {
            PreferenceStore.getInstance(activity).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
            return false;
          }
        } catch (Exception e) {
          // an unreadable marker location does not block the dialog
        }

        // Reloads the persisted counter only while the in-memory one is 0, e.g. after the process
        // restarts.
        if (rateClickCount == 0) {
          PreferenceStore store = PreferenceStore.getInstance(activity);
          HashMap prefsMap = store.prefsMap;
          // Takes the "launcher_extra_pre_name" SharedPreferences cached in PreferenceStore's map,
          // opening it in private mode (0) and caching it when absent.
          SharedPreferences preferences = (SharedPreferences) prefsMap.get("launcher_extra_pre_name");
          if (preferences == null) {
            preferences = store.context.getSharedPreferences("launcher_extra_pre_name", 0);
            prefsMap.put("launcher_extra_pre_name", preferences);
          }
          rateClickCount = preferences.getInt("show_prime_rate_click", 0);
        }

        PreferenceStore store = PreferenceStore.getInstance(activity);
        HashMap prefsMap = store.prefsMap;
        SharedPreferences preferences = (SharedPreferences) prefsMap.get("launcher_extra_pre_name");
        if (preferences == null) {
          preferences = store.context.getSharedPreferences("launcher_extra_pre_name", 0);
          prefsMap.put("launcher_extra_pre_name", preferences);
        }
        long lastShowed = preferences.getLong("show_prime_rate_last", -1L);
        long currentTime = System.currentTimeMillis();
        // Trace from a fresh install: call 1 sees count 0 and lastShowed -1, so it shows and the
        // count becomes 1; calls 2 to 5 see 1 to 4 and return false, leaving 5; call 6 shows if
        // over 5 min passed since call 1, otherwise the count moves to 6 and the next chance comes
        // at 10.
        if (rateClickCount % 5 != 0 || currentTime - lastShowed <= 300000L) {
          ++rateClickCount;
          PreferenceStore.getInstance(activity).putInt(rateClickCount, "launcher_extra_pre_name",
              "show_prime_rate_click");
          return false;
        } else {
          ++rateClickCount;
          // The showing time is recorded before the dialog opens, so the 5 min gap counts from
          // here.
          PreferenceStore.getInstance(activity).putLong("launcher_extra_pre_name", currentTime,
              "show_prime_rate_last");
          ActionPopupDialog dialog = new ActionPopupDialog(activity);
          String title = activity.getResources().getString(R.string.prime_rate_title);
          TextView titleView = dialog.titleView;
          if (titleView != null) {
            titleView.setText(title);
          }
          String message = activity.getResources().getString(R.string.prime_rate_message);
          TextView messageView = dialog.messageView;
          if (messageView != null) {
            messageView.setText(message);
          }
          dialog.show();
          dialog.confirmListener = new ClickDispatcher(activity, 18);
          dialog.cancelListener = new app.notification.EmptyClickListener();
          // The incremented count is saved in both branches, so the cycle of 5 carries over a
          // process restart.
          PreferenceStore.getInstance(activity).putInt(rateClickCount, "launcher_extra_pre_name", "show_prime_rate_click");
          return true;
        }
      }
    }
  }

  public static void showBillingDialog(Activity activity, BillingManager billingListener) {
    // Theme and string ids are passed as raw resource numbers; the positive button starts the
    // "os14_prime_all" purchase through billingListener and the negative one only dismisses.
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 2132017558);
    builder.setTitle(2131953316).setMessage(2131953317)
        .setNegativeButton(2131951841, (dialog, which) -> dialog.dismiss())
        .setPositiveButton(2131952616, (dialog, which) -> billingListener.startPurchase("os14_prime_all"));

    Drawable background = builder.getBackground();
    // The corner size is set only when the background is a MaterialShapeDrawable: 8 dp converted
    // with the system density, e.g. density 2.75 gives 22 px.
    if (background instanceof MaterialShapeDrawable) {
      ((MaterialShapeDrawable) background)
          .setCornerSize((int) (8.0f * Resources.getSystem().getDisplayMetrics().density));
    }

    builder.show();
  }

  /**
   * The key is name plus "_price", e.g. "os14_prime_all" is stored under "os14_prime_all_price";
   * commit() writes synchronously.
   */
  public static void savePrice(Context context, String name, String price) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name + "_price", price).commit();
  }

  /**
   * Reads the same key savePrice writes and returns "" when no price was saved.
   */
  public static String getPrice(Context context, String name) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(name.concat("_price"), "");
  }
  
}
