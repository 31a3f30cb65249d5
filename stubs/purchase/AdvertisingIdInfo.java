package purchase;

/**
 * Stand-in for the Play Billing library's AcknowledgePurchaseParams (named AdvertisingIdInfo by its
 * caller): the token of the purchase to acknowledge.
 */
public final class AdvertisingIdInfo {
    public String purchaseToken;
}
