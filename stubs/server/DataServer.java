// Stand-in for the app's data server: serves the stations list (GET /estacoes -> DIR/estacoes.json)
// and each station's readings (GET /medicoes/CODE -> DIR/medicoes/CODE.json, newest reading first)
// on 127.0.0.1:8731, the address that urlJSONEstacoes/urlJSONMedicoes name. 404 otherwise.
// Run: java stubs/server/DataServer.java DIR
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class DataServer {

	public static HttpServer start(String dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8731), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			Path file = null;
			if ("GET".equals(ex.getRequestMethod())) {
				if (path.equals("/estacoes"))
					file = Path.of(dir, "estacoes.json");
				else if (path.matches("/medicoes/\\d+"))
					file = Path.of(dir, "medicoes", path.substring(10) + ".json");
			}
			if (file != null && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
			} else {
				ex.sendResponseHeaders(404, -1);
			}
			ex.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args[0]);
		System.out.println("Data server on http://127.0.0.1:8731 serving " + args[0]);
	}
}
