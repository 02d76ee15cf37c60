/*
 * Pairs a schema namespace with its location; the constructor leaves packageName null.
 */
package fr.belmerix.gind.rio.utils.plugin;

public class XSDImportBO {
	public XSDImportBO(String namespace, String schemaLocation) {
		this.namespace = namespace;
		this.schemaLocation = schemaLocation;
	}

	public String namespace;
	public String schemaLocation;
	public String packageName;
}
