/*
 * Lets the user buy the ad-free in-app product through a billing client and keeps its purchases
 * acknowledged. Premium users, as reported by x51.s, see only the premium label, and no billing
 * connection is made. Others get a client whose connection result arrives in f: on code 0 it
 * queries the single product's details and then existing purchases, otherwise it retries after 100
 * ms, and s reconnects after a disconnect. Purchases flow through processPurchases into
 * acknowledgePurchase or scheduleRefresh, which post follow-ups on the activity's Handler.
 */
package com.zenrodor.mn.alertavale;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.e_2;
import androidx.activity.f_2;
import androidx.appcompat.widget.a0_2;
import androidx.appcompat.widget.j_2;

import c3.d_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.uf1;
import com.google.android.gms.internal.ads.x51;
import com.google.android.gms.internal.play_billing.p;
import com.google.android.gms.internal.play_billing.t2_2;

import d.a_2;

import f.t0_2;
import f.v0_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import w1.b_2;
import w1.c_2;
import w1.h_2;
import w1.k_2;
import w1.n_2;
import w1.o_2;
import w1.r_2;
import w1.v_2;

public class ActPurchaseItem extends Activity implements c_2 {
    public static final int INITIAL_RETRIES = 0;

    public b_2 billingClient;
    public Button buyButton;
    public TextView priceLabel, promotionalLabel, premiumLabel;
    /**
     * Created with no looper argument, so posted retries and refreshes run on the looper of the
     * thread that constructed the activity.
     */
    public Handler handler = new Handler();
    public RelativeLayout nonPremiumLayout;
    public ImageButton backButton;

    public final v0_2 purchaseListener = new v0_2(12, this);
    public k_2 productDetails = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchaseitem);

        TextView premiumText    = (TextView) findViewById(R.id.txtPremium);
        TextView txtDesc        = (TextView) findViewById(R.id.txtProductDescription);
        buyButton               = (Button) findViewById(R.id.btnBuy);
        priceLabel              = (TextView) findViewById(R.id.lblPrice);
        promotionalLabel        = (TextView) findViewById(R.id.lblPromotional);
        backButton              = (ImageButton) findViewById(R.id.cmdBack);
        nonPremiumLayout        = (RelativeLayout) findViewById(R.id.layNonPremium);
        premiumLabel            = (TextView) findViewById(R.id.lblPremiumUser);

        // Premium users skip the billing setup entirely, so billingClient stays null for them.
        if (x51.s(this)) {
            nonPremiumLayout.setVisibility(View.GONE);
            premiumLabel.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
        } else {
            // Establish connection to billing client
            v0_2 listener = this.purchaseListener;
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            this.billingClient = listener != null ? new b_2(this, listener) : new b_2(this);
            this.billingClient.d(this);

            // Setup button to launch purchase flow
            buyButton.setOnClickListener(new x1.a_2(this, 0));

            // Show promotional pricing expiration date
            long installDate = x51.o(this, "FIRSTOPEN");
            // The promotion lasts 31 days from the stored first-open time; for example, an install
            // at T ms gives T + 2,678,400,000 ms. The date replaces XX only while that moment is
            // still in the future.
            long expirationDate = installDate + TimeUnit.DAYS.toMillis(31L);
            if (expirationDate > System.currentTimeMillis()) {
                java.text.DateFormat dateFormat = DateFormat.getDateFormat(this);
                Date dateObject =  new Date(expirationDate);
                String promoExtend = getString(R.string.strPricePromotional).replace("XX",dateFormat.format(dateObject));
                promotionalLabel.setText(promoExtend);
            } else {
                promotionalLabel.setText(getString(R.string.strPricePromotionalExpired));
            }
        }

        backButton.setOnClickListener(new x1.a_2(this, 1));
    }

    // Reconnect to the billing service
    @Override
    public final void s() {
        billingClient.d(this);
    }

    // Once connected, query the product details and the existing purchases; otherwise retry shortly
    @Override
    public final void f(h_2 billingResult) {
        if (billingResult.b == 0) {
            if (billingClient.b()) {
                List<n_2> productList = new ArrayList<>();
                a0_2 nQuery = new a0_2(10, null);
                nQuery.i="freeadsalertavale";
                nQuery.j = "inapp";
                productList.add(new n_2(nQuery));
                t0_2 queryProductDetailsParams =
                        new t0_2((f_2) null);

                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                // play_pass_subs products are left out of the type set, so they may mix with one
                // other type; with the single inapp product here the set has size 1 and neither
                // check throws.
                HashSet productTypes = new HashSet<>();
                for (n_2 product : productList) {
                    if (!"play_pass_subs".equals(product.b)) {
                        productTypes.add(product.b);
                    }
                }
                if (productTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                queryProductDetailsParams.i = t2_2.l(productList);
                v0_2 listener = new v0_2(queryProductDetailsParams);

                b_2 client = this.billingClient;
                a_2 listener_ras_wrapped = new a_2(13, this);
                // When b() is false (result r_2.j) or p_2 is false (result r_2.o), the failure is
                // logged through client.f and the listener gets that result with an empty list at
                // once.
                if (!client.b()) {
                    a0_2 logger = client.f;
                    h_2 result = r_2.j;
                    logger.k(g5.c_2.I(2, 7, result));

                    listener_ras_wrapped.o(result, new ArrayList<>());
                } else if (!client.p_2) {
                    p.e("BillingClient", "Querying product details is not supported.");
                    a0_2 logger = client.f;
                    h_2 result = r_2.o;
                    logger.k(g5.c_2.I(20, 7, result));

                    listener_ras_wrapped.o(result, new ArrayList<>());
                } else {
                    // A null return from client.h is treated like the other failures: client.f()
                    // supplies the result, which is logged and delivered with an empty list.
                    if (client.h(new v_2(client, listener, listener_ras_wrapped, 0), 30000L, new j_2(client, listener_ras_wrapped, 11), client.e()) == null) {
                        h_2 result = client.f();
                        client.f.k(g5.c_2.I(25, 7, result));

                        listener_ras_wrapped.o(result, new ArrayList<>());
                    }
                }
            }

            // The purchases query runs whenever the code is 0, even when b() returned false above,
            // and its results go to the t0_2 callback.
            b_2 client1 = this.billingClient;
            o_2 params = new o_2(0);
            params.b = "inapp";
            client1.c(new d_2(params,0), new t0_2(14 , this));
        } else {
            // Posts a j_2 holding this activity and the failed result, to run after 100 ms.
            handler.postDelayed(new j_2(this, 19, billingResult), 100L);
        }
    }

    // Acknowledges or refreshes each purchase of the ad-free item
    public static void processPurchases(final ActPurchaseItem act, List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            if (purchase.a().contains("freeadsalertavale")) {
                JSONObject object = purchase.c;
                // A missing purchaseState reads as 1 and counts as purchased; only state 4 maps to
                // 2 and is skipped. For example, state 0 with acknowledged false goes to
                // acknowledgePurchase, and state 0 with acknowledged true schedules a refresh.
                if ((object.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) { // purchased, not pending

                    // A missing acknowledged field defaults to true, so such a purchase is
                    // refreshed rather than acknowledged.
                    if (!object.optBoolean("acknowledged", true)) {
                        // Acknowledge the purchase if it hasn't already been acknowledged.
                        act.acknowledgePurchase(purchase, 0);
                    } else {
                        act.scheduleRefresh();
                    }
                }
            }
        }
    }

    // Acknowledges the purchase unless it already is acknowledged
    public final void acknowledgePurchase(final Purchase purchase, final int retries) {
        if (!purchase.c.optBoolean("acknowledged", true)) {
            // The token key is tried first, with purchaseToken as the fallback.
            String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
            d_2 tokenCheck = new d_2();
            tokenCheck.a = purchaseToken;
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            d_2 acknowledgePurchaseParams = new d_2();
            acknowledgePurchaseParams.a = purchaseToken;
            // retries is handed to the uf1 callback together with the purchase and this activity;
            // processPurchases always starts it at 0.
            billingClient.a(
                    acknowledgePurchaseParams,
                    new uf1(retries, purchase, this));
        } else {
            scheduleRefresh();
        }
    }

    /**
     * Posts an e_2 for this activity after 100 ms; both paths for an already-acknowledged purchase
     * end here.
     */
    public final void scheduleRefresh() {
        // Look for changes after a short delay
        handler.postDelayed(new e_2(15, this), 100L);
    }

}
