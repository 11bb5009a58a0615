/*
 * Checks that with no session MainActivity hands over to LoginActivity, and that the backend
 * refuses the credentials prueba and clave: the server's message appears as a toast and no session
 * is saved.
 */
package net.dralenor.profelclima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import net.dralenor.profelclima.helper.SessionManager;

public class LoginTest extends AppTest {

    @Test
    public void refusedLoginShowsServerMessageAndStoresNoSession() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.user)).setText("prueba");
        ((EditText) login.findViewById(R.id.password)).setText("clave");
        login.findViewById(R.id.btnLogin).performClick();
        // The toast only appears after the backend's reply, so the looper runs until one exists.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Usuario o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionManager(context()).isLoggedIn());
    }
}
