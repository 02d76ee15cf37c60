package fr.belmerix.gind.commons.utils.xml.resolver;

import fr.belmerix.gind.commons.utils.uri.URIHelper;

import java.io.IOException;
import java.net.URI;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

/**
 * Resolves an imported document's reference against its base: an absolute URI (file, http, jar)
 * or one relative to the importing document, inside a jar too. Null when nothing resolves.
 */
public class URIMultipleResolvers implements URIResolver {

	@Override
	public Source resolve(String href, String base) {
		URI uri = URIHelper.resolve(base == null || base.isEmpty() ? null : URI.create(base), href);
		if (uri == null) {
			return null;
		}
		try {
			return new StreamSource(uri.toURL().openStream(), uri.toString());
		} catch (IOException | IllegalArgumentException e) {
			return null;
		}
	}
}
