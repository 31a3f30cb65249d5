package app.theme.ui;

/** Marks the Application that can show the prime/rate dialog before a store item opens. */
public interface PrimeRateHost {
}
