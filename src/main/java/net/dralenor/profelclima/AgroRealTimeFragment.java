package net.dralenor.profelclima;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet.Mode;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.dralenor.profelclima.app.AppConfig;
import net.dralenor.profelclima.app.AppController;
import net.dralenor.profelclima.custom.MyMarkerView;
import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.helper.SessionManager;
import net.dralenor.profelclima.model.DatagraphModel;
import net.dralenor.profelclima.model.StationModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the latest stored readings of one station and nine line charts for a chosen period. The
 * charts are set up once in onCreateView. Their data arrives later through checkDataOnline, which
 * writes rows to DBHelper, and each setDataN then reads those rows back.
 */
public class AgroRealTimeFragment extends Fragment {

	private static final String TAG = AgroRealTimeFragment.class
			.getSimpleName();
	private ProgressDialog pDialog;
	private SessionManager session;
	/**
	 * True for the week, month and quarter ranges and false for 12 and 24 hours. All nine axis
	 * formatters read this field each time they draw a label, so changing it switches every chart
	 * between dd/MM/yy and HH:mm on the next redraw.
	 */
	boolean sw_legend_day = false;
	/**
	 * Parses the "date" strings of server rows. No time zone is set, so strings are read in the
	 * device zone. The axis formatters also format in the device zone, so labels show the same
	 * wall-clock time as the strings. It is used only inside Volley response callbacks, which run
	 * on the main thread.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	/**
	 * Forecast points from the last response, kept only in memory and never written to DBHelper.
	 * Their temp field holds the "deltat" value, not a temperature.
	 */
	ArrayList<DatagraphModel> listDataPron = new ArrayList<>();
	private int station_id;

	// ## Temperatura exterior - top
	TextView tv_txtTempR, tv_date, tv_temp, tv_uv, tv_uv_lit;
	ImageView iv_temp, iv_uv;
	LinearLayout ll_uv;
	StationModel model;
	DBHelper helper;

	/* Gráficas */
	LineChart chart1, chart2, chart3, chart4, chart5, chart6, chart7,
			chart8, chart9;
	// ## Suelo 1
	TextView tv_tempsoil1, tv_humsoil1, tv_humleaf1;
	// ## Suelo 2
	TextView tv_tempsoil2, tv_humsoil2, tv_humleaf2;
	TextView tv_evapo1, tv_radsol1, tv_deltat1; // ## Sol
	// ## Iconos Flechas dobles
	ImageView iv_arrow1, iv_arrow2, iv_arrow3, iv_arrow4, iv_arrow5,
			iv_arrow6, iv_arrow7, iv_arrow8, iv_arrow9;
	Spinner spinner;
	protected Typeface tfRegular;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires an arguments Bundle; Bundle.getInt returns 0 when the key is absent.
		station_id = getArguments().getInt("station_id");
		// ## Prepara la ejecución de la base de datos y es un objeto default
		helper = new DBHelper(getActivity());
		// ## Datos de la estación
		model = helper.getStationByStationId(station_id);

		// Progress dialog
		pDialog = new ProgressDialog(getActivity());
		// Not cancelable, so the loading dialog closes only through hideDialog.
		pDialog.setCancelable(false);

		session = new SessionManager(getContext());

	}

	/**
	 * Binds the views, fills the summary from the stored StationModel, wires the chart toggles and
	 * the range spinner, and configures the empty charts. No chart data is loaded here; the
	 * spinner's selection starts the request.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_agrorealtime, container, false);

		// ## Variable uv para poder implementar el OnClickListener
		ll_uv = (LinearLayout) rootView.findViewById(R.id.ll_uv);

		/*
		 * Identificar el control IMAGEVIEW
		 */
		iv_temp = (ImageView) rootView.findViewById(R.id.iv_temp);

		/*
		 * Identificar el control TEXTVIEW
		 */
		tv_date = (TextView) rootView.findViewById(R.id.tv_date);
		tv_txtTempR = (TextView) rootView.findViewById(R.id.txtTempR);
		tv_temp = (TextView) rootView.findViewById(R.id.tv_temp);
		tv_uv = (TextView) rootView.findViewById(R.id.tv_uv);
		tv_uv_lit = (TextView) rootView.findViewById(R.id.tv_uv_lit);

		/*
		 * Identifica el control ImageView
		 */
		iv_uv = (ImageView) rootView.findViewById(R.id.iv_uv);
		tv_tempsoil1 = (TextView) rootView.findViewById(R.id.tv_tempsoil1);
		tv_humsoil1 = (TextView) rootView.findViewById(R.id.tv_humsoil1);
		tv_humleaf1 = (TextView) rootView.findViewById(R.id.tv_humleaf1);
		tv_tempsoil2 = (TextView) rootView.findViewById(R.id.tv_tempsoil2);
		tv_humsoil2 = (TextView) rootView.findViewById(R.id.tv_humsoil2);
		tv_humleaf2 = (TextView) rootView.findViewById(R.id.tv_humleaf2);
		tv_evapo1 = (TextView) rootView.findViewById(R.id.tv_evapo1);
		tv_radsol1 = (TextView) rootView.findViewById(R.id.tv_radsol1);
		tv_deltat1 = (TextView) rootView.findViewById(R.id.tv_deltat1);
		iv_arrow1 = (ImageView) rootView.findViewById(R.id.iv_arrow_1);
		iv_arrow2 = (ImageView) rootView.findViewById(R.id.iv_arrow_2);
		iv_arrow3 = (ImageView) rootView.findViewById(R.id.iv_arrow_3);
		iv_arrow4 = (ImageView) rootView.findViewById(R.id.iv_arrow_4);
		iv_arrow5 = (ImageView) rootView.findViewById(R.id.iv_arrow_5);
		iv_arrow6 = (ImageView) rootView.findViewById(R.id.iv_arrow_6);
		iv_arrow7 = (ImageView) rootView.findViewById(R.id.iv_arrow_7);
		iv_arrow8 = (ImageView) rootView.findViewById(R.id.iv_arrow_8);
		iv_arrow9 = (ImageView) rootView.findViewById(R.id.iv_arrow_9);
		chart1 = (LineChart) rootView.findViewById(R.id.chart1);
		chart2 = (LineChart) rootView.findViewById(R.id.chart2);
		chart3 = (LineChart) rootView.findViewById(R.id.chart3);
		chart4 = (LineChart) rootView.findViewById(R.id.chart4);
		chart5 = (LineChart) rootView.findViewById(R.id.chart5);
		chart6 = (LineChart) rootView.findViewById(R.id.chart6);
		chart7 = (LineChart) rootView.findViewById(R.id.chart7);
		chart8 = (LineChart) rootView.findViewById(R.id.chart8);
		chart9 = (LineChart) rootView.findViewById(R.id.chart9);

		// -9999 marks a missing reading and shows "NA". %.0f rounds, so 23.6 shows "24°".
		tv_tempsoil1.setText(model.getSoil_temp1() == -9999
				|| model.getSoil_temp1() == -9999 ? "NA" : String.format(
				"%.0f", model.getSoil_temp1()) + "°");
		tv_humsoil1.setText(model.getSoil_hum1() == -9999 ? "NA" : String
				.format("%.0f", model.getSoil_hum1()) + " Cb");

		// ## Humedad foliar
		if (model.getLeaf_hum1_hrs() > 0) {
			// Si las horas es > 0, mostrar "% hrs"
			tv_humleaf1
					.setText(model.getLeaf_hum1() == -9999 ? "NA" : String
							.format("%.0f", model.getLeaf_hum1())
							+ " "
							+ String.format("%.0f", model.getLeaf_hum1_hrs())
							+ "hrs");
		} else {
			tv_humleaf1.setText(model.getLeaf_hum1() == -9999 ? "NA" : String
					.format("%.0f", model.getLeaf_hum1()));
		}

		tv_tempsoil2.setText(model.getSoil_temp2() == -9999 ? "NA" : String
				.format("%.0f", model.getSoil_temp2()) + "°");
		tv_humsoil2.setText(model.getSoil_hum2() == -9999 ? "NA" : String
				.format("%.0f", model.getSoil_hum2()) + " Cb");

		// ## Humedad foliar
		if (model.getLeaf_hum2_hrs() > 0) {
			// Si las horas es > 0, mostrar "% hrs"
			tv_humleaf2.setText(model.getLeaf_hum2() == -9999 ? "NA" : String
					.format("%.0f", model.getLeaf_hum2())
					+ " "
					+ String.format("%.0f", model.getLeaf_hum2_hrs()) + "hrs");
		} else {
			tv_humleaf2.setText(model.getLeaf_hum2() == -9999 ? "NA" : String
					.format("%.0f", model.getLeaf_hum2()));
		}

		// ## Sol: Evapotranspiración
		tv_evapo1.setText(model.getSol_evo() == -9999 ? "NA" : String.format(
				"%.0f", model.getSol_evo()) + " mm");
		tv_radsol1.setText(model.getSol_rad() == -9999 ? "NA" : String.format(
				"%.0f", model.getSol_rad()) + " W/m2");
		// Delta T shown is temp_out minus wet_bulb, e.g. 28.4 - 21.1 = 7.3, shown as "7°". Only
		// temp_out decides whether "NA" is shown.
		tv_deltat1
				.setText(model.getTemp_out() == -9999 ? "NA" : String.format(
						"%.0f", (model.getTemp_out() - model.getWet_bulb()))
						+ "°");

		// ## Temperatura exterior - abajo
		int drawId = getContext().getResources().getIdentifier(model.getIcon(),
				"drawable", getContext().getPackageName());

		// ## Fecha actual y fecha del último dato
		Date date_hoy = new Date(System.currentTimeMillis());
		// Defaults to now, so an empty or unparseable date shows the current time and never counts
		// as stale. Below, 21600000 ms = 6 h × 3600 s × 1000. A reading older than that swaps the
		// weather icon for "alertar".
		Date date_consulta = new Date();

		try {
			SimpleDateFormat sdf;
			// No Locale is given, so this parser uses the device default locale. It exists only
			// inside the try block.
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			if (!model.getDate().equals(""))
				date_consulta = sdf.parse(model.getDate());

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// ## Icono de alerta no aparece como drawable sino por el nombre
		if (date_hoy.getTime() - date_consulta.getTime() > 21600000)
			drawId = getContext().getResources().getIdentifier("alertar",
					"drawable", getContext().getPackageName());

		// ## Formatear la fecha/hora
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm");

		// Cleared first so a missing or negative index leaves no band text; each band below sets
		// its own text.
		tv_uv_lit.setText("");
		// ## Si no hay dato UV, ocultar mensaje y subtítulos
		if (model.getUv_index() == -9999) {
			// GONE also frees the layout space. No band below matches -9999, so ll_uv gets no
			// click listener in that case.
			iv_uv.setVisibility(View.GONE);
			tv_uv.setVisibility(View.GONE);
			tv_uv_lit.setVisibility(View.GONE);
		}

		// Bands are [0,3) BAJO, [3,6) MODERADO, [6,8) ALTO, [8,10] MUY ALTO and above 10 EXTREMO.
		// They do not overlap, so at most one sets the image, the text and the ll_uv listener.
		// Each listener opens the activity for its band.
		if (model.getUv_index() >= 0 && model.getUv_index() < 3) {
			iv_uv.setImageResource(R.drawable.uv1);
			tv_uv_lit.setText("BAJO");

			ll_uv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myIntent = new Intent(getActivity(),
							Uv1Activity.class);
					startActivity(myIntent);
				}
			});
		}

		if (model.getUv_index() >= 3 && model.getUv_index() < 6) {
			iv_uv.setImageResource(R.drawable.uv2);
			tv_uv_lit.setText("MODERADO");

			ll_uv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myIntent = new Intent(getActivity(),
							Uv2Activity.class);
					startActivity(myIntent);
				}
			});
		}

		if (model.getUv_index() >= 6 && model.getUv_index() < 8) {
			iv_uv.setImageResource(R.drawable.uv3);
			tv_uv_lit.setText("ALTO");

			ll_uv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myIntent = new Intent(getActivity(),
							Uv3Activity.class);
					startActivity(myIntent);
				}
			});
		}

		if (model.getUv_index() >= 8 && model.getUv_index() <= 10) {
			iv_uv.setImageResource(R.drawable.uv4);
			tv_uv_lit.setText("MUY ALTO");

			ll_uv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myIntent = new Intent(getActivity(),
							Uv4Activity.class);
					startActivity(myIntent);
				}
			});
		}

		if (model.getUv_index() > 10) {
			iv_uv.setImageResource(R.drawable.uv5);
			tv_uv_lit.setText("EXTREMO");

			ll_uv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myIntent = new Intent(getActivity(),
							Uv5Activity.class);
					startActivity(myIntent);
				}
			});
		}

		// The cast truncates: 7.8 shows "7" and 10.5 shows "10", while the band still follows the
		// unrounded value (ALTO, EXTREMO).
		int uvindex = (int) model.getUv_index();

		// getIdentifier returns 0 when no drawable has the name given by model.getIcon().
		iv_temp.setImageResource(drawId);
		// This sdf is the dd/MM/yy HH:mm formatter declared above, not the parser inside the try
		// block.
		tv_date.setText(sdf.format(date_consulta));

		tv_txtTempR.setText(String.format("%.0f", model.getMin_temp()) + "°"
				+ " / " + String.format("%.0f", model.getMax_temp()) + "°");

		tv_temp.setText(model.getTemp_out() == -9999 ? "NA" : "" + String.format("%.0f", model.getTemp_out()));
		tv_uv.setText(model.getUv_index() != -9999 ? ""
				+ String.valueOf(uvindex) : "NA");

		// Botón para cambiar la visibilidad de las gráficas.
		iv_arrow1.setOnClickListener(new OnClickListener() {
			// Each arrow flips its chart between VISIBLE and GONE. GONE gives the space back to
			// the layout, and the chart keeps its data while hidden.
			public void onClick(View view) {
				if (chart1.getVisibility() == View.VISIBLE) {
					chart1.setVisibility(View.GONE);
				} else {
					chart1.setVisibility(View.VISIBLE);
				}
			}
		});

		iv_arrow2.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (chart2.getVisibility() == View.VISIBLE) {
					chart2.setVisibility(View.GONE);
				} else {
					chart2.setVisibility(View.VISIBLE);
				}
			}
		});

		iv_arrow3.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (chart3.getVisibility() == View.VISIBLE) {
					chart3.setVisibility(View.GONE);
				} else {
					chart3.setVisibility(View.VISIBLE);
				}
			}
		});

		iv_arrow4.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (chart4.getVisibility() == View.VISIBLE) {
					chart4.setVisibility(View.GONE);
				} else {
					chart4.setVisibility(View.VISIBLE);
				}
			}
		});

		iv_arrow5.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (chart5.getVisibility() == View.VISIBLE) {
					chart5.setVisibility(View.GONE);
				} else {
					chart5.setVisibility(View.VISIBLE);
				}
			}
		});

		iv_arrow6.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (chart6.getVisibility() == View.VISIBLE) {
					chart6.setVisibility(View.GONE);
				} else {
					chart6.setVisibility(View.VISIBLE);
				}
			}
		});

		iv_arrow7.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (chart7.getVisibility() == View.VISIBLE) {
					chart7.setVisibility(View.GONE);
				} else {
					chart7.setVisibility(View.VISIBLE);
				}
			}
		});

		iv_arrow8.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (chart8.getVisibility() == View.VISIBLE) {
					chart8.setVisibility(View.GONE);
				} else {
					chart8.setVisibility(View.VISIBLE);
				}
			}
		});

		iv_arrow9.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (chart9.getVisibility() == View.VISIBLE) {
					chart9.setVisibility(View.GONE);
				} else {
					chart9.setVisibility(View.VISIBLE);
				}
			}
		});

		// Spinner positions map in order to the lapse codes in the switch below (12H, 24H, 1S, 1M,
		// 3M). Reordering this array changes which range each entry requests.
		String[] range = new String[] { "12 Horas", "24 Horas", "Semana",
				"Mes", "Trimestre" };

		// ## Contenedor del Spinner.
		spinner = (Spinner) rootView.findViewById(R.id.range_spinner_agro);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getContext(), R.layout.range_spinner_agro_layout, range);
		dataAdapter
				.setDropDownViewResource(R.layout.range_spinner_dropdown_layout);
		spinner.setAdapter(dataAdapter);
		// ## Asignar el Hint (texto de ayuda) al Spinner
		spinner.setPrompt("Seleccione un periodo de tiempo");
		// The spinner also reports its first selection when laid out, which is what loads the
		// 12-hour data at start. Every later choice sends a new request, and any stored rows are
		// replaced only if that request succeeds.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {

				switch (position) {

					case 0:
						// Set before the request so the charts redrawn with the new data already
						// use the matching label format.
						sw_legend_day = false;

						checkDataOnline(session.User(), session.Pass(), station_id, "12H");

						break;

					case 1:
						sw_legend_day = false;

						checkDataOnline(session.User(), session.Pass(), station_id, "24H");

						break;

					case 2:
						sw_legend_day = true;

						checkDataOnline(session.User(), session.Pass(), station_id, "1S");

						break;

					case 3:
						sw_legend_day = true;

						checkDataOnline(session.User(), session.Pass(), station_id, "1M");

						break;

					case 4:
						sw_legend_day = true;

						checkDataOnline(session.User(), session.Pass(), station_id, "3M");

						break;

					default:
						break;

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Axes, formatters and markers must be set before any response arrives. setDataN only
		// replaces the LineData and assumes this setup is done.
		setChart1();
		setChart2();
		setChart3();
		setChart4();
		setChart5();
		setChart6();
		setChart7();
		setChart8();
		setChart9();
		return rootView;
	}

	// ## Temperatura en el suelo
	private void setChart1() {

		// ## Cambia el color de los gráficas
		chart1.setBackgroundColor(Color.TRANSPARENT);

		// ## Para deshabilitar etiqueta de la LineChart
		chart1.getDescription().setEnabled(false);

		// ## Touch
		chart1.setTouchEnabled(true);

		chart1.setDrawGridBackground(false);

		// ## Permite arrastrar en ambos ejes
		chart1.setDragEnabled(true);
		chart1.setScaleEnabled(true);

		// ## Zoom en x & y (TRUE) , o va a ser x (FALSE) u y (FALSE)
		chart1.setPinchZoom(true);

		chart1.getLegend().setEnabled(false);

		// ## Instancia del eje x
		XAxis xAxis = chart1.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.enableGridDashedLine(10f, 10f, 0f);
		xAxis.setGridColor(Color.YELLOW);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setLabelRotationAngle(-45);
		// x values are offsets from Util.date2015, so the origin is added back to get epoch
		// milliseconds. A new SimpleDateFormat is built per label so the sw_legend_day check
		// applies to every call.
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				SimpleDateFormat mFormat;
				if (sw_legend_day)
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
				else
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("HH:mm", Locale.US);
				// ## Para dar formato a la hora descartando los segundos

				long millis = (long) value + Util.date2015;

				return mFormat.format(millis);
			}

		});

		// ## Instancia el eje y
		YAxis leftAxis = chart1.getAxisLeft();
		leftAxis.setGridColor(Color.YELLOW);
		leftAxis.setTextColor(Color.WHITE);

		YAxis rightAxis = chart1.getAxisRight();
		rightAxis.setEnabled(false);

		leftAxis.enableGridDashedLine(10f, 10f, 0f);

		MyMarkerView mv = new MyMarkerView(getContext(),
				R.layout.custom_marker_view);
		mv.setChartView(chart1); // For bounds control
		chart1.setMarker(mv);
		Legend l = chart1.getLegend();
		l.setForm(LegendForm.LINE);
	}

	private void setData1() {
		// The 0 matches the typedata written by checkDataOnline, so the chart reads back exactly
		// the rows stored by the last response. Every setDataN runs its own query.
		ArrayList<DatagraphModel> dataGraphList = helper.getDataGraphList(
				model.getStation_id(), 0);
		ArrayList<Entry> dataVals = new ArrayList<>();
		DatagraphModel dataTmp;
		float v;
		float d;
		// x is stored as a float with a 24-bit mantissa. Offsets between 2^31 and 2^32 ms (about
		// 24.9 to 49.7 days) step by 256 ms, and near 2^38 ms (about 8.7 years) by 32768 ms.
		// Subtracting the origin keeps x smaller and the steps finer.
		for (int i = 0; i < dataGraphList.size(); i++) {
			dataTmp = dataGraphList.get(i);

			// -9999 is exactly representable as a float, so the sentinel check still works after
			// the double-to-float cast. Skipped rows leave no point, and the line joins their
			// neighbours.
			v = (float) dataTmp.getSoil_temp1();

			// ## Resta un origen fijo a la fecha para operar con MPAndroidChart
			d = (float) (dataTmp.getDate() - Util.date2015);

			// ## Omite los valores sin dato (-9999)
			if (v != -9999)
				dataVals.add(new Entry(d, v));
		}

		// ## Crea un set de datos
		LineDataSet set1;
		set1 = new LineDataSet(dataVals, "Temperatura de suelo");

		set1.setColor(Color.WHITE);
		set1.setLineWidth(2f);

		set1.setDrawValues(false);
		set1.setMode(Mode.LINEAR);

		// ## Linea con área
		set1.setDrawFilled(false);

		// ## Para que no aparezcan los circulos
		set1.setDrawCircles(false);
		set1.setDrawCircleHole(false);
		set1.setCircleRadius(3f);
		set1.setCircleColor(Color.WHITE);

		LineData data = new LineData(set1);

		// Replaces any previous LineData. An empty entry list still gives a dataset, and the chart
		// simply draws no line.
		chart1.setData(data);

		chart1.getLegend().setEnabled(false);

		chart1.invalidate();

	}

	// ## Humedad en el suelo
	private void setChart2() {

		// ## Cambia el color de los gráficas
		chart2.setBackgroundColor(Color.TRANSPARENT);

		// ## Para deshabilitar etiqueta de la LineChart
		chart2.getDescription().setEnabled(false);

		// ## Touch
		chart2.setTouchEnabled(true);

		chart2.setDrawGridBackground(false);

		// ## Permite arrastrar en ambos ejes
		chart2.setDragEnabled(true);
		chart2.setScaleEnabled(true);

		// ## Zoom en x & y (TRUE) , o va a ser x (FALSE) u y (FALSE)
		chart2.setPinchZoom(true);

		chart2.getLegend().setEnabled(false);

		// ## Instancia del eje x
		XAxis xAxis = chart2.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.setLabelRotationAngle(-45);
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// ## Reinicio formateo
				SimpleDateFormat mFormat;
				if (sw_legend_day)
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
				else
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("HH:mm", Locale.US);
				// ## Para dar formato a la hora descartando los segundos

				// ## Suma el origen fijo para recuperar la fecha en milliseconds
				long millis = (long) value + Util.date2015;

				return mFormat.format(millis);
			}

		});

		// ## Instancia el eje y
		YAxis leftAxis = chart2.getAxisLeft();

		xAxis.enableGridDashedLine(10f, 10f, 0f);
		xAxis.setGridColor(Color.YELLOW);
		xAxis.setTextColor(Color.WHITE);

		YAxis rightAxis = chart2.getAxisRight();
		rightAxis.setEnabled(false);

		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		leftAxis.setGridColor(Color.YELLOW);
		leftAxis.setTextColor(Color.WHITE);

		MyMarkerView mv = new MyMarkerView(getContext(),
				R.layout.custom_marker_view);
		mv.setChartView(chart2); // For bounds control
		chart2.setMarker(mv);
		Legend l = chart2.getLegend();
		l.setForm(LegendForm.LINE);
	}

	private void setData2() {
		ArrayList<DatagraphModel> dataGraphList = helper.getDataGraphList(
				model.getStation_id(), 0);
		ArrayList<Entry> dataVals = new ArrayList<>();
		DatagraphModel dataTmp;
		float v;
		float d;
		for (int i = 0; i < dataGraphList.size(); i++) {
			dataTmp = dataGraphList.get(i);

			v = (float) dataTmp.getSoil_hum1();
			// ## Resta un origen fijo a la fecha para operar con MPAndroidChart
			d = (float) (dataTmp.getDate() - Util.date2015);

			// ## Omite los valores sin dato (-9999)
			if (v != -9999)
				dataVals.add(new Entry(d, v));
		}

		// ## Crea un set de datos
		LineDataSet set1;

		// ## Crea un set de datos
		set1 = new LineDataSet(dataVals, "Humedad de suelo");

		set1.setColor(Color.WHITE);
		set1.setLineWidth(2f);

		set1.setDrawValues(false);
		set1.setMode(Mode.LINEAR);

		// ## Linea con área
		set1.setDrawFilled(false);

		// ## Para que no aparezcan los circulos
		set1.setDrawCircles(false);
		set1.setDrawCircleHole(false);
		set1.setCircleRadius(2f);
		set1.setCircleColor(Color.WHITE);

		// ## Mover datos al chart
		LineData data = new LineData(set1);

		chart2.setData(data);

		chart2.getLegend().setEnabled(false);

		chart2.invalidate();
	}

	// ## Humedad foliar
	private void setChart3() {

		// ## Cambia el color de los gráficas
		chart3.setBackgroundColor(Color.TRANSPARENT);

		// ## Para deshabilitar etiqueta de la LineChart
		chart3.getDescription().setEnabled(false);

		// ## Touch
		chart3.setTouchEnabled(true);

		chart3.setDrawGridBackground(false);

		// ## Permite arrastrar en ambos ejes
		chart3.setDragEnabled(true);
		chart3.setScaleEnabled(true);

		// ## Zoom en x & y (TRUE) , o va a ser x (FALSE) u y (FALSE)
		chart3.setPinchZoom(true);

		chart3.getLegend().setEnabled(false);

		// ## Instancia del eje x
		XAxis xAxis = chart3.getXAxis();

		xAxis.enableGridDashedLine(10f, 10f, 0f);
		xAxis.setGridColor(Color.YELLOW);
		xAxis.setTextColor(Color.WHITE);

		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.setLabelRotationAngle(-45);
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// ## Reinicio formateo
				SimpleDateFormat mFormat;
				if (sw_legend_day)
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
				else
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("HH:mm", Locale.US);
				// ## Para dar formato a la hora descartando los segundos

				// ## Suma el origen fijo para recuperar la fecha en milliseconds
				long millis = (long) value + Util.date2015;

				return mFormat.format(millis);
			}

		});

		// ## Instancia el eje y
		YAxis leftAxis = chart3.getAxisLeft();

		YAxis rightAxis = chart3.getAxisRight();
		rightAxis.setEnabled(false);

		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		leftAxis.setGridColor(Color.YELLOW);
		leftAxis.setTextColor(Color.WHITE);

		MyMarkerView mv = new MyMarkerView(getContext(),
				R.layout.custom_marker_view);
		mv.setChartView(chart3); // For bounds control
		chart3.setMarker(mv);
		Legend l = chart3.getLegend();
		l.setForm(LegendForm.LINE);
	}

	private void setData3() {
		ArrayList<DatagraphModel> dataGraphList = helper.getDataGraphList(
				model.getStation_id(), 0);
		ArrayList<Entry> dataVals = new ArrayList<>();
		DatagraphModel dataTmp;
		float v;
		float d;
		for (int i = 0; i < dataGraphList.size(); i++) {
			dataTmp = dataGraphList.get(i);

			v = (float) dataTmp.getLeaf_hum1();
			// ## Resta un origen fijo a la fecha para operar con MPAndroidChart
			d = (float) (dataTmp.getDate() - Util.date2015);

			// ## Omite los valores sin dato (-9999)
			if (v != -9999)
				dataVals.add(new Entry(d, v));
		}
		// ## Crea un set de datos
		LineDataSet set1;
		set1 = new LineDataSet(dataVals, "Humedad de hoja");

		set1.setColor(Color.WHITE);
		set1.setLineWidth(2f);

		set1.setDrawValues(false);
		set1.setMode(Mode.LINEAR);

		// ## Linea con área
		set1.setDrawFilled(false);

		// ## Para que no aparezcan los circulos
		set1.setDrawCircles(false);
		set1.setDrawCircleHole(false);
		set1.setCircleRadius(2f);
		set1.setCircleColor(Color.WHITE);

		// ## Mover datos al chart
		LineData data = new LineData(set1);

		chart3.setData(data);

		chart3.getLegend().setEnabled(false);

		chart3.invalidate();
	}

	// ## Evapotranspiración
	private void setChart4() {

		// ## Cambia el color de los gráficas
		chart4.setBackgroundColor(Color.TRANSPARENT);

		// ## Para deshabilitar etiqueta de la LineChart
		chart4.getDescription().setEnabled(false);

		// ## Touch
		chart4.setTouchEnabled(true);

		chart4.setDrawGridBackground(false);

		// ## Permite arrastrar en ambos ejes
		chart4.setDragEnabled(true);
		chart4.setScaleEnabled(true);

		// ## Zoom en x & y (TRUE) , o va a ser x (FALSE) u y (FALSE)
		chart4.setPinchZoom(true);

		chart4.getLegend().setEnabled(false);

		// ## Instancia del eje x
		XAxis xAxis = chart4.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);

		xAxis.enableGridDashedLine(10f, 10f, 0f);
		xAxis.setGridColor(Color.YELLOW);
		xAxis.setTextColor(Color.WHITE);

		xAxis.setLabelRotationAngle(-45);
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				SimpleDateFormat mFormat;
				if (sw_legend_day)
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
				else
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("HH:mm", Locale.US);
				// ## Para dar formato a la hora descartando los segundos

				// ## Suma el origen fijo para recuperar la fecha en milliseconds
				long millis = (long) value + Util.date2015;

				return mFormat.format(millis);
			}

		});

		// ## Instancia el eje y
		YAxis leftAxis = chart4.getAxisLeft();

		YAxis rightAxis = chart4.getAxisRight();
		rightAxis.setEnabled(false);

		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		leftAxis.setGridColor(Color.YELLOW);
		leftAxis.setTextColor(Color.WHITE);

		MyMarkerView mv = new MyMarkerView(getContext(),
				R.layout.custom_marker_view);
		mv.setChartView(chart4); // For bounds control
		chart4.setMarker(mv);
		Legend l = chart4.getLegend();
		l.setForm(LegendForm.LINE);
	}

	private void setData4() {
		ArrayList<DatagraphModel> dataGraphList = helper.getDataGraphList(
				model.getStation_id(), 0);
		ArrayList<Entry> dataVals = new ArrayList<>();
		DatagraphModel dataTmp;
		float v;
		float d;
		for (int i = 0; i < dataGraphList.size(); i++) {
			dataTmp = dataGraphList.get(i);

			v = (float) dataTmp.getSoleva();
			// ## Resta un origen fijo a la fecha para operar con MPAndroidChart
			d = (float) (dataTmp.getDate() - Util.date2015);

			// ## Omite los valores sin dato (-9999)
			if (v != -9999)
				dataVals.add(new Entry(d, v));
		}

		// ## Crea un set de datos
		LineDataSet set1;
		set1 = new LineDataSet(dataVals, "Humedad de hoja");

		set1.setColor(Color.WHITE);
		set1.setLineWidth(2f);

		set1.setDrawValues(false);
		set1.setMode(Mode.LINEAR);

		// ## Linea con área
		set1.setDrawFilled(false);

		// ## Para que no aparezcan los circulos
		set1.setDrawCircles(false);
		set1.setDrawCircleHole(false);
		set1.setCircleRadius(2f);
		set1.setCircleColor(Color.WHITE);

		// ## Mover datos al chart
		LineData data = new LineData(set1);

		chart4.setData(data);

		chart4.getLegend().setEnabled(false);

		chart4.invalidate();
	}

	// ## Radiación solar
	private void setChart5() {

		chart5.setBackgroundColor(Color.TRANSPARENT);

		// ## Para deshabilitar etiqueta de la LineChart
		chart5.getDescription().setEnabled(false);

		// ## Touch
		chart5.setTouchEnabled(true);

		chart5.setDrawGridBackground(false);

		// ## Permite arrastrar en ambos ejes
		chart5.setDragEnabled(true);
		chart5.setScaleEnabled(true);

		// ## Zoom en x & y (TRUE) , o va a ser x (FALSE) u y (FALSE)
		chart5.setPinchZoom(true);

		chart5.getLegend().setEnabled(false);

		// ## Instancia del eje x
		XAxis xAxis = chart5.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);

		xAxis.enableGridDashedLine(10f, 10f, 0f);
		xAxis.setGridColor(Color.YELLOW);
		xAxis.setTextColor(Color.WHITE);

		xAxis.setLabelRotationAngle(-45);
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// ## Reinicio formateo
				SimpleDateFormat mFormat;
				if (sw_legend_day)
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
				else
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("HH:mm", Locale.US);
				// ## Para dar formato a la hora descartando los segundos

				// ## Epoch time
				long millis = (long) value + Util.date2015;

				return mFormat.format(millis);
			}

		});

		// ## Instancia el eje y
		YAxis leftAxis = chart5.getAxisLeft();

		YAxis rightAxis = chart5.getAxisRight();
		rightAxis.setEnabled(false);

		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		leftAxis.setGridColor(Color.YELLOW);
		leftAxis.setTextColor(Color.WHITE);

		MyMarkerView mv = new MyMarkerView(getContext(),
				R.layout.custom_marker_view);
		mv.setChartView(chart5); // For bounds control
		chart5.setMarker(mv);
		Legend l = chart5.getLegend();
		l.setForm(LegendForm.LINE);
	}

	private void setData5() {
		ArrayList<DatagraphModel> dataGraphList = helper.getDataGraphList(
				model.getStation_id(), 0);
		ArrayList<Entry> dataVals = new ArrayList<>();
		DatagraphModel dataTmp;
		float v;
		float d;
		for (int i = 0; i < dataGraphList.size(); i++) {
			dataTmp = dataGraphList.get(i);

			v = (float) dataTmp.getSolrad();
			// ## Resta un origen fijo a la fecha para operar con MPAndroidChart
			d = (float) (dataTmp.getDate() - Util.date2015);

			// ## Omite los valores sin dato (-9999)
			if (v != -9999)
				dataVals.add(new Entry(d, v));
		}

		// ## Crea un set de datos
		LineDataSet set1;
		set1 = new LineDataSet(dataVals, "Humedad de hoja");

		set1.setColor(Color.WHITE);
		set1.setLineWidth(1.5f);

		set1.setDrawValues(false);
		set1.setMode(Mode.LINEAR);

		// ## Linea con área
		set1.setDrawFilled(false);

		// ## Para que no aparezcan los circulos
		set1.setDrawCircles(false);
		set1.setDrawCircleHole(false);
		set1.setCircleRadius(2f);
		set1.setCircleColor(Color.WHITE);

		// ## Mover datos al chart
		LineData data = new LineData(set1);

		chart5.setData(data);

		chart5.getLegend().setEnabled(false);

		chart5.invalidate();
	}

	// ## Delta T
	private void setChart6() {

		// ## Cambia el color de los gráficas
		chart6.setBackgroundColor(Color.TRANSPARENT);

		// ## Para deshabilitar etiqueta de la LineChart
		chart6.getDescription().setEnabled(false);

		// ## Touch
		chart6.setTouchEnabled(true);

		chart6.setDrawGridBackground(false);

		// ## Permite arrastrar en ambos ejes
		chart6.setDragEnabled(true);
		chart6.setScaleEnabled(true);

		// ## Zoom en x & y (TRUE) , o va a ser x (FALSE) u y (FALSE)
		chart6.setPinchZoom(true);

		// Four horizontal marks on the left axis at 10, 9, 8 and 2, in red, yellow, green and red.
		// The labels are empty strings, so only the lines show.
		LimitLine ll = new LimitLine(10f, "");
		ll.setLineWidth(3f);
		ll.enableDashedLine(10f, 10f, 0f);
		ll.setLabelPosition(LimitLabelPosition.RIGHT_TOP);
		ll.setLineColor(Color.RED);
		ll.setTextColor(Color.WHITE);
		ll.setTextSize(10f);
		ll.setTypeface(tfRegular);

		LimitLine ll1 = new LimitLine(9f, "");
		ll1.setLineWidth(3f);
		ll1.enableDashedLine(10f, 10f, 0f);
		ll1.setLineColor(Color.YELLOW);
		ll1.setTextColor(Color.WHITE);
		ll1.setLabelPosition(LimitLabelPosition.RIGHT_TOP);
		ll1.setTextSize(10f);
		ll1.setTypeface(tfRegular);

		LimitLine ll2 = new LimitLine(8f, "");
		ll2.setLineWidth(3f);
		ll2.enableDashedLine(10f, 10f, 0f);
		ll2.setLineColor(Color.GREEN);
		ll2.setTextColor(Color.WHITE);
		ll2.setLabelPosition(LimitLabelPosition.RIGHT_TOP);
		ll2.setTextSize(10f);
		ll2.setTypeface(tfRegular);

		LimitLine ll3 = new LimitLine(2f, "");
		ll3.setLineWidth(3f);
		ll3.enableDashedLine(10f, 10f, 0f);
		ll3.setLineColor(Color.RED);
		ll3.setTextColor(Color.WHITE);
		ll3.setLabelPosition(LimitLabelPosition.RIGHT_TOP);
		ll3.setTextSize(10f);
		ll3.setTypeface(tfRegular);

		// ## Instancia del eje x
		XAxis xAxis = chart6.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);

		xAxis.enableGridDashedLine(10f, 10f, 0f);
		xAxis.setGridColor(Color.YELLOW);
		xAxis.setTextColor(Color.WHITE);

		xAxis.setDrawLimitLinesBehindData(true);

		xAxis.setLabelRotationAngle(-45);
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// ## Reinicio formateo
				SimpleDateFormat mFormat;
				if (sw_legend_day)
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
				else
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("HH:mm", Locale.US);
				// ## Para dar formato a la hora descartando los segundos

				// ## Epoch time
				long millis = (long) value + Util.date2015;

				return mFormat.format(millis);
			}

		});

		// ## Instancia el eje y
		YAxis leftAxis = chart6.getAxisLeft();

		YAxis rightAxis = chart6.getAxisRight();
		rightAxis.setEnabled(false);

		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		leftAxis.setGridColor(Color.YELLOW);
		leftAxis.setTextColor(Color.WHITE);

		// Keeps the threshold lines under the delta T curve.
		leftAxis.setDrawLimitLinesBehindData(true);

		// Fixed 0 to 20 range, so the limit lines stay in the same place whatever the data is.
		// Values outside that range fall out of view.
		leftAxis.setAxisMinimum(0);
		leftAxis.setAxisMaximum(20);
		leftAxis.addLimitLine(ll);
		leftAxis.addLimitLine(ll1);
		leftAxis.addLimitLine(ll2);
		leftAxis.addLimitLine(ll3);

		MyMarkerView mv = new MyMarkerView(getContext(),
				R.layout.custom_marker_view);
		mv.setChartView(chart6); // For bounds control
		chart6.setMarker(mv);
		// Unlike the other charts, this legend is left enabled so the "Histórico" and "Pronóstico"
		// series can be told apart.
		Legend l = chart6.getLegend();
		l.setForm(LegendForm.LINE);
		l.setTextColor(Color.WHITE);
	}

	private void setData6() {

		ArrayList<DatagraphModel> dataGraphList = helper.getDataGraphList(
				model.getStation_id(), 0);
		ArrayList<Entry> dataVals = new ArrayList<>();

		ArrayList<Entry> listaNueva = new ArrayList<>();

		ArrayList<ILineDataSet> dataSets = new ArrayList<>();

		DatagraphModel dataTmp;
		float v, d;

		for (int i = 0; i < dataGraphList.size(); i++) {
			dataTmp = dataGraphList.get(i);

			// ## Convierte a Delta T
			v = (float) dataTmp.getTemp() - (float) dataTmp.getWet_bulb();
			// ## Resta un origen fijo a la fecha para operar con MPAndroidChart
			d = (float) (dataTmp.getDate() - Util.date2015);

			// Rows are kept by the temperature check alone. v is the same temp minus wet_bulb as
			// the tv_deltat1 summary.
			if (dataTmp.getTemp() != -9999)
				dataVals.add(new Entry(d, v));

		}

		// ## Crea un set de datos
		LineDataSet set1;
		set1 = new LineDataSet(dataVals, "Histórico");

		set1.setColor(Color.WHITE);
		set1.setLineWidth(1.5f);

		set1.setDrawValues(false);
		set1.setMode(Mode.LINEAR);

		// ## Linea con área
		set1.setDrawFilled(false);

		// ## Para que no aparezcan los circulos
		set1.setDrawCircles(false);
		set1.setDrawCircleHole(false);
		set1.setCircleRadius(2f);
		set1.setCircleColor(Color.WHITE);

		dataSets.add(set1);

		// ### Cargar pronóstico

		for (int i = 0; i < listDataPron.size(); i++) {
			// The forecast temp field already holds delta T (from "deltat"), so it is plotted as
			// is. Its dates use the same origin as the history, so both series line up on the x
			// axis.
			DatagraphModel dataP = listDataPron.get(i);
			float e = (float) dataP.getTemp();
			d = (float) (dataP.getDate() - Util.date2015);
			if (dataP.getTemp() != -9999)
				listaNueva.add(new Entry(d, e));
		}

		// ## Crea un set de datos para pronóstico
		LineDataSet setPron;
		setPron = new LineDataSet(listaNueva, "Pronóstico");

		setPron.setColor(Color.BLUE);
		setPron.setLineWidth(1.5f);

		setPron.setDrawValues(false);
		setPron.setMode(Mode.LINEAR);

		// ## Linea con área
		setPron.setDrawFilled(false);

		// ## Para que no aparezcan los circulos
		setPron.setDrawCircles(false);
		setPron.setDrawCircleHole(false);
		setPron.setCircleRadius(2f);
		setPron.setCircleColor(Color.WHITE);

		dataSets.add(setPron);

		// Two datasets in one LineData: index 0 is history in white, index 1 is the forecast in
		// blue.
		LineData lineas = new LineData(dataSets);

		chart6.setData(lineas);

		chart6.invalidate();
	}

	// ## Temperatura en el suelo - PROFUNDIDAD
	private void setChart7() {

		// ## Cambia el color de los gráficas
		chart7.setBackgroundColor(Color.TRANSPARENT);

		// ## Para deshabilitar etiqueta de la LineChart
		chart7.getDescription().setEnabled(false);

		// ## Touch
		chart7.setTouchEnabled(true);

		chart7.setDrawGridBackground(false);

		// ## Permite arrastrar en ambos ejes
		chart7.setDragEnabled(true);
		chart7.setScaleEnabled(true);

		// ## Zoom en x & y (TRUE) , o va a ser x (FALSE) u y (FALSE)
		chart7.setPinchZoom(true);

		chart7.getLegend().setEnabled(false);

		// ## Instancia del eje x
		XAxis xAxis = chart7.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);

		xAxis.enableGridDashedLine(10f, 10f, 0f);
		xAxis.setGridColor(Color.YELLOW);
		xAxis.setTextColor(Color.WHITE);

		xAxis.setLabelRotationAngle(-45);
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// ## Reinicio formateo
				SimpleDateFormat mFormat;
				if (sw_legend_day)
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
				else
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("HH:mm", Locale.US);
				// ## Para dar formato a la hora descartando los segundos

				// ## Suma el origen fijo para recuperar la fecha en milliseconds
				long millis = (long) value + Util.date2015;

				return mFormat.format(millis);
			}

		});

		// ## Instancia el eje y
		YAxis leftAxis = chart7.getAxisLeft();

		YAxis rightAxis = chart7.getAxisRight();
		rightAxis.setEnabled(false);

		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		leftAxis.setGridColor(Color.YELLOW);
		leftAxis.setTextColor(Color.WHITE);

		MyMarkerView mv = new MyMarkerView(getContext(),
				R.layout.custom_marker_view);
		mv.setChartView(chart7); // For bounds control
		chart7.setMarker(mv);
		Legend l = chart7.getLegend();
		l.setForm(LegendForm.LINE);
	}

	private void setData7() {
		ArrayList<DatagraphModel> dataGraphList = helper.getDataGraphList(
				model.getStation_id(), 0);
		ArrayList<Entry> dataVals = new ArrayList<>();
		DatagraphModel dataTmp;
		float v;
		float d;
		for (int i = 0; i < dataGraphList.size(); i++) {
			dataTmp = dataGraphList.get(i);

			v = (float) dataTmp.getSoil_temp2();
			// ## Resta un origen fijo a la fecha para operar con MPAndroidChart
			d = (float) (dataTmp.getDate() - Util.date2015);

			// ## Omite los valores sin dato (-9999)
			if (v != -9999)
				dataVals.add(new Entry(d, v));
		}

		// ## Crea un set de datos
		LineDataSet set1;
		set1 = new LineDataSet(dataVals, "Temperatura de suelo");

		set1.setColor(Color.WHITE);
		set1.setLineWidth(2f);

		set1.setDrawValues(false);
		set1.setMode(Mode.LINEAR);

		// ## Linea con área
		set1.setDrawFilled(false);

		// ## Para que no aparezcan los circulos
		set1.setDrawCircles(false);
		set1.setDrawCircleHole(false);
		set1.setCircleRadius(2f);
		set1.setCircleColor(Color.WHITE);

		LineData data = new LineData(set1);

		chart7.setData(data);

		chart7.getLegend().setEnabled(false);

		chart7.invalidate();
	}

	// ## Humedad en el suelo - PROFUNDIDAD
	private void setChart8() {
		// ## Cambia el color de los gráficas
		chart8.setBackgroundColor(Color.TRANSPARENT);

		// ## Para deshabilitar etiqueta de la LineChart
		chart8.getDescription().setEnabled(false);

		// ## Touch
		chart8.setTouchEnabled(true);

		chart8.setDrawGridBackground(false);

		// ## Permite arrastrar en ambos ejes
		chart8.setDragEnabled(true);
		chart8.setScaleEnabled(true);

		// ## Zoom en x & y (TRUE) , o va a ser x (FALSE) u y (FALSE)
		chart8.setPinchZoom(true);

		chart8.getLegend().setEnabled(false);

		// ## Instancia del eje x
		XAxis xAxis = chart8.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);

		xAxis.enableGridDashedLine(10f, 10f, 0f);
		xAxis.setGridColor(Color.YELLOW);
		xAxis.setTextColor(Color.WHITE);

		xAxis.setLabelRotationAngle(-45);
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// ## Reinicio formateo
				SimpleDateFormat mFormat;
				if (sw_legend_day)
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
				else
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("HH:mm", Locale.US);
				// ## Para dar formato a la hora descartando los segundos

				// ## Suma el origen fijo para recuperar la fecha en milliseconds
				long millis = (long) value + Util.date2015;

				return mFormat.format(millis);
			}

		});

		// ## Instancia el eje y
		YAxis leftAxis = chart8.getAxisLeft();

		YAxis rightAxis = chart8.getAxisRight();
		rightAxis.setEnabled(false);

		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		leftAxis.setGridColor(Color.YELLOW);
		leftAxis.setTextColor(Color.WHITE);

		MyMarkerView mv = new MyMarkerView(getContext(),
				R.layout.custom_marker_view);
		mv.setChartView(chart8); // For bounds control
		chart8.setMarker(mv);
		Legend l = chart8.getLegend();
		l.setForm(LegendForm.LINE);
	}

	private void setData8() {
		ArrayList<DatagraphModel> dataGraphList = helper.getDataGraphList(
				model.getStation_id(), 0);
		ArrayList<Entry> dataVals = new ArrayList<>();
		DatagraphModel dataTmp;
		float v;
		float d;
		for (int i = 0; i < dataGraphList.size(); i++) {
			dataTmp = dataGraphList.get(i);

			v = (float) dataTmp.getSoil_hum2();
			// ## Resta un origen fijo a la fecha para operar con MPAndroidChart
			d = (float) (dataTmp.getDate() - Util.date2015);

			// ## Omite los valores sin dato (-9999)
			if (v != -9999)
				dataVals.add(new Entry(d, v));

		}
		// ## Crea un set de datos
		LineDataSet set1;

		// ## Crea un set de datos
		set1 = new LineDataSet(dataVals, "Humedad de suelo");

		set1.setColor(Color.WHITE);
		set1.setLineWidth(2f);

		set1.setDrawValues(false);
		set1.setMode(Mode.LINEAR);

		// ## Linea con área
		set1.setDrawFilled(false);

		// ## Para que no aparezcan los circulos
		set1.setDrawCircles(false);
		set1.setDrawCircleHole(false);
		set1.setCircleRadius(2f);
		set1.setCircleColor(Color.WHITE);

		// ## Mover datos al chart
		LineData data = new LineData(set1);

		chart8.setData(data);

		chart8.getLegend().setEnabled(false);

		chart8.invalidate();
	}

	// ## Humedad foliar - PROFUNDIDAD
	private void setChart9() {
		// ## Cambia el color de los gráficas
		chart9.setBackgroundColor(Color.TRANSPARENT);

		// ## Para deshabilitar etiqueta de la LineChart
		chart9.getDescription().setEnabled(false);

		// ## Touch
		chart9.setTouchEnabled(true);

		chart9.setDrawGridBackground(false);

		// ## Permite arrastrar en ambos ejes
		chart9.setDragEnabled(true);
		chart9.setScaleEnabled(true);

		// ## Zoom en x & y (TRUE) , o va a ser x (FALSE) u y (FALSE)
		chart9.setPinchZoom(true);

		chart9.getLegend().setEnabled(false);

		// ## Instancia del eje x
		XAxis xAxis = chart9.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);

		xAxis.enableGridDashedLine(10f, 10f, 0f);
		xAxis.setGridColor(Color.YELLOW);
		xAxis.setTextColor(Color.WHITE);

		xAxis.setLabelRotationAngle(-45);
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// ## Reinicio formateo
				SimpleDateFormat mFormat;
				if (sw_legend_day)
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
				else
					// ## Reinicio formateo
					mFormat = new SimpleDateFormat("HH:mm", Locale.US);
				// ## Para dar formato a la hora descartando los segundos

				// ## Suma el origen fijo para recuperar la fecha en milliseconds
				long millis = (long) value + Util.date2015;

				return mFormat.format(millis);
			}

		});

		// ## Instancia el eje y
		YAxis leftAxis = chart9.getAxisLeft();

		YAxis rightAxis = chart9.getAxisRight();
		rightAxis.setEnabled(false);

		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		leftAxis.setGridColor(Color.YELLOW);
		leftAxis.setTextColor(Color.WHITE);

		MyMarkerView mv = new MyMarkerView(getContext(),
				R.layout.custom_marker_view);
		mv.setChartView(chart9); // For bounds control
		chart9.setMarker(mv);
		Legend l = chart9.getLegend();
		l.setForm(LegendForm.LINE);
	}

	private void setData9() {
		ArrayList<DatagraphModel> dataGraphList = helper.getDataGraphList(
				model.getStation_id(), 0);
		ArrayList<Entry> dataVals = new ArrayList<>();
		DatagraphModel dataTmp;
		float v;
		float d;
		for (int i = 0; i < dataGraphList.size(); i++) {
			dataTmp = dataGraphList.get(i);

			v = (float) dataTmp.getLeaf_hum2();
			// ## Resta un origen fijo a la fecha para operar con MPAndroidChart
			d = (float) (dataTmp.getDate() - Util.date2015);

			// ## Omite los valores sin dato (-9999)
			if (v != -9999)
				dataVals.add(new Entry(d, v));
		}
		// ## Crea un set de datos
		LineDataSet set1;
		set1 = new LineDataSet(dataVals, "Humedad de hoja");

		set1.setColor(Color.WHITE);
		set1.setLineWidth(2f);

		set1.setDrawValues(false);
		set1.setMode(Mode.LINEAR);

		// ## Linea con área
		set1.setDrawFilled(false);

		// ## Para que no aparezcan los circulos
		set1.setDrawCircles(false);
		set1.setDrawCircleHole(false);
		set1.setCircleRadius(2f);
		set1.setCircleColor(Color.WHITE);

		// ## Mover datos al chart
		LineData data = new LineData(set1);

		chart9.setData(data);

		chart9.getLegend().setEnabled(false);

		chart9.invalidate();

	}


	/**
	 * POSTs the credentials, the station id and the lapse code. On success it replaces the stored
	 * rows for the station and refreshes all nine charts. On a server error, JSON error or network
	 * error it shows a toast and leaves the charts unchanged. The dialog is shown first and hidden
	 * on every path. The request times out after 30000 ms per attempt and uses Volley's default
	 * retry count and backoff.
	 */
	private void checkDataOnline(final String user, final String password,
								 final int stations_id, final String lapse) {

		// Tag used to cancel the request
		String tag_string_getdata1 = "req_getdata1";

		pDialog.setMessage("Actualizando");
		showDialog();

		StringRequest strReq = new StringRequest(Method.POST,
				AppConfig.URL_LOGIN, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.d(TAG, "Check Response: " + response.toString());

				try {
					JSONObject jObj = new JSONObject(response);
					// getBoolean throws when "error" is missing or not a boolean. That goes to the
					// catch below, before anything is deleted.
					boolean error = jObj.getBoolean("error");

					Log.d("verificar1", String.valueOf(error));

					if (!error) {

						// Both arrays are read before the delete, so a response missing either one
						// changes nothing stored.
						JSONArray data = jObj.getJSONArray("data");
						JSONArray forecast = jObj.getJSONArray("forecast");

						// Old rows go first so rows from the previous range do not mix with the
						// new ones.
						helper.DeleteData24HByStationId(station_id);

						for (int i = 0; i < data.length(); i++) {
							JSONObject e = data.getJSONObject(i);
							// This local model shadows the StationModel field only inside the
							// loop. station_id is the field, equal to stations_id because callers
							// pass the field.
							DatagraphModel model = new DatagraphModel();
							model.setStation_id(station_id);
							// Must stay 0 to match the typedata the setDataN queries ask for.
							model.setTypedata(0);
							// A bad date or a missing or non-numeric key throws here and ends the
							// loop. Rows inserted so far stay, the old rows are already gone, and
							// no setDataN runs.
							model.setDate(dateFormat.parse(e.getString("date"))
									.getTime());
							model.setTemp(e.getDouble("temp_out"));
							model.setWindspeed(e.getDouble("wind_speed"));
							model.setWinddir(e.getDouble("wind_dir"));
							model.setHum(e.getDouble("hum_out"));
							model.setRain(e.getDouble("rain_total"));
							model.setSolrad(e.getDouble("sol_rad"));
							model.setPress(e.getDouble("press"));
							model.setSoil_temp1(e.getDouble("soil_temp1"));
							model.setSoil_hum1(e.getDouble("soil_hum1"));
							model.setLeaf_temp1(e.getDouble("leaf_temp1"));
							model.setLeaf_hum1(e.getDouble("leaf_hum1"));
							model.setSoil_temp2(e.getDouble("soil_temp2"));
							model.setSoil_hum2(e.getDouble("soil_hum2"));
							model.setLeaf_temp2(e.getDouble("leaf_temp2"));
							model.setLeaf_hum2(e.getDouble("leaf_hum2"));
							model.setWet_bulb(e.getDouble("wet_bulb"));
							model.setSoleva(e.getDouble("sol_eva"));

							helper.InsertData24H(model);
						}

						// Cleared so the forecast of an earlier range is never drawn with new
						// history.
						listDataPron.clear();

						for (int i = 0; i < forecast.length(); i++) {
							JSONObject e = forecast.getJSONObject(i);
							DatagraphModel model = new DatagraphModel();
							model.setStation_id(station_id);
							model.setTypedata(0);
							model.setDate(dateFormat.parse(e.getString("date"))
									.getTime());
							// The forecast delta T is stored in temp; setData6 reads it back from
							// there.
							model.setTemp(e.getDouble("deltat"));

							listDataPron.add(model);
						}

						// Runs only after both loops, because setData6 needs listDataPron filled
						// and every chart reads the rows just inserted.
						setData1();
						setData2();
						setData3();
						setData4();
						setData5();
						setData6();
						setData7();
						setData8();
						setData9();

					} else {
						// ## Error al obtener los datos.
						String msj = jObj.getString("error_msg");

						// The response can arrive after the fragment has left its activity, so the
						// toast is skipped then.
						if (getActivity() != null)
							Toast.makeText(getActivity(), msj, Toast.LENGTH_LONG)
									.show();
					}
				} catch (JSONException | ParseException e) {
					// JSON error
					e.printStackTrace();
					if (getActivity() != null)
						Toast.makeText(getActivity(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
				}
				// Placed after the catch so the dialog closes after success, server errors and
				// parse errors alike.
				hideDialog();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "Login Error: " + error.getMessage());

				if (getActivity() != null)
					Toast.makeText(getActivity(), error.getMessage(),
							Toast.LENGTH_LONG).show();
				// Network errors and timeouts end here, and the dialog closes on this path as
				// well.
				hideDialog();
			}
		}) {

			// Volley sends these as a form-encoded POST body. lapse is one of 12H, 24H, 1S, 1M or
			// 3M, as set by the spinner.
			@Override
			protected Map<String, String> getParams() {
				// ## Posting parameters to login url
				Map<String, String> params = new HashMap<String, String>();
				params.put("tag", "getdata1");
				params.put("user", user);
				params.put("password", password);
				params.put("id", String.valueOf(stations_id));
				params.put("lapse", lapse);

				return params;
			}

		};

		// ## If request times out then the StringRequest request will fail
		strReq.setRetryPolicy(new DefaultRetryPolicy(30000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// ## Adding request to request queue
		AppController.getInstance().addToRequestQueue(strReq,
				tag_string_getdata1);
	}

	/**
	 * A new range chosen while a request is running calls this again, and the check avoids showing
	 * the dialog twice.
	 */
	private void showDialog() {
		if (!pDialog.isShowing())
			pDialog.show();
	}

	/**
	 * Each finished request calls this, so the check makes a second dismiss a no-op.
	 */
	private void hideDialog() {
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

}
