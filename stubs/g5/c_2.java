// Stand-in for the billing library's log-event factory: a failure event for the logger.
package g5;

import w1.h_2;

public final class c_2 {
	public static String I(final int reason, final int operation, final h_2 result) {
		return "billing failure reason=" + reason + " op=" + operation + " code=" + result.b;
	}
}
