/*
 * Click listener for both rating answers. It sets neverAgain in the editor it was given, commits,
 * and closes the dialog.
 */
package rating;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * "Já avaliei" (modo 0) e "Não" (modo 1): as duas respostas encerram o pedido de avaliação.
 */
public final class RateChoiceListener implements View.OnClickListener {

	public final SharedPreferences.Editor editor;
	public final Dialog dialog;

	public RateChoiceListener(final SharedPreferences.Editor editor, final Dialog dialog, final int mode) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		editor.putBoolean("neverAgain", true);
		// commit writes synchronously before the dialog closes. The flag goes to whichever
		// preferences file the caller's editor belongs to.
		editor.commit();
		dialog.dismiss();
	}
}
