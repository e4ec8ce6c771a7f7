// Stand-in for the billing library's ProductDetailsResponseListener.
package w1;

import java.util.List;

public interface i_2 {
	void o(h_2 result, List<k_2> details);
}
