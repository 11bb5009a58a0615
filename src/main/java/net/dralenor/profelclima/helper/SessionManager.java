/*
 * Keeps one login session in the private SharedPreferences file "DralenorClima". The
 * seven-argument setLogin writes name, user, password, validity text, demo flag, server date and
 * logged-in flag in one commit, while the one-argument setLogin changes only the flag. The getters
 * read each key back, giving a default when nothing has been stored yet. The constructor builds
 * one preferences handle and one editor, and every write in the class goes through that shared
 * editor.
 */
package net.dralenor.profelclima.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManager {
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREF_NAME = "DralenorClima";

    // User data
    private static final String KEY_NAME = "Name";
    private static final String KEY_USER = "User";
    private static final String KEY_PASS = "Pass";
    private static final String KEY_VALIDTO = "Validto";
    private static final String KEY_DEMO = "Demo";
    private static final String KEY_DATESERVER = "Dateserver";

    // Login state
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

    // LogCat tag
    private static String TAG = SessionManager.class.getSimpleName();

    // Constructor
    public SessionManager(Context context){
        this._context = context;
        // PRIVATE_MODE is 0, the same value as Context.MODE_PRIVATE, so only this app can read the
        // file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // This single editor is reused by both setLogin overloads, so each call adds its changes
        // to it and commits them.
        editor = pref.edit();
    }

    //Create Login
    public void setLogin(String name, String user, String pass, String validto,
                         int demo, String dateserver, boolean isLoggedIn){

        // Storing login values
        editor.putString(KEY_NAME, name);
        // Every value is overwritten on each call. An empty or null string argument replaces
        // whatever was stored before.
        editor.putString(KEY_USER, user);
        editor.putString(KEY_PASS, pass);
        editor.putString(KEY_VALIDTO, validto);
        editor.putInt(KEY_DEMO, demo);
        editor.putString(KEY_DATESERVER, dateserver);
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);

        // commit changes
        editor.commit();

        Log.d(TAG, "User login session modified!");
    }

    /**
     * Only the flag is replaced. Name, user, password and the other values stay stored, so after
     * setLogin(false) the getters still return the last login's data.
     */
    public void setLogin(boolean isLoggedIn){
        // Storing login state
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);

        // commit changes
        editor.commit();

        Log.d(TAG, "User login session modified!");
    }

    public boolean isLoggedIn(){
        // Returns false until some setLogin call has stored the flag.
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }
    public String Name(){
        return pref.getString(KEY_NAME, "");
    }
    public String User(){
        return pref.getString(KEY_USER, "");
    }
    public String Pass(){
        return pref.getString(KEY_PASS, "");
    }
    public String Validto(){
        return pref.getString(KEY_VALIDTO, "");
    }
    public int Demo(){
        // Unlike the string getters, which fall back to "", Demo() returns 1 when no value has
        // been stored.
        return pref.getInt(KEY_DEMO, 1);
    }
    public String Dateserver(){
        return pref.getString(KEY_DATESERVER, "");
    }


}
