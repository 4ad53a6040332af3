// Stand-in for the app's web API (kpop_web_services/api.php), which can't be had here: a loopback
// HTTP server that decodes the app's request and answers get_single_video from videos.json beside it.
// The JVM settings http.proxyHost and http.proxyPort route the app's http:// requests to it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

public class ApiServer {

    private static final String[] RELATED_FIELDS = {"category_name", "video_url", "video_id", "video_title",
            "video_duration", "video_thumbnail_b", "video_type", "total_views"};
    private static HttpServer server;

    /** Starts the server once, on the loopback port that http.proxyPort names. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/kpop_web_services/api.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                int status = 200;
                try {
                    body = answer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    body = e.toString().getBytes(StandardCharsets.UTF_8);
                    status = 400;
                }
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** The form field data holds the Base64 of the JSON request {method_name, video_id}. */
    static String answer(String form) throws Exception {
        String data = URLDecoder.decode(form.substring(form.indexOf("data=") + 5), "UTF-8");
        JSONObject request = new JSONObject(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
        JSONArray videos = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/server/videos.json")), StandardCharsets.UTF_8));
        JSONArray found = new JSONArray();
        for (int i = 0; i < videos.length() && request.getString("method_name").equals("get_single_video"); i++) {
            JSONObject video = videos.getJSONObject(i);
            if (video.getString("id").equals(request.getString("video_id"))) {
                JSONArray related = new JSONArray();
                for (int j = 0; j < videos.length(); j++) {
                    JSONObject other = videos.getJSONObject(j);
                    if (other.getString("cat_id").equals(video.getString("cat_id"))) {
                        related.put(new JSONObject(other, RELATED_FIELDS).put("rel_vid", other.getString("id")));
                    }
                }
                found.put(video.put("related", related));
            }
        }
        return new JSONObject().put("HD_VIDEO", found).toString();
    }
}
