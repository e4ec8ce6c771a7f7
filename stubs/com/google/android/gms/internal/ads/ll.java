// Stand-in for the ad SDK's mediation adapter listener: receives the events that xn forwards.
package com.google.android.gms.internal.ads;

public interface ll {
	void J(); // loaded

	void n(); // opened

	void c(); // closed

	void a(); // clicked

	void o(); // impression

	void g3(String name, String info); // app event

	void f(int code); // failed to load
}
