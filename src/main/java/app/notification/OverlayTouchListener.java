/*
 * Handles touches on two surfaces chosen by the tag. Tag 0 turns drags on an OverlayService's
 * touch strip into pulling down the notification center or the control center, or into opening
 * search; any other tag forwards touch-down to a ControlCenterPanel. For tag 0 the gesture state
 * (downX, downY, maxY, searchTriggered) lives on the service: it is written on down, updated on
 * move and read on up, so the events must arrive in that order.
 */
package app.notification;

import android.view.MotionEvent;
import android.view.View;

import com.example.search.SearchActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;

public final class OverlayTouchListener implements View.OnTouchListener {

    public final Object target;
    public final int action;

    public OverlayTouchListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean prohibitSearch = true;
        Object obj = this.target;
        switch (action) {
            case 0:
                OverlayService overlayService = (OverlayService) obj;
                // Without a touch view the event is not consumed; otherwise every event is
                // consumed, even one that changes nothing.
                if (overlayService.touchView == null) {
                    prohibitSearch = false;
                } else {
                    motionEvent.getAction();
                    // 0, 2 and 1 are MotionEvent ACTION_DOWN, ACTION_MOVE and ACTION_UP. maxY and
                    // the search mark are reset for each gesture.
                    if (motionEvent.getAction() == 0) {
                        overlayService.downX = motionEvent.getRawX();
                        overlayService.downY = motionEvent.getRawY();
                        overlayService.maxY = 0.0f;
                        overlayService.searchTriggered = false;
                    } else if (motionEvent.getAction() == 2) {
                        // maxY keeps the largest raw Y reached during the gesture.
                        float rawY = motionEvent.getRawY();
                        float dragY = rawY - overlayService.downY;
                        float maxY = overlayService.maxY;
                        if (maxY < rawY) {
                            overlayService.maxY = rawY;
                        }
                        // The strip is split into fifths by the down position. The left two-fifths
                        // drag the notification center, the middle fifth only marks search, and
                        // the right two-fifths drag the control center when the setting allows it;
                        // on a 1000 px strip the bounds are 400 and 600.
                        if (overlayService.downX <= (overlayService.touchView.getWidth() / 5.0f) * 2.0f) {
                            NotificationCenterView notificationCenterView = overlayService.notificationCenterView;
                            if (notificationCenterView != null) {
                                notificationCenterView.getClass();
                                // 0 is View.VISIBLE. The panel is shown on the first move and then
                                // offset from fully above the top by the drag distance, so a 300
                                // px drag on an 800 px panel puts it at -500.
                                if (overlayService.notificationCenterView.getVisibility() != 0) {
                                    overlayService.notificationCenterView.setVisibility(0);
                                }
                                overlayService.notificationCenterView.setTranslationY((-overlayService.notificationCenterView.getHeight()) + dragY);
                            }
                        } else if (overlayService.downX <= (overlayService.touchView.getWidth() / 5.0f) * 3.0f) {
                            overlayService.searchTriggered = true;
                        } else if (SettingData.getLauncherControlCenterEnable(overlayService)) {
                            ControlCenterPanel controlCenterPanel = overlayService.controlCenterPanel;
                            if (controlCenterPanel != null) {
                                if (controlCenterPanel.getVisibility() != 0) {
                                    overlayService.controlCenterPanel.setVisibility(0);
                                }
                                overlayService.controlCenterPanel.setTranslationY((-overlayService.controlCenterPanel.getHeight()) + dragY);
                            }
                        }
                    } else if (motionEvent.getAction() == 1) {
                        // On release the control center is finished whatever region the gesture
                        // started in. It gets false when it is still at least three-quarters
                        // hidden, or when maxY minus the event's Y reaches an eighth of its
                        // height; on an 800 px panel those limits are -600 and 100.
                        ControlCenterPanel controlCenterPanel2 = overlayService.controlCenterPanel;
                        if (controlCenterPanel2 != null) {
                            if (controlCenterPanel2.getTranslationY() <= ((-overlayService.controlCenterPanel.getHeight()) / 4.0f) * 3.0f || overlayService.maxY - motionEvent.getY() >= overlayService.controlCenterPanel.getHeight() / 8.0f) {
                                overlayService.controlCenterPanel.finishSlide(false);
                            } else {
                                overlayService.controlCenterPanel.finishSlide(true);
                            }
                        }
                        float dx = motionEvent.getX() - overlayService.downX;
                        float dy = motionEvent.getY() - overlayService.downY;
                        // Search launches only for a middle-region gesture whose horizontal travel
                        // is under the strip height and whose Y travel from the down point exceeds
                        // it. Any other release settles the notification center by the same
                        // three-quarter and one-eighth rules.
                        if (!overlayService.searchTriggered || !(Math.abs(dx) < overlayService.touchView.getHeight()) || !(dy > ((float) overlayService.touchView.getHeight()))) {
                            NotificationCenterView notificationCenterView2 = overlayService.notificationCenterView;
                            if (notificationCenterView2 != null) {
                                if (notificationCenterView2.getTranslationY() <= ((-overlayService.notificationCenterView.getHeight()) / 4.0f) * 3.0f || overlayService.maxY - motionEvent.getY() >= overlayService.notificationCenterView.getHeight() / 8.0f) {
                                    overlayService.notificationCenterView.finishDrag(false);
                                } else {
                                    overlayService.notificationCenterView.finishDrag(true);
                                }
                            }
                        } else {
                            SearchActivity.launch(overlayService, false, false);
                            overlayService.searchTriggered = false;
                        }
                    }
                }
                return prohibitSearch;
            default:
                // The panel learns only about the touch-down, and every event of the gesture is
                // reported as consumed.
                if (motionEvent.getAction() == 0) {
                    ((ControlCenterPanel) obj).handleTouchDown();
                }
                return true;
        }
    }
}
