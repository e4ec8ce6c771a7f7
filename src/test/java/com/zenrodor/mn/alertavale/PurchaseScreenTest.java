/*
 * Robolectric tests of the purchase screen against b_2's static fake store, cleared before each
 * test. A JSON helper builds each purchase. Further helpers open the screen with its looper
 * drained and let delayed tasks run by advancing the looper clock. assertPremium checks the stored
 * flag and the three views together. clickBuy swaps in a client that records each purchase
 * response code.
 */
package com.zenrodor.mn.alertavale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateFormat;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.uf1;
import com.google.android.gms.internal.ads.x51;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import w1.b_2;
import w1.k_2;
import w1.r_2;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {
	static final String ITEM = "freeadsalertavale";

	@Before
	public void emptyStore() {
		b_2.products.clear();
		b_2.purchases.clear();
	}

	static Purchase purchase(String id, int state, boolean ack) throws Exception {
		// The token combines the id and the state, so every purchase a test builds has a distinct
		// token.
		return new Purchase("{\"productId\":\"" + id + "\",\"purchaseState\":" + state
				+ ",\"acknowledged\":" + ack + ",\"purchaseToken\":\"t" + id + state + "\"}");
	}

	static ActPurchaseItem open() {
		ActPurchaseItem a = Robolectric.setupActivity(ActPurchaseItem.class);
		shadowOf(getMainLooper()).idle();
		return a;
	}

	static void waitMs(long ms) {
		// idleFor advances the looper clock and runs the delayed tasks that fall due, such as the
		// refresh after an acknowledgement. idle alone would leave them queued.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void assertPremium(ActPurchaseItem a, boolean premium) {
		assertEquals(premium, x51.s(a));
		assertEquals(premium ? View.GONE : View.VISIBLE, a.nonPremiumLayout.getVisibility());
		assertEquals(premium ? View.GONE : View.VISIBLE, a.buyButton.getVisibility());
		assertEquals(premium ? View.VISIBLE : View.GONE, a.premiumLabel.getVisibility());
	}

	// buy launches the purchase flow through a client whose purchases listener the test sees
	static List<Integer> clickBuy(ActPurchaseItem a) {
		List<Integer> codes = new ArrayList<>();
		// The replacement client must be connected and the looper drained before the click.
		// Otherwise the flow would run on a client that has no connection yet.
		a.billingClient = new b_2(a, (result, purchases) -> codes.add(result.b));
		a.billingClient.d(a);
		shadowOf(getMainLooper()).idle();
		a.buyButton.performClick();
		shadowOf(getMainLooper()).idle();
		return codes;
	}

	@Test
	public void nonOwnerSeesPriceAndPromotionBuyIsCancelledBackCloses() {
		b_2.products.put(ITEM, new k_2(ITEM, "R$ 4,99"));
		long first = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
		x51.F("FIRSTOPEN", first, RuntimeEnvironment.getApplication());
		ActPurchaseItem a = open();
		assertEquals("R$ 4,99", a.priceLabel.getText().toString());
		String end = DateFormat.getDateFormat(a).format(new Date(first + TimeUnit.DAYS.toMillis(31)));
		// The promotional label replaces XX with FIRSTOPEN plus 31 days. Here that is 30 days
		// after today.
		assertEquals(a.getString(R.string.strPricePromotional).replace("XX", end), a.promotionalLabel.getText().toString());
		assertEquals(Collections.singletonList(1), clickBuy(a)); // user cancelled
		waitMs(200);
		assertPremium(a, false);
		a.backButton.performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void expiredPromotionAndUnknownProductLeaveNothingToBuy() {
		x51.F("FIRSTOPEN", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(32), RuntimeEnvironment.getApplication());
		ActPurchaseItem a = open();
		// With no product in the store, d.a_2 never sets productDetails, so buying launches
		// nothing.
		assertEquals(a.getString(R.string.strPricePromotionalExpired), a.promotionalLabel.getText().toString());
		assertNull(a.productDetails);
		assertTrue(clickBuy(a).isEmpty());
	}

	@Test
	public void ownedUnacknowledgedPurchaseIsAcknowledgedAndPremiumSeesOnlyLabel() throws Exception {
		Purchase p = purchase(ITEM, 1, false);
		b_2.purchases.add(p);
		ActPurchaseItem a = open();
		waitMs(100);
		// Within 100 ms the screen has acknowledged the owned purchase in the store and shows the
		// premium state.
		assertTrue(p.c.getBoolean("acknowledged"));
		assertPremium(a, true);
		ActPurchaseItem again = open();
		// A second opening when the item is already owned creates no billing client, yet still
		// shows the premium state.
		assertNull(again.billingClient);
		assertPremium(again, true);
	}

	@Test
	public void purchaseUpdateAcknowledgesNewPurchaseUnlessNotOk() throws Exception {
		ActPurchaseItem a = open();
		Purchase p = purchase(ITEM, 1, false);
		b_2.purchases.add(p);
		// An update with r_2.c changes nothing, while the same purchase with r_2.a becomes owned.
		// The listener acts only on code 0.
		a.purchaseListener.a(r_2.c, Collections.singletonList(p));
		waitMs(200);
		assertPremium(a, false);
		a.purchaseListener.a(r_2.a, Collections.singletonList(p));
		waitMs(200);
		assertPremium(a, true);
	}

	@Test
	public void pendingAndOtherItemPurchasesAreSkipped() throws Exception {
		Purchase pending = purchase(ITEM, 4, false), other = purchase("other", 1, false);
		b_2.purchases.add(pending);
		b_2.purchases.add(other);
		ActPurchaseItem a = open();
		waitMs(200);
		// State 4 and a different product id are both skipped by the ownership check, so neither
		// is acknowledged.
		assertFalse(pending.c.getBoolean("acknowledged") || other.c.getBoolean("acknowledged"));
		assertPremium(a, false);
	}

	@Test
	public void failedAcknowledgeIsRetriedAtMostMaxRetriesTimes() throws Exception {
		ActPurchaseItem a = open();
		Purchase p = purchase(ITEM, 1, false);
		// The first attempt fails because p is not in the store yet. The retry, run after p is
		// added, succeeds.
		a.acknowledgePurchase(p, 0); // not owned yet: this attempt fails
		b_2.purchases.add(p);
		waitMs(100);
		assertPremium(a, true);
		Purchase never = purchase(ITEM, 2, false);
		new uf1(uf1.MAX_RETRIES - 1, never, a).a(r_2.h);
		// Below MAX_RETRIES an error queues a retry on the main looper. At MAX_RETRIES the looper
		// stays idle, so no retry is queued.
		assertFalse(shadowOf(getMainLooper()).isIdle()); // a retry is on its way
		shadowOf(getMainLooper()).idle();
		new uf1(uf1.MAX_RETRIES, never, a).a(r_2.h);
		assertTrue(shadowOf(getMainLooper()).isIdle());
	}

	@Test
	public void failedSetupAndDisconnectReconnect() {
		b_2.products.put(ITEM, new k_2(ITEM, "R$ 4,99"));
		ActPurchaseItem a = open();
		a.priceLabel.setText("");
		// After a failed setup, plain idle() does not bring the price back. It comes back only
		// once the clock advances 100 ms, so the reconnect runs with a delay.
		a.f(r_2.j);
		shadowOf(getMainLooper()).idle();
		assertEquals("", a.priceLabel.getText().toString());
		waitMs(100);
		assertEquals("R$ 4,99", a.priceLabel.getText().toString());
		a.priceLabel.setText("");
		// A disconnect reconnects at once: a single idle() is enough to restore the price.
		a.s();
		shadowOf(getMainLooper()).idle();
		assertEquals("R$ 4,99", a.priceLabel.getText().toString());
	}
}
