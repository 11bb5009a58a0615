package net.dralenor.profelclima;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import com.android.volley.RequestQueue;
import net.dralenor.profelclima.app.AppController;
import net.dralenor.profelclima.helper.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: the stand-in backend on 127.0.0.1, and a session set by the test's own call. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() {
        BackendStub.start();
    }

    /** A request still on its way must not answer into the next test's screens. */
    @After
    public void stopRequests() {
        // The queue is private and created on first use, so it is read by reflection and stays
        // null when the test made no request.
        RequestQueue queue = ReflectionHelpers.getField(AppController.getInstance(), "mRequestQueue");
        if (queue != null) {
            // Cancels every pending request so none answers into the next test, then stops the
            // queue's threads.
            queue.cancelAll(request -> true);
            queue.stop();
        }
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The test's own login: access valid until validToDays from today (the server's date). */
    static void login(int validToDays) {
        Calendar c = Calendar.getInstance();
        // For example, validToDays 30 sets validto to this moment 30 days ahead, and today to the
        // current date.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, validToDays);
        String validto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime());
        new SessionManager(context()).setLogin("Prueba", "prueba", "clave", validto, 0, today, true);
    }

    /** Runs the main looper until the backend's answers have arrived and cond holds. */
    static void waitFor(BooleanSupplier cond) {
        // Gives up after 15 seconds. Each round idles the main looper so queued callbacks run,
        // then pauses 20 ms for the network threads.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // After the time runs out, this check fails with the message if cond still does not hold.
        assertTrue("timed out waiting", cond.getAsBoolean());
    }
}
