package fr.belmerix.gind.marshaller.query;

/**
 * A prefix bound to a namespace in a query.
 */
public class NS {

	private final String prefix;

	private final String namespaceURI;

	public NS(String prefix, String namespaceURI) {
		this.prefix = prefix;
		this.namespaceURI = namespaceURI;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}
}
