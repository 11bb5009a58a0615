/*
 * Holds one public, non-final static string naming a web endpoint.
 */
package net.dralenor.profelclima.app;

public class AppConfig {
    public static String URL_LOGIN = "https://www.weather-api.example/api2/data.php";
}
