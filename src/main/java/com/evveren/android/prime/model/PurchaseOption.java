package com.evveren.android.prime.model;

/**
 * The purchase entry point passed to launchPurchaseFlow, which logs it.
 */
public class PurchaseOption {

    public PurchaseOption(PrimeProduct primeProduct, String fromWhere) {
    }

}
