package fr.belmerix.gind.stubs.gis;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the outside map servers the GIS parts read, which can't be reached from here: it
 * serves the files of a local folder over HTTP.
 * <ul>
 * <li>GET /api/0.6/map?bbox=left,bottom,right,top answers as the OSM API 0.6 map call does, from
 * the OSM file osm/map.osm of the folder: the bounds and the nodes inside the box, with their
 * tags (ways and relations are not given).</li>
 * <li>GET of any other path answers the file of that path in the folder; a path ending in .zip
 * whose file is absent but whose folder (the path less .zip) is there answers that folder's files
 * zipped (the GeoJSON archives of the mapping-model plug-ins).</li>
 * </ul>
 * Started by the tests, or by hand: {@code MapDataServer <port> <folder>} (stubs/gis).
 */
public class MapDataServer {

	private final Server server;
	private final File root;

	public MapDataServer(int port, File root) {
		this.root = root;
		this.server = new Server(port);
		this.server.setHandler(new AbstractHandler() {
			@Override
			public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException {
				baseRequest.setHandled(true);
				try {
					if ("/api/0.6/map".equals(target)) {
						map(request.getParameter("bbox"), response);
					} else {
						file(target, response);
					}
				} catch (IllegalArgumentException e) {
					response.sendError(400, e.getMessage());
				} catch (Exception e) {
					response.sendError(500, e.getMessage());
				}
			}
		});
	}

	public void start() throws Exception {
		server.start();
	}

	public void stop() throws Exception {
		server.stop();
	}

	private void map(String bbox, HttpServletResponse response) throws Exception {
		String[] box = bbox == null ? new String[0] : bbox.split(",");
		if (box.length != 4) {
			throw new IllegalArgumentException("The parameter bbox is required, and must be of the form min_lon,min_lat,max_lon,max_lat");
		}
		double left = Double.parseDouble(box[0]), bottom = Double.parseDouble(box[1]), right = Double.parseDouble(box[2]), top = Double.parseDouble(box[3]);
		if (left > right || bottom > top) {
			throw new IllegalArgumentException("The minima must be less than the maxima, but they are not");
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document data = factory.newDocumentBuilder().parse(new File(root, "osm/map.osm"));
		Document answer = factory.newDocumentBuilder().newDocument();
		Element osm = answer.createElement("osm");
		osm.setAttribute("version", "0.6");
		osm.setAttribute("generator", "MapDataServer");
		answer.appendChild(osm);
		Element bounds = answer.createElement("bounds");
		bounds.setAttribute("minlat", box[1]);
		bounds.setAttribute("minlon", box[0]);
		bounds.setAttribute("maxlat", box[3]);
		bounds.setAttribute("maxlon", box[2]);
		osm.appendChild(bounds);
		NodeList nodes = data.getDocumentElement().getElementsByTagName("node");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element node = (Element) nodes.item(i);
			double lat = Double.parseDouble(node.getAttribute("lat")), lon = Double.parseDouble(node.getAttribute("lon"));
			if (lon >= left && lon <= right && lat >= bottom && lat <= top) {
				Node copy = answer.importNode(node, true);
				osm.appendChild(copy);
			}
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		transformer.transform(new DOMSource(answer), new StreamResult(out));
		send(response, "text/xml; charset=utf-8", out.toByteArray());
	}

	private void file(String target, HttpServletResponse response) throws IOException {
		File file = new File(root, target).getCanonicalFile();
		if (!file.toPath().startsWith(root.getCanonicalFile().toPath())) {
			response.sendError(404);
		} else if (file.isFile()) {
			send(response, "application/octet-stream", Files.readAllBytes(file.toPath()));
		} else if (target.endsWith(".zip") && new File(file.getPath().substring(0, file.getPath().length() - ".zip".length())).isDirectory()) {
			File dir = new File(file.getPath().substring(0, file.getPath().length() - ".zip".length()));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				for (File f : dir.listFiles()) {
					if (f.isFile()) {
						zip.putNextEntry(new ZipEntry(f.getName()));
						try (InputStream in = new FileInputStream(f)) {
							in.transferTo(zip);
						}
						zip.closeEntry();
					}
				}
			}
			send(response, "application/zip", out.toByteArray());
		} else {
			response.sendError(404);
		}
	}

	private static void send(HttpServletResponse response, String type, byte[] body) throws IOException {
		response.setStatus(200);
		response.setContentType(type);
		response.setContentLength(body.length);
		try (OutputStream out = response.getOutputStream()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		MapDataServer server = new MapDataServer(Integer.parseInt(args[0]), new File(args[1]));
		server.start();
		System.out.println("Map data served from " + new File(args[1]).getAbsolutePath() + " on port " + args[0]);
		server.server.join();
	}
}
