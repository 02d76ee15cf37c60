/*
 * Resolves XPath namespace prefixes for process expressions by asking the model's own namespace
 * context first and falling back to a fixed table of three built-in prefixes (io, dfp, fn). The
 * XPath evaluator installs one of these when a model definition is set, so prefixes declared in
 * the model take precedence over the built-in ones. The io prefix maps to the namespace of the
 * custom functions handled by the function resolver.
 */
package fr.belmerix.gind.workflow.engine.expression.xpath;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

public class ProcNamespaceContext implements NamespaceContext {

    /**
     * Must be non-null, since every lookup goes through its namespace context.
     */
    private GJaxbGenericModel model = null;

    /**
     * Filled once in the constructor and never changed; reverse lookups scan it in HashMap order.
     */
    private Map<String, String> internalNS = new HashMap<String, String>();

    public ProcNamespaceContext(GJaxbGenericModel model) {
        this.model = model;
        internalNS.put("io", "http://www.gind.belmerix.fr/io");
        internalNS.put("dfp", "http://www.emac.weltavo.fr/DefaultProcess/");
        internalNS.put("fn", "http://www.w3.org/2005/xpath-functions");
    }

    public String getNamespaceURI(String prefix) {
        String ns = model.getNamespaceContext().getNamespaceURI(prefix);
        if (ns == null) {
            // Returns null when neither the model nor the table knows the prefix.
            return internalNS.get(prefix);
        } else {
            return ns;
        }
    }

    public String getPrefix(String namespaceURI) {
        String prefix = model.getNamespaceContext().getPrefix(namespaceURI);
        if (prefix == null) {
            // Fall back to the internal namespaces
            for (Map.Entry<String, String> entry : internalNS.entrySet()) {
                // The three table URIs are distinct, so at most one prefix can match here.
                if (entry.getValue().equals(namespaceURI)) {
                    return entry.getKey();
                }
            }
        }
        return prefix;
    }

    public Iterator<String> getPrefixes(String namespaceURI) {
        Iterator<String> prefixes = model.getNamespaceContext().getPrefixes(namespaceURI);
        // The fallback runs only when the model yields no prefixes; model and table prefixes are
        // never merged.
        if (prefixes == null || !prefixes.hasNext()) {
            List<String> prefixesList = new ArrayList<String>();
            // Fall back to the internal namespaces
            for (Map.Entry<String, String> entry : internalNS.entrySet()) {
                if (entry.getValue().equals(namespaceURI)) {
                    prefixesList.add(entry.getKey());
                }
            }
            prefixes = prefixesList.iterator();
        }
        return prefixes;
    }

}
