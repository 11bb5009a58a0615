/*
 * Holds one nozzle record: an id, a name, a description, an int Res, five values C1 to C5 kept as
 * strings, and four ints named Temp, Hum, Wind and Rain. The constructor sets all thirteen fields
 * at once, and each setter later replaces one field. No field is checked or converted, so whatever
 * is passed in, null strings included, is returned unchanged by the matching getter.
 */
package net.dralenor.profelclima.model;

public class NozzleModel
{
    private int ID;
    private String Name;
    private String Desc;
    private int Res;
    /**
     * C1 to C5 are stored as text. This class neither parses nor validates them.
     */
    private String C1;
    private String C2;
    private String C3;
    private String C4;
    private String C5;
    private int Temp;
    private int Hum;
    private int Wind;
    private int Rain;

    //Constructor
    public NozzleModel(int id, String name, String desc, int res,
                       String coef1, String coef2, String coef3, String coef4, String coef5,
                       int temp, int hum, int wind, int rain)
    {
        // Each argument is copied into its field in the order given, so coef1 to coef5 become C1
        // to C5. Passing two of the same-typed values in the wrong order gives no error.
        this.ID = id;
        this.Name = name;
        this.Desc = desc;
        this.Res = res;
        this.C1 = coef1;
        this.C2 = coef2;
        this.C3 = coef3;
        this.C4 = coef4;
        this.C5 = coef5;
        this.Temp = temp;
        this.Hum = hum;
        this.Wind = wind;
        this.Rain = rain;
    }

    public int getID() {
        return ID;
    }

    public void setID(int value) {
        this.ID = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this. Name = value;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String value) {
        this. Desc = value;
    }

    public int getRes() {
        return Res;
    }

    public void setRes(int value) {
        this. Res = value;
    }

    /**
     * Returns the string exactly as it was set, which may be null.
     */
    public String getC1() {
        return C1;
    }

    public void setC1(String value) {
        this. C1 = value;
    }

    public String getC2() {
        return C2;
    }

    public void setC2(String value) {
        this. C2 = value;
    }

    public String getC3() {
        return C3;
    }

    public void setC3(String value) {
        this. C3 = value;
    }

    public String getC4() {
        return C4;
    }

    public void setC4(String value) {
        this. C4 = value;
    }

    public String getC5() {
        return C5;
    }

    public void setC5(String value) {
        this. C5 = value;
    }

    public int getTemp() {
        return Temp;
    }

    /**
     * Temp, Hum, Wind and Rain take any int, negative values included.
     */
    public void setTemp(int value) {
        this. Temp = value;
    }

    public int getHum() {
        return Hum;
    }

    public void setHum(int value) {
        this. Hum = value;
    }

    public int getWind() {
        return Wind;
    }

    public void setWind(int value) {
        this. Wind = value;
    }

    /**
     * The Rain value here is an int, not the Double used for rain in the forecast model.
     */
    public int getRain() {
        return Rain;
    }

    public void setRain(int value) {
        this. Rain = value;
    }
}
