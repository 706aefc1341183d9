package judge;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the judge server that HopeService posts to. It listens on 127.0.0.1:443 with the
 * JVM's default key store (the build's self-signed certificate for the server's host name) and
 * computes each answer from the posted body.
 */
public class JudgeServer {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/open/v1.1/judge/device_status", JudgeServer::answer);
        server.createContext("/open/v1.1/judge/id_card", JudgeServer::answer);
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        byte[] out;
        try {
            out = judge(exchange.getRequestURI().getPath(), read(exchange.getRequestBody())).toString().getBytes(UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), UTF_8);
    }

    static JSONObject judge(String path, String body) throws JSONException {
        JSONObject answer = new JSONObject();
        JSONObject request;
        try {
            request = new JSONObject(body);
        } catch (JSONException e) {
            return answer.put("code", 1).put("message", "body is not JSON: " + e.getMessage());
        }
        if (request.optString("app_id").isEmpty()) {
            return answer.put("code", 1).put("message", "app_id is empty");
        }
        JSONObject data = new JSONObject();
        if (path.endsWith("device_status")) {
            boolean hasId = !(request.optString("muid") + request.optString("td") + request.optString("od")).isEmpty();
            data.put("status", hasId ? 0 : 1);
        } else {
            boolean valid = !request.optString("id_name").isEmpty() && isIdCard(request.optString("id_card"));
            data.put("result", valid ? 1 : 2);
        }
        return answer.put("code", 0).put("message", "ok").put("data", data);
    }

    /**
     * GB 11643: 17 digits, then the ISO 7064 MOD 11-2 check character of those digits.
     */
    private static boolean isIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }
}
