// Stand-in for the ad SDK's AppEventListener.
package o2;

public interface b_2 {
	void g(String name, String info);
}
