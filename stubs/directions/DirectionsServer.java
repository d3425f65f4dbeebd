/*
 * Stand-in for the directions web service, which cannot be had here: a plain JDK HTTP server on a
 * free local port. It reads origin and destination ("lat,lng") from the query and answers in the
 * service's JSON form with one route of one leg whose steps go from the origin, a quarter of the way
 * at a time, to exactly the destination. A missing or unreadable point gets status INVALID_REQUEST,
 * and a point off the globe gets NOT_FOUND.
 */
package directions;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class DirectionsServer {
	private static final int STEPS = 4;

	/**
	 * Starts a server and gives the base address to set as the system property directions.url.
	 */
	public static String start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/maps/api/directions/json", DirectionsServer::answer);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/maps/api/directions/json";
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		double[] origin = point(query, "origin");
		double[] destination = point(query, "destination");
		String body;
		if (origin == null || destination == null) {
			body = "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}";
		} else if (!onGlobe(origin) || !onGlobe(destination)) {
			body = "{\"status\":\"NOT_FOUND\",\"routes\":[]}";
		} else {
			StringBuilder steps = new StringBuilder();
			double[] from = origin;
			for (int i = 1; i <= STEPS; i++) {
				double[] to = i == STEPS ? destination : new double[] {
						origin[0] + (destination[0] - origin[0]) * i / STEPS,
						origin[1] + (destination[1] - origin[1]) * i / STEPS };
				steps.append(i > 1 ? "," : "").append("{\"start_location\":").append(location(from))
						.append(",\"end_location\":").append(location(to)).append('}');
				from = to;
			}
			body = "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":[" + steps + "]}]}]}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * The named parameter as {lat, lng}, or null when it is missing or not two numbers.
	 */
	private static double[] point(String query, String name) {
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2 && parts[0].equals(name)) {
				String[] numbers = URLDecoder.decode(parts[1], StandardCharsets.UTF_8).split(",");
				try {
					return numbers.length == 2 ? new double[] {
							Double.parseDouble(numbers[0].trim()), Double.parseDouble(numbers[1].trim()) } : null;
				} catch (NumberFormatException e) {
					return null;
				}
			}
		}
		return null;
	}

	private static boolean onGlobe(double[] point) {
		return Math.abs(point[0]) <= 90 && Math.abs(point[1]) <= 180;
	}

	private static String location(double[] point) {
		return "{\"lat\":" + point[0] + ",\"lng\":" + point[1] + "}";
	}
}
