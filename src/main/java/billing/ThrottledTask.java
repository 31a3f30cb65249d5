/*
 * Two callbacks: one when billing setup is finished, one with an updated purchase list.
 */
package billing;

import java.util.List;

/** Told by BillingManager once the billing client is set up. */
public interface ThrottledTask {
    void onBillingClientSetupFinished();

    void onPurchasesUpdated(List purchases);
}
