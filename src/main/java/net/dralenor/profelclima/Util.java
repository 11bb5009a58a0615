/*
 * Holds shared helpers: a message dialog, date/text conversion, a connectivity check, and mapping
 * of wind readings and background codes to short text keys or drawable ids. Date and wind-text
 * helpers are pure static functions. isOnline and convertwindDegreesToImg read the one static
 * context, so they work only after a Util was built with a non-null context.
 */
package net.dralenor.profelclima;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

    //FECHA MINIMA

    public static final long date2015 = 1420084800000L;

    /**
     * Static, so every Util instance and the static methods share one context; whichever
     * constructor ran last decides its value.
     */
    private static Context mContext = null;

    public Util(Context context) {
        mContext = context;
    }

    public Util() {
        // Clears the shared context, so isOnline and convertwindDegreesToImg called after this
        // would dereference null.
        mContext = null;
    }

    // MENSAJE DE ERROR O ADVERTENCIA
    public static void showDialog(Activity activity, int resource, String mesage){
        // The click listener below needs the dialog, so it is declared final.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_message);
        // The views are looked up after show(); the layout is set first, so findViewById can
        // resolve tv_message and iv.
        dialog.show();
        TextView tv =  (TextView) dialog.findViewById(R.id.tv_message);
        tv.setText(mesage);
        ImageView img=(ImageView)dialog.findViewById(R.id.iv);
        img.setImageResource(resource);
        // Tapping the image is the only dismiss action wired here.
        img.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dialog.dismiss();
           }
       });

    }

    // COVERTIR FECHA STRING A FECHA
    public static Date StringToDate(String StringFecha, String Format) {
        Date fecha = null;
        // Built per call with the device's default locale; e.g. "05/01/2020" with "dd/MM/yyyy"
        // parses to 5 January 2020.
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat(Format);
        try {
            fecha = formatoDelTexto.parse(StringFecha);
        } catch (ParseException ex) {
            ex.printStackTrace();
            // On unparseable text the caller gets null rather than an exception, so callers must
            // check for null.
            fecha = null;

        }
        return fecha;
    }


    //CONVERTIR FECHA (tipo Date) A FECHA (tipo String)
    public static String DateToString(Date fecha, String Format) {
        String stringFecha = "";
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat(Format);
        stringFecha = formatoDelTexto.format(fecha);
        return stringFecha;
    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A network that is still connecting also counts as online.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static String convertwindDegreesToDirection(double dir) {
        String direction = "";

        // -9999 marks a missing reading and yields an empty string.
        if(dir == - 9999)
            return "";

        //NORTE
        if (dir >= 0 && dir < 31) {
            direction = "N";
        }
        //NORESTE
        if (dir >= 31 && dir < 71) {
            direction = "NE";
        }
        //ESTE
        if (dir >= 71 && dir < 111) {
            direction = "E";
        }
        //SURESTE
        if (dir >= 111 && dir < 151) {
            direction = "SE";
        }
        //SUR
        if (dir >= 151 && dir < 201) {
            direction = "S";
        }
        //SUROESTE
        if (dir >= 201 && dir < 241) {
            direction = "SO";
        }
        //OESTE
        if (dir >= 241 && dir < 301) {
            direction = "O";
        }
        //NOROESTE
        if (dir >= 301 && dir < 340) {
            direction = "NO";
        }
        //NORTE
        if (dir >= 340 && dir <= 360) {
            direction = "N";
        }
        return direction;
    }

    public static String getWindColor(Double speed) {
        String wind_class = "";

        // Null speed would throw on unboxing. Negative speeds match no branch and give "".
        // Example: 60 falls in [55, 100) and gives "03".
        if (speed == 0)
            wind_class = "00";
        if (speed >0 && speed <5)
            wind_class = "01";
        if (speed >=5 && speed <55)
            wind_class = "02";
        if (speed >=55 && speed <100)
            wind_class = "03";
        if (speed >=100)
            wind_class = "04";

        return wind_class;
    }

    public static int convertwindDegreesToImg(Double speed, Double direction) {
        String dir = "";

        // The Double is unboxed and compared numerically, so a -9999 reading selects the
        // station_down drawable instead of an arrow.
        if(direction == - 9999) {
            Resources RS = mContext.getResources();
            int ImgRes = RS.getIdentifier("station_down", "drawable", mContext.getPackageName());
            return ImgRes;
        }


        // Rounding happens before the range checks, so 29.6 becomes 30 and lands in the NE band.
        int dirInt = (int) (Math.round(direction));

        Log.d("VELOCIDAD", String.valueOf(dirInt));
        //NORTE
        if (dirInt >= 0 && dirInt < 30) {
            dir = getWindColor(speed) + "_n";
        }
        //NORESTE
        if (dirInt >= 30 && dirInt < 70) {
            dir = getWindColor(speed) + "_ne";
        }
        //ESTE
        if (dirInt >= 70 && dirInt < 110) {
            dir = getWindColor(speed) + "_e";
        }
        //SURESTE
        if (dirInt >= 110 && dirInt < 150) {
            dir = getWindColor(speed) + "_se";
        }
        //SUR
        if (dirInt >= 150 && dirInt < 200) {
            dir = getWindColor(speed) + "_s";
        }
        //SUROESTE
        if (dirInt >= 200 && dirInt < 240) {
            dir = getWindColor(speed) + "_so";
        }
        //OESTE
        if (dirInt >= 240 && dirInt < 300) {
                dir = getWindColor(speed) + "_o";
        }
        //NOROESTE
        if (dirInt >= 300 && dirInt < 340) {
                dir = getWindColor(speed) + "_no";
        }
        //NORTE
        if (dirInt >= 340 && dirInt <= 360) {
                dir = getWindColor(speed) + "_n";
        }

        Log.d("VELOCIDAD", String.valueOf(dir));

        Resources RS = mContext.getResources();
        // getIdentifier returns 0 when no drawable of that name exists, for example when the
        // direction was outside 0–360 and the name is just "wind".
        int ImgRes = RS.getIdentifier("wind" + dir, "drawable", mContext.getPackageName());
        return ImgRes;
    }

    public static final int SEARCH_STATION_REQUEST = 1;
    public static final int DETAIL_STATION_REQUEST = 2;
    public static final int MAP_STATION_REQUEST = 3;
    public static final int MY_PERMISSIONS_REQUEST = 199;

    public static String getBackground(String background){
        String bg= "";
        // Switching on a null String throws NullPointerException. Codes not listed return "".
        // Example: "a7" is grouped with a6 and a8 and gives "a3f".
        switch (background){
            case "a1":
            case "a2":
            case "a3":
                bg = "a1f";
                break;
            case "a4":
            case "a5":
                bg = "a2f";
                break;
            case "a6":
            case "a7":
            case "a8":
                bg = "a3f";
                break;
            case "a9":
                bg = "a4f";
                break;
            case "a10":
                bg = "a5f";
                break;
            case "b1":
            case "b2":
            case "b3":
                bg = "b1f";
                break;
            case "b4":
            case "b5":
                bg = "b2f";
                break;
            case "b6":
            case "b7":
            case "b8":
                bg = "b3f";
                break;
            case "b9":
                bg = "b4f";
                break;
            case "b10":
                bg = "b5f";
                break;
        }
        return bg;
    }

}
