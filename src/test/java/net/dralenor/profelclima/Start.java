/*
 * Runs the app's first screens under Robolectric with native graphics and reports each one: the
 * activity, its title and the text of every visible TextView are printed, then a PNG is saved. If
 * MainActivity starts nothing, only the main screen is reported. Otherwise the login screen is
 * shown, filled with usuario and clave, submitted, and shown again once the toast appears.
 */
package net.dralenor.profelclima;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): starts the app as Android would, under Robolectric, against the stand-in backend,
 * prints what each screen shows and writes a picture of it to target/start-*.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws IOException {
        System.out.println("Backend: " + net.dralenor.profelclima.app.AppConfig.URL_LOGIN);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            show("main", main);
            return;
        }
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        show("login", login);
        ((EditText) login.findViewById(R.id.user)).setText("usuario");
        ((EditText) login.findViewById(R.id.password)).setText("clave");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        show("login-refused", login);
    }

    private static void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(root);
        // Sized from the laid-out decor view; createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Erased to white so that areas the views leave unpainted come out white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: target/start-" + name + ".png");
    }

    private static void print(View v) {
        // Invisible or gone views, and everything under them, are skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // The hint is printed in parentheses only when the field is empty, so an empty
            // password box shows its hint.
            String hint = t.getText().length() == 0 && t.getHint() != null ? " (" + t.getHint() + ")" : "";
            System.out.println("   " + v.getClass().getSimpleName() + ": " + t.getText() + hint);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
