// Stand-in for the live feed server: a small HTTP server on 127.0.0.1 that answers a request,
// GET or POST, for /NAME with the file NAME of the folder it is given, and 404 where there is none.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

public class FeedServer {

	private final HttpServer server;

	/** Serves folder on 127.0.0.1 at the port of address, the app's feed address (string live). */
	public FeedServer(String address, final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(address).getPort()), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					byte[] body = Files.readAllBytes(file.toPath());
					String type = URLConnection.guessContentTypeFromName(file.getName());
					exchange.getResponseHeaders().set("Content-Type",
							type != null ? type : "application/octet-stream");
					exchange.sendResponseHeaders(200, body.length);
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				}
				exchange.close();
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}
