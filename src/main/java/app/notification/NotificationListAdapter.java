/*
 * Adapts the notification center into one flat sequence of rows: a header with clock and date, one
 * card per loose notification, a separator shown only when groups exist, then one row per group.
 * When expandedGroup names a valid group, that group's row becomes a label header followed by one
 * card per notification it holds, and later groups shift down. getItemCount, getItemViewType and
 * onBindViewHolder all derive positions from the same arithmetic, so a change to one must be made
 * in all three. Single-notification groups are drawn as cards and larger groups as stacks.
 */
package app.notification;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import callback.AdapterListener;

public final class NotificationListAdapter extends RecyclerView.Adapter {
    public final Handler handler = new Handler();
    public final Context context;
    public final AdapterListener listener;
    public final boolean inOverlay = true;
    /**
     * Index into groups of the expanded group, or -1 when none is expanded. Values at or beyond
     * groups.size() are treated as no expansion by both getItemCount and getItemViewType.
     */
    public int expandedGroup = -1;
    /**
     * Set on each bind of the header row, so these point at the most recently bound header views.
     */
    public TextView timeView;
    public TextView dateView;
    public ConstraintLayout headerLayout;
    /**
     * The constructor keeps the caller's list objects rather than copies, so edits the caller
     * makes to them show up after a notify call.
     */
    public ArrayList notifications = new ArrayList();
    public final ArrayList<NotificationGroup> groups;
    /**
     * Read once in the constructor; a later change to the night mode setting needs a new adapter
     * to take effect.
     */
    public final boolean nightMode;

    public NotificationListAdapter(Context context, ArrayList notificationList, ArrayList groupList, AdapterListener centerView) {
        this.notifications = notificationList;
        this.context = context;
        this.groups = groupList;
        listener = centerView;
        nightMode = SettingData.getNightModeEnable(context);
    }

    /**
     * Returns one of two fixed ARGB colors depending on nightMode; every text view bound below
     * uses it.
     */
    public final int getTextColor() {
        if (nightMode) {
            return -1;
        }
        return -16448251;
    }

    @Override
    public final int getItemCount() {
        // Counts the header row plus one row per loose notification; groups add one row each plus
        // a single separator. Example: 2 loose notifications and 3 groups give 1 + 2 + 3 + 1 = 7
        // rows.
        int size = notifications.size() + 1;
        if (groups.size() > 0) {
            size += groups.size() + 1;
        }
        // Any negative index, or one at or past groups.size(), adds no rows.
        if (expandedGroup == -1 || (groups.size() > expandedGroup && expandedGroup < 0)) {
            return size;
        }
        if (groups.size() <= expandedGroup) {
            return size;
        }
        // the expanded group adds one row per notification it holds
        int total = groups.get(expandedGroup).notifications.size() + size;
        // Continuing the example, expanding a group of 4 gives 7 + 4 = 11 rows.
        return total;
    }

    @Override
    public final int getItemViewType(int i) {
        // Row 0 is always the header (type 0) and rows 1 to notifications.size() are loose cards
        // (type 1). The next row is the separator (type 3), which exists only when groups do.
        if (i == 0) {
            return 0;
        }
        if (i <= notifications.size()) {
            return 1;
        }
        if (i == notifications.size() + 1) {
            return 3;
        }
        // With an expansion, rows before the expanded group's slot map as usual and its slot
        // becomes the label header (4). The following rows are its children (111). Later groups
        // shift down by the child count and use types 1111 and 22, so binding knows to subtract
        // that shift.
        if (expandedGroup != -1 && groups.size() > expandedGroup) {
            // the expanded group shows a header row followed by its notifications
            int headerPosition = notifications.size() + 2 + expandedGroup;
            int lastChildPosition = groups.get(expandedGroup).notifications.size() + headerPosition;
            // Example with 2 loose notifications, 3 groups and group 1 expanded holding 4: group 0
            // is row 4, the label header is row 5, children fill rows 6 to 9 and group 2 is row
            // 10.
            if (i < headerPosition) {
                if (groups.get(((i - 1) - notifications.size()) - 1).notifications.size() == 1) {
                    return 11;
                }
                return 2;
            }
            if (i < headerPosition || i > lastChildPosition) {
                // The group index here is the row minus notifications.size() minus 2 minus the
                // expanded child count; in the example, row 10 gives 10 - 2 - 2 - 4 = 2.
                if (groups.get((((i - 1) - notifications.size()) - 1) - groups.get(expandedGroup).notifications.size()).notifications.size() == 1) {
                    return 1111;
                }
                return 22;
            }
            if (i == headerPosition) {
                return 4;
            }
            return 111;
        }
        // For unexpanded groups, the group index is the row minus notifications.size() minus 2. A
        // group holding one notification is drawn as a plain card (11), and larger ones as a stack
        // (2).
        if (groups.get(((i - 1) - notifications.size()) - 1).notifications.size() == 1) {
            return 11;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String text;
        String text2;
        StatusBarNotification statusBarNotification;
        NotificationGroup notificationGroup;
        StatusBarNotification boundNotification;
        int itemViewType = viewHolder.getItemViewType();
        // For the expanded group's label header, its title is used as a package name and the app
        // label is shown in upper case. If the lookup fails, the row is left unchanged.
        if (itemViewType == 4) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ((ActionViewHolder) viewHolder).labelView.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(groups.get(expandedGroup).title, PackageManager.GET_META_DATA)).toString().toUpperCase());
                ((ActionViewHolder) viewHolder).labelView.setTextColor(getTextColor());
                return;
            } catch (Exception e) {
                return;
            }
        } else if (itemViewType == 0) {
            try {
                // The header's time view, date view and container are stored in fields so they
                // stay reachable after binding.
                timeView = ((MusicViewHolder) viewHolder).timeView;
                dateView = ((MusicViewHolder) viewHolder).dateView;
                long currentTimeMillis = System.currentTimeMillis();
                Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                instance.setTimeInMillis(currentTimeMillis);
                // The time uses pattern kk:mm on an English-locale calendar. The date text joins
                // the default-locale weekday name, month name and day of month.
                String timeText = DateFormat.format("kk:mm", instance).toString();
                instance = Calendar.getInstance();
                String dateText = instance.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", " + instance.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + instance.get(Calendar.DAY_OF_MONTH);
                TextView textView = timeView;
                if (textView != null) {
                    textView.setText(timeText);
                }
                textView = dateView;
                if (textView != null) {
                    textView.setText(dateText);
                }
                ((MusicViewHolder) viewHolder).artView.setImageResource(R.drawable.notification_header_image);
                headerLayout = ((MusicViewHolder) viewHolder).container;
                // getMediaController is reached only on Lollipop or later and while
                // ShowBadgeListenerService.myService is set; otherwise binding ends after the
                // artwork.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return;
                }
                if (ShowBadgeListenerService.myService == null) {
                    return;
                }
                ShowBadgeListenerService.getMediaController();
                return;
            } catch (Exception e) {
                return;
            }
        } else if (itemViewType == 2 || itemViewType == 22) {
            int groupIndex;
            Bundle bundle;
            try {
                // Uses the same index arithmetic as getItemViewType: type 22 rows also subtract
                // the expanded group's child count.
                if (itemViewType == 2) {
                    groupIndex = ((i - 1) - notifications.size()) - 1;
                } else {
                    groupIndex = (((i - 1) - notifications.size()) - 1) - groups.get(expandedGroup).notifications.size();
                }
                // A stack shows its first notification. A group with no notifications throws here
                // and the row is left unbound.
                statusBarNotification = groups.get(groupIndex).notifications.get(0);
                // Below KitKat only the remaining count is set, since Notification.extras is read
                // only on KitKat and later.
                if (!Utilities.ATLEAST_KITKAT) {
                    ((GroupHolder) viewHolder).countView.setText(groups.get(groupIndex).notifications.size() - 1 + " " + context.getString(R.string.notification_more));
                    ((GroupHolder) viewHolder).appNameView.setTextColor(getTextColor());
                    return;
                }
                bundle = statusBarNotification.getNotification().extras;
            } catch (Exception e3) {
                return;
            }
            try {
                // Icon and label lookups fail on their own, for example for a package that cannot
                // be found, without stopping the time, title and text below.
                PackageManager packageManager = context.getPackageManager();
                ((GroupHolder) viewHolder).iconView.setImageDrawable(packageManager.getApplicationIcon(statusBarNotification.getPackageName()));
                ((GroupHolder) viewHolder).appNameView.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(statusBarNotification.getPackageName(), PackageManager.GET_META_DATA)).toString().toUpperCase());
                ((GroupHolder) viewHolder).appNameView.setTextColor(getTextColor());
            } catch (Exception e) {
            }
            Objects.toString(((GroupHolder) viewHolder).appNameView.getText());
            try {
                TextView postTimeView = ((GroupHolder) viewHolder).timeView;
                long postTime = statusBarNotification.getPostTime();
                Calendar postCalendar = Calendar.getInstance(Locale.ENGLISH);
                postCalendar.setTimeInMillis(postTime);
                postTimeView.setText(DateFormat.format("hh:mm a", postCalendar).toString());
                postTimeView.setTextColor(getTextColor());
                // The title falls back from android.title to android.title.big. With both empty,
                // the title view is hidden (GONE) rather than left showing recycled text.
                text = bundle.getString("android.title");
                if (TextUtils.isEmpty(text)) {
                    text = bundle.getString("android.title.big");
                }
                if (TextUtils.isEmpty(text)) {
                    ((GroupHolder) viewHolder).titleView.setVisibility(8);
                } else {
                    ((GroupHolder) viewHolder).titleView.setVisibility(0);
                    ((GroupHolder) viewHolder).titleView.setText(text);
                    ((GroupHolder) viewHolder).titleView.setTextColor(getTextColor());
                }
                // The body text falls back to android.bigText only on Lollipop and later; an empty
                // result hides the text view.
                text2 = bundle.getString("android.text");
                if (TextUtils.isEmpty(text2) && Utilities.ATLEAST_LOLLIPOP) {
                    text2 = bundle.getString("android.bigText");
                }
                if (TextUtils.isEmpty(text2)) {
                    ((GroupHolder) viewHolder).textView.setVisibility(8);
                } else {
                    ((GroupHolder) viewHolder).textView.setVisibility(0);
                    ((GroupHolder) viewHolder).textView.setText(text2);
                    ((GroupHolder) viewHolder).textView.setTextColor(getTextColor());
                }
                ((GroupHolder) viewHolder).countView.setText(groups.get(groupIndex).notifications.size() - 1 + " " + context.getString(R.string.notification_more));
                ((GroupHolder) viewHolder).countView.setTextColor(getTextColor());
                return;
            } catch (Exception e2) {
                return;
            }
        } else if (itemViewType == 3) {
            int color;
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            // The separator icon's tint switches between two fixed ARGB colors with nightMode.
            if (nightMode) {
                color = -1862270976;
            } else {
                color = 1358954495;
            }
            (imageViewHolder.iconView).setColorFilter(color);
            return;
        } else {
            // For card rows, type 1 reads the loose list, and types 11 and 1111 show the first
            // notification of a single-notification group (1111 after subtracting the expanded
            // child count). Type 111 takes the child index row minus notifications.size() minus 3
            // minus expandedGroup; in the example, row 6 is child 0.
            if (itemViewType == 1) {
                boundNotification = (StatusBarNotification) notifications.get(i - 1);
            } else {
                if (itemViewType == 11) {
                    notificationGroup = groups.get(((i - 1) - notifications.size()) - 1);
                    boundNotification = notificationGroup.notifications.get(0);
                } else if (itemViewType == 111) {
                    boundNotification = groups.get(expandedGroup).notifications.get(((((i - 1) - notifications.size()) - 1) - expandedGroup) - 1);
                } else {
                    notificationGroup = groups.get((((i - 1) - notifications.size()) - 1) - groups.get(expandedGroup).notifications.size());
                    boundNotification = notificationGroup.notifications.get(0);
                }
            }
            statusBarNotification = boundNotification;
            // The card's tap listener opens the notification bound here.
            viewHolder.itemView.setTag(statusBarNotification);
            Bundle bundle = statusBarNotification.getNotification().extras;
            try {
                PackageManager packageManager = context.getPackageManager();
                ((BlurHeaderViewHolder) viewHolder).blurIcon.setImageDrawable(packageManager.getApplicationIcon(statusBarNotification.getPackageName()));
                ((BlurHeaderViewHolder) viewHolder).appNameView.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(statusBarNotification.getPackageName(), PackageManager.GET_META_DATA)).toString().toUpperCase());
                ((BlurHeaderViewHolder) viewHolder).appNameView.setTextColor(this.getTextColor());
            } catch (Exception ignored) {
            }
            // Time, title and text follow the same fallbacks and hiding rules as the group stack.
            try {
                TextView postTimeView = ((BlurHeaderViewHolder) viewHolder).timeView;
                long postTime = statusBarNotification.getPostTime();
                Calendar postCalendar = Calendar.getInstance(Locale.ENGLISH);
                postCalendar.setTimeInMillis(postTime);
                postTimeView.setText(DateFormat.format("hh:mm a", postCalendar).toString());
                postTimeView.setTextColor(this.getTextColor());
                text = bundle.getString("android.title");
                if (TextUtils.isEmpty(text)) {
                    text = bundle.getString("android.title.big");
                }
                if (TextUtils.isEmpty(text)) {
                    ((BlurHeaderViewHolder) viewHolder).titleView.setVisibility(8);
                } else {
                    ((BlurHeaderViewHolder) viewHolder).titleView.setVisibility(0);
                    ((BlurHeaderViewHolder) viewHolder).titleView.setText(text);
                    ((BlurHeaderViewHolder) viewHolder).titleView.setTextColor(this.getTextColor());
                }
                text2 = bundle.getString("android.text");
                if (TextUtils.isEmpty(text2) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    text2 = bundle.getString("android.bigText");
                }
                if (TextUtils.isEmpty(text2)) {
                    ((BlurHeaderViewHolder) viewHolder).textView.setVisibility(8);
                    return;
                }
                ((BlurHeaderViewHolder) viewHolder).textView.setVisibility(0);
                ((BlurHeaderViewHolder) viewHolder).textView.setText(text2);
                ((BlurHeaderViewHolder) viewHolder).textView.setTextColor(getTextColor());
            } catch (Exception e3) {
            }
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 gets the header layout, 3 the separator, 4 the group label header, and the four
        // card types the card layout. Every other type, meaning 2 and 22, gets the group stack
        // layout.
        if (i == 0) {
            return new MusicViewHolder(this, androidx.core.graphics.InflateUtils.inflate(viewGroup, R.layout.notification_header, viewGroup, false));
        } else if (i == 3) {
            return new ImageViewHolder(this, androidx.core.graphics.InflateUtils.inflate(viewGroup, R.layout.notification_separator, viewGroup, false));
        } else if (i == 4) {
            return new ActionViewHolder(this, androidx.core.graphics.InflateUtils.inflate(viewGroup, R.layout.notification_group_header, viewGroup, false));
        } else {
            if (i == 1 || i == 11 || i == 111 || i == 1111) {
                return new BlurHeaderViewHolder(this, androidx.core.graphics.InflateUtils.inflate(viewGroup, R.layout.notification_card, viewGroup, false));
            }
            return new GroupHolder(this, androidx.core.graphics.InflateUtils.inflate(viewGroup, R.layout.notification_group, viewGroup, false));
        }
    }
}
