/*
 * Maps each query prefix to its namespace URI and answers JAXP namespace lookups from that map,
 * which is filled once from the NS pairs and never changed afterwards. Looking up a URI by prefix
 * is a direct map read. Looking up prefixes by URI scans every binding.
 */
package fr.belmerix.gind.marshaller.query;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

/**
 * The prefixes a query binds. An unbound prefix gives null, so the evaluators then look it up in
 * the queried document.
 */
public class QueryNamespaceContext implements NamespaceContext {

	/**
	 * Because the map keeps insertion order, getPrefix returns the first declared prefix for a URI
	 * and iteratePrefixes yields prefixes in constructor order.
	 */
	private final Map<String, String> namespaceURIByPrefix = new LinkedHashMap<String, String>();

	public QueryNamespaceContext(NS... namespaces) {
		// If two NS pairs use the same prefix, the later URI replaces the earlier one, and the
		// prefix keeps its first position in the order.
		for (NS ns : namespaces) {
			namespaceURIByPrefix.put(ns.getPrefix(), ns.getNamespaceURI());
		}
	}

	@Override
	public String getNamespaceURI(String prefix) {
		return namespaceURIByPrefix.get(prefix);
	}

	@Override
	public String getPrefix(String namespaceURI) {
		Iterator<String> prefixes = getPrefixes(namespaceURI);
		return prefixes.hasNext() ? prefixes.next() : null;
	}

	@Override
	public Iterator<String> getPrefixes(String namespaceURI) {
		List<String> prefixes = new ArrayList<String>();
		for (Map.Entry<String, String> binding : namespaceURIByPrefix.entrySet()) {
			// This is an exact, case-sensitive match, so a URI bound under two prefixes yields
			// both, in declaration order.
			if (binding.getValue().equals(namespaceURI)) {
				prefixes.add(binding.getKey());
			}
		}
		return prefixes.iterator();
	}

	public Iterator<String> iteratePrefixes() {
		return namespaceURIByPrefix.keySet().iterator();
	}
}
