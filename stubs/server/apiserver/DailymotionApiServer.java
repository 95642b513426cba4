// Stand-in for the Dailymotion videos API server (api.dailymotion.com), for the tests and the start
// command only: HTTPS on 127.0.0.1:443 with the self-signed certificate in stubs/server/api.p12.
// GET /videos answers {"list": [...]} from a catalogue file (setting dailymotion.catalogue), and
// /thumbnails/<name> serves the images beside that file.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DailymotionApiServer {
	private static HttpsServer server;

	/** Starts the server unless it runs already. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		char[] password = "dailymotion".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/server/api.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/videos", DailymotionApiServer::videos);
		server.createContext("/thumbnails/", DailymotionApiServer::thumbnail);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static File catalogue() {
		return new File(System.getProperty("dailymotion.catalogue", "stubs/server/catalogue.json"));
	}

	/** The videos whose title holds every search word, paged by page and limit, with only the fields asked for. */
	private static void videos(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> query = new HashMap<String, String>();
			String rawQuery = exchange.getRequestURI().getRawQuery();
			for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
				String[] parts = pair.split("=", 2);
				query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
			}
			String[] fields = query.getOrDefault("fields", "id").split(",");
			String[] words = query.getOrDefault("search", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
			// Any limit is accepted here; the Dailymotion API caps it at 100.
			int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
			int first = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * limit;
			JSONArray videos = new JSONArray(new String(Files.readAllBytes(catalogue().toPath()), StandardCharsets.UTF_8));
			JSONArray list = new JSONArray();
			int matched = 0;
			for (int i = 0; i < videos.length(); i++) {
				JSONObject video = videos.getJSONObject(i);
				String title = video.optString("title").toLowerCase(Locale.ROOT);
				boolean match = true;
				// Words match as plain substrings of the title only, unlike the API's full-text
				// search.
				for (String word : words) {
					match &= title.contains(word);
				}
				if (match && matched++ >= first && list.length() < limit) {
					JSONObject answer = new JSONObject();
					for (String field : fields) {
						if (video.has(field)) {
							answer.put(field, video.get(field));
						}
					}
					list.put(answer);
				}
			}
			// Only the list key is sent; the Dailymotion API also answers with page, limit, total
			// and has_more.
			send(exchange, 200, new JSONObject().put("list", list).toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			// The error body is the bare message text, where the Dailymotion API sends a JSON
			// error object.
			send(exchange, 400, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void thumbnail(HttpExchange exchange) throws IOException {
		File image = new File(catalogue().getAbsoluteFile().getParentFile(),
				new File(exchange.getRequestURI().getPath()).getName());
		if (image.isFile()) {
			send(exchange, 200, Files.readAllBytes(image.toPath()));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
