package fr.belmerix.gind.commons.utils.xml.resolver;

import java.net.URI;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

/**
 * Resolves an imported document's reference against its base: an absolute URI (file, http, jar)
 * or one relative to the importing document.
 */
public class URIMultipleResolvers implements URIResolver {

	@Override
	public Source resolve(String href, String base) throws TransformerException {
		try {
			URI uri = base == null || base.isEmpty() ? URI.create(href) : URI.create(base).resolve(href);
			return new StreamSource(uri.toURL().openStream(), uri.toString());
		} catch (Exception e) {
			throw new TransformerException("Cannot resolve " + href + " against " + base, e);
		}
	}
}
