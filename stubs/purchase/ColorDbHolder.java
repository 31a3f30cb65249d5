package purchase;

/**
 * Stand-in for the Play Billing library's PendingPurchasesParams (named ColorDbHolder by its
 * caller); the stand-in client reads nothing from it.
 */
public final class ColorDbHolder {
}
