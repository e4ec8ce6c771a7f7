package app.alerts;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;
import com.google.android.gms.internal.ads.x51;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.JsonFetcher;
import model.ChartEntry;
import model.ListOption;
import model.Measurement;
import model.Station;

/**
 * Loads stations (mode 0) or the selected station's readings (any other mode) in the background
 * and applies them to the activity. result ends as 0 on success, 1 when the fetch returns null or
 * throws, and 2 when a row is invalid or nothing was read; updateUi passes nonzero values to
 * showProblem.
 */
public final class ReadingsLoadTask extends AsyncTask<String, Integer, Boolean> {

	// <editor-fold defaultstate="collapsed" desc="Propriedades">
	public final MainActivity activity;
	public int result = 0;
	/**
	 * Every switch here tests only case 0, so any value other than 0 takes the readings path.
	 */
	public int mode; // 0 = Estações; 1 = Medicoes
	// </editor-fold>

	public ReadingsLoadTask(MainActivity mainActivity, int modo) {
		activity = mainActivity;
		mode = modo;
	}

	//Qualquer modo diferente de 1 é tratado como 0
	public ReadingsLoadTask(MainActivity mainActivity, int modo, int unused) {
		this(mainActivity, modo == 1 ? 1 : 0);
	}

	@Override
	public void onPreExecute() {
		switch (mode) {
			case 0:
				activity.infoLabel.setVisibility(View.GONE);
				activity.progressBar.setVisibility(View.VISIBLE);
				break;

			default:
				// In readings mode the info label stays visible unless the option code is 1, 2,
				// 3 or 6.
				if (activity.option.code == 1
						|| activity.option.code == 2
						|| activity.option.code == 3
						|| activity.option.code == 6) {
					activity.infoLabel.setVisibility(View.GONE);
				}
				activity.updateImage.setVisibility(View.GONE);
				activity.progressBar.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public Boolean doInBackground(String... params) {
		// Runs off the UI thread and refills the activity's lists; updateUi reads them only after
		// this returns.
		loadData();
		return null;
	}

	@Override
	public void onPostExecute(Boolean success) {
		// The outcome is carried in result; the Boolean argument is not used.
		updateUi();
	}

	@SuppressWarnings("SpellCheckingInspection")
	public void loadData() {
		switch (mode) {
			case 0:
				try {
					JSONArray jArray = JsonFetcher.fetch(activity.getApplicationContext().getString(R.string.urlJSONEstacoes));
					if (jArray != null) {
						// Cleared only after a non-null fetch, so a failed fetch keeps the
						// previous station list.
						activity.stations.clear();
						activity.stationsByCode.clear();
						for (int i = 0; i < jArray.length(); i++) {
							try {
								JSONObject row = jArray.getJSONObject(i);
								// A repeated cd_estacao is added twice to stations, while
								// stationsByCode keeps only the last Station for it.
								Station tempStation = new Station();

								tempStation.code = row.getInt("cd_estacao");
								tempStation.description = row.getString("ds_estacao");
								tempStation.imageResource = MainActivity.getStationFlag(tempStation.description, tempStation.code);

								//Adiciona estação lida na lista da MainActivity
								activity.stations.add(tempStation);

								//Adiciona cod. estação na lista de leitura de nivel
								activity.stationsByCode.put(tempStation.code, tempStation);

							} catch (JSONException e) {
								e.printStackTrace();
								Log.e("ERROR", e.getMessage());
								//Linha inválida interrompe a leitura com falha
								result = 2;
								// Stations read before the bad row stay in both collections.
								return;
							}
						}

						//Se houver ao menos uma estação na lista, retorna sucesso
						//Se não, retorna falha de leitura
						result = (activity.stations.isEmpty()) ? 2 : 0;
					} else {
						result = 1;
					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.e("ERROR", String.valueOf(e.getMessage()));
					result = 1;
				}
				break;

			default:
				//Somente atualiza se houver uma estação selecionada
				if (activity.station != null) {
					try {
						//JArray com as leituras
						JSONArray jArray = JsonFetcher.fetch(activity.getApplicationContext().getString(R.string.urlJSONMedicoes) + activity.station.code);
						//Verifica se jArray contém valor
						if (jArray != null) {
							//Inicia lista de leituras
							activity.readings.clear();
							//Pega data atual
							Date dataAtual = Calendar.getInstance().getTime();

							//Itera por todas as linha do jArray
							for (int i = 0; i < jArray.length(); i++) {
								// A date that fails to parse throws ParseException, not
								// JSONException, so it reaches the outer catch: the loop stops and
								// result becomes 1.
								try {
									//Row recebe JSONobject da linha
									JSONObject linha = jArray.getJSONObject(i);
									//Obt. valor de nivel
									double nivel = linha.getDouble("vlr_nivel");

									// Levels at or below 0.001 drop the whole row, rain included.
									// The age cutoff is 72 * 60 * 60 * 1000 = 259,200,000 ms,
									// which fits in an int; a date after now gives a negative
									// difference and is kept.
									if (nivel > 0.001) {
										//Data da leitura
										Date data = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(linha.getString("data"));
										//Se diferença da leitura e data atual for maior q 72h, pula linha pq é antiga demais
										if (dataAtual.getTime() - data.getTime() > 72 * 60 * 60 * 1000)
											continue;

										Measurement temp = new Measurement();
										Station estacao = activity.stationsByCode.get(linha.getInt("cd_estacao"));

										temp.date = data;
										temp.level = linha.getDouble("vlr_nivel");
										temp.rain = linha.getDouble("vlr_precipitacao");
										temp.status = activity.statusCodes.get(linha.getString("status"));

										// Inserting at the head reverses the JSON order, so loops
										// walking from the last index down visit rows in JSON
										// order.
										activity.readings.add(0, temp);
									}

								} catch (JSONException e) {
									e.printStackTrace();
									Log.e("ERROR", e.getMessage());
									//Linha inválida interrompe a leitura com falha
									result = 2;
									return;
								}
							}

							//Se houver ao menos uma leitura na lista, retorna sucesso
							//Se não, retorna falha de leitura
							result = (activity.readings.isEmpty()) ? 2 : result;

						} else {
							result = 1;
						}

					} catch (Exception e) {
						e.printStackTrace();
						Log.e("ERROR", String.valueOf(e.getMessage()));
						result = 1;
					}

				} else {
					// With no station selected this counts as success, so the totals below are
					// rebuilt from readings as it stands.
					result = 0;
				}

				// On failure, rainValues and accumulatedRows keep their previous contents.
				if (result == 0) {
					activity.rainValues.clear();
					activity.accumulatedRows.clear();

					float mm15 = 0.0f; //Chuva acumulada em 15min
					float mm24 = 0.0f; //Chuva acumulada em 24h
					int counter = 0; //Contador de leituras
					// Walks readings in JSON order. mm15 yields one rainValues entry per full
					// group of 4 readings, and a trailing group of 1 to 3 is dropped. mm24 never
					// resets, so each milestone holds the sum of all readings so far: rain 0.5,
					// 1.0, 0.0, 0.5 gives rainValues [2.0] and a first ChartEntry of 2.0. Entries
					// are added only when counter reaches 4, 12, 24, 48 or 96, so 10 readings give
					// only the first. The compound += narrows each double rain value to float.
					for (int i = activity.readings.size() - 1; i >= 0; i--) {
						counter += 1;
						Measurement temp = activity.readings.get(i);
						mm15 += temp.rain;
						mm24 += temp.rain;

						//A cada 4 leituras (1 h), mm15 é reiniciado e o valor acumulado adicionado a activity.rainValues
						if (counter % 4 == 0) {
							activity.rainValues.add(mm15);
							mm15 = 0;
						}

						//Se leitura for a quarta (ultima hora), add a activity.accumulatedRows
						if (counter == 4) {
							activity.accumulatedRows.add(new ChartEntry("1 " + activity.getString(R.string.strHora), mm24));
						} else if (counter == 12) { //Se leitura for a 12a (ultimas 3h), add a activity.accumulatedRows
							activity.accumulatedRows.add(new ChartEntry("3 " + activity.getString(R.string.strHoras), mm24));
						} else if (counter == 24) { //Se leitura for a 24a (ultimas 6h), add a activity.accumulatedRows
							activity.accumulatedRows.add(new ChartEntry("6 " + activity.getString(R.string.strHoras), mm24));
						} else if (counter == 48) { //Se leitura for a 48a (ultimas 12h), add a activity.accumulatedRows
							activity.accumulatedRows.add(new ChartEntry("12 " + activity.getString(R.string.strHoras), mm24));
						} else if (counter == 96) { //Se leitura for a 96a (ultimas 24h), add a activity.accumulatedRows
							activity.accumulatedRows.add(new ChartEntry("24 " + activity.getString(R.string.strHoras), mm24));
						}
					}
				}
				break;
		}
	}

	@SuppressWarnings({"unchecked", "UnnecessaryLocalVariable", "SpellCheckingInspection"})
	public void updateUi() {
		switch (mode) {
			case 0:
				activity.progressBar.setVisibility(View.GONE);

				// Ids do not follow list position: id 6 is fourth, ahead of 4 and 5.
				ArrayList<ListOption> opcoesCollection = new ArrayList<>();
				opcoesCollection.add(new ListOption(1, R.drawable.ruler, activity.getString(R.string.strOpcaoNivel)));
				opcoesCollection.add(new ListOption(2, R.drawable.rain, activity.getString(R.string.strOpcaoPrecipitacao)));
				opcoesCollection.add(new ListOption(3, R.drawable.acumulado, activity.getString(R.string.strOpcaoAcumulado)));
				opcoesCollection.add(new ListOption(6, R.drawable.tabela, activity.getString(R.string.strOpcaoTabela)));
				opcoesCollection.add(new ListOption(4, R.drawable.globe, activity.getString(R.string.strOpcaoSatelite)));
				opcoesCollection.add(new ListOption(5, R.drawable.emergencia, activity.getString(R.string.strOpcaoContatos)));

				//Select das opções
				StationAdapter opcoesAdapter = new StationAdapter(activity, R.layout.listadapter_opcoesspn, opcoesCollection, 1);
				opcoesAdapter.setDropDownViewResource(R.layout.listadapter_opcoesspn);
				activity.optionSpinner.setAdapter(opcoesAdapter); // Bind options to the spinner

				activity.optionSpinner.setSelection(0); // Onload
				activity.optionSpinner.setOnItemSelectedListener(new StationSelectListener(activity, opcoesAdapter, 1)); // Listen to changes!

				//Select dos estações
				StationAdapter estacoesAdapter = new StationAdapter(activity, R.layout.listadapter_estacoesspn, activity.stations, 0);
				estacoesAdapter.setDropDownViewResource(R.layout.listadapter_estacoesspn);
				activity.stationSpinner.setAdapter(estacoesAdapter); // Bind options to the spinner

				// A value of -1 skips the search. A stored code with no matching station ends the
				// search without selecting anything.
				int defaultEstacao = x51.n(activity.getApplicationContext(), "DefaultEstacao");
				if (defaultEstacao != -1) {
					for (int i = 0; i < estacoesAdapter.getCount(); i++) {
						Station temp = (Station) estacoesAdapter.items.get(i);
						if (temp.code == defaultEstacao) {
							activity.stationSpinner.setSelection(i);
							break;
						}
					}
					if (activity.stationSpinner.getSelectedItem() == null) {
						activity.stationSpinner.setSelection(0);
					}
				} else {
					activity.stationSpinner.setSelection(0);
				}

				activity.stationSpinner.setOnItemSelectedListener(new StationSelectListener(activity, estacoesAdapter, 0));

				// Reported only after both spinners are bound, so a failed load still leaves them
				// wired.
				if (result != 0) {
					activity.showProblem(result);
				}

				break;

			default:
				// Cleared on every readings load, success or not; TableBuildTask sets tableLoaded
				// back to true when it rebuilds the table.
				activity.levelLoaded = false;
				activity.rainLoaded = false;
				activity.accumulatedLoaded = false;
				activity.tableLoaded = false;

				activity.progressBar.setVisibility(View.GONE);
				// Option 5 refreshes the views even with no station or a failed load.
				if ((activity.station != null && result == 0) || activity.option.code == 5) {
					MainActivity.updateViews(activity, true);
				}

				//Executa Runnable de atualização
				// The refresh is rescheduled after failures too: 300,000 ms later the update image
				// shows again.
				//Garante que não há nenhum disparo de Runnable
				activity.handler.removeCallbacks(activity.refreshTask);
				//Dispara Runnable novamente para ocorrer a cada 5 min
				activity.handler.postDelayed(activity.refreshTask, 5 * 60 * 1000);

				if (result != 0) {
					activity.showProblem(result);
				}
				break;
		}
	}

}
