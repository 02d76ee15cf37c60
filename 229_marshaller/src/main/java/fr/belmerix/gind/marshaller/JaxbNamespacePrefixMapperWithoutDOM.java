/*
 * Chooses JAXB prefixes without a DOM. The first prefix settled for each namespace URI is
 * remembered, so every later request for that URI returns the same prefix.
 */
package fr.belmerix.gind.marshaller;

import java.util.HashMap;
import java.util.Map;

import org.glassfish.jaxb.runtime.marshaller.NamespacePrefixMapper;

public final class JaxbNamespacePrefixMapperWithoutDOM extends NamespacePrefixMapper{

	private Map<String, String> nsContext = new HashMap<String, String>();


	private String p = "nsg";

	private int index = 0;

	@Override
	public String getPreferredPrefix(String namespaceUri, String suggestion, boolean requirePrefix) {
		String preferredPrefix = this.nsContext.get(namespaceUri);
		if (preferredPrefix != null) {
			return preferredPrefix;
		}
		if(suggestion != null){
			nsContext.put(namespaceUri, suggestion);
		}else{
			// With no suggestion, numbered prefixes are generated: the first such URI gets nsg1,
			// the next gets nsg2.
			nsContext.put(namespaceUri, p+(++index));
		}
		return nsContext.get(namespaceUri);
	}

	@Override
	public String[] getPreDeclaredNamespaceUris() {
		return new String[0];
	}
}
