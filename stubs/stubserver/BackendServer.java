// Stand-in for the app's back end (api_host_1 / api_host_3 in res/values/config.xml): the splash
// switch, the latest version and its apk, application registrations (kept in memory) and the office
// lists, as declared by com.draderix.translate.api.ApiService. Its data is backend.json.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

/**
 * Answers in the app's envelope {"code":"200","msg":"success","data":...}.
 * <ul>
 * <li>POST app/getPayStatusInfo, GET app/getSplashAdvert: data.screenStatus (splash ad switch, "0" = off)</li>
 * <li>POST app/getAppUpdateInfo, GET app/getCommonUpdateInfo: data.versionName, versionCode, content,
 * apkFileUrl (this server's /apk/ path)</li>
 * <li>POST app/putApplicationInfo: keeps the posted fields; GET app/getApplicationList lists them</li>
 * <li>GET office/getOfficeHomeList, office/getOfficeMoreList: data is the list</li>
 * <li>GET apk/NAME: the update package named in backend.json</li>
 * </ul>
 */
public class BackendServer {

    private final JsonObject data;
    private final List<Map<String, String>> registrations = new ArrayList<>();
    private final Gson gson = new Gson();

    public BackendServer(String backendJson) {
        this.data = JsonParser.parseString(backendJson).getAsJsonObject();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = StubServers.readParams(exchange);
        switch (path) {
            case "/app/getPayStatusInfo":
            case "/app/getSplashAdvert":
                ok(exchange, data.getAsJsonObject("splash").deepCopy());
                return;
            case "/app/getAppUpdateInfo":
            case "/app/getCommonUpdateInfo":
                ok(exchange, latestVersion(exchange));
                return;
            case "/app/putApplicationInfo":
                synchronized (registrations) {
                    registrations.add(params);
                }
                ok(exchange, new JsonArray());
                return;
            case "/app/getApplicationList":
                synchronized (registrations) {
                    ok(exchange, gson.toJsonTree(registrations));
                }
                return;
            case "/office/getOfficeHomeList":
                ok(exchange, data.getAsJsonArray("officeHomeList").deepCopy());
                return;
            case "/office/getOfficeMoreList":
                ok(exchange, data.getAsJsonArray("officeMoreList").deepCopy());
                return;
            default:
                break;
        }
        JsonObject version = data.getAsJsonObject("latestVersion");
        if (path.equals("/apk/" + version.get("apkFile").getAsString())) {
            StubServers.send(exchange, 200, "application/vnd.android.package-archive", apkBytes(version));
            return;
        }
        JsonObject error = new JsonObject();
        error.addProperty("code", "404");
        error.addProperty("msg", "no such interface: " + path);
        StubServers.sendJson(exchange, 404, error.toString());
    }

    private JsonObject latestVersion(HttpExchange exchange) {
        JsonObject version = data.getAsJsonObject("latestVersion");
        JsonObject out = new JsonObject();
        out.add("versionName", version.get("versionName"));
        out.add("versionCode", version.get("versionCode"));
        out.add("content", version.get("content"));
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = StubServers.HOST + ":" + StubServers.backendPort();
        }
        out.addProperty("apkFileUrl", "http://" + host + "/apk/" + version.get("apkFile").getAsString());
        return out;
    }

    private void ok(HttpExchange exchange, JsonElement payload) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", "200");
        body.addProperty("msg", "success");
        body.add("data", payload);
        StubServers.sendJson(exchange, 200, body.toString());
    }

    /**
     * The update package: a zip (as an apk is) holding a note with the version it stands for.
     */
    private static byte[] apkBytes(JsonObject version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            String note = "versionName=" + version.get("versionName").getAsString() + "\n"
                    + "versionCode=" + version.get("versionCode").getAsInt() + "\n";
            zip.write(note.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
