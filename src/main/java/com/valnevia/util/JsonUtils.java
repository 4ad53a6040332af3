/*
 * Network and layout helpers: a connectivity check, a blocking form POST that returns the answer's
 * body as text, and a right-to-left switch driven by the isRTL string resource. getJSONString does
 * its I/O on the calling thread, so Android needs it off the main thread, and null is its only
 * sign of failure.
 */
package com.valnevia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;

import com.valnevia.kpopvideoplayer.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class JsonUtils {

    private Context context;

    public JsonUtils(Context context) {
        this.context = context;
    }

    public void forceRTLIfSupported(Window window) {
        // Only the exact text true changes the direction; any other value leaves the window as it
        // is.
        if (context.getString(R.string.isRTL).equals("true")) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Posts the Base64 request as the form field "data" and returns the answer's body, or null
     * when the request fails.
     */
    public static String getJSONString(String url, String base64) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // URL-encoding keeps the +, / and = of Base64 intact; an unencoded + would be read
            // back as a space.
            out.write(("data=" + URLEncoder.encode(base64, "UTF-8")).getBytes("UTF-8"));
            out.close();
            // An HTTP error status makes getInputStream throw, so such answers also end in the
            // catch and give null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
