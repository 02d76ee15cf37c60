package fr.belmerix.gind.io.suite;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.launcher.Configuration;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The settings shipped in src/main/resources/conf, copied to a folder of their own with every port
 * they name moved to a free one (MongoDB's to the one given), and named the program's settings.
 */
class ShippedSuiteSettings {

	private static final Pattern PORT = Pattern.compile("(?i)(port=|port-for-[a-z0-9]+=|localhost:)(\\d{4,5})");

	final Path dir;
	final Map<String, Integer> ports = new HashMap<>();

	ShippedSuiteSettings(String suite, int mongoPort) throws Exception {
		ports.put("27017", mongoPort);
		dir = Files.createTempDirectory(suite).resolve("conf");
		Path conf = Path.of(ShippedSuiteSettings.class.getResource("/conf/config.properties").toURI()).getParent();
		// with the project meta-models beside, as on the class path
		for (Path root : new Path[] { conf, conf.resolveSibling("projectMetaModel"), conf.resolveSibling("model") }) {
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files::iterator) {
					Path copy = dir.resolve(conf.relativize(file).toString());
					if (Files.isDirectory(file)) {
						Files.createDirectories(copy);
					} else if (file.toString().endsWith(".properties")) {
						Files.writeString(copy, movePorts(Files.readString(file)));
					} else {
						Files.copy(file, copy);
					}
				}
			}
		}
		Files.writeString(dir.resolve("config.properties"), Files.readString(dir.resolve("config.properties")).replaceAll("(?m)^suite=.*$", "suite=" + suite));
		Configuration.setCONFIG(dir.resolve("config.properties").toString());
	}

	private String movePorts(String text) throws Exception {
		Matcher matcher = PORT.matcher(text);
		StringBuffer moved = new StringBuffer();
		while (matcher.find()) {
			if (!ports.containsKey(matcher.group(2))) {
				ports.put(matcher.group(2), freePortPair());
			}
			matcher.appendReplacement(moved, matcher.group(1) + ports.get(matcher.group(2)));
		}
		matcher.appendTail(moved);
		return moved.toString();
	}

	/**
	 * A free port whose next one (an application's administration port) is free too, beside no port
	 * given already.
	 */
	private int freePortPair() throws Exception {
		while (true) {
			int port;
			try (ServerSocket socket = FreePorts.socket()) {
				port = socket.getLocalPort();
			}
			if (!ports.containsValue(port - 1) && !ports.containsValue(port) && !ports.containsValue(port + 1)) {
				try (ServerSocket next = new ServerSocket(port + 1)) {
					return port;
				} catch (java.io.IOException taken) {
					// the next one is in use: another
				}
			}
		}
	}

	/**
	 * The free port that stands for a port of the shipped settings.
	 */
	int port(int shipped) {
		return ports.get(String.valueOf(shipped));
	}

	static HttpResponse<String> get(int port, String path, String user, String password) throws Exception {
		return send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)), user, password);
	}

	static HttpResponse<String> post(int port, String path, String json, String user, String password) throws Exception {
		return send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)), user,
				password);
	}

	private static HttpResponse<String> send(HttpRequest.Builder request, String user, String password) throws Exception {
		if (user != null) {
			request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes()));
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}
}
