package billing;

/** Told by BillingManager once the billing client is set up. */
public interface ThrottledTask {
    void onBillingClientSetupFinished();
}
