/*
 * Screen that only shows the activity_uv2 layout, with no logic of its own.
 */
package net.dralenor.profelclima;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Uv2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uv2);
    }

}
