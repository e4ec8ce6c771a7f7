// Stand-in for the billing library's BillingClient: no network, answers unpaid. It knows only the
// products and owns only the purchases that a test puts in `products` / `purchases`; a purchase
// flow answers "user cancelled". Answers arrive on the main thread.
package w1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.a0_2;

import c3.d_2;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class b_2 {
	public static final Map<String, k_2> products = new HashMap<>();
	public static final List<Purchase> purchases = new ArrayList<>();

	public final a0_2 f;
	public boolean p_2 = true; // product details supported
	private final m_2 listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean ready;

	public b_2(final Context context, final m_2 listener) {
		this.listener = listener;
		f = new a0_2(0, context);
	}

	public b_2(final Context context) {
		this(context, null);
	}

	// startConnection
	public void d(final c_2 stateListener) {
		// Setup always succeeds and stateListener.s() is never called, unlike the Play Billing
		// client, which can fail setup and report a dropped service connection.
		handler.post(() -> {
			ready = true;
			stateListener.f(r_2.a);
		});
	}

	// isReady
	public boolean b() {
		return ready;
	}

	// connection state result
	public h_2 f() {
		return ready ? r_2.a : r_2.j;
	}

	public Handler e() {
		return handler;
	}

	// runs the task on the handler; runs onTimeout if it has not finished after timeout ms
	public Future<?> h(final Callable<?> task, final long timeout, final Runnable onTimeout, final Handler on) {
		final FutureTask<?> future = new FutureTask<>(task);
		on.post(future);
		on.postDelayed(() -> {
			if (!future.isDone()) {
				future.cancel(true);
				onTimeout.run();
			}
		}, timeout);
		return future;
	}

	// queryPurchasesAsync: the owned purchases of in-app type
	public void c(final d_2 params, final l_2 responseListener) {
		final h_2 result = ready ? r_2.a : r_2.j;
		final List<Purchase> owned = new ArrayList<>();
		if (ready && "inapp".equals(params.b))
			owned.addAll(purchases);
		handler.post(() -> responseListener.b(result, owned));
	}

	// acknowledgePurchase: OK when an owned purchase has the token
	public void a(final d_2 params, final a_2 ackListener) {
		h_2 result = ready ? r_2.h : r_2.j;
		for (final Purchase p : purchases) {
			if (ready && params.a.equals(p.c.optString("token", p.c.optString("purchaseToken")))) {
				try {
					p.c.put("acknowledged", true);
				} catch (final org.json.JSONException e) {
					throw new IllegalStateException(e);
				}
				result = r_2.a;
			}
		}
		final h_2 answer = result;
		handler.post(() -> ackListener.a(answer));
	}

	// launchBillingFlow: the user cancels
	public h_2 g(final Activity activity, final k_2 details) {
		// No purchase screen is shown, unlike the real client, which opens the Play purchase
		// dialog and passes the user's actual choice to the listener.
		final h_2 result = ready ? r_2.c : r_2.j;
		if (listener != null)
			handler.post(() -> listener.a(result, null));
		return ready ? r_2.a : r_2.j;
	}
}
