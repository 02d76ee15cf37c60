/*
 * Registers a servlet that answers GET requests under uriPath with the class path files under
 * resourcePath. Each file passes, in list order, through every modifier whose accept matches the
 * full request URL, and each modifier's answer becomes the next one's input. If no asset was
 * found, the first accepting modifier gets an empty string. A modifier that throws ends the
 * request with a 500. A request with no asset and no accepting modifier gets a 404.
 */
package fr.belmerix.gind.generic.application.bundles;

import io.dropwizard.Configuration;
import io.dropwizard.ConfiguredBundle;
import io.dropwizard.setup.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the class path assets under resourcePath at uriPath, each passed through the modifiers
 * that accept its address.
 */
public class AssetsInterceptorBundle implements ConfiguredBundle<Configuration> {

	private final String resourcePath;
	private final String uriPath;
	private final List<AbstractModifierResource> modifiers = new ArrayList<AbstractModifierResource>();

	public AssetsInterceptorBundle(String resourcePath, String uriPath, AbstractModifierResource... modifiers) {
		// The trailing slash lets the request path, stripped of its leading slash, be appended as
		// is: "web" and "/index.html" give "web/index.html".
		this.resourcePath = resourcePath.endsWith("/") ? resourcePath : resourcePath + "/";
		this.uriPath = uriPath.endsWith("/") ? uriPath.substring(0, uriPath.length() - 1) : uriPath;
		this.modifiers.addAll(Arrays.asList(modifiers));
	}

	public void addModifierResource(AbstractModifierResource modifier) {
		modifiers.add(modifier);
	}

	@Override
	public void run(Configuration configuration, Environment environment) {
		// The servlet name is uriPath with slashes turned into dashes, e.g. "/app" gives
		// "assets-app", so bundles at different paths get different names.
		environment.servlets().addServlet("assets" + uriPath.replace('/', '-'), new AssetsServlet()).addMapping(uriPath + "/*");
	}

	private class AssetsServlet extends HttpServlet {

		private static final long serialVersionUID = 1L;

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			// The path info is null when the request hits uriPath itself; using an empty path then
			// makes the lookup target resourcePath.
			String path = request.getPathInfo() == null ? "" : request.getPathInfo();
			String url = request.getRequestURL().toString();
			byte[] content = null;
			// The file is looked up through this class, so a resourcePath not starting with "/"
			// resolves against this class's package.
			try (InputStream in = AssetsInterceptorBundle.class.getResourceAsStream(resourcePath + path.replaceFirst("^/", ""))) {
				// A path ending in "/" is not read, so its content stays null and only a modifier
				// can supply an answer.
				if (in != null && !path.endsWith("/")) {
					content = in.readAllBytes();
				}
			}
			try {
				for (AbstractModifierResource modifier : modifiers) {
					if (modifier.accept(url)) {
						String buffer = content == null ? "" : new String(content, StandardCharsets.UTF_8);
						content = modifier.replace(url, buffer).getBytes(StandardCharsets.UTF_8);
					}
				}
			} catch (Exception e) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
				return;
			}
			// Content is null only when no asset was read and no modifier accepted the address.
			if (content == null) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			String type = request.getServletContext().getMimeType(path);
			response.setContentType(type == null ? "application/octet-stream" : type);
			// The charset is set only for textual types; other content is written as raw bytes.
			if (type != null && (type.startsWith("text") || type.contains("javascript") || type.contains("json"))) {
				response.setCharacterEncoding("UTF-8");
			}
			response.getOutputStream().write(content);
		}
	}
}
