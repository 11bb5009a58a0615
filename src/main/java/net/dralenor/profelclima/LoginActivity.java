/*
 * Shows a login form and, when the button is tapped, posts the trimmed user name and the password
 * to the login URL through the shared Volley request queue. A non-cancelable progress dialog stays
 * up from the moment the request is queued until the response or the error callback runs. When the
 * reply's error flag is false, the user fields from the reply and the typed credentials go into
 * SessionManager, and the activity replaces itself with MainActivity. Otherwise the server's
 * message, the JSON parse error or the network error is shown as a toast.
 */
package net.dralenor.profelclima;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.dralenor.profelclima.app.AppConfig;
import net.dralenor.profelclima.app.AppController;
import net.dralenor.profelclima.helper.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    Toolbar toolbar;
    private EditText inputUser;
    private EditText inputPassword;
    private Button btnLogin;
    private ProgressDialog pDialog;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        inputUser = (EditText) findViewById(R.id.user);
        inputPassword = (EditText) findViewById(R.id.password);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        // Progress dialog
        pDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while the request is pending; only
        // hideDialog closes it.
        pDialog.setCancelable(false);

        session = new SessionManager(this);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the user name is trimmed, so spaces in the password count. Empty fields are
                // not checked here and are sent as they are.
                String user = inputUser.getText().toString().trim();
                String password = inputPassword.getText().toString();
                checkLogin(user, password);
            }
        });
    }

    /**
     * Both parameters are final because the anonymous listener and getParams read them later, when
     * Volley runs the request.
     */
    private void checkLogin(final String user, final String password) {

        // Tag used to cancel the request
        String tag_string_req = "req_login";

        pDialog.setMessage("Ingresando");
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Login Response: " + response);
                // The dialog is hidden before parsing, so it closes on both the success path and
                // the JSON-error path.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    // getBoolean throws JSONException if the key is missing or not a boolean,
                    // which lands in the catch below instead of logging in.
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        // Guardamos la sesión tal como la envió el servidor
                        JSONObject u = jObj.getJSONObject("user");
                        String name = u.getString("name");
                        String validto = u.getString("validto");
                        int demo = u.getInt("demo");
                        String dateserver = u.getString("dateserver");

                        // The typed user and password are stored next to the server values. The
                        // final true marks the session as logged in, which MainActivity checks
                        // when it starts.
                        session.setLogin(name, user, password, validto, demo, dateserver, true);

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // finish removes the login screen from the back stack, so Back from
                        // MainActivity does not come back here.
                        finish();
                    } else {
                        // Error occurred
                        String errorMsg = jObj.getString("error_msg");
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Login Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                // The dialog must also be hidden here, because onResponse does not run when the
                // request fails.
                hideDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting params to login url
                Map<String, String> params = new HashMap<String, String>();
                // The fixed tag field travels with the credentials as form fields of the POST
                // body.
                params.put("tag", "login");
                params.put("user", user);
                params.put("password", password);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Guarded by isShowing, so repeated taps call show only once on the same dialog.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
