package app.alerts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;

import model.Measurement;

/**
 * Builds one table row per reading off the UI thread, then attaches all rows in onPostExecute.
 */
public final class TableBuildTask extends AsyncTask<String, Integer, Boolean> {

	// <editor-fold defaultstate="collapsed" desc="Propriedades">

	public final MainActivity activity;
	/**
	 * Raw list of inflated row Views; null when readings is empty or building threw.
	 */
	public LinkedList rows;

	// </editor-fold>

	public TableBuildTask(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onPreExecute() {
		activity.satelliteLayout.setVisibility(View.GONE);
		activity.infoLabel.setVisibility(View.GONE);
		activity.levelGraph.setVisibility(View.GONE);
		activity.rainGraph.setVisibility(View.GONE);
		activity.contactsScroll.setVisibility(View.GONE);
		activity.accumulatedScroll.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public Boolean doInBackground(String... params) {

		rows = getHistoryRows();
		return null;
	}

	@Override
	public void onPostExecute(Boolean result) {
		//Flag de tabela 'atualizada'
		activity.tableLoaded = true;

		// Runs before the null check, so an empty readings list or a failed build still clears the
		// old rows.
		activity.tableLayout.removeAllViewsInLayout();
		if (rows != null) {

			// Kept hidden while rows are added and shown once all are in.
			activity.tableScroll.setVisibility(View.INVISIBLE);
			activity.tableLayout.setVisibility(View.INVISIBLE);
			//Loop pelas linhas da tela
			// Add dynamically table rows
			for (Object element : rows) {
				activity.tableLayout.addView((View) element);
			}
			//Esconde outras views
			activity.satelliteLayout.setVisibility(View.GONE);
			activity.infoLabel.setVisibility(View.GONE);
			activity.levelGraph.setVisibility(View.GONE);
			activity.rainGraph.setVisibility(View.GONE);
			activity.contactsScroll.setVisibility(View.GONE);
			activity.accumulatedScroll.setVisibility(View.GONE);
			activity.tableLayout.setVisibility(View.VISIBLE);
			activity.tableScroll.setVisibility(View.VISIBLE);
		}
		activity.progressBar.setVisibility(View.GONE);
	}

	@SuppressWarnings({"HardCodedStringLiteral", "SpellCheckingInspection", "BooleanMethodIsAlwaysInverted"})
	LinkedList getHistoryRows() {
		try {
			LinkedList rows = new LinkedList();
			if (!activity.readings.isEmpty()) {
				//Infla template das linhas
				LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

				//Para formatação das linhas
				final DateFormat hourFormat = new SimpleDateFormat("HH:mm");
				final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

				//Variável de diferença de nivel entre a ultma leitura
				float difNivel;

				final int bclSection1 = Color.parseColor("#ffbdbd");
				final int bclSection2 = Color.parseColor("#ffe0b1");
				final int bclSection3 = Color.parseColor("#fdf59e");
				final int bclSection4 = Color.parseColor("#bdffb7");

				//Loop pelas linhas da tela
				for (int i = activity.readings.size() - 1; i >= 0; ) {
					Measurement medicaoAtual = activity.readings.get(i);

					//Se houver, obtém dados da medição anterior
					if (--i >= 0) {
						Measurement medicaoAnterior = activity.readings.get(i);
						// Current level minus the neighbour's level. For example, 2.35 and 2.10
						// give +0.25m with arrow_subindo, and a gap under 0.001 shows 0.00m with
						// arrow_igual.
						difNivel = (float) (medicaoAtual.level - medicaoAnterior.level);
					} else {
						difNivel = 0;
					}

					@SuppressLint("InflateParams") View row = inflater.inflate(R.layout.listadapter_tabela, null);
					LinearLayout layLinhaTabela = (LinearLayout) row.findViewById(R.id.layLinhaTabela);

					ImageView img = (ImageView) row.findViewById(R.id.imageView);
					TextView lblData = (TextView) row.findViewById(R.id.lblData);
					TextView lblHora = (TextView) row.findViewById(R.id.lblHora);
					TextView lblPrecipitacao = (TextView) row.findViewById(R.id.lblPrecipitacao);
					TextView lblNivel = (TextView) row.findViewById(R.id.lblNivel);
					TextView lblDiferenca = (TextView) row.findViewById(R.id.lblDiferenca);


					//Seta data, hora, precipitação e nivel da linha
					lblData.setText(dateFormat.format(medicaoAtual.date));
					lblHora.setText(hourFormat.format(medicaoAtual.date));
					// String.format uses the device's default locale, so the decimal separator can
					// be a comma.
					lblPrecipitacao.setText(String.format("%.01f", medicaoAtual.rain) + "mm");
					lblNivel.setText(String.format("%.02f", medicaoAtual.level) + "m");

					//Se houver dados da medição anterior
					if (i >= 0) {
						if (Math.abs(difNivel) < 0.001) {
							lblDiferenca.setText(String.format("%.02f", (float) 0.0) + "m");
						} else if (difNivel > 0) {
							lblDiferenca.setText("+" + String.format("%.02f", difNivel) + "m");
						} else {
							lblDiferenca.setText(String.format("%.02f", difNivel) + "m");
						}
					}

					//Seta cor de fundo da linha, dependendo do status da medição
					switch (medicaoAtual.status) {
						// Status numbers run opposite to the section names: 1 takes bclSection4
						// and 4 takes bclSection1. Any other status keeps the layout's own
						// background.
						case 1:
							layLinhaTabela.setBackgroundColor(bclSection4);
							break;
						case 2:
							layLinhaTabela.setBackgroundColor(bclSection3);
							break;
						case 3:
							layLinhaTabela.setBackgroundColor(bclSection2);
							break;
						case 4:
							layLinhaTabela.setBackgroundColor(bclSection1);
							break;
					}

					//Escolhe imagem da seta de acordo a diferença com a medição anterior
					if (i >= 0) {
						if (Math.abs(difNivel) < 0.001) {
							img.setImageResource(R.drawable.arrow_igual);
						} else if (difNivel > 0) {
							img.setImageResource(R.drawable.arrow_subindo);
						} else {
							img.setImageResource(R.drawable.arrow_descendo);
						}
					}

					//Adiciona a linha na lista
					rows.add(row);
				}

				return rows;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ERROR", String.valueOf(e.getMessage()));
		}
		// Reached when readings is empty or an exception was caught above.
		return null;
	}
}
