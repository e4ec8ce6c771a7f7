// Stand-in for the ad SDK's IObjectWrapper (a wrapped object; q3.b_2 unwraps it).
package q3;

public interface a_2 {
}
