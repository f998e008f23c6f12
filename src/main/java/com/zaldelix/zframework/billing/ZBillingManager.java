/*
 * Abstract base for a store billing backend. It keeps a map from game product ids to descriptions
 * that carry the store's market id and translates between the two ids. Subclasses run product
 * requests, purchases and restores, and report each outcome through the native callback methods.
 * `available` starts false, and only a subclass can change what `isAvailable` returns.
 */
package com.zaldelix.zframework.billing;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import java.util.HashMap;
import java.util.Map;

public abstract class ZBillingManager {
	protected boolean available;
	protected Activity activity;
	protected GLSurfaceView view;

	public ZBillingManager(Activity a, GLSurfaceView v) {
		available = false;
		activity = a;
		view = v;
		products = new HashMap<String,ProductDescription>();
	}

    public static class ProductDescription {
        public String marketid;

		public ProductDescription(String marketid) {
            this.marketid = marketid;
		}
	}

    /**
     * Its price and amount fields match the price and amount arguments of `productDataReceived`.
     */
    public static class HardcodeProductDescription extends ProductDescription {
        public String price;
        public int amount;

        public HardcodeProductDescription(String marketid, String price, int amount) {
            super(marketid);
            this.price = price;
            this.amount = amount;
		}
	}

    protected HashMap<String, ProductDescription> products;

    /**
     * Putting the same product id again replaces its earlier description.
     */
    public void addProduct(String productIdString, ProductDescription description) {
        products.put(productIdString, description);
	}

    /**
     * Performs a linear scan over the map. If two products share a market id, the key returned
     * depends on HashMap iteration order. When nothing matches, it returns an empty string rather
     * than null.
     */
    protected String getProductIdByMarketId(String marketIdString) {
        for (Map.Entry<String, ProductDescription> entry : products.entrySet()) {
            if (marketIdString.equals(entry.getValue().marketid)) {
                return entry.getKey();
			}
		}
		return "";
	}
	
	/**
	 * The product must already be registered, because an unknown id makes `get` return null and
	 * reading `marketid` then throws; `hasProduct` can be checked first.
	 */
	protected String getProductMarketId(String productIdString) {
		return products.get(productIdString).marketid;
	}
	
	protected boolean hasProduct(String productIdString) {
		return products.containsKey(productIdString);
	}

	public boolean isAvailable() {
		return available;
	}

    public boolean isRestoreOnLaunchRequired() {
		return false;
	}

    public abstract boolean showProcessingOnPurchase();

    public abstract boolean showProcessingOnProductsRequest();
    
	public abstract void requestProductsData();	
	public abstract void purchase(String productId);
	public abstract void restorePurchases();



	//callbacks
	
	public native void purchaseCanceled(String productId);
	public native void purchased(String productId);
	public native void purchaseRequestError(String productId, String error);
    public native void productDataReceived(String productId, String price, int amount);
	public native void productDataRequestCompleted();
	public native void productDataRequestError(String error);
    public native void restoreRequestCompleted();
	public native void restoreRequestError(String error);
	
}
