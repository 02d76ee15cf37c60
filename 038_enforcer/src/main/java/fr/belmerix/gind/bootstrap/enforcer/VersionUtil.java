/*
 * Reads the version declared directly in a POM file. The file is parsed into a namespace-aware DOM
 * with external entities turned off, then an XPath whose mvn prefix is bound to the Maven POM
 * 4.0.0 namespace selects the text of project/version. A POM with no version element of its own,
 * or with no POM namespace, matches nothing, and the lookup fails with an EnforcerRuleException.
 */
package fr.belmerix.gind.bootstrap.enforcer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.maven.enforcer.rule.api.EnforcerRuleException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

final class VersionUtil
{
	public static final String findVersionInPom( final File pomFile ) throws Exception {
		InputStream is = null;
		try {
			is = new FileInputStream(pomFile);
			// Parse failures surface here as RuntimeException, not as the declared
			// EnforcerRuleException.
			final DOMSource pomDom = parseAsDOMSource(is);

			final XPathFactory xpathFactory = XPathFactory.newInstance();
			final XPath xpath = xpathFactory.newXPath();
			// Without this context the mvn: prefixes in the expression cannot be resolved.
			xpath.setNamespaceContext( new MavenNamespaceContext());
			final String xpathExpr = "/mvn:project/mvn:version/text()";
			// NODE returns the first match only, or null when the expression selects nothing.
			final Node node = (Node) xpath.evaluate( xpathExpr, pomDom.getNode(), XPathConstants.NODE);
			if ( node == null ) throw new EnforcerRuleException(
				String.format("Cannot resolve xpath '%s' on POM file '%s'.",
					xpathExpr, pomFile.getAbsolutePath()));
			// The text node's value is returned untrimmed, so whitespace inside the version
			// element is kept.
			final String version = node.getNodeValue();
			return version;
		} catch(XPathExpressionException e) { throw new RuntimeException(e); }
		finally {
			// Runs on success and on failure; an IOException from close is thrown in place of any
			// earlier exception.
			if ( is != null ) is.close();
		}
	}

	/**
	 * @param is XML file input stream
	 * @return file as DOMSource
	 */
	protected static DOMSource parseAsDOMSource(final InputStream is) {
		final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Needed so that elements in the POM namespace can match the mvn-qualified steps of the
		// XPath.
		dbf.setNamespaceAware(true);
		try {
			// do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			final Document doc = dbf.newDocumentBuilder().parse(is);
			final DOMSource domSource = new DOMSource(doc);
			return domSource;
		} catch (SAXException se) { throw new RuntimeException(se); }
		catch(IOException ioe) { throw new RuntimeException(ioe); }
		catch (ParserConfigurationException pce) { throw new RuntimeException(pce); }
	}

	/**
	 * Maps only the single prefix mvn; every other prefix or URI yields null.
	 */
	private static final class MavenNamespaceContext implements NamespaceContext {
		@Override public String getNamespaceURI(final String prefix) {
			if ( "mvn".equals(prefix) ) return "http://maven.apache.org/POM/4.0.0";
			return null;
		}

		@Override public String getPrefix(final String namespaceURI) {
			if ( "http://maven.apache.org/POM/4.0.0".equals(namespaceURI) ) return "mvn";
			return null;
		}

		@Override public Iterator<String> getPrefixes(final String namespaceURI) {
			if ( "http://maven.apache.org/POM/4.0.0".equals(namespaceURI) ) return Collections.singletonList("mvn").iterator();
			return null;
		}
	}
}
