/*
 * Acts as the entry screen once a session exists; without a session it hands over to LoginActivity
 * and stops. Otherwise it makes sure config row 1 exists, starting at latitude 0 and longitude 0.
 * It then asks for location permission if neither fine nor coarse is granted, and on first
 * creation adds StationListFragment to the container.
 */
package net.dralenor.profelclima;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import net.dralenor.profelclima.helper.DBHelper;
import net.dralenor.profelclima.helper.SessionManager;
import net.dralenor.profelclima.model.ConfigModel;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    private SessionManager session;
    private DBHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sin sesión se va al login
        session = new SessionManager(this);
        // The return skips setContentView and everything after it, so the layout is never inflated
        // without a session.
        if (!session.isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        new Util(getApplicationContext());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Fila de configuración con la última ubicación
        helper = new DBHelper(this);
        // Inserts only when row 1 is missing, so later launches keep the stored location instead
        // of resetting it to 0,0.
        if (!helper.isConfigExist(1)) {
            ConfigModel config = new ConfigModel();
            config.setId(1);
            config.setLat(0);
            config.setLon(0);
            helper.InsertConfig(config);
        }

        // The request is made only when both permissions are missing; holding either one is enough
        // to skip it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    Util.MY_PERMISSIONS_REQUEST);
        }

        // On recreation, for example after rotation, the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new StationListFragment())
                    .commit();
        }
    }
}
