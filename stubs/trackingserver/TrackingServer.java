// Stand-in for the tracking server that Constants.urlOfServer names, which can't be had here: a small
// HTTP server on a loopback port that takes the tracking library's form posts, keeps and prints each,
// answers an open with a new referenceId and any other post with a short acknowledgement.
package trackingserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackingServer {

	static final String PATH = "/applicationtrack/log/";

	private final HttpServer server;
	private final List<Map<String, String>> posts = new CopyOnWriteArrayList<Map<String, String>>();
	private final List<String> referenceIds = new CopyOnWriteArrayList<String>();

	public TrackingServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(PATH, exchange -> {
			Map<String, String> post = new LinkedHashMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String field : body.split("&")) {
				String[] nameValue = field.split("=", 2);
				post.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : null);
			}
			String answer = "{\"status\":\"ok\"}";
			if ("open".equals(post.get("activity"))) {
				String referenceId = UUID.randomUUID().toString();
				referenceIds.add(referenceId);
				answer = "{\"referenceId\":\"" + referenceId + "\"}";
			}
			System.out.println("Tracking server received: " + post);
			posts.add(post);
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	/** The address to set as Constants.urlOfServer. */
	public String url() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort()
				+ PATH + "?";
	}

	/** The posts received so far, each with its fields by name. */
	public List<Map<String, String>> posts() {
		return posts;
	}

	/** The referenceIds given to opens, in order. */
	public List<String> referenceIds() {
		return referenceIds;
	}

	public void stop() {
		server.stop(0);
	}
}
