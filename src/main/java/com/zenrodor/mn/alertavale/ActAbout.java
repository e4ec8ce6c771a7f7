/*
 * Shows the app's about screen: it fills the version label from the installed package info and
 * wires three buttons to one click handler. The store button opens the developer page in the store
 * app and falls back to the same page on the web. The rate button opens only the store-app details
 * page for this package. Both show a failure toast when no activity can handle the intent, and OK
 * and Back both just finish the activity.
 */
package com.zenrodor.mn.alertavale;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

public class ActAbout extends Activity implements View.OnClickListener {

    public TextView versionText;
    public Button visitStoreButton, rateButton, okButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        final TextView appNameText, aboutText;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);

        // Only the toolbar's second child, if present, gets the padding; with fewer than two
        // children getChildAt returns null and nothing changes.
        android.view.View v = toolbar.getChildAt(1);
        if (v != null) v.setPadding(2, 10, 5, 10);

        appNameText   = (TextView) findViewById(R.id.lblText);
        versionText   = (TextView) findViewById(R.id.lblVersion);
        aboutText     = (TextView) findViewById(R.id.lblTextRate);
        rateButton    = (Button) findViewById(R.id.cmdRateIt);
        visitStoreButton  = (Button) findViewById(R.id.cmdVisitStore);
        okButton      = (Button) findViewById(R.id.cmdOK);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        visitStoreButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        Intent browserIntent;
        switch (v.getId()) {
            case R.id.cmdVisitStore:
                // Tracks whether either attempt started an activity, so the toast shows only after
                // both fail.
                boolean success = false;
                browserIntent = new Intent(Intent.ACTION_VIEW);

                browserIntent.setData(Uri.parse("market://dev?id=" +
                        getString(R.string.strLinkAppStoreCompany)));

                try {
                    startActivity(browserIntent);
                    success = true;
                } catch (ActivityNotFoundException e) {
                    // no store app, fall back to the web page
                }
                if (!success) {
                    // The same intent is reused with only its data replaced, keeping ACTION_VIEW.
                    browserIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=" +
                            getString(R.string.strLinkAppStoreCompany)));
                    try {
                        startActivity(browserIntent);
                        success = true;

                    } catch (ActivityNotFoundException e) {
                        // handled by the toast below
                    }
                }
                if (!success)
                    Toast.makeText(this, getString(R.string.strTextRateFail), Toast.LENGTH_LONG).show();
                break;
            case R.id.cmdRateIt:
                // Unlike the store button there is no web fallback here, so a device without a
                // store app goes straight to the toast.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.strTextRateFail), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.cmdOK:
                this.finish();
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
