/*
 * Converts a JAXP Source to a SAX InputSource. A SAXSource hands over its own InputSource, and a
 * StreamSource's byte stream is preferred to its reader. Any other Source is reduced to its system
 * id.
 */
package fr.belmerix.gind.commons.utils.source;

import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;

/**
 * Turns a transform Source into a SAX InputSource.
 */
public class SourceHelper {

	/**
	 * The input source keeps the source's system id.
	 */
	public static InputSource sourceToInputSource(Source source) {
		return sourceToInputSource(source, null, source.getSystemId());
	}

	public static InputSource sourceToInputSource(Source source, String publicId, String systemId) {
		InputSource is;
		if (source instanceof SAXSource && ((SAXSource) source).getInputSource() != null) {
			is = ((SAXSource) source).getInputSource();
		} else if (source instanceof StreamSource) {
			StreamSource stream = (StreamSource) source;
			is = stream.getInputStream() != null ? new InputSource(stream.getInputStream()) : new InputSource(stream.getReader());
		} else {
			is = new InputSource(source.getSystemId());
		}
		// These setters run on every branch, so the ids given here replace those of a reused
		// SAXSource InputSource. The one-argument form passes a null public id.
		is.setPublicId(publicId);
		is.setSystemId(systemId);
		return is;
	}
}
