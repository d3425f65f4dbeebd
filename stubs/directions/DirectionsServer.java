/*
 * Stand-in for the directions web service on a free local port: a route from origin to destination
 * in four equal steps, or INVALID_REQUEST for a missing point or one off the globe.
 */
package directions;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class DirectionsServer {
	// Starts a server and gives the base address for the system property directions.url
	public static String start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/json", DirectionsServer::answer);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/json";
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String query = "&" + exchange.getRequestURI().getQuery();
		double[] from = point(query, "&origin=");
		double[] end = point(query, "&destination=");
		String body = "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}";
		if (from != null && end != null) {
			body = "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":[";
			for (int i = 4; i > 0; i--) {
				double[] to = i == 1 ? end : new double[] { from[0] + (end[0] - from[0]) / i,
						from[1] + (end[1] - from[1]) / i };
				body += "{\"start_location\":{\"lat\":" + from[0] + ",\"lng\":" + from[1]
						+ "},\"end_location\":{\"lat\":" + to[0] + ",\"lng\":" + to[1] + "}}" + (i > 1 ? "," : "]}]}]}");
				from = to;
			}
		}
		exchange.sendResponseHeaders(200, body.length());
		exchange.getResponseBody().write(body.getBytes());
		exchange.close();
	}

	private static double[] point(String query, String name) {
		try {
			String[] numbers = query.split(name)[1].split("&")[0].split(",");
			double[] point = { Double.parseDouble(numbers[0]), Double.parseDouble(numbers[1]) };
			return numbers.length == 2 && Math.abs(point[0]) <= 90 && Math.abs(point[1]) <= 180 ? point : null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
