// Stand-in for AppCompat's Toolbar (AppCompat is served only by Google's repository): the
// platform Toolbar under AppCompat's name, so layouts and setActionBar can use it.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

	/**
	 * Only this inflation constructor exists, whereas AppCompat's Toolbar also has Context-only
	 * and style-attribute constructors.
	 */
	public Toolbar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
}
