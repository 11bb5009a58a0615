/*
 * Pins Util's static converters at their boundary values: wind direction to compass text, speed to
 * colour class, both together to a wind drawable, forecast icon to background name, and date
 * parsing and formatting. Each array test pairs an input with the expected output at the same
 * index.
 */
package net.dralenor.profelclima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void windDirectionTextAtTheSectorEdges() {
        // N runs up to 30.9 and NE starts at 31; 340 and 360 are N again; -9999 gives the empty
        // string.
        double[] dir = {0, 30.9, 31, 70.9, 71, 111, 151, 201, 241, 301, 339.9, 340, 360, -9999};
        String[] expected = {"N", "N", "NE", "NE", "E", "SE", "S", "SO", "O", "NO", "NO", "N", "N", ""};
        for (int i = 0; i < dir.length; i++)
            assertEquals("dir " + dir[i], expected[i], Util.convertwindDegreesToDirection(dir[i]));
    }

    @Test
    public void windColorClassesAtTheirEdges() {
        // Only exactly 0 gives "00"; 5, 55 and 100 each open the next class.
        double[] speed = {0, 0.1, 4.9, 5, 54.9, 55, 99.9, 100};
        String[] expected = {"00", "01", "01", "02", "02", "03", "03", "04"};
        for (int i = 0; i < speed.length; i++)
            assertEquals("speed " + speed[i], expected[i], Util.getWindColor(speed[i]));
    }

    @Test
    public void windImageIsTheDrawableOfSpeedClassAndRoundedDirection() {
        Context context = RuntimeEnvironment.getApplication();
        new Util(context);
        double[][] wind = {{12, 45}, {0, 29.6}, {3, 339.4}, {100, 359.6}, {60, 200}, {12, -9999}};
        // 29.6 gives ne here although the text for 30.9 is still N, and 359.6 gives n; direction
        // -9999 gives station_down whatever the speed.
        String[] expected = {"wind02_ne", "wind00_ne", "wind01_no", "wind04_n", "wind03_so", "station_down"};
        for (int i = 0; i < wind.length; i++) {
            int id = context.getResources().getIdentifier(expected[i], "drawable", context.getPackageName());
            // getIdentifier returns 0 for a missing drawable, so this check keeps the next
            // assertion from passing on 0 against 0.
            assertNotEquals(expected[i], 0, id);
            assertEquals(expected[i], id, Util.convertwindDegreesToImg(wind[i][0], wind[i][1]));
        }
    }

    @Test
    public void forecastBackgroundByIconGroup() {
        String[] icon = {"a3", "a5", "a6", "a9", "a10", "b1", "b4", "b8", "b9", "b10", "c1", ""};
        // The expected name keeps the icon's letter with its number mapped to a group, e.g. a3
        // gives a1f and a10 gives a5f; c1 and the empty icon give the empty string.
        String[] expected = {"a1f", "a2f", "a3f", "a4f", "a5f", "b1f", "b2f", "b3f", "b4f", "b5f", "", ""};
        for (int i = 0; i < icon.length; i++)
            assertEquals("icon " + icon[i], expected[i], Util.getBackground(icon[i]));
    }

    @Test
    public void datesReadAndWrittenInTheGivenFormats() {
        Date d = Util.StringToDate("2024-05-01 21:30:00", "yyyy-MM-dd HH:mm:ss");
        assertEquals("01/05/2024 21:30", Util.DateToString(d, "dd/MM/yyyy HH:mm"));
        // The string "null" gives null rather than an exception.
        assertNull(Util.StringToDate("null", "yyyy-MM-dd HH:mm:ss"));
    }
}
