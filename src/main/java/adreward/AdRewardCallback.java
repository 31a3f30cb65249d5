/*
 * Two callbacks for a rewarded ad's outcome: reward earned, then ad closed.
 */
package adreward;

/** Told when a rewarded ad has earned its reward and when it has closed. */
public interface AdRewardCallback {

    void onAdReward();

    void onAdFinished();
}
