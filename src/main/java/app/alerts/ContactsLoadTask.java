/*
 * Loads the useful-contacts list for the contacts panel. In the background it reads a general JSON
 * array from the raw resource information and, when a station is selected, a second array for that
 * station's city. Back on the UI thread it adds one row per entry to activity.contactsLayout, with
 * general rows first and city rows after. It then hides the other panels and shows only the
 * contacts. The progress bar is shown before loading and hidden when the rows are built.
 */
package app.alerts;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.JsonFetcher;
import model.Station;

public final class ContactsLoadTask extends AsyncTask {
  public final MainActivity activity;
  public final Context context;
  /**
   * Written by doInBackground and read by onPostExecute; cityContacts stays null when no station
   * is selected or the station's image has no matching city file.
   */
  public JSONArray contacts, cityContacts;

  public ContactsLoadTask(final MainActivity a, final Context c) {
    super();
    activity = a;
    context = c;
  }

  /**
   * Runs off the UI thread, so it only reads data and touches no views.
   */
  @Override
  public Object doInBackground(final Object[] params) {
    // If this comes back null, onPostExecute skips the general rows and still shows any city rows.
    contacts = JsonFetcher.readJsonArray(context, R.raw.information);
    
    // activity.station is set by StationSelectListener when a station is picked in the spinner.
    final Station station = activity.station;
    if (station != null) {
            final int resource;
            // A city is identified by its station's flag drawable, and each known flag maps to
            // that city's raw JSON file. For example, sc_blumenau_bandeira selects
            // cidade_blumenau.
            switch (station.imageResource) {
                case R.drawable.sc_apiuna_bandeira:
                    resource = R.raw.cidade_apiuna;
                    break;
                case R.drawable.sc_benedito_novo_bandeira:
                    resource = R.raw.cidade_beneditonovo;
                    break;
                case R.drawable.sc_blumenau_bandeira:
                    resource = R.raw.cidade_blumenau;
                    break;
                case R.drawable.sc_botuvera_bandeira:
                    resource = R.raw.cidade_botuvera;
                    break;
                case R.drawable.sc_brusque_bandeira:
                    resource = R.raw.cidade_brusque;
                    break;
                case R.drawable.sc_gaspar_bandeira:
                    resource = R.raw.cidade_gaspar;
                    break;
                case R.drawable.sc_ibirama_bandeira:
                    resource = R.raw.cidade_ibirama;
                    break;
                case R.drawable.sc_indaial_bandeira:
                    resource = R.raw.cidade_indaial;
                    break;
                case R.drawable.sc_ituporanga_bandeira:
                    resource = R.raw.cidade_ituporanga;
                    break;
                case R.drawable.sc_pouso_redondo_bandeira:
                    resource = R.raw.cidade_pousoredondo;
                    break;
                case R.drawable.sc_rio_do_oeste_bandeira:
                    resource = R.raw.cidade_riodooeste;
                    break;
                case R.drawable.sc_rio_do_sul_bandeira:
                    resource = R.raw.cidade_riodosul;
                    break;
                case R.drawable.sc_rio_dos_cedros_bandeira:
                    resource = R.raw.cidade_riodoscedros;
                    break;
                case R.drawable.sc_taio_bandeira:
                    resource = R.raw.cidade_taio;
                    break;
                case R.drawable.sc_timbo_bandeira:
                    resource = R.raw.cidade_timbo;
                    break;
                case R.drawable.sc_vidal_ramos_bandeira:
                    resource = R.raw.cidade_vidalramos;
                    break;
                default:
                    // -1 marks an image with no city file, so no city array is read and
                    // cityContacts stays null on a fresh task.
                    resource = -1;
                    break;
            }
            if (resource != -1) {
                // ler informações específicas da cidade
                cityContacts = JsonFetcher.readJsonArray(context, resource);
            }
    }

    // No result is passed on; onPostExecute reads the two fields directly.
    return null;
  }

  @Override
  public void onPostExecute(final Object result) {
    // Hidden before the try block, so the spinner goes away even if building the rows fails.
    activity.progressBar.setVisibility(View.GONE);
    try {
      // Clears rows from an earlier load, so repeated loads don't stack duplicate entries.
      activity.contactsLayout.removeAllViewsInLayout();
      JSONObject jsonObject;
      final LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      TextView NameView, PhoneView;
      ImageView imageView;
      // Both containers stay invisible while rows are added and are shown together only at the
      // end.
      activity.contactsLayout.setVisibility(View.INVISIBLE);
      activity.contactsScroll.setVisibility(View.INVISIBLE);
      // Each entry must be an object with string fields "o" (the name) and "v" (the phone). A bad
      // entry is logged and skipped, and the remaining entries still get rows.
      if (contacts != null) {
        for (int i = 0; i < contacts.length(); i++) {
          View rowView;
          try {
            jsonObject = contacts.getJSONObject(i);
            rowView = inflater.inflate(R.layout.listadapter_contatosuteis, null);
            imageView = (ImageView) rowView.findViewById(R.id.imageView);
            NameView = (TextView) rowView.findViewById(R.id.lblName);
            PhoneView = (TextView) rowView.findViewById(R.id.lblPhone);
            NameView.setText(jsonObject.getString("o"));
            PhoneView.setText(jsonObject.getString("v"));
            imageView.setImageResource(R.drawable.phone);//icone telefone...
            activity.contactsLayout.addView(rowView);
          } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ERROR", e.getMessage());
          }
        }
      }
      // City rows use the same layout, keys and error handling as the general rows and are
      // appended after them.
      if (cityContacts != null) {
        for (int i = 0; i < cityContacts.length(); i++) {
          View rowView;
          try {
            jsonObject = cityContacts.getJSONObject(i);
            rowView = inflater.inflate(R.layout.listadapter_contatosuteis, null);
            imageView = (ImageView) rowView.findViewById(R.id.imageView);
            NameView = (TextView) rowView.findViewById(R.id.lblName);
            PhoneView = (TextView) rowView.findViewById(R.id.lblPhone);
            NameView.setText(jsonObject.getString("o"));
            PhoneView.setText(jsonObject.getString("v"));
            imageView.setImageResource(R.drawable.phone);//icone telefone...
            activity.contactsLayout.addView(rowView);
          } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ERROR", e.getMessage());
          }
        }
      }

      //ocultar outras coisas...
      activity.satelliteLayout.setVisibility(View.GONE);
      // The satellite, label, graphs and tables share the screen area with the contacts, so they
      // are hidden to leave only the contacts panel.
      activity.infoLabel.setVisibility(View.GONE);
      activity.levelGraph.setVisibility(View.GONE);
      activity.rainGraph.setVisibility(View.GONE);
      activity.accumulatedScroll.setVisibility(View.GONE);
      activity.tableScroll.setVisibility(View.GONE);
      activity.contactsLayout.setVisibility(View.VISIBLE);
      activity.contactsScroll.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("ERROR", String.valueOf(e.getMessage()));
    }
  }

  @Override
  public void onPreExecute() {
    // Runs on the UI thread before doInBackground and is paired with the hide in onPostExecute.
    activity.progressBar.setVisibility(View.VISIBLE);
  }
}
