/*
 * Title-less dialog that shows when a 31-day period, counted from a stored first-open time, ends
 * or that it has already ended. It offers one button that opens the purchase screen and one that
 * just closes the dialog.
 */
package app.alerts;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenrodor.mn.alertavale.ActPurchaseItem;
import com.zenrodor.mn.alertavale.R;
import com.google.android.gms.internal.ads.x51;

import java.text.Format;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class PremiumDialog extends Dialog implements View.OnClickListener, DialogInterface {
	
	public final Context context;
	public Button buyButton, backButton;
	public TextView messageView;
	
	public PremiumDialog(final Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void onClick(final View view) {
		// Both buttons dismiss first. cmdGoPremium then starts ActPurchaseItem from the stored
		// context, and clicks from any other id are ignored.
		switch (view.getId()) {
			case R.id.cmdBack:
				dismiss();
				break;
			case R.id.cmdGoPremium:
				dismiss();
				context.startActivity(new Intent(context, ActPurchaseItem.class));
				break;
		}
	}

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		// requestWindowFeature must come before setContentView, otherwise the platform throws an
		// AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_premium);
		buyButton = (Button) findViewById(R.id.cmdGoPremium);
		backButton = (Button) findViewById(R.id.cmdBack);
		messageView = (TextView) findViewById(R.id.lblText);

		// If FIRSTOPEN holds time T, the period ends at T + 2,678,400,000 ms (31 × 86,400,000).
		// While that is still ahead, the XX placeholder in strPremiumDialog is replaced by the end
		// date in the device's date format.
		final long first = x51.o(context, "FIRSTOPEN");
		final long endTime = first + TimeUnit.DAYS.toMillis(31);
		if (endTime > System.currentTimeMillis()) {
			final Format dateFormat = DateFormat.getDateFormat(context);
			final Date endDate = new Date(endTime);
			messageView.setText(context.getString(R.string.strPremiumDialog).replace("XX", dateFormat.format(endDate)));
		} else
			messageView.setText(context.getString(R.string.strPremiumDialogExpired));

		// Both ids must exist in layout_premium; a missing one leaves its field null and this
		// throws.
		buyButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
}
