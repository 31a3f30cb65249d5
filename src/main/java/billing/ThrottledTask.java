package billing;

import java.util.List;

/** Told by BillingManager when the billing client is set up and when the owned purchases change. */
public interface ThrottledTask {
    void onBillingClientSetupFinished();

    void onPurchasesUpdated(List purchases);
}
