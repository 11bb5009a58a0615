/*
 * Stand-in for the Profel Clima backend, the maker's server behind AppConfig.URL_LOGIN (api2/data.php),
 * which can't be had. It is no copy of the real server: it answers the app's POSTed form fields
 * (tag, user, password, id, lapse) with JSON computed from the request, the clock and stations.json
 * (each station's base values plus a smooth daily and a slow several-day variation).
 * The backend also decides who may use the app: this stand-in plays a licence server that refuses
 * everyone, so tag=login always answers an error.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.dralenor.profelclima.app.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendStub {

    private static final long MIN = 60000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    private static final String[] DIRS = {"N", "NE", "E", "SE", "S", "SO", "O", "NO"};
    private static String url;
    private static JSONArray stations;

    public static synchronized String start() {
        if (url != null) return url;
        try {
            stations = new JSONArray(new String(BackendStub.class.getResourceAsStream("stations.json").readAllBytes(),
                    StandardCharsets.UTF_8));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/api2/data.php", BackendStub::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api2/data.php";
            AppConfig.URL_LOGIN = url;
            return url;
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String out;
        try {
            out = answer(p, System.currentTimeMillis()).toString();
        } catch (Exception e) {
            out = "{\"error\":true,\"error_msg\":\"Error en el servidor\"}";
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static JSONObject answer(Map<String, String> p, long now) throws JSONException {
        String tag = String.valueOf(p.get("tag"));
        JSONObject r = new JSONObject().put("error", false);
        if (tag.equals("login")) return fail("Usuario o contraseña incorrectos");
        if (tag.equals("alllist")) {
            JSONArray a = new JSONArray();
            for (int i = 0; i < stations.length(); i++) a.put(latest(stations.getJSONObject(i), now));
            return r.put("stations", a);
        }
        if (tag.equals("stations")) {
            JSONArray a = new JSONArray();
            for (String id : String.valueOf(p.get("id")).split(",")) {
                JSONObject st = find(id);
                if (st == null) return fail("Estación no encontrada: " + id);
                a.put(latest(st, now));
            }
            return r.put("stations", a);
        }
        JSONObject st = find(String.valueOf(p.get("id")));
        if (!tag.equals("station") && !tag.equals("forecast") && !tag.equals("getdata1"))
            return fail("Petición no válida");
        if (st == null) return fail("Estación no encontrada: " + p.get("id"));
        if (tag.equals("station")) return r.put("data", latest(st, now));
        JSONArray fc = forecast(st, now);
        if (tag.equals("forecast")) return r.put("forecast", fc);
        // getdata1: readings within the lapse back from now, a reading every 'step' minutes
        int span, step;
        switch (String.valueOf(p.get("lapse"))) {
            case "1H": span = 60; step = 5; break;
            case "12H": span = 720; step = 15; break;
            case "24H": span = 1440; step = 30; break;
            case "1S": span = 7 * 1440; step = 120; break;
            case "1M": span = 30 * 1440; step = 480; break;
            case "3M": span = 90 * 1440; step = 1320; break;
            default: return fail("Periodo no válido");
        }
        JSONArray data = new JSONArray();
        if (!st.optBoolean("never")) {
            long last = lastReading(st, now), s = step * MIN;
            for (long t = (now - span * MIN) / s * s + s; t <= last; t += s) data.put(reading(st, t, false));
        }
        JSONArray dt = new JSONArray();
        for (int i = 0; i < fc.length(); i++) {
            JSONObject f = fc.getJSONObject(i);
            dt.put(new JSONObject().put("date", f.getString("date") + " " + f.getString("hour"))
                    .put("deltat", r1(f.getDouble("t2m") - wetBulb(f.getDouble("t2m"), f.getInt("hr2m")))));
        }
        return r.put("data", data).put("forecast", dt);
    }

    private static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("error", true).put("error_msg", msg);
    }

    private static JSONObject find(String id) throws JSONException {
        for (int i = 0; i < stations.length(); i++)
            if (String.valueOf(stations.getJSONObject(i).getInt("id")).equals(id.trim())) return stations.getJSONObject(i);
        return null;
    }

    private static long lastReading(JSONObject st, long now) throws JSONException {
        long five = 5 * MIN;
        return (now - st.getInt("ageMinutes") * MIN) / five * five;
    }

    /** The station's latest values, today's extremes and alerts; date "null" if it never reported. */
    private static JSONObject latest(JSONObject st, long now) throws JSONException {
        JSONObject o = new JSONObject().put("id", st.getInt("id")).put("name", st.getString("name"))
                .put("address", st.getString("address") + ", " + st.getString("dept"))
                .put("lat", st.getString("lat")).put("lon", st.getString("lon")).put("state", st.getInt("state"));
        if (st.optBoolean("never")) return o.put("date", "null").put("alerts", new JSONArray());
        long last = lastReading(st, now);
        JSONObject rd = reading(st, last, false);
        for (Iterator<String> it = rd.keys(); it.hasNext(); ) {
            String k = it.next();
            o.put(k, rd.get(k));
        }
        double tmax = -9999, tmin = -9999, wmax = -9999, wdir = -9999, w2max = -9999, smax = -9999;
        int leaf1 = 0, leaf2 = 0;
        for (long t = midnight(last); t <= last; t += 10 * MIN) {
            JSONObject x = reading(st, t, false);
            double temp = x.getDouble("temp_out");
            if (tmax == -9999 || temp > tmax) tmax = temp;
            if (tmin == -9999 || temp < tmin) tmin = temp;
            if (x.getDouble("wind_speed") > wmax) { wmax = x.getDouble("wind_speed"); wdir = x.getDouble("wind_dir"); }
            w2max = Math.max(w2max, x.getDouble("wind_speed2"));
            smax = Math.max(smax, x.getDouble("sol_rad"));
            if (x.getDouble("leaf_hum1") > 0) leaf1++;
            if (x.getDouble("leaf_hum2") > 0) leaf2++;
        }
        o.put("temp_out_max", tmax).put("temp_out_min", tmin).put("max_temp", tmax).put("min_temp", tmin)
                .put("wind_speed_hi", wmax).put("wind_dir_hi", wdir).put("wind_speed_hi2", w2max).put("sol_rad_hi", smax)
                .put("max_wind_speed", wmax).put("max_wind_dir", wdir).put("max_wind_dir_str", dirStr(wdir))
                .put("max_rain", rd.getDouble("rain_total"))
                .put("max_rain_yesterday", has(st, "rain") ? rainDay(st, midnight(last) - HOUR) : -9999)
                .put("leaf_hum1_hrs", has(st, "leaf1") ? r1(leaf1 / 6.0) : -9999)
                .put("leaf_hum2_hrs", has(st, "leaf2") ? r1(leaf2 / 6.0) : -9999);
        JSONArray alerts = new JSONArray();
        String date = rd.getString("date");
        double temp = rd.getDouble("temp_out"), uv = rd.getDouble("uv_index"), rr = rd.getDouble("rain_rate");
        if (uv >= 8) alerts.put(alert(date, "Índice UV muy alto (" + Math.round(uv) + "): use protección solar"));
        if (temp >= 32) alerts.put(alert(date, "Temperatura alta: " + temp + " °C"));
        if (temp != -9999 && temp <= 2) alerts.put(alert(date, "Riesgo de helada: " + temp + " °C"));
        if (rd.getDouble("wind_speed") >= 40) alerts.put(alert(date, "Viento fuerte: " + rd.getDouble("wind_speed") + " km/h"));
        if (rr > 0) alerts.put(alert(date, "Lluvia en curso: " + rr + " mm/h"));
        if (temp != -9999 && temp - rd.getDouble("wet_bulb") > 10)
            alerts.put(alert(date, "Delta T alto (" + r1(temp - rd.getDouble("wet_bulb")) + " °C): no se recomienda fumigar"));
        double soilHum = rd.getDouble("soil_hum1");
        if (soilHum != -9999 && soilHum < 40) alerts.put(alert(date, "Suelo seco (" + r1(soilHum) + " %): se recomienda riego"));
        if (o.getDouble("leaf_hum1_hrs") >= 4)
            alerts.put(alert(date, "Hoja mojada " + o.getDouble("leaf_hum1_hrs") + " hrs: riesgo de enfermedades fúngicas"));
        return o.put("alerts", alerts);
    }

    private static JSONObject alert(String date, String text) throws JSONException {
        return new JSONObject().put("date", date).put("alert", text);
    }

    /** One reading at time t; -9999 for the sensors the station lacks (all=true: every value, for the forecast). */
    private static JSONObject reading(JSONObject st, long t, boolean all) throws JSONException {
        JSONObject b = st.getJSONObject("base");
        double h = hourOf(t);
        double d = Math.cos(2 * Math.PI * (h - 15) / 24);        // 1 at 15:00, -1 at 03:00
        double syn = syn(st, t), amp = b.getDouble("temp_amp");
        double temp = b.getDouble("temp") + amp * d + 2 * syn;
        double hum = clamp(b.getDouble("hum") - 2.5 * amp * d + 8 * syn, 8, 100);
        double sun = Math.max(0, Math.sin(Math.PI * (h - 6) / 12));
        double wavg = b.getDouble("wind") * (1 + 0.4 * d);
        double ws = wavg * (1 + 0.25 * Math.sin(2 * Math.PI * t / (50 * MIN)));
        double wdir = (b.getDouble("wind_dir") + 40 * Math.sin(2 * Math.PI * h / 24) + 360) % 360;
        double rain = rainDay(st, t), rt = rain * clamp((h - 14) / 4, 0, 1), rr = h >= 14 && h < 18 ? rain / 4 : 0;
        double press = b.getDouble("press") + 1.2 * Math.sin(2 * Math.PI * (h - 10) / 12) - 3 * syn;
        double et = b.getDouble("sol_rad") / 150 * (1 - Math.cos(Math.PI * clamp((h - 6) / 12, 0, 1))) / 2;
        double tin = 21 + 1.5 * d, hin = 45 - 4 * d, dp = dewPoint(temp, hum);
        JSONObject o = new JSONObject().put("date", format(t, "yyyy-MM-dd HH:mm:ss"))
                .put("icon", icon(h, hum, has(st, "rain") ? rr : 0, temp));
        boolean th = all || has(st, "temp"), in = all || has(st, "in"), pr = all || has(st, "press"),
                w = all || has(st, "wind"), w2 = all || has(st, "wind2"), rn = all || has(st, "rain"),
                uv = all || has(st, "uv"), sol = all || has(st, "solar"), s1 = all || has(st, "soil1"),
                s2 = all || has(st, "soil2"), l1 = all || has(st, "leaf1"), l2 = all || has(st, "leaf2");
        put(o, th, "temp_out", temp); put(o, th, "hum_out", hum); put(o, th, "dew_pt_out", dp);
        double f = temp * 1.8 + 32, heat = (0.5 * (f + 61 + (f - 68) * 1.2 + hum * 0.094) - 32) / 1.8;   // NOAA simple
        put(o, th, "heat_index_out", Math.max(temp, heat)); put(o, th, "wet_bulb", wetBulb(temp, hum));
        put(o, in, "temp_in", tin); put(o, in, "hum_in", hin); put(o, in, "dew_pt_in", dewPoint(tin, hin));
        put(o, pr, "press", press);
        put(o, pr, "seapress", press * Math.exp(st.getDouble("elev") / (29.263 * (temp + 273.15))));
        put(o, w, "wind_speed", ws); put(o, w, "wind_avg", wavg); put(o, w, "wind_dir", Math.round(wdir));
        put(o, w, "wind_chill", temp <= 10 && ws > 4.8
                ? 13.12 + 0.6215 * temp - 11.37 * Math.pow(ws, 0.16) + 0.3965 * temp * Math.pow(ws, 0.16) : temp);
        put(o, w2, "wind_speed2", ws * 0.85); put(o, w2, "wind_dir2", Math.round(wdir + 8) % 360);
        put(o, rn, "rain_rate", rr); put(o, rn, "rain_total", rt);
        put(o, uv, "uv_index", b.getDouble("uv") * sun);
        put(o, sol, "sol_rad", Math.round(b.getDouble("sol_rad") * sun)); put(o, sol, "sol_evo", et); put(o, sol, "sol_eva", et);
        double soil = b.getDouble("soil_temp"), soilHum = b.getDouble("soil_hum");
        put(o, s1, "soil_temp1", soil + 0.4 * amp * Math.cos(2 * Math.PI * (h - 17) / 24));
        put(o, s1, "soil_hum1", soilHum - 2 * d + rt * 0.5);
        put(o, s2, "soil_temp2", soil - 0.5 + 0.15 * amp * Math.cos(2 * Math.PI * (h - 20) / 24));
        put(o, s2, "soil_hum2", soilHum + 6 - d);
        put(o, l1, "leaf_temp1", temp - 1); put(o, l1, "leaf_hum1", Math.round(clamp((hum - 80) / 1.3, 0, 15)));
        put(o, l2, "leaf_temp2", temp - 1.5); put(o, l2, "leaf_hum2", Math.round(clamp((hum - 77) / 1.3, 0, 15)));
        return o;
    }

    /** Every 3 hours for 2 days from the next 3-hour mark, from the same model as the readings. */
    private static JSONArray forecast(JSONObject st, long now) throws JSONException {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) / 3 * 3);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        JSONArray a = new JSONArray();
        for (int i = 1; i <= 16; i++) {
            long t = c.getTimeInMillis() + i * 3 * HOUR;
            JSONObject x = reading(st, t, true);
            double h0 = hourOf(t - 3 * HOUR), syn = syn(st, t);
            double rain = r1(rainDay(st, t - 3 * HOUR) * Math.max(0, Math.min(h0 + 3, 18) - Math.max(h0, 14)) / 4);
            double temp = x.getDouble("temp_out"), hum = x.getDouble("hum_out");
            int clouds = (int) clamp((hum - 30) * 1.4 + (rain > 0 ? 20 : 0), 0, 100);
            double cape = Math.round(1200 * Math.max(0, Math.sin(Math.PI * (hourOf(t) - 6) / 12)) * hum / 100);
            boolean snow = temp < 1 && rain > 0;
            a.put(new JSONObject().put("icon", icon(hourOf(t), hum, rain / 3, temp))
                    .put("date", format(t, "yyyy-MM-dd")).put("hour", format(t, "HH:mm:ss"))
                    .put("v10m", x.getDouble("wind_avg")).put("v10m_dir", dirStr(x.getDouble("wind_dir")))
                    .put("v850", r1(x.getDouble("wind_avg") * 1.6)).put("v850_dir", dirStr(x.getDouble("wind_dir") + 25))
                    .put("rain", rain).put("cape", cape).put("li", r1(3 - cape / 250)).put("dam", r1(586 + 2 * syn))
                    .put("a850", Math.round(1530 - 10 * syn)).put("a500", Math.round(5870 + 20 * syn))
                    .put("t2m", temp).put("hr2m", (int) Math.round(hum)).put("t850", r1(temp - 5)).put("t500", r1(-7 + 2 * syn))
                    .put("baro", x.getDouble("seapress")).put("clouds", clouds).put("snow", snow ? 1 : 0)
                    .put("dp", x.getDouble("dew_pt_out"))
                    .put("rain_perc", (rain > 0 ? (int) Math.min(95, 50 + rain * 10) : (int) clamp(clouds - 50, 0, 40)) + "%")
                    .put("rain_txt", snow ? "Nevada" : rain == 0 ? "Sin lluvia" : rain < 1 ? "Lluvia débil"
                            : rain < 4 ? "Lluvia moderada" : "Lluvia fuerte")
                    .put("rafaga", r1(x.getDouble("wind_avg") * 1.5)));
        }
        return a;
    }

    /** a1..a10 by day (06-18 h), b1..b10 by night: clear, cloudy, rain, storm, snow. */
    private static String icon(double h, double hum, double rainRate, double temp) {
        double cloud = (hum - 30) * 1.4;
        int n = rainRate > 0 && temp < 1 ? 10 : rainRate > 5 ? 9 : rainRate > 1 ? 8 : rainRate > 0 ? 6
                : cloud >= 80 ? 5 : cloud >= 60 ? 4 : cloud >= 40 ? 3 : cloud >= 20 ? 2 : 1;
        return (h >= 6 && h < 18 ? "a" : "b") + n;
    }

    /** The day's rain (mm, falls 14-18 h), varying from day to day with the slow wave. */
    private static double rainDay(JSONObject st, long t) throws JSONException {
        return r1(st.getJSONObject("base").getDouble("rain") * Math.max(0, 1 + 1.5 * syn(st, midnight(t) + 12 * HOUR)));
    }

    private static double syn(JSONObject st, long t) throws JSONException {
        return Math.sin(2 * Math.PI * t / (4.5 * DAY) + st.getInt("id"));
    }

    private static boolean has(JSONObject st, String sensor) throws JSONException {
        JSONArray s = st.getJSONArray("sensors");
        for (int i = 0; i < s.length(); i++) if (s.getString(i).equals(sensor)) return true;
        return false;
    }

    private static void put(JSONObject o, boolean has, String key, double v) throws JSONException {
        o.put(key, has ? r1(v) : -9999);
    }

    private static double dewPoint(double t, double rh) {
        double g = Math.log(rh / 100) + 17.62 * t / (243.12 + t);
        return 243.12 * g / (17.62 - g);
    }

    private static double wetBulb(double t, double rh) {   // Stull (2011)
        return t * Math.atan(0.151977 * Math.sqrt(rh + 8.313659)) + Math.atan(t + rh) - Math.atan(rh - 1.676331)
                + 0.00391838 * Math.pow(rh, 1.5) * Math.atan(0.023101 * rh) - 4.686035;
    }

    private static String dirStr(double deg) {
        return deg == -9999 ? "" : DIRS[(int) Math.round(((deg % 360) + 360) % 360 / 45) % 8];
    }

    private static double hourOf(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0;
    }

    private static long midnight(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String format(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(t);
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static double r1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
