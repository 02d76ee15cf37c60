/*
 * Evaluates XPath expressions with Saxon against variables rather than a context node, and copies
 * the result of one expression into the node chosen by another. The constructor turns the CEP
 * namespace declarations into a NamespaceContext and wraps the variable map in a resolver. Every
 * evaluation attaches both to a fresh Saxon evaluator built over one shared Configuration. The
 * typed evaluate methods feed affect, which picks an element-to-element copy or a text-level
 * replacement depending on what the source and destination turned out to be.
 */
package fr.belmerix.gind.event.cep.manager;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.data.ceprules.GJaxbEventAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import net.sf.saxon.Configuration;
import net.sf.saxon.xpath.XPathEvaluator;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Evaluates XPath expressions with Saxon, using the namespaces of a CEP context and resolving variables from a map of
 * elements.
 */

public class XPathExpressionEvaluator {

	/**
	 * One Saxon configuration per instance, shared by every evaluator that createXPathEvaluator
	 * builds.
	 */
	private final Configuration configuration;
	private Logger log = Logger.getLogger(this.getClass().getName());
	private NamespaceContext context = null;
	private XPathVariableResolver resolver = null;

	/**
	 * 
	 * constructor that will allow to affect namespaces declared in the CEP context and create the variable resolver
	 * 
	 * @param cepContext
	 *            namespace prefixes available to the expressions
	 * @param vctx
	 *            variables available to the expressions, by local name
	 */
	public XPathExpressionEvaluator(final GJaxbEventAction.Assigners.CepNamespaceContext cepContext,
			Map<String, Element> vctx) {
		this.configuration = new Configuration();

		// Each lookup scans the CEP namespace declarations on every call and compares after
		// trimming both sides, so a declaration of " ns1 " matches the prefix "ns1".
		this.context = new NamespaceContext() {

			@Override
			public Iterator getPrefixes(String ns) {
				List<String> prefixList = new ArrayList<String>();
				for (GJaxbEventAction.Assigners.CepNamespaceContext.NamespacePrefix nsp : cepContext.getNamespacePrefix()) {
					if (nsp.getNamespace().trim().equals(ns.trim())) {
						prefixList.add(nsp.getPrefix());
					}
				}

				return prefixList.iterator();
			}

			@Override
			public String getPrefix(String ns) {
				for (GJaxbEventAction.Assigners.CepNamespaceContext.NamespacePrefix nsp : cepContext.getNamespacePrefix()) {
					if (nsp.getNamespace().trim().equals(ns.trim())) {
						// With duplicate declarations for one namespace, the first declared prefix
						// wins.
						return nsp.getPrefix();
					}
				}

				return null;
			}

			@Override
			public String getNamespaceURI(String prefix) {
				for (GJaxbEventAction.Assigners.CepNamespaceContext.NamespacePrefix nsp : cepContext.getNamespacePrefix()) {
					if (nsp.getPrefix().trim().equals(prefix.trim())) {
						// The namespace is returned as declared, without trimming; an unknown
						// prefix yields null.
						return nsp.getNamespace();
					}
				}
				return null;
			}
		};
		// The resolver holds a reference to the given map, so changes made to that map later are
		// seen by later evaluations.
		this.resolver = new XPathVariableResolver(vctx);
	}

	public boolean evaluateAsBoolean(Expression expression) {
		XPathEvaluator eval;
		try {
			eval = createXPathEvaluator();
			// The context item is null, so the expression has no context node and must reach its
			// data through variables such as $event; XPath boolean rules apply, so an empty
			// node-set gives false.
			Object result = eval.evaluate(expression.getContent().toString(), (Object) null, XPathConstants.BOOLEAN);
			return (Boolean) result;
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			// Failures are printed and rethrown unchecked, with only the expression text as the
			// message.
			throw new RuntimeException(expression.getContent().toString());
		}
	}

	public int evaluateAsInteger(Expression expression) {
		XPathEvaluator eval;
		try {
			eval = createXPathEvaluator();
			Object result = eval.evaluate(expression.getContent().toString(), (Object) null, XPathConstants.NUMBER);
			// The XPath number is a double and intValue truncates toward zero: 2.9 becomes 2, -2.9
			// becomes -2, and NaN becomes 0.
			return ((Number) result).intValue();
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			throw new RuntimeException(expression.getContent().toString());
		}
	}

	public String evaluateAsString(Expression expression) {
		XPathEvaluator eval;
		try {
			eval = createXPathEvaluator();
			Object result = eval.evaluate(expression.getContent().toString(), (Object) null, XPathConstants.STRING);
			return (String) result;
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			throw new RuntimeException(expression.getContent().toString());
		}
	}

	public Object evaluateAsNodeSet(Expression expression) {
		XPathEvaluator eval;
		try {
			eval = createXPathEvaluator();
			// The result is returned as Saxon produces it for NODESET, with no conversion.
			Object result = eval.evaluate(expression.getContent().toString(), (Object) null, XPathConstants.NODESET);
			return result;
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			throw new RuntimeException(expression.getContent().toString());
		}
	}

	public Object evaluateAsNode(Expression expression) {
		XPathEvaluator eval;
		try {
			eval = createXPathEvaluator();

			// An expression whose value is not a node, such as a number or the result of concat,
			// fails here; affect relies on the resulting RuntimeException to retry the source as a
			// string.
			Object result = eval.evaluate(expression.getContent().toString(), (Object) null, XPathConstants.NODE);
			return result;
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			throw new RuntimeException(expression.getContent().toString());
		}
	}

	private final XPathEvaluator createXPathEvaluator() {
		// A new evaluator per call keeps evaluations independent, while the configuration,
		// namespace context and resolver are shared.
		XPathEvaluator xpath = new XPathEvaluator(configuration);

		if (this.context != null)
			xpath.setNamespaceContext(this.context);

		xpath.setXPathVariableResolver(resolver);
		return xpath;
	}

	/**
	 * Maps XPath variables to map entries by local name only, so $a:x and $x both resolve to the
	 * entry under "x"; a name absent from the map yields null.
	 */
	class XPathVariableResolver implements javax.xml.xpath.XPathVariableResolver {

		private Map<String, Element> varContext;

		public XPathVariableResolver(Map<String, Element> varContext) {
			this.varContext = varContext;
		}

		@Override
		public Object resolveVariable(QName variableName) {
			Object val = (Object) varContext.get(variableName.getLocalPart());
			System.out.println("variable to resolve: " + variableName + " => find: " + XMLCompactPrinter.print((Node) val));

			return val;
		}

	}

	/**
	 * Affectation des resultats de l'evaluation d'une expression XPath dans une destination donnée par un chemin
	 * 
	 * @param to
	 *            : le chemin de la destination
	 * 
	 * @param from
	 *            : l'expression donnant la source
	 */
	public void affect(Expression to, Expression from) throws Exception {
		Object destination;
		try {
			// The destination is evaluated first and must select a node; it is changed in place,
			// so the change lands in the document that holds it.
			destination = (Object) evaluateAsNode(to);
			Object source;
			try {
				// If the source cannot be evaluated as a node, it is evaluated again as a string,
				// so from may be an expression like concat($a/x, '-') whose value is then written
				// as text.
				source = (Object) evaluateAsNode(from);
			} catch (RuntimeException e) {
				source = (Object) evaluateAsString(from);
			}

			System.out.println("source = " + ((source instanceof Node) ? XMLPrettyPrinter.print((Node) source) : source));
			System.out.println("destination = " + XMLPrettyPrinter.print((Node) destination));

			// Element to element is a structural copy: the destination keeps its own name but
			// receives the source's children and attributes. Every other pairing is a text-level
			// replacement.
			if (isEII(source) && isEII(destination)) {
				replaceElement((Element) source, (Element) destination, false);

				log.fine("Assignement resultat:  set source (" + ((Element) source).getLocalName() + ") in destination ("
						+ ((Element) destination).getLocalName() + ")).\nNew value of destination:\n"
						+ XMLPrettyPrinter.print((Element) destination));
			} else {
				replaceContent(source, destination);
				log.fine("Assignement resultat: destination = " + ((isEII(destination)) ? ("New value of destination:\n" + XMLPrettyPrinter
						.print((Element) destination)) : (destination)));
			}
		} catch (Throwable t) {
			// Any failure raised in the assignment is printed and not propagated, so callers do
			// not learn whether the assignment happened.
			t.printStackTrace();
		}
	}

	/**
	 * Writes a text value into an element, attribute or text node destination. For an element, the
	 * old content is cleared first, and a text node source is cloned before adoption so the source
	 * stays in its own document.
	 */
	private final void replaceContent(Object source, Object destination) {
		if (isEII(destination)) {
			Element destinationEII = (Element) destination;
			DOMUtil.getInstance().clean(destinationEII, false);

			if (source instanceof String) {
				destinationEII.setTextContent((String) source);

			} else if (source instanceof Text) {
				Text textSource = (Text) source;
				destinationEII.appendChild(destinationEII.getOwnerDocument().adoptNode((Text) textSource.cloneNode(true)));
			} else if (source instanceof Number) {
				destinationEII.setTextContent(String.valueOf(source));
			} else {
				assert (false);
			}

			// case of source may be AII, TII. There is no case of source E II because, element to element replacement is
			// managed in the affect.
		} else if (isAII(destination)) {
			// Attributes and text nodes take a plain string, so asStringTII flattens the source
			// first.
			String sourceTII = asStringTII(source);
			Node destinationAII = (Node) destination;
			destinationAII.setNodeValue(sourceTII);

		} else if (isTII(destination)) {
			String sourceTII = asStringTII(source);
			Text destinationTII = (org.w3c.dom.Text) destination;
			destinationTII.setTextContent(sourceTII);
		} else {
			assert (false);
		}
	}

	/**
	 * Flattens a string, number or text node to a string; a number goes through String.valueOf, so
	 * a Double 3.0 becomes "3.0".
	 */
	private String asStringTII(Object source) {
		if (source instanceof String)
			return (String) source;

		else if (source instanceof Number)
			return String.valueOf(source);

		else if ((source instanceof Node) && (((Node) source).getNodeType() == Node.TEXT_NODE))
			return (((Text) source).getTextContent());
		else
			assert (false);

		return null;
	}

	// this method will replace destination E II by a copy of source (which is also an E II)
	private final void replaceElement(Element source, Element destination, boolean keepSrcElementName) {
		// handle children
		// remove all current content
		DOMUtil.getInstance().clean(destination, true);

		// importing of all children of source element

		for (int i = 0; i < source.getChildNodes().getLength(); i++) {
			// Each child is deep-cloned before adoptNode, so the source keeps its children and the
			// loop bound stays stable; adoption moves the clone into the destination's document
			// even when the source lives in another document.
			destination.appendChild(destination.getOwnerDocument().adoptNode(((Node) source.getChildNodes().item(i)).cloneNode(true)));
		}

		// importing of attributes of source element

		for (int j = 0; j < source.getAttributes().getLength(); j++) {
			// setAttributeNodeNS replaces an attribute with the same namespace and local name, so
			// a source attribute overwrites the matching destination attribute.
			destination.setAttributeNodeNS((Attr) destination.getOwnerDocument().adoptNode(source.getAttributes().item(j).cloneNode(true)));
		}
	}

	private final boolean isEII(Object obj) {
		return (obj instanceof org.w3c.dom.Element);
	}

	private final boolean isAII(Object obj) {
		return obj instanceof Node && ((Node) obj).getNodeType() == Node.ATTRIBUTE_NODE;
	}

	/**
	 * Only TEXT_NODE counts, so a CDATA section, whose type is CDATA_SECTION_NODE, is not treated
	 * as a text destination.
	 */
	private final boolean isTII(Object obj) {
		return obj instanceof Node && ((Node) obj).getNodeType() == Node.TEXT_NODE;
	}
}
