/*
 * Click listener for the "later" answer. It puts countLaunches back to 0 through the given editor
 * and closes the dialog.
 */
package rating;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Random;

/**
 * "Mais tarde": recomeça a contagem de inícios, e o pedido volta após mais 3 inícios.
 */
public final class RateLaterListener implements View.OnClickListener {

	public final SharedPreferences.Editor editor;
	public final Dialog dialog;

	public RateLaterListener(final SharedPreferences.Editor editor, final Random random, final Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		// The counter is stored as a long, so any reader must use getLong on this key.
		editor.putLong("countLaunches", 0);
		editor.commit();
		dialog.dismiss();
	}
}
