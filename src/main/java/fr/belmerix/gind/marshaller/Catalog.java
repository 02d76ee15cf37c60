package fr.belmerix.gind.marshaller;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;

import javax.xml.catalog.CatalogFeatures;
import javax.xml.catalog.CatalogManager;
import javax.xml.catalog.CatalogResolver;

import org.xml.sax.InputSource;

/**
 * The XML catalogs named by the system property javax.xml.catalog.files (separated by ';'); it
 * maps public ids and URIs of imported documents to the copies to read. With no catalog, nothing
 * is mapped.
 */
public class Catalog {

	private static Catalog INSTANCE = null;

	private final CatalogResolver resolver;

	private Catalog() {
		String files = System.getProperty(CatalogFeatures.Feature.FILES.getPropertyName());
		if (files == null || files.isBlank()) {
			resolver = null;
		} else {
			CatalogFeatures features = CatalogFeatures.builder().with(CatalogFeatures.Feature.RESOLVE, "continue").build();
			resolver = CatalogManager.catalogResolver(features, Arrays.stream(files.split(";")).map(URI::create).toArray(URI[]::new));
		}
	}

	public static synchronized Catalog getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new Catalog();
		}
		return INSTANCE;
	}

	/**
	 * The URI mapped to a public id, or null.
	 */
	public URI resolveUri(String publicId) throws URISyntaxException {
		if (resolver == null) {
			return null;
		}
		InputSource source = resolver.resolveEntity(publicId, null);
		return source == null || source.getSystemId() == null ? null : new URI(source.getSystemId());
	}

	/**
	 * The URI mapped to a URI, or null.
	 */
	public URI resolveUri(URI uri) throws URISyntaxException {
		if (resolver == null) {
			return null;
		}
		javax.xml.transform.Source source = resolver.resolve(uri.toString(), null);
		return source == null || source.getSystemId() == null ? null : new URI(source.getSystemId());
	}
}
