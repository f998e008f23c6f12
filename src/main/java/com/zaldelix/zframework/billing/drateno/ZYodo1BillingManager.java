/*
 * Billing backend for ZBillingManager that serves product data from hardcoded descriptions and
 * routes purchases through the Drateno4 SMS pay SDK. Each payment result comes back on an SDK
 * callback and is re-posted to the GLSurfaceView's render thread with queueEvent, so purchased and
 * purchaseCanceled always run there. The static isdebug flag skips payment here and also in
 * Yodo1SDKHelper.isPaid. Lifecycle calls are forwarded to Drateno4GameBasic.
 */
package com.zaldelix.zframework.billing.drateno;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;
import com.zaldelix.zframework.ZLifecycle;
import com.zaldelix.zframework.ZOnActivityResultListener;
import com.zaldelix.zframework.billing.ZBillingManager;
import com.zaldelix.zframework.utils.ZLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZYodo1BillingManager extends ZBillingManager implements ZLifecycle, ZOnActivityResultListener
{
    /**
     * Shared switch: when true, purchase grants items without the SDK and Yodo1SDKHelper.isPaid
     * treats the activation product as paid.
     */
    public static boolean isdebug = false;
    /**
     * Holds the iapId of the most recent accepted purchase request; it is set before payment
     * starts, so it keeps that id even if the payment later fails.
     */
    protected String               lastPurchaseProductId = "";
    private final static String TAG = "Yodo1Billing";

    private class SkuData
    {
        public final String id;
        public final int    amount;
        public final String price;

        public SkuData(String _id, String _price, int _am)
        {
            id = _id;
            price = _price;
            amount = _am;
        }
    }

    public ZYodo1BillingManager(Activity activity, GLSurfaceView view)
    {
        super(activity, view);
        // Marks the backend usable at once; purchase checks this flag, while isAvailable reports
        // true regardless of it.
        available = true;
    }

    @Override
    public boolean isAvailable()
    {
        return true;
    }


    /**
     * Collects each product's marketid in the products map's iteration order; duplicate ids are
     * kept.
     */
    public List<String> getSkus()
    {
        List<String> skus = new ArrayList<String>();
        for (Map.Entry<String, ProductDescription> entry : products.entrySet())
        {
            skus.add(entry.getValue().marketid);
        }
        return skus;
    }

    @Override
    public void requestProductsData()
    {
        ZLog.i(TAG, "Requesting products data");
        for (Map.Entry<String, ZBillingManager.ProductDescription> productEntry : products.entrySet())
        {
            final String purchaseId = productEntry.getKey();
            // Every registered product must be a HardcodeProductDescription, because the cast
            // throws ClassCastException for any other type.
            final HardcodeProductDescription p = (HardcodeProductDescription)productEntry.getValue();
            ZLog.i(TAG, "Received product data for " + purchaseId + ": price = " + p.price + ", amount = " + p.amount);
            // Data is reported synchronously from local values, so completion is signalled right
            // after the loop with no waiting.
            productDataReceived(purchaseId, p.price, p.amount);
        }

        ZLog.i(TAG, "Products data request completed");

        productDataRequestCompleted();
    }

    @Override
    public void restorePurchases()
    {
        ZLog.i(TAG, "Restoring purchases");

    }

    @Override
    public void purchase(final String iapId)
    {
        ZLog.i(TAG, "Requesting purchase for " + iapId);
        
        // Unknown ids or an unavailable backend return silently, without a purchaseCanceled call,
        // so the caller gets no result at all.
        if (!hasProduct(iapId) || !available)
            return;
        lastPurchaseProductId = iapId;
        if(isdebug){
            doNativePurchase(iapId);
        }
        else{
            // The SDK takes its own pay code, found by mapping the iapId through
            // IapIdProductIdTool.
            String paycode = IapIdProductIdTool.getProductId(iapId);
            System.out.println("yodo1productid" + paycode);
            Drateno4GameSmsPay.getInstance().startPay(activity, paycode, new Drateno4GameSmsPayListener() {
            
            @Override
            public void onSuccess() {
                // This hop plus the one inside doNativePurchase means purchased runs on the render
                // thread two queued events after the SDK callback.
                view.queueEvent(new Runnable() {
                    
                    @Override
                    public void run() {
                        doNativePurchase(iapId);
                        ZLog.i(TAG, "purchaseonSuccess");
                    }
                });
                
            }
            
            @Override
            public void onFailed() {
                // Failure and cancellation are reported the same way, as purchaseCanceled.
                view.queueEvent(new Runnable() {
                    
                    @Override
                    public void run() {
                        purchaseCanceled(iapId);
                        ZLog.i(TAG, "purchaseonSuccess");
                        
                    }
                });
                
            }
            
            @Override
            public void onCanceled() {
                view.queueEvent(new Runnable() {
                    
                    @Override
                    public void run() {
                        purchaseCanceled(iapId);                        
                    }
                });   
            }
        });
            
        }
    }

    /**
     * Grants the item by calling purchased on the render thread; exceptions from it are caught and
     * printed so they do not propagate into that thread.
     */
    public void doNativePurchase(final String purchaseItemId){
        view.queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    ZLog.i(TAG, "Item purchased is: " + purchaseItemId);

                    purchased(purchaseItemId);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returning false here and in showProcessingOnPurchase means no processing indicator is
     * requested for product requests or purchases.
     */
    @Override
    public boolean showProcessingOnProductsRequest()
    {
        return false;
    }

    @Override
    public boolean showProcessingOnPurchase()
    {
        return false;
    }


    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        // Returns false for every request code, so no activity result is claimed by this backend.
        return false;
    }

    @Override
    public void zOnPause()
    {
        // Forwarded so the SDK follows the host Activity's pause and resume.
        Drateno4GameBasic.getInstance().onPause(activity);
    }

    @Override
    public void zOnResume()
    {
        Drateno4GameBasic.getInstance().onResume(activity);
    }

    @Override
    public void zOnDestroy()
    {
        Drateno4GameBasic.getInstance().destroy();
    }

    
}
