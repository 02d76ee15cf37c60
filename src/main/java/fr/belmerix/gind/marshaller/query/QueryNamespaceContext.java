package fr.belmerix.gind.marshaller.query;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

/**
 * A namespace context of a query that can list the prefixes it binds.
 */
public interface QueryNamespaceContext extends NamespaceContext {

	Iterator<String> iteratePrefixes();
}
