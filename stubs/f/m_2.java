// Stand-in for AppCompat's activity base class (AppCompat is served only by Google's repository):
// a plain platform Activity whose z(toolbar) sets the toolbar as the action bar.
package f;

import android.app.Activity;
import android.widget.Toolbar;

public class m_2 extends Activity {

	public final void z(final Toolbar toolbar) {
		setActionBar(toolbar);
	}
}
