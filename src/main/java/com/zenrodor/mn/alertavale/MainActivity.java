package com.zenrodor.mn.alertavale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.c_2;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.i31;
import com.google.android.gms.internal.ads.x51;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import f.t0_2;
import f.v0_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.alerts.ClickLimitTask;
import app.alerts.ContactsLoadTask;
import app.alerts.DateFormatter;
import app.alerts.HourFormatter;
import app.alerts.ReadingsLoadTask;
import app.alerts.StartupTask;
import app.alerts.TableBuildTask;

import support.ActivityHolder;

import u2.b2_2;

import model.ChartEntry;
import model.ListOption;
import model.Measurement;
import model.Station;

/**
 * Activity principal que mostra o nível do rio, a precipitação e a situação
 * da estação selecionada.
 */
public class MainActivity extends Activity implements View.OnClickListener
{
	/** Lista de estações recebidas pelo aplicativo. */
	public final ArrayList<Station> stations = new ArrayList<>();

	/** Mapa para traduzir o código numérico para a estação. */
	public final HashMap<Integer, Station> stationsByCode = new HashMap<>();

	/** Mapa para traduzir o nome do status para o código numérico. */
	public final HashMap<String, Integer> statusCodes = new HashMap<>();

	/** Mapa para traduzir o status numérico para o respectivo texto. */
	public final HashMap<Integer, String> statusTexts = new HashMap<>();

	/** Lista de todas as medições feitas. */
	public final ArrayList<Measurement> readings = new ArrayList<>();

	/** Estação selecionada no momento. */
	public Station station = null;

	/** Opção selecionada no momento. */
	public ListOption option = null;

	/** Posição de onde foi clicado último. */
	public float touchX = -1, touchY = -1;

	/** Valor padrão da fonte de dados. */
	public static final int DEFAULT_FLAG = 0;

	/** Layout principal. */
	public RelativeLayout mainLayout;

	/** Gráfico para mostrar o nível do rio. */
	public GraphView levelGraph;

	/** Gráfico para mostrar o acumulado de chuvas. */
	public GraphView rainGraph;

	/** Combo para alterar a estação apresentada. */
	public Spinner stationSpinner;

	/** Combo para alterar a opção de apresentação das informações. */
	public Spinner optionSpinner;

	/** Handler para fazer atualizações automáticas. */
	public final Handler handler = new Handler();

	/** Data series com o nível. */
	public LineGraphSeries levelSeries;

	/** Data series com a informação de chuva. */
	public BarGraphSeries rainSeries;

	/** Lista de valores de chuva para o gráfico. */
	public final LinkedList<Float> rainValues = new LinkedList<>();

	/** Conteúdo da tabela de valores acumulados. */
	public final LinkedList<ChartEntry> accumulatedRows = new LinkedList<>();

	/** Se os gráficos já foram montados. */
	public boolean levelLoaded = false, rainLoaded = false, accumulatedLoaded = false,
		tableLoaded = false;

	/** Rótulo do nível. */
	public TextView levelLabel;

	/** Rótulo com o último valor de nível obtido. */
	public TextView levelValue;

	/** Rótulo com a precipitação da última medição. */
	public TextView rainLabel;

	/** Rótulo da tendência do rio. */
	public TextView trendLabel;

	/** Rótulo com o status. */
	public TextView statusLabel;

	/** Rótulo com o status. */
	public TextView statusValue;

	/** Rótulo com a hora da última medição. */
	public TextView hourLabel;

	/** Área de espera pelo processamento. */
	public ProgressBar progressBar;

	/** Mensagem de alerta sobre problemas na comunicação. */
	public TextView infoLabel;

	/** Botão de atualização da tendência e do gráfico de satélite. */
	public ImageView updateImage;

	/** Tarefa para atualizar a imagem de satélite. */
	public final StartupTask refreshTask = new StartupTask(this, 0);

	/** Tarefa disparada após a inicialização. */
	public final StartupTask startupTask = new StartupTask(this, 1);

	/** Tarefa agendada no handler. */
	public final StartupTask pendingTask = new StartupTask(this, 2);

	/** Imagem para apresentar o gráfico de satélite. */
	public WebView satelliteView;

	/** Camada onde colocar o gráfico de satélite. */
	public LinearLayout satelliteLayout;

	/** Área de rolagem para ter mostrar o acumulado. */
	public ScrollView accumulatedScroll;

	/** Área de rolagem para ter mostrar os contatos úteis. */
	public ScrollView contactsScroll;

	/** Camada onde colocar os contatos úteis. */
	public LinearLayout contactsLayout;

	/** Camada onde colocar os valores acumulados. */
	public LinearLayout accumulatedLayout;

	/** Área de rolagem para ter mostrar a tabela. */
	public ScrollView tableScroll;

	/** Camada onde colocar os valores da tabela. */
	public LinearLayout tableLayout;

	/** Animação de ampliação da imagem. */
	public Animation scaleUpAnimation;

	/** Item de menu do anúncio. */
	public MenuItem adMenuItem;

	/**
	 * Atualiza os componentes do layout principal com as informações mais
	 * recentes obtidas.
	 * @param keepSatellite
	 * quando verdadeiro, não recarrega a imagem de satélite
	 */
	public static void updateViews(MainActivity a, boolean keepSatellite)
	{
		// Nothing is drawn until an option is selected. Option 5 and any code not handled below
		// end up in the contacts load at the end.
		if(a.option == null)
		{
			return;
		}

		//a opção 5 só é tratada aqui quando há estação com medições
		if(a.station != null && !a.readings.isEmpty() || a.option.code != 5)
		{
			// Because && binds tighter than ||, the outer test passes for every option except 5,
			// and for option 5 only when a station with readings exists. Options 1, 2, 3 and 6
			// need readings: with none they show the no-data message, and with readings but no
			// station they reload in mode 0. Option 4 falls through.
			if(a.station == null || a.readings.isEmpty())
			{
				int option = a.option.code;
				if(option == 1 || option == 2 || option == 3 || option == 6)
				{
					if(a.readings.isEmpty())
					{
						a.showProblem(2);
						return;
					}
					new ReadingsLoadTask(a, 0, 0).execute();
					return;
				}
			}

			// The latest-reading labels are refreshed only while all four loaded flags are false,
			// so switching between views that are already built does not rewrite them.
			if(a.station != null && !a.readings.isEmpty() &&
				!a.levelLoaded && !a.rainLoaded && !a.accumulatedLoaded && !a.tableLoaded)
			{
				a.updateLatestReading();
			}

			//gráfico de nível
			if(a.option.code == 1)
			{
				// The flag is set before building. Any later call for option 1 only switches
				// visibility, and new readings are not redrawn until the flag is false again.
				if(!a.levelLoaded)
				{
					a.levelLoaded = true;

					a.satelliteLayout.setVisibility(View.GONE);
					a.accumulatedScroll.setVisibility(View.GONE);
					a.infoLabel.setVisibility(View.GONE);
					a.rainGraph.setVisibility(View.GONE);
					a.tableScroll.setVisibility(View.GONE);
					a.contactsScroll.setVisibility(View.GONE);
					// INVISIBLE keeps the graph in the layout while it is cleared and rebuilt. The
					// visibility block after the build then reveals it.
					a.levelGraph.setVisibility(View.INVISIBLE);

					//limpar o gráfico
					a.levelGraph.removeAllSeries();

					Viewport vp = a.levelGraph.getViewport();

					vp.setScrollable(false);
					vp.setScalable(false);

					//criar serie do gráfico
					a.levelSeries = new LineGraphSeries();

					//formato para mostrar a data
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM HH:mm");

					//descobrir o maior, menor e data inicial e final
					double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
					// Reaching this point takes a station and at least one reading, so these start
					// values are always replaced by finite bounds.
					double endDate = Double.NEGATIVE_INFINITY, startDate = Double.POSITIVE_INFINITY;
					double fdate;

					for(Measurement mr : a.readings)
					{
						fdate = mr.date.getTime();
						// The X value is the reading time in epoch milliseconds, so the viewport
						// limits below are in milliseconds too.
						a.levelSeries.appendData(new DataPoint(
							fdate, mr.level), false, a.readings.size());

						//verificar se valor é máximo ou mínimo
						if(mr.level > max)
						{
							max = mr.level;
						}
						if(mr.level < min)
						{
							min = mr.level;
						}
						//verificar se data é máximo ou mínimo
						if(fdate > endDate)
						{
							endDate = fdate;
						}
						if(fdate < startDate)
						{
							startDate = fdate;
						}
					}

					//setar cor dos valores menores
					a.levelSeries.setDrawBackground(true);
					a.levelSeries.setBackgroundColor(Color.parseColor("#b6bde1ff"));

					//criar paint para as linha do gráfico
					Paint p = new Paint();
					p.setAntiAlias(true);
					p.setColor(Color.argb(255, 142, 0, 232));
					p.setStrokeWidth(3);
					p.setDither(true);
					p.setStrokeJoin(Paint.Join.ROUND);
					p.setStrokeCap(Paint.Cap.ROUND);
					a.levelSeries.setCustomPaint(p);

					vp.setYAxisBoundsManual(true);
					vp.setXAxisBoundsManual(true);

					//limites do gráfico
					vp.setMinY(min);
					vp.setMaxY(max);
					vp.setMinX(startDate);
					vp.setMaxX(endDate);

					vp.setScalable(true);

					GridLabelRenderer glr = a.levelGraph.getGridLabelRenderer();
					glr.resetStyles();

					//definir número de linhas
					glr.setNumHorizontalLabels(5);
					glr.setNumVerticalLabels(7);

					GridLabelRenderer.Styles gls = glr.getStyles();
					glr.setVerticalAxisTitleTextSize(70);
					glr.setHumanRounding(glr.isHumanRoundingX(), true);

					//medir o texto dos rótulos
					Paint mPaint = new Paint();
					mPaint.setTextSize(gls.textSize);
					Rect mTextHeightBounds = new Rect();
					// The sample strings have the same width as the "dd/MM HH:mm" date labels and
					// the two-decimal level labels. The lengths 11 and 5 must match the strings.
					mPaint.getTextBounds("00/00 00:00", 0, 11, mTextHeightBounds);

					Rect mTextSizeBounds = new Rect();
					mPaint.getTextBounds("00.00", 0, 5, mTextSizeBounds);

					//max width vertical labels
					glr.setLabelVerticalWidth(mTextHeightBounds.width());

					glr.setGridColor(Color.parseColor("#20000000"));

					//orientação do texto
					glr.setHorizontalAxisTitleColor(1);

					glr.setLabelFormatter(new DateFormatter(sdf));

					a.levelSeries.setOnDataPointTapListener(new ActivityHolder(a, mTextHeightBounds, mTextSizeBounds, sdf));

					//subtitle
					a.levelGraph.setTitle(
						a.getString(R.string.strLevel) +
						" " + a.getString(R.string.strSource));

					//adicionar a série ao gráfico
					a.levelGraph.addSeries(a.levelSeries);

					//mostar o conteudo na view
					a.levelGraph.refreshDrawableState();

					a.satelliteLayout.setVisibility(View.GONE);
					a.accumulatedScroll.setVisibility(View.GONE);
					a.tableScroll.setVisibility(View.GONE);
					a.infoLabel.setVisibility(View.GONE);
					a.rainGraph.setVisibility(View.GONE);
					a.contactsScroll.setVisibility(View.GONE);
					a.levelGraph.setVisibility(View.VISIBLE);
				}else
				{
					a.satelliteLayout.setVisibility(View.GONE);
					a.accumulatedScroll.setVisibility(View.GONE);
					a.infoLabel.setVisibility(View.GONE);
					a.rainGraph.setVisibility(View.GONE);
					a.tableScroll.setVisibility(View.GONE);
					a.contactsScroll.setVisibility(View.GONE);
					a.levelGraph.setVisibility(View.VISIBLE);
				}
				return;
			}

			//gráfico de precipitação
			if(a.option.code == 2)
			{
				if(!a.rainLoaded)
				{
					a.rainLoaded = true;

					a.satelliteLayout.setVisibility(View.GONE);
					a.accumulatedScroll.setVisibility(View.GONE);
					a.infoLabel.setVisibility(View.GONE);
					a.levelGraph.setVisibility(View.GONE);
					a.contactsScroll.setVisibility(View.GONE);
					a.tableScroll.setVisibility(View.GONE);
					a.rainGraph.setVisibility(View.INVISIBLE);

					//limpar o gráfico
					a.rainGraph.removeAllSeries();

					//verificar se tem dados
					if(a.rainValues.isEmpty())
					{
						// With no rain values the graph stays cleared and INVISIBLE, and
						// rainLoaded is already true. Later calls for option 2 take the else
						// branch and show that empty graph.
						return;
					}

					Viewport vp = a.rainGraph.getViewport();

					vp.setScrollable(false);
					vp.setScalable(false);

					//criar serie do gráfico
					a.rainSeries = new BarGraphSeries();

					//descobrir o maior e o menor valor
					double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
					for(Float rainValue : a.rainValues)
					{
						if(rainValue > max)
						{
							max = rainValue;
						}
						if(rainValue < min)
						{
							min = rainValue;
						}
					}

					// The baseline is lowered only when every value exceeds 0.3, so the smallest
					// bar keeps some height above the axis bottom. For example, a minimum of 1.2
					// starts the axis at 0.9, while a minimum of 0.2 is kept as it is.
					if(min > 0.3)
					{
						min = min - 0.30;
					}

					//adicionar ponto inicial com o menor valor
					a.rainSeries.appendData(new DataPoint(0, min), false, a.rainValues.size() + 1);

					//adicionar pontos
					int pos = 1;
					for(Float rainValue : a.rainValues)
					{
						a.rainSeries.appendData(new DataPoint(pos++, rainValue), false, a.rainValues.size() + 1);
					}

					// The X range 0..n matches point positions 0..n. For example, 24 values give
					// an axis from 0 to 24.
					int port = a.rainValues.size();

					//configurar as barras
					a.rainSeries.setSpacing(4);
					a.rainSeries.setValueDependentColor(new v0_2(13, a));

					vp.setYAxisBoundsManual(true);
					vp.setXAxisBoundsManual(true);

					//limites do gráfico
					vp.setMinY(min);
					vp.setMaxY(max);
					vp.setMinX(0);
					vp.setMaxX(port);

					vp.setScalable(true);

					GridLabelRenderer glr = a.rainGraph.getGridLabelRenderer();
					glr.resetStyles();

					//definir número de linhas
					glr.setNumHorizontalLabels(5);
					glr.setNumVerticalLabels(7);

					//medir o texto dos rótulos
					Paint mPaint = new Paint();
					GridLabelRenderer.Styles gls = glr.getStyles();
					mPaint.setTextSize(gls.textSize);
					Rect mTextHeightBounds = new Rect();
					mPaint.getTextBounds("00h", 0, 3, mTextHeightBounds);

					Rect mTextSizeBounds = new Rect();
					mPaint.getTextBounds("000.00", 0, 6, mTextSizeBounds);

					//max width vertical labels
					glr.setLabelVerticalWidth(mTextHeightBounds.width());

					glr.setGridColor(Color.parseColor("#20000000"));

					//orientação do texto
					glr.setHorizontalAxisTitleColor(1);

					glr.setLabelFormatter(new HourFormatter());

					a.rainSeries.setOnDataPointTapListener(new c_2(a, mTextHeightBounds, mTextSizeBounds, 14));

					//subtitle
					a.rainGraph.setTitle(
						a.getString(R.string.strPrecipitacao) +
						" " + a.getString(R.string.strSource));

					//adicionar a série ao gráfico
					a.rainGraph.addSeries(a.rainSeries);

					//mostar o conteudo na view
					a.rainGraph.refreshDrawableState();

					a.satelliteLayout.setVisibility(View.GONE);
					a.accumulatedScroll.setVisibility(View.GONE);
					a.infoLabel.setVisibility(View.GONE);
					a.levelGraph.setVisibility(View.GONE);
					a.tableScroll.setVisibility(View.GONE);
					a.contactsScroll.setVisibility(View.GONE);
					a.rainGraph.setVisibility(View.VISIBLE);
				}else
				{
					a.satelliteLayout.setVisibility(View.GONE);
					a.accumulatedScroll.setVisibility(View.GONE);
					a.contactsScroll.setVisibility(View.GONE);
					a.infoLabel.setVisibility(View.GONE);
					a.tableScroll.setVisibility(View.GONE);
					a.levelGraph.setVisibility(View.GONE);
					a.rainGraph.setVisibility(View.VISIBLE);
				}
				return;
			}

			//valores acumulados
			if(a.option.code == 3)
			{
				if(!a.accumulatedLoaded)
				{
					// This branch never sets accumulatedLoaded, so every call for option 3
					// rebuilds the rows from accumulatedRows. With no rows the old ones are
					// removed and the other views keep their current visibility.
					a.accumulatedLayout.removeAllViewsInLayout();
					if(!a.accumulatedRows.isEmpty())
					{
						a.accumulatedScroll.setVisibility(View.INVISIBLE);
						a.accumulatedLayout.setVisibility(View.INVISIBLE);

						//obter context para o inflater
						Context ctx = a.getApplicationContext();

						//referência para o layout inflater
						LayoutInflater li = (LayoutInflater)
							ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

						//montar as linhas
						for(ChartEntry ce : a.accumulatedRows)
						{
							View v = li.inflate(R.layout.listadapter_acumulado, null);

							//obter referências para montar a linha
							ImageView img = (ImageView) v.findViewById(R.id.imageView);
							TextView txt = (TextView) v.findViewById(R.id.lblHoras);
							TextView val = (TextView) v.findViewById(R.id.lblValorHora);
							txt.setText(ce.label);
							// The format follows the default locale. For example, 12.34 shows as
							// "12.3mm", with a comma as the separator on some locales.
							val.setText(String.format("%.01f", ce.value) + "mm");
							img.setImageResource(R.drawable.rain);

							//adicionar
							a.accumulatedLayout.addView(v);
						}

						a.satelliteLayout.setVisibility(View.GONE);
						a.infoLabel.setVisibility(View.GONE);
						a.levelGraph.setVisibility(View.GONE);
						a.rainGraph.setVisibility(View.GONE);
						a.contactsScroll.setVisibility(View.GONE);
						a.tableScroll.setVisibility(View.GONE);
						a.accumulatedLayout.setVisibility(View.VISIBLE);
						a.accumulatedScroll.setVisibility(View.VISIBLE);
					}
				}else
				{
					a.satelliteLayout.setVisibility(View.GONE);
					a.infoLabel.setVisibility(View.GONE);
					a.levelGraph.setVisibility(View.GONE);
					a.rainGraph.setVisibility(View.GONE);
					a.contactsScroll.setVisibility(View.GONE);
					a.accumulatedScroll.setVisibility(View.VISIBLE);
				}
				return;
			}

			//tabela
			if(a.option.code == 6)
			{
				if(!a.tableLoaded)
				{
					new TableBuildTask(a).execute();
				}else
				{
					a.satelliteLayout.setVisibility(View.GONE);
					a.infoLabel.setVisibility(View.GONE);
					a.levelGraph.setVisibility(View.GONE);
					a.rainGraph.setVisibility(View.GONE);
					a.contactsScroll.setVisibility(View.GONE);
					a.accumulatedScroll.setVisibility(View.GONE);
					a.tableScroll.setVisibility(View.VISIBLE);
				}
				return;
			}

			//imagem de satélite
			if(a.option.code == 4)
			{
				// Option 4 reloads the satellite page on every call unless keepSatellite is true.
				if(!keepSatellite)
				{
					a.showSatellite();
				}
				return;
			}
		}

		new ContactsLoadTask(a, a).execute();
	}

	/**
	 * Mostra os valores da última medição e a tendência do nível.
	 */
	public final void updateLatestReading()
	{
		// The newest reading is assumed to be the last element. An empty list leaves every label
		// unchanged.
		if(readings.isEmpty())
		{
			return;
		}

		Measurement mr = readings.get(readings.size() - 1);

		String date = new SimpleDateFormat("HH:mm").format(mr.date);

		levelLabel.setText(getString(R.string.strOpcaoNivel) + ": ");
		levelValue.setText(String.format("%.02f", mr.level) + "m ");
		hourLabel.setText(date + "h");
		rainLabel.setText(getString(R.string.strOpcaoPrecipitacao) + ": " +
			String.format("%.02f", mr.rain) + "mm");
		statusLabel.setText(getString(R.string.strSituacao) + ": ");
		// mr.status must be one of the keys 0..4 filled in onCreate, because the text found here
		// is compared with equals below.
		statusValue.setText(statusTexts.get(mr.status));
		// The colour is chosen by comparing the displayed text with the status strings, so it
		// follows those string resources rather than the numeric code.
		if(statusTexts.get(mr.status).equals(getString(R.string.strStatusNormal)))
		{
			statusValue.setTextColor(Color.parseColor("#048600"));
		}else if(statusTexts.get(mr.status).equals(getString(R.string.strStatusAtencao)))
		{
			statusValue.setTextColor(Color.parseColor("#aeae00"));
		}else if(statusTexts.get(mr.status).equals(getString(R.string.strStatusAlerta)))
		{
			statusValue.setTextColor(Color.parseColor("#f7a500"));
		}else if(statusTexts.get(mr.status).equals(getString(R.string.strStatusEmergencia)))
		{
			statusValue.setTextColor(Color.parseColor("#d70000"));
		}else
		{
			statusValue.setTextColor(Color.BLACK);
		}

		//diferença para a medição anterior
		float lastDifference = 0;
		// With a single reading the difference is zero, which always leads to the stable text.
		if(readings.size() >= 2)
		{
			lastDifference = (float) (mr.level - (readings.get(readings.size() - 2)).level);
		}else
		{
			lastDifference = (float) (mr.level - mr.level);
		}

		//diferença para a medição de três leituras atrás
		float prevDifference2 = 0;

		//diferença desde a primeira medição do período analisado
		float prevDifference = lastDifference;

		//pontuação das medições que seguem a tendência
		int limiar_score = 0;

		//soma das pequenas variações ainda não consideradas
		float accumulatedDiff = 0;

		boolean levelGoingUp = false;

		// The window grows with the history. With 12 or more readings it starts at the 12th from
		// the end, with 8 or more at the 8th, and with 4 or more at the 4th. prevDifference2 is
		// always the last level minus the 4th from the end, which is three steps.
		if(readings.size() >= 12)
		{
			//obter a diferença das últimas medições
			prevDifference2 = (float) (
				(readings.get(readings.size() - 1)).level -
					(readings.get(readings.size() - 4)).level);

			Measurement prevMeasurement = readings.get(readings.size() - 12);

			prevDifference = (float) (readings.get(readings.size() - 1).level - prevMeasurement.level);

			//nível subindo se diferença for positiva
			levelGoingUp = (prevDifference > 0.0001 && prevDifference2 >= -0.015 ||
				prevDifference2 >= 0.1);

			// There are 11 steps, each compared with the reading just before it rather than the
			// window start, so limiar_score ends between -11 and +11.
			for(int i = readings.size() - 11; i < readings.size(); i++)
			{
				Measurement pmPercScore = readings.get(i);

				// While rising, a flat step (within 0.1 mm) or a rise scores a point and clears
				// the pending sum. As a result, small drops accumulate only while they follow one
				// another.
				if(levelGoingUp && Math.abs(pmPercScore.level - prevMeasurement.level) <= 0.0001 ||
					levelGoingUp && pmPercScore.level - prevMeasurement.level > 0.0001)
				{
					limiar_score++;
					accumulatedDiff = 0;
				}else if(!levelGoingUp && pmPercScore.level - prevMeasurement.level > 0.0150)
				{
					//iniciou a já mudou o status
					levelGoingUp = true;
					limiar_score++;
					accumulatedDiff = 0;
				}else if(!levelGoingUp && pmPercScore.level - prevMeasurement.level > 0.0001)
				{
					//pequenas subidas só mudam a tendência quando somadas passam do limiar
					accumulatedDiff = (float) (pmPercScore.level - prevMeasurement.level + accumulatedDiff);
					// Example while falling: three rises of 6 mm give 6 mm (-1), then 12 mm (-1),
					// then 18 mm, which is over 15 mm (+1), and the direction turns to rising.
					if(accumulatedDiff > 0.015)
					{
						limiar_score++;
						levelGoingUp = true;
						accumulatedDiff = 0;
					}else
					{
						limiar_score--;
					}
				}else if(levelGoingUp && pmPercScore.level - prevMeasurement.level > -0.015)
				{
					//pequenas descidas só mudam a tendência quando somadas passam do limiar
					accumulatedDiff = (float) (pmPercScore.level - prevMeasurement.level + accumulatedDiff);
					// Example while rising: drops of 10 mm then 8 mm score +1 and then -1. The sum
					// reaches -18 mm, so the direction turns to falling.
					if(!(accumulatedDiff < -0.015))
					{
						limiar_score++;
					}else
					{
						limiar_score--;
						levelGoingUp = false;
						accumulatedDiff = 0;
					}
				}else
				{
					limiar_score--;
					levelGoingUp = false;
					accumulatedDiff = 0;
				}
				prevMeasurement = pmPercScore;
			}
		}else if(readings.size() >= 8)
		{
			//obter a diferença das últimas medições
			prevDifference2 = (float) (
				(readings.get(readings.size() - 1)).level -
					(readings.get(readings.size() - 4)).level);

			// These are the same rules as the 12-reading branch over 7 steps, so limiar_score
			// stays within -7..+7.
			Measurement prevMeasurement = readings.get(readings.size() - 8);

			prevDifference = (float) (readings.get(readings.size() - 1).level - prevMeasurement.level);

			//nível subindo se diferença for positiva
			levelGoingUp = (prevDifference > 0.0001 && prevDifference2 >= -0.015 ||
				prevDifference2 >= 0.1);

			for(int i = readings.size() - 7; i < readings.size(); i++)
			{
				Measurement pmPercScore = readings.get(i);

				if(levelGoingUp && Math.abs(pmPercScore.level - prevMeasurement.level) <= 0.0001 ||
					levelGoingUp && pmPercScore.level - prevMeasurement.level > 0.0001)
				{
					limiar_score++;
					accumulatedDiff = 0;
				}else if(!levelGoingUp && pmPercScore.level - prevMeasurement.level > 0.0150)
				{
					//iniciou a já mudou o status
					levelGoingUp = true;
					limiar_score++;
					accumulatedDiff = 0;
				}else if(!levelGoingUp && pmPercScore.level - prevMeasurement.level > 0.0001)
				{
					//pequenas subidas só mudam a tendência quando somadas passam do limiar
					accumulatedDiff = (float) (pmPercScore.level - prevMeasurement.level + accumulatedDiff);
					if(accumulatedDiff > 0.015)
					{
						limiar_score++;
						accumulatedDiff = 0;
						levelGoingUp = true;
					}else
					{
						limiar_score--;
					}
				}else if(levelGoingUp && pmPercScore.level - prevMeasurement.level > -0.015)
				{
					//pequenas descidas só mudam a tendência quando somadas passam do limiar
					accumulatedDiff = (float) (pmPercScore.level - prevMeasurement.level + accumulatedDiff);
					if(!(accumulatedDiff < -0.015))
					{
						limiar_score++;
					}else
					{
						limiar_score--;
						accumulatedDiff = 0;
						levelGoingUp = false;
					}
				}else
				{
					limiar_score--;
					accumulatedDiff = 0;
					levelGoingUp = false;
				}
				prevMeasurement = pmPercScore;
			}
		}else if(readings.size() >= 4)
		{
			//obter a diferença das últimas medições
			prevDifference2 = (float) (
				(readings.get(readings.size() - 1)).level -
					(readings.get(readings.size() - 4)).level);

			// The window start equals the reading used for prevDifference2, so both differences
			// are the same here. The start direction ignores the three-step check, and small
			// changes are not summed: any other step turns the direction to falling.
			Measurement prevMeasurement = readings.get(readings.size() - 4);

			prevDifference = (float) (readings.get(readings.size() - 1).level - prevMeasurement.level);

			//nível subindo se diferença for positiva
			levelGoingUp = prevDifference > 0.0001;

			for(int i = readings.size() - 3; i < readings.size(); i++)
			{
				Measurement aux = readings.get(i);

				if(levelGoingUp && Math.abs(aux.level - prevMeasurement.level) <= 0.0001 ||
					levelGoingUp && aux.level - prevMeasurement.level > 0.0001)
				{
					prevMeasurement = aux;
					limiar_score++;
				}else
				{
					if(!levelGoingUp && aux.level - prevMeasurement.level > 0.0150)
					{
						//iniciou a já mudou o status
						prevMeasurement = aux;
						levelGoingUp = true;
						limiar_score++;
					}else
					{
						prevMeasurement = aux;
						levelGoingUp = false;
						limiar_score--;
					}
				}
			}
		}

		String flecha = "";
		// A larger change in the window needs fewer consistent steps: 0.145 m with a score of 5,
		// 0.075 m with 7, 0.025 m with 9, and 0.015 m with 11. A three-step change of 0.1 m or
		// more, a last step over 0.05 m, or a rate of 0.1 m/h or more shows a trend whatever the
		// score.
		if(readings.size() >= 12)
		{
			//limiares de variação e de pontuação para considerar uma tendência
			if(
				Math.abs(prevDifference) >= 0.145 && Math.abs(limiar_score) >= 5
					||
				Math.abs(prevDifference) >= 0.075 && Math.abs(limiar_score) >= 7
					||
				Math.abs(prevDifference) >= 0.025 && Math.abs(limiar_score) >= 9
					||
				Math.abs(prevDifference) >= 0.015 && Math.abs(limiar_score) >= 11
					||
				Math.abs(prevDifference2) >= 0.1 || Math.abs(lastDifference) > 0.05001 ||
				Math.abs((double) prevDifference / 3.0) >= 0.1
			)
			{
				// The rate shown is the window change divided by 3. For example, +0.09 m with a
				// score of 8 passes the second rule and shows "+0.03m/h". Once the three-step
				// change reaches 0.1 m, that change is shown directly instead.
				if(Math.abs(prevDifference2) < 0.1)
				{
					// Any change below 0.001, including a tiny positive one, takes the falling
					// text. The "+" sign is added by hand only on the rising side, because
					// negative values already carry "-".
					if(prevDifference < 0.001)
					{
						flecha = getString(R.string.strTendenciaDescendo) +
							" " + String.format("%.02f", (double) prevDifference / 3.0) + "m/h";
					}else
					{
						flecha = getString(R.string.strTendenciaSubindo) +
							" +" + String.format("%.02f", (double) prevDifference / 3.0) + "m/h";
					}
				}else
				{
					if(prevDifference2 < 0.001)
					{
						flecha = getString(R.string.strTendenciaDescendo) +
							" " + String.format("%.02f", prevDifference2) + "m/h";
					}else
					{
						flecha = getString(R.string.strTendenciaSubindo) +
							" +" + String.format("%.02f", prevDifference2) + "m/h";
					}
				}
			}else
			{
				flecha = getString(R.string.strTendenciaEstavel);
			}
		}else if(readings.size() >= 8)
		{
			//limiares de variação e de pontuação para considerar uma tendência
			if(
				Math.abs(prevDifference) >= 0.145 && Math.abs(limiar_score) >= 3
					||
				Math.abs(prevDifference) >= 0.115 && Math.abs(limiar_score) >= 4
					||
				Math.abs(prevDifference) > 0.095 && Math.abs(limiar_score) >= 6
					||
				Math.abs(prevDifference) > 0.025 && Math.abs(limiar_score) >= 7
					||
				Math.abs(prevDifference2) >= 0.1 || Math.abs(lastDifference) > 0.05001 ||
				Math.abs((double) prevDifference / 2.0) >= 0.1
			)
			{
				// The thresholds are looser for the shorter window: 0.145 m with a score of 3,
				// 0.115 m with 4, over 0.095 m with 6, and over 0.025 m with 7. The displayed rate
				// is the window change divided by 2.
				if(Math.abs(prevDifference2) < 0.1)
				{
					if(prevDifference < 0.001)
					{
						flecha = getString(R.string.strTendenciaDescendo) +
							" " + String.format("%.02f", (double) prevDifference / 2.0) + "m/h";
					}else
					{
						flecha = getString(R.string.strTendenciaSubindo) +
							" +" + String.format("%.02f", (double) prevDifference / 2.0) + "m/h";
					}
				}else
				{
					if(prevDifference2 < 0.001)
					{
						flecha = getString(R.string.strTendenciaDescendo) +
							" " + String.format("%.02f", prevDifference2) + "m/h";
					}else
					{
						flecha = getString(R.string.strTendenciaSubindo) +
							" +" + String.format("%.02f", prevDifference2) + "m/h";
					}
				}
			}else
			{
				flecha = getString(R.string.strTendenciaEstavel);
			}
		}else if(readings.size() >= 4)
		{
			// With 4 to 7 readings a trend needs 0.035 m with a score of at least 2, or a last
			// step over 0.05 m, or a window change of 0.1 m. The change is shown undivided.
			if(
				Math.abs(prevDifference) >= 0.035 && Math.abs(limiar_score) >= 2
					||
				Math.abs(lastDifference) > 0.05001
					||
				Math.abs(prevDifference) >= 0.1
			)
			{
				if(prevDifference < 0.001)
				{
					flecha = getString(R.string.strTendenciaDescendo) +
						" " + String.format("%.02f", prevDifference) + "m/h";
				}else
				{
					flecha = getString(R.string.strTendenciaSubindo) +
						" +" + String.format("%.02f", prevDifference) + "m/h";
				}
			}else
			{
				flecha = getString(R.string.strTendenciaEstavel);
			}
		}else
		{
			//verificar se diferença não é muito alta, se é descendo ou subindo
			//e colocar na label
			if(Math.abs(lastDifference) > 0.01)
			{
				// This branch is reached only when the single last step moves more than 1 cm
				// either way, and it is labelled per 15 minutes.
				if(lastDifference < 0.001)
				{
					flecha = getString(R.string.strTendenciaDescendo) +
						" " + String.format("%.02f", lastDifference) + "m/15min";
				}else
				{
					flecha = getString(R.string.strTendenciaSubindo) +
						" +" + String.format("%.02f", lastDifference) + "m/15min";
				}
			}else
			{
				flecha = getString(R.string.strTendenciaEstavel);
			}
		}

		trendLabel.setText(flecha);
	}

	/**
	 * Abre o aplicativo do facebook. caso não esteja instalado, então abre
	 * o facebook.com via navegador.
	 */
	public final void openFacebook()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);

		String urlToDecide = "https://www.facebook.com/123456789012345";
		String uriString = "";
		PackageManager pm = getPackageManager();
		try
		{
			//detectar se o app está instalado
			int pck = pm.getPackageInfo("com.facebook.katana", 0).versionCode;

			urlToDecide = "fb://page/123456789012345";
		}catch(Exception e)
		{
			//app não instalado, usar o endereço web
		}

		uriString = urlToDecide;
		// A leading 'f' means the app address was chosen. If starting it fails, the web address is
		// used instead.
		if(uriString.charAt(0) == 'f')
		{
			try
			{
				intent.setData(Uri.parse(uriString));
				startActivity(intent);
			}catch(Exception e)
			{
				intent.setData(Uri.parse("https://www.facebook.com/123456789012345"));
				startActivity(intent);
			}
		}else
		{
			intent.setData(Uri.parse(uriString));
			startActivity(intent);
		}
	}

	/**
	 * Mostra a mensagem de problemas nas labels.
	 * @param type
	 * 1 para problema ao acessar o Web Service, 2 para quando não tem dados
	 * para a estação, 3 para problema ao obter a imagem de satélite
	 */
	public final void showProblem(int type)
	{
		if(option == null)
		{
			return;
		}

		//formar mensagem de problema a apresentar ao usuário
		String txt = "";
		// Options other than 4 and 5 replace every content view with the message in infoLabel.
		// Option 4 uses a toast except for satellite failures, and option 5 only shows toasts.
		if(option.code != 5 && option.code != 4)
		{
			if(type == 1)
			{
				txt = getString(R.string.strConnectionProblem);
				infoLabel.setText(txt);
			}else if(type == 2)
			{
				txt = getString(R.string.strNoDataProblem);
				infoLabel.setText(txt);
			}else if(type == 3)
			{
				txt = getString(R.string.strConnectionProblemSatelite);
				infoLabel.setText(txt);
			}

			infoLabel.setVisibility(View.VISIBLE);
			satelliteLayout.setVisibility(View.GONE);
			accumulatedScroll.setVisibility(View.GONE);
			tableScroll.setVisibility(View.GONE);
			levelGraph.setVisibility(View.GONE);
			rainGraph.setVisibility(View.GONE);
			contactsScroll.setVisibility(View.GONE);

			// A satellite failure keeps the graphs and the latest values. Only types 1 and 2 clear
			// them below.
			if(type == 3)
			{
				return;
			}

			//remover os gráficos
			rainGraph.removeAllSeries();
			levelGraph.removeAllSeries();

			levelLabel.setText(getString(R.string.strOpcaoNivel) + ": --");
			rainLabel.setText(getString(R.string.strOpcaoPrecipitacao) + ": --");
			statusLabel.setText(getString(R.string.strSituacao) + ": ");
			statusValue.setText("--");
			statusValue.setTextColor(Color.BLACK);
			trendLabel.setText("--");
			levelValue.setText("");
			hourLabel.setText("");
		}else if(option.code == 4)
		{
			if(type == 1)
			{
				txt = getString(R.string.strConnectionProblem);
				Toast.makeText(this, txt, Toast.LENGTH_LONG).show();
			}else if(type == 2)
			{
				txt = getString(R.string.strNoDataProblem);
				Toast.makeText(this, txt, Toast.LENGTH_LONG).show();
			}

			if(type == 3)
			{
				infoLabel.setText(getString(R.string.strConnectionProblemSatelite));
				infoLabel.setVisibility(View.VISIBLE);
				satelliteLayout.setVisibility(View.GONE);
			}

			accumulatedScroll.setVisibility(View.GONE);
			levelGraph.setVisibility(View.GONE);
			rainGraph.setVisibility(View.GONE);
			contactsScroll.setVisibility(View.GONE);
			tableScroll.setVisibility(View.GONE);

			if(type == 3)
			{
				return;
			}

			//remover os gráficos
			rainGraph.removeAllSeries();
			levelGraph.removeAllSeries();

			levelLabel.setText(getString(R.string.strOpcaoNivel) + ": --");
			rainLabel.setText(getString(R.string.strOpcaoPrecipitacao) + ": --");
			statusLabel.setText(getString(R.string.strSituacao) + ": ");
			statusValue.setText("--");
			statusValue.setTextColor(Color.BLACK);
			trendLabel.setText("--");
			levelValue.setText("");
			hourLabel.setText("");
		}else
		{
			// contactsScroll is not hidden on this path, so the contacts stay on screen behind the
			// toast.
			if(type == 1)
			{
				txt = getString(R.string.strConnectionProblem);
				Toast.makeText(this, txt, Toast.LENGTH_LONG).show();
			}else if(type == 2)
			{
				txt = getString(R.string.strNoDataProblem);
				Toast.makeText(this, txt, Toast.LENGTH_LONG).show();
			}else if(type == 3)
			{
				txt = getString(R.string.strConnectionProblemSatelite);
				Toast.makeText(this, txt, Toast.LENGTH_LONG).show();
			}

			infoLabel.setVisibility(View.GONE);
			satelliteLayout.setVisibility(View.GONE);
			accumulatedScroll.setVisibility(View.GONE);
			tableScroll.setVisibility(View.GONE);

			levelGraph.setVisibility(View.GONE);
			rainGraph.setVisibility(View.GONE);

			if(type == 3)
			{
				return;
			}

			//remover os gráficos
			rainGraph.removeAllSeries();
			levelGraph.removeAllSeries();

			levelLabel.setText(getString(R.string.strOpcaoNivel) + ": --");
			rainLabel.setText(getString(R.string.strOpcaoPrecipitacao) + ": --");
			statusLabel.setText(getString(R.string.strSituacao) + ": ");
			statusValue.setText("--");
			statusValue.setTextColor(Color.BLACK);
			trendLabel.setText("--");
			levelValue.setText("");
			hourLabel.setText("");
		}
	}

	/**
	 * Trata o clique do botão de atualização.
	 */
	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.imgUpdate)
		{
			// An option must already be selected, since option is read without a check.
			if(option.code == 4)
			{
				//setar automático para atualizar o gráfico de 5 em 5 minutos
				handler.removeCallbacks(refreshTask);
				// Removing the callback before posting keeps a single pending refresh. Each tap
				// restarts the countdown of 300000 ms (5 minutes).
				handler.postDelayed(refreshTask, 5 * 60 * 1000);

				updateImage.setVisibility(View.GONE);

				//mostrar a nova versão do satelite
				showSatellite();
			}else if(station != null)
			{
				//recarregar as medições
				new ReadingsLoadTask(this, 1, 0).execute();
			}
		}
	}

	/**
	 * Inicializa a activity.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//setar o layout
		setContentView(R.layout.activity_main);

		//guardar a densidade da tela
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The density is stored before any view is built.
		x51.density = dm.density;

		//acessar a toolbar
		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		setActionBar(myToolbar);

		// Child 1 of the toolbar gets the padding only when it exists. The index depends on the
		// toolbar's child order.
		View view = myToolbar.getChildAt(1);

		if(view != null) view.setPadding(2, 10, 5, 10);

		//obter a referência para o layout principal
		mainLayout = (RelativeLayout) findViewById(R.id.layMain);

		//obter a referência para o gráfico
		levelGraph = (GraphView) findViewById(R.id.graphMeasures);
		rainGraph = (GraphView) findViewById(R.id.graphPrecipitacao);

		//referência para o spinner
		stationSpinner = (Spinner) findViewById(R.id.spnEstacoes);
		optionSpinner = (Spinner) findViewById(R.id.spnOpcao);

		//referênciar as labels e etc
		levelLabel = (TextView) findViewById(R.id.lblNivelLabel);
		levelValue = (TextView) findViewById(R.id.lblNivelValue);
		hourLabel = (TextView) findViewById(R.id.lblHoraLabel);
		rainLabel = (TextView) findViewById(R.id.lblPrecipitacaoLevel);
		trendLabel = (TextView) findViewById(R.id.lblTendencia);
		statusLabel = (TextView) findViewById(R.id.lblStatus);
		statusValue = (TextView) findViewById(R.id.lblStatusValue);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		infoLabel = (TextView) findViewById(R.id.lblInformation);
		updateImage = (ImageView) findViewById(R.id.imgUpdate);
		satelliteView = (WebView) findViewById(R.id.imgSatellite);
		satelliteLayout = (LinearLayout) findViewById(R.id.laySatelite);
		accumulatedLayout = (LinearLayout) findViewById(R.id.layAcumulado);
		accumulatedScroll = (ScrollView) findViewById(R.id.scrollAcumulado);
		contactsScroll = (ScrollView) findViewById(R.id.scrollContatosUteis);
		contactsLayout = (LinearLayout) findViewById(R.id.layContatosUteis);
		tableScroll = (ScrollView) findViewById(R.id.scrollTabela);
		tableLayout = (LinearLayout) findViewById(R.id.layTabela);

		//inicializar os mapas com os status
		statusCodes.put("semregra", 0);
		statusCodes.put("normal", 1);
		statusCodes.put("atencao", 2);
		statusCodes.put("alerta", 3);
		statusCodes.put("emergencia", 4);

		// Both maps use the keys 0..4 and are filled before the readings load starts below,
		// because the latest reading's status text is looked up in statusTexts.
		statusTexts.put(0, getString(R.string.strStatusSemRegra));
		statusTexts.put(1, getString(R.string.strStatusNormal));
		statusTexts.put(2, getString(R.string.strStatusAtencao));
		statusTexts.put(3, getString(R.string.strStatusAlerta));
		statusTexts.put(4, getString(R.string.strStatusEmergencia));

		//carregar as medições
		new ReadingsLoadTask(this, 0, 0).execute();

		//configurar a animação
		scaleUpAnimation = AnimationUtils.loadAnimation
			(this.getApplicationContext(), R.anim.scaleimageup);

		//definir o listener para atualizar
		updateImage.setOnClickListener(this);

		//variável para o anúncio
		boolean noAds = false;
		try
		{
			String CurrentVersion = Build.VERSION.RELEASE;
			Log.e("INFO", "Version: " + CurrentVersion);
			// Ads are turned off only on release "6.0.1". An exception while reading the release
			// leaves them on.
			if(CurrentVersion != null && CurrentVersion.trim().equals("6.0.1"))
			{
				noAds = true;
			}
		}catch(Exception e)
		{
			noAds = false;
		}

		// Ads are hidden for that release, when x51.s is true, or when the stored "EXPIREDATE" is
		// later than now. i31.adActivity is null only on this path.
		if(noAds || x51.s(this) ||
			x51.o(this, "EXPIREDATE") > System.currentTimeMillis())
		{
			//sem anúncios
			i31.adActivity = null;

			//ocultar o anúncio
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
		}else
		{
			x51.D(
				0,
				this, "CountClicks");

			//definir o anúncio
			AdView adView = (AdView) this.findViewById(R.id.adView);
			t0_2 builder = new t0_2(17);
			b2_2 ext = (b2_2) builder.i;
			ext.j = "android_studio:ad_template";

			n2.f_2 adRequest = new n2.f_2(builder);

			adView.a(adRequest);
			adView.setAdListener(new ClickLimitTask(this));

			// i31.loadInterstitial runs only when i31.interstitial is still null, while
			// i31.adActivity is set to this activity on every ad start. The ad menu item needs both
			// to be non-null.
			if(i31.interstitial == null)
			{
				i31.loadInterstitial(this.getApplicationContext());
			}
			i31.adActivity = this;
		}

		// The startup task runs 30000 ms (30 s) after creation unless onBackPressed or onDestroy
		// removes it first.
		handler.postDelayed(startupTask, 30000);

		//inicializar o controlador de compras
		ActivityHolder pc = new ActivityHolder(10);
		pc.activity = this;

		w1.m_2 listener = (w1.m_2) pc.purchasesListener;
		// A null purchases listener ends onCreate with this exception before the billing client is
		// made.
		if(listener == null)
		{
			throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
		}

		w1.b_2 client =
			(listener != null)
				?
				new w1.b_2(this, listener)
				:
				new w1.b_2(this);

		pc.billingClient = client;
		client.d(pc);

		if(!x51.s(this))
		{
			// The first run only records the time. No message can appear until a later start.
			if(x51.o(this, "FIRSTOPEN") == 0)
			{
				//apenas salva a hora
				x51.F("FIRSTOPEN", System.currentTimeMillis(), this);
			}else
			{
				//verificar se permite mostrar a mensagem (uma vez a cada 24 horas)
				boolean allowNotification = false;
				// At most one message is shown every 86400000 ms (24 hours). LASTSHOW changes only
				// when a message is shown, so a failed draw is tried again on the next start.
				if(x51.o(this, "LASTSHOW") + TimeUnit.HOURS.toMillis(24) <
					System.currentTimeMillis())
				{
					Random rand = new Random();
					//semente para randomizar a geração
					rand.setSeed(System.currentTimeMillis());

					//nos primeiros 7 dias a chance de mostrar é maior
					if(x51.o(this, "FIRSTOPEN") +
						TimeUnit.DAYS.toMillis(7) >
						System.currentTimeMillis() ?
						rand.nextInt(100) < 60 : rand.nextInt(100) < 15)
					{
						allowNotification = true;
						//produzir a notificação
						x51.showPremiumDialog(this);
					}

					//atualizar a data da última mensagem se mostrou
					if(allowNotification)
					{
						x51.F("LASTSHOW", System.currentTimeMillis(), this);
					}
				}
			}
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		//referência para o arquivo do menu
		getMenuInflater().inflate(R.menu.menu_principal, menu);

		//mostrar o menu do anúncio apenas quando estiver disponível
		adMenuItem = menu.findItem(R.id.mnuAD);
		if(adMenuItem != null)
		{
			// The item is visible only when both static fields are set. onResume applies the same
			// rule again each time the activity returns.
			adMenuItem.setVisible(i31.adActivity != null && i31.interstitial != null);
		}

		return true;
	}

	/**
	 * Trata os eventos de clique no menu.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		//verificar o menu acionado
		switch(item.getItemId())
		{
			case R.id.mnuPremium:
			{
				Intent intent = new Intent(MainActivity.this, ActPurchaseItem.class);

				//iniciar a activity
				startActivity(intent);

				return true;
			}
			case R.id.mnuAbout:
			{
				Intent intent = new Intent(MainActivity.this, ActAbout.class);

				//iniciar a activity
				startActivity(intent);

				return true;
			}
			case R.id.mnyFacebookPageIcon:
			{
				//abrir o facebook
				openFacebook();

				return true;
			}
			case R.id.mnuFacebook:
			{
				//abrir o facebook
				openFacebook();

				return true;
			}
			case R.id.mnuAD:
			{
				//mostrar o anúncio se estiver pronto
				try
				{
					if(i31.interstitial != null)
					{
						i31.interstitial.b(this);
						i31.reloadAttempts = 0;
					}
				}catch(Exception e)
				{
					//tentar recarregar o anúncio algumas vezes
					if(i31.reloadAttempts <= 1)
					{
						i31.reloadAttempts++;
						i31.loadInterstitial(this);
					}
					e.printStackTrace();
					Log.e("ERROR", String.valueOf(e.getMessage()));
				}
				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		//mostrar o menu do anúncio apenas quando estiver disponível
		if(adMenuItem != null)
		{
			adMenuItem.setVisible(i31.adActivity != null && i31.interstitial != null);
		}
	}

	/**
	 * Obtém a bandeira do município da estação pelo nome ou pelo código.
	 */
	public static int getStationFlag(String name, int dataSource)
	{
		// name must not be null. Names match case-insensitively, with or without the accent, and
		// always take precedence over the numeric codes.
		if(name.equalsIgnoreCase("Apiúna") ||
			name.equalsIgnoreCase("Api\u00fana") ||
			name.equalsIgnoreCase("Apiuna"))
		{
			return R.drawable.sc_apiuna_bandeira;
		}else if(name.equalsIgnoreCase("Benedito Novo"))
		{
			return R.drawable.sc_benedito_novo_bandeira;
		}else if(name.equalsIgnoreCase("Blumenau"))
		{
			return R.drawable.sc_blumenau_bandeira;
		}else if(name.equalsIgnoreCase("Botuverá") ||
			name.equalsIgnoreCase("Botuver\\u00e1") ||
			name.equalsIgnoreCase("Botuvera"))
		{
			return R.drawable.sc_botuvera_bandeira;
		}else if(name.equalsIgnoreCase("Brusque"))
		{
			return R.drawable.sc_brusque_bandeira;
		}else if(name.equalsIgnoreCase("Gaspar"))
		{
			return R.drawable.sc_gaspar_bandeira;
		}else if(name.equalsIgnoreCase("Ibirama"))
		{
			return R.drawable.sc_ibirama_bandeira;
		}else if(name.equalsIgnoreCase("Indaial"))
		{
			return R.drawable.sc_indaial_bandeira;
		}else if(name.equalsIgnoreCase("Ituporanga"))
		{
			return R.drawable.sc_ituporanga_bandeira;
		}else if(name.equalsIgnoreCase("Pouso Redondo"))
		{
			return R.drawable.sc_pouso_redondo_bandeira;
		}else if(name.equalsIgnoreCase("Rio do Oeste"))
		{
			return R.drawable.sc_rio_do_oeste_bandeira;
		}else if(name.equalsIgnoreCase("Rio dos Cedros"))
		{
			return R.drawable.sc_rio_dos_cedros_bandeira;
		}else if(name.equalsIgnoreCase("Rio do Sul"))
		{
			return R.drawable.sc_rio_do_sul_bandeira;
		}
		else if(name.equalsIgnoreCase("Taió") ||
			name.equalsIgnoreCase("Tai\\u00f3") ||
			name.equalsIgnoreCase("Taio"))
		{
			return R.drawable.sc_taio_bandeira;
		}else if(name.equalsIgnoreCase("Timbó") ||
			name.equalsIgnoreCase("Timb\\u00f3") ||
			name.equalsIgnoreCase("Timbo"))
		{
			return R.drawable.sc_timbo_bandeira;
		}else if(name.equalsIgnoreCase("Vidal Ramos"))
		{
			return R.drawable.sc_vidal_ramos_bandeira;
		}else if(dataSource == DEFAULT_FLAG)
		{
			return R.drawable.sc_pouso_redondo_bandeira;
		}else if(dataSource == 1)
		{
			return R.drawable.sc_rio_do_sul_bandeira;
		}else if(dataSource == 7316)
		{
			return R.drawable.sc_apiuna_bandeira;
		}else if(dataSource == 7326)
		{
			return R.drawable.sc_botuvera_bandeira;
		}else if(dataSource == 7331)
		{
			return R.drawable.sc_blumenau_bandeira;
		}else if(dataSource == 7324)
		{
			return R.drawable.sc_brusque_bandeira;
		}else if(dataSource == 7317)
		{
			return R.drawable.sc_rio_dos_cedros_bandeira;
		}else if(dataSource == 7330)
		{
			return R.drawable.sc_gaspar_bandeira;
		}else if(dataSource == 7321)
		{
			return R.drawable.sc_benedito_novo_bandeira;
		}else if(dataSource == 7323)
		{
			return R.drawable.sc_indaial_bandeira;
		}else if(dataSource == 7328)
		{
			return R.drawable.sc_ituporanga_bandeira;
		}else if(dataSource == 7329)
		{
			return R.drawable.sc_rio_do_sul_bandeira;
		}else if(dataSource == 7333)
		{
			return R.drawable.sc_taio_bandeira;
		}else if(dataSource == 7315)
		{
			return R.drawable.sc_timbo_bandeira;
		}else if(dataSource == 7334)
		{
			return R.drawable.sc_rio_do_oeste_bandeira;
		}else if(dataSource == 7320)
		{
			return R.drawable.sc_ibirama_bandeira;
		}else if(dataSource == 7322)
		{
			return R.drawable.sc_vidal_ramos_bandeira;
		}

		// -1 is returned for an unknown name and code, so callers must check it before using it as
		// a drawable.
		return -1;
	}

	/**
	 * Mostra a imagem de satélite.
	 */
	public final void showSatellite()
	{
		satelliteView.getSettings().setJavaScriptEnabled(true);
		satelliteView.getSettings().setSupportZoom(true);
		satelliteView.getSettings().setBuiltInZoomControls(true);
		// Every call reloads the page, with JavaScript and zoom enabled on each call.
		satelliteView.loadData("<img src=\"https://ciram.epagri.sc.gov.br/ciram_arquivos/meteorologia/satelite/animationzoom.gif\" caption=\"false\" width=\"100%\" />", "text/html", null);

		//ocultar as outras áreas
		infoLabel.setVisibility(View.GONE);
		levelGraph.setVisibility(View.GONE);
		rainGraph.setVisibility(View.GONE);
		accumulatedScroll.setVisibility(View.GONE);
		tableScroll.setVisibility(View.GONE);
		contactsScroll.setVisibility(View.GONE);

		//mostrar a imagem de satélite
		satelliteLayout.setVisibility(View.VISIBLE);
		satelliteView.setVisibility(View.VISIBLE);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event)
	{
		//guardar a posição do toque relativa ao layout principal
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			int[] location = new int[2];
			mainLayout.getLocationOnScreen(location);
			touchX = event.getX() - location[0];
			touchY = event.getY() - location[1];
		}

		return super.dispatchTouchEvent(event);
	}

	/**
	 * Fecha o aplicativo.
	 */
	@Override
    public final void onBackPressed()
	{
		// All three posted tasks are removed so none of them runs after the activity is closed.
		handler.removeCallbacks(refreshTask);
		handler.removeCallbacks(startupTask);
		handler.removeCallbacks(pendingTask);

        super.onBackPressed();
    }

	@Override
	public final void onDestroy()
	{
		// Also closed by rotation or the task list: no posted task outlives the activity.
		handler.removeCallbacksAndMessages(null);

		super.onDestroy();
	}
}
