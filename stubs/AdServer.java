/*
 * Stand-in for the ad server, which can't be had here: a small HTTP server on 127.0.0.1 with a
 * fixed inventory of three ads. It answers the paths the library asks for and records each request
 * (path and query). Run alone: java stubs/AdServer.java 8080
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.imageio.ImageIO;

public class AdServer {

	static final String[] NAMES = { "Puzzle", "Racer", "Chess" };
	static final int[] COLORS = { 0x3366CC, 0xCC3333, 0x33AA55 };

	final HttpServer server;
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public AdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String query = exchange.getRequestURI().getRawQuery();
		requests.add(path + "?" + query);
		int id = adId(query);
		String type = "text/plain";
		byte[] body = null;
		if (path.equals("ads")) {
			StringBuilder json = new StringBuilder("[");
			for (int i = 0; i < NAMES.length; i++) {
				json.append(i > 0 ? "," : "").append("{\"id\":\"").append(i).append("\",\"name\":\"")
						.append(NAMES[i]).append("\",\"image_url\":\"").append(getUrl()).append("image?ad_id=")
						.append(i).append("\",\"report_url\":\"").append(getUrl()).append("report?ad_id=")
						.append(i).append("\"}");
			}
			type = "application/json";
			body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("image") && id >= 0) {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics graphics = image.getGraphics();
			graphics.setColor(new Color(COLORS[id]));
			graphics.fillRect(0, 0, 64, 64);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			type = "image/png";
			body = png.toByteArray();
		} else if (path.equals("report") || path.equals("shown")) {
			body = "ok".getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("download") && id >= 0) {
			type = "application/vnd.android.package-archive";
			body = new byte[10000 * (id + 1)];
		} else if (path.equals("banner")) {
			type = "text/html";
			body = ("<html><head><title>Banner</title></head><body onload=\"banner.show('100')\">"
					+ NAMES[0] + " <a href=\"javascript:banner.close()\">Close</a>"
					+ " <a href=\"javascript:banner.collapse()\">Collapse</a>"
					+ " <a href=\"javascript:banner.fullScreen()\">Full screen</a></body></html>")
					.getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("offers")) {
			type = "text/html";
			body = ("<html><head><title>Offers</title></head><body><ul><li>" + String.join("</li><li>", NAMES)
					+ "</li></ul></body></html>").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	/** The ad_id parameter when it names an ad of the inventory, else -1. */
	static int adId(String query) {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith("ad_id=")) {
					String value = pair.substring(6);
					for (int i = 0; i < NAMES.length; i++) {
						if (value.equals(String.valueOf(i))) {
							return i;
						}
					}
				}
			}
		}
		return -1;
	}

	public static void main(String[] args) throws IOException {
		AdServer server = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Ad server at " + server.getUrl());
	}
}
