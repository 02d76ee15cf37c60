package fr.belmerix.gind.commons.utils.uri;

import java.net.URI;

/**
 * URI helpers.
 */
public class URIHelper {

	/**
	 * The reference resolved against the base; null when the base is missing or not absolute and
	 * the reference is not absolute itself.
	 */
	public static URI resolve(URI base, String reference) {
		URI ref = URI.create(reference.replace(" ", "%20"));
		if (ref.isAbsolute()) {
			return ref;
		}
		if (base == null || !base.isAbsolute()) {
			return null;
		}
		if ("jar".equals(base.getScheme())) {
			String text = base.toString();
			int sep = text.indexOf("!/");
			return URI.create(text.substring(0, sep + 1) + URI.create(text.substring(sep + 1)).resolve(ref));
		}
		return base.resolve(ref);
	}
}
