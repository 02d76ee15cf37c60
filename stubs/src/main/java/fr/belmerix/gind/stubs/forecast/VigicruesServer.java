package fr.belmerix.gind.stubs.forecast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;

/**
 * Stand-in for the forecast service of Vigicrues (previsions.json), which can't be reached from
 * here: GET {@code /previsions.json/?CdStationHydro=<station>&GrdSerie=H} answers the production
 * kept for that station in the local folder, as {@code <station>.json} (the service's JSON:
 * {@code Simul} with {@code CdStationHydro}, {@code DtProdSimul} and the hourly {@code Prevs}); an
 * unknown station answers 404, a series other than H answers 400.
 * Started by the tests, or by hand: {@code VigicruesServer <port> <folder>} (stubs/forecast).
 */
public class VigicruesServer {

	private final Server server;
	private final File root;

	public VigicruesServer(int port, File root) {
		this.root = root;
		this.server = new Server(port);
		this.server.setHandler(new AbstractHandler() {
			@Override
			public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException {
				baseRequest.setHandled(true);
				String station = request.getParameter("CdStationHydro");
				if (!target.startsWith("/previsions.json") || station == null || !"H".equals(request.getParameter("GrdSerie"))) {
					response.sendError(400, "GET /previsions.json/?CdStationHydro=<station>&GrdSerie=H");
					return;
				}
				File production = new File(VigicruesServer.this.root, station.replaceAll("[^A-Za-z0-9_-]", "") + ".json");
				if (!production.isFile()) {
					response.sendError(404, "No forecast for station " + station);
					return;
				}
				response.setContentType("application/json");
				response.getOutputStream().write(Files.readAllBytes(production.toPath()));
			}
		});
	}

	public void start() throws Exception {
		server.start();
	}

	public void stop() throws Exception {
		server.stop();
	}

	public static void main(String[] args) throws Exception {
		new VigicruesServer(Integer.parseInt(args[0]), new File(args[1])).start();
	}
}
