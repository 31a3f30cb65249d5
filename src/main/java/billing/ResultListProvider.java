/*
 * A Runnable that asks the manager's billing client for purchases of the type given at
 * construction and passes the result to BillingManager.handlePurchases.
 */
package billing;

/** Queries the owned purchases of one type ("inapp" or "subs") and hands them to the manager. */
public final class ResultListProvider implements Runnable {
    private final BillingManager manager;
    private final String type;

    public ResultListProvider(BillingManager manager, String type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void run() {
        // The query is asynchronous: run returns at once, and the listener fires later with the
        // result and the purchase list.
        manager.billingClient.queryPurchasesAsync(type, (result, purchases) -> BillingManager.handlePurchases(manager, result, purchases));
    }
}
