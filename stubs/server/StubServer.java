// Stand-in for the game's servers, which can't be had here: the config server behind
// http://config.games.example/deploy/aac.php and the MIX ad server behind http://ad.mixview.example.
// One small HTTP server on 127.0.0.1 at a free port, made the JVM's HTTP proxy so that the code's
// URLs stay as they are; it answers each path with the body it is given and keeps the requests it got.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {
	/** Each request's URI as it arrived, e.g. "http://config.games.example/deploy/aac.php?...". */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();

	public StubServer() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
		http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
	}

	/** Answers requests for this path, on any host, with the body; null makes it answer 404. */
	public void answer(String path, String body) {
		if (body == null) {
			bodies.remove(path);
		} else {
			bodies.put(path, body.getBytes(StandardCharsets.UTF_8));
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestURI().toString());
		byte[] body = bodies.get(exchange.getRequestURI().getPath());
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}
}
