package com.evveren.android.prime.model;

/**
 * The product to buy and the entry point it was bought from, passed to launchPurchaseFlow.
 */
public class PurchaseOption {

    private final PrimeProduct primeProduct;

    private final String fromWhere;

    public PurchaseOption(PrimeProduct primeProduct, String fromWhere) {
        this.primeProduct = primeProduct;
        this.fromWhere = fromWhere;
    }

    public PrimeProduct getPrimeProduct() {
        return primeProduct;
    }

    @Override
    public String toString() {
        return "PurchaseOption{primeProduct=" + primeProduct + ", fromWhere='" + fromWhere + "'}";
    }
}
