/*
 * Gives JAXB marshalling the prefix that the supplied NamespaceContext binds to each namespace
 * URI. When the context knows no prefix for a URI, the marshaller's own suggestion is used. No
 * namespaces are pre-declared.
 */
package fr.belmerix.gind.marshaller;

import javax.xml.namespace.NamespaceContext;

import org.glassfish.jaxb.runtime.marshaller.NamespacePrefixMapper;

public final class JaxbNamespacePrefixMapperWithDOM extends NamespacePrefixMapper {

	private NamespaceContext nsContext = null;

	public JaxbNamespacePrefixMapperWithDOM(NamespaceContext nsContext){
		this.nsContext = nsContext;
	}

	@Override
	public String getPreferredPrefix(String namespaceUri, String suggestion, boolean requirePrefix) {
		String preferredPrefix = nsContext.getPrefix(namespaceUri);
		if (preferredPrefix != null) {
			return preferredPrefix;
		}
		return suggestion;
	}

	@Override
	public String[] getPreDeclaredNamespaceUris() {
		return new String[0];
	}

}
