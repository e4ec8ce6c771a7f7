/*
 * Click listener that opens the app's store page through an ACTION_VIEW intent, built from the
 * package name. It shows a toast if no app can open it. In both cases it stores neverAgain and
 * closes the dialog.
 */
package rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;

/**
 * "Avaliar agora": abre a página do app na loja (como o botão de avaliar do ActAbout) e não
 * pergunta mais.
 */
public final class RateNowListener implements View.OnClickListener {

	public final MainActivity activity;
	public final Dialog dialog;

	public RateNowListener(final MainActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			// Only ActivityNotFoundException is caught. In that case the user sees
			// strTextRateFail, and the request is still turned off below.
			Toast.makeText(activity, activity.getString(R.string.strTextRateFail), Toast.LENGTH_LONG).show();
		}
		// The flag is written to the file named by R.string.strPrefFile, the same file x51 uses,
		// and commit writes it before the dialog is dismissed.
		activity.getSharedPreferences(activity.getString(R.string.strPrefFile), Context.MODE_PRIVATE)
			.edit().putBoolean("neverAgain", true).commit();
		dialog.dismiss();
	}
}
