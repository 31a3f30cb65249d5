package ads;

/** A loaded ad, handed from AdManager.getLoadedAd to showRewardAd. */
public class AdRequest {
}
