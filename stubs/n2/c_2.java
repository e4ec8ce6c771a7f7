// Stand-in for the ad SDK's AdListener: every event is ignored unless a subclass overrides it.
package n2;

public class c_2 {
	public void a() {}
	public void b(final k_2 error) {}
	public void c() {}
	public void d() {}
	public void e() {}
	public void z() {}
}
