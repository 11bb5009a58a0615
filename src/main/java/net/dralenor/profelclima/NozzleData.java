/*
 * Holds a fixed catalog of seven NozzleModel entries, each with an id, display name, code,
 * drawable, five rating strings and four integers. The static List() copies them into a new
 * ArrayList for callers, and the constructor only creates a Util.
 */
package net.dralenor.profelclima;

import java.util.ArrayList;

import net.dralenor.profelclima.model.NozzleModel;

public class NozzleData {

    /**
     * Ids run 1 to 7, matching array index plus one, and this order is the order List() returns.
     */
    static final NozzleModel LISTAS[] = {
            new NozzleModel(1, "Genérica", "Otros", R.drawable.generic,
                    "-", "-", "-", "-", "-",
                    30, 55, 10, 0),
            new NozzleModel(2, "XR TeeJet", "(XR)", R.drawable.xr,
                    "BUENO", "EXCELENTE", "BUENO", "BUENO", "BUENO",
                    30, 45, 15, 0),
            new NozzleModel(3, "DG TwinJet", "(DGTJ)", R.drawable.dg,
                    "MUY BUENO", "MUY BUENO", "EXCELENTE", "EXCELENTE", "MUY BUENO",
                    30, 45, 15, 0),
            new NozzleModel(4, "ConeJet", "(TX)", R.drawable.tx,
                    "", "EXCELENTE", "BUENO", "BUENO", "-",
                    30, 45, 10, 0),
            new NozzleModel(5, "Turbo TeeJet", "(TT)", R.drawable.tt,
                    "BUENO", "MUY BUENO", "MUY BUENO", "MUY BUENO", "MUY BUENO",
                    36, 40, 30, 0),
            new NozzleModel(6, "Turbo TwinJet", "(TTJ)", R.drawable.ttj,
                    "MUY BUENO", "EXCELENTE", "EXCELENTE", "EXCELENTE", "MUY BUENO",
                    36, 40, 30, 0),
            new NozzleModel(7, "AI TeeJet", "(AI)", R.drawable.ai,
                    "EXCELENTE", "BUENO", "-", "-", "EXCELENTE",
                    32, 40, 20, 0),
    };

    Util mUtil;

    public NozzleData() {
        mUtil = new Util();
    }

    /**
     * Static, so no instance is needed; each call builds a fresh list, so callers may add or
     * remove items without changing LISTAS, though the NozzleModel objects themselves are shared.
     */
    public static ArrayList List() {
        ArrayList Lista = new ArrayList();
        for (int i = 0; i < LISTAS.length; i++) {
            Lista.add(LISTAS[i]);
        }
        return Lista;
    }
}
