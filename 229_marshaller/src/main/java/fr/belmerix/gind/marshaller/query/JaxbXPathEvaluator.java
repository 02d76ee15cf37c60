/*
 * Runs an XPath expression with Saxon over the DOM trees of the JAXB objects a manager holds (its
 * adopted children and its models), then maps matching DOM nodes back to JAXB objects through each
 * source's binder. Both methods create a new evaluator per call on the one Configuration kept per
 * instance. Each matched object gets the base URI of the source it came from, and failures are
 * rethrown as unchecked exceptions. The single-node method stops at the first source with a match;
 * the multi-node method collects matches from all sources.
 */
package fr.belmerix.gind.marshaller.query;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.UniversalNamespaceContextResolver;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPathConstants;

import net.sf.saxon.Configuration;
import net.sf.saxon.dom.DOMNodeList;
import net.sf.saxon.om.NamespaceResolver;
import net.sf.saxon.type.BuiltInAtomicType;
import net.sf.saxon.type.StringConverter;
import net.sf.saxon.xpath.XPathEvaluator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JaxbXPathEvaluator {

	private static final Logger LOG = LoggerFactory.getLogger(JaxbXPathEvaluator.class);

	private final Configuration configuration = new Configuration();

	/**
	 * Adopted children are searched before models, and the first source whose expression yields a
	 * node decides the result; later sources are not evaluated. jaxbParent is used only for trace
	 * logging. A match of the wrong type throws, and the catch below then wraps that exception
	 * again.
	 */
	public <X extends AbstractJaxbObject> X selectJaxbObjectNode(AbstractJaxbObject jaxbParent, String xpathStr,
			Class<X> resultInterfaceClass, NamespaceContext context, AbstractManager<?> manager)
			throws javax.xml.xpath.XPathExpressionException {
		LOG.trace("Executing XPath query '{}'.", xpathStr);
		XPathEvaluator eval = new XPathEvaluator(configuration);
		eval.setNamespaceContext(context);
		try {
			if (jaxbParent != null && jaxbParent.getDOMNode() != null) {
				LOG.trace("Source document:\n {}", XMLPrettyPrinter.print(jaxbParent.getDOMNode()));
			}
			List<AbstractJaxbObject> sources = new ArrayList<>();
			sources.addAll(Arrays.asList(manager.getAdoptedChildren()));

			@SuppressWarnings("unchecked")
			List<AbstractJaxbObject> models = (List<AbstractJaxbObject>) manager.getModels();
			sources.addAll(models);

			// Sources that are null or have no DOM node are skipped rather than failing the query.
			for (AbstractJaxbObject source : sources) {
				if (source == null || source.getDOMNode() == null) {
					continue;
				}
				Object result = eval.evaluate(xpathStr, source.getDOMNode(), XPathConstants.NODE);
				if (result instanceof org.w3c.dom.Node) {
					org.w3c.dom.Node n = (org.w3c.dom.Node) result;
					// The binder maps the DOM node back to its bound JAXB object. That object
					// takes the source's base URI, so later relative references resolve from the
					// document the node was found in.
					AbstractJaxbObject o = (AbstractJaxbObject) source.getBinder().getJAXBNode(n);
					o.setBaseURI(source.getBaseURI());
					if (resultInterfaceClass.isInstance(o)) {
						LOG.trace("Executed XPath query successfully. 1 node found.");
						return resultInterfaceClass.cast(o);
					} else {
						throw new UncheckedException(String.format(
								"XPath expression '%s' ne sélectionne pas un unique nœud JAXB de type '%s'.", xpathStr, resultInterfaceClass.getName()));
					}
				}
			}
			LOG.trace("Executed XPath query successfully. 0 node found.");
			return null;
		} catch (Exception jbe) {
			throw new UncheckedException("JAXB unmarshal error: " + jbe.getMessage(), jbe);
		}
	}

	public <X extends AbstractJaxbObject> X[] selectJaxbObjectNodes(AbstractJaxbObject jaxbParent, String xpathStr,
			Class<X> resultInterfaceClass, NamespaceContext context, AbstractManager<?> manager) {
		List<X> listResult = new ArrayList<X>();
		try {
			XPathEvaluator eval = new XPathEvaluator(configuration);
			eval.setNamespaceContext(context);

			// General test to not have duplicate when there are different links (
			// directImport + rootModel , ...)
			HashSet<AbstractJaxbObject> sources = new HashSet<>();
			// Because a set is used, the sources are visited in the set's order and not in the
			// order the manager returns them.
			sources.addAll(Arrays.asList(manager.getAdoptedChildren()));
			sources.addAll((Collection<? extends AbstractJaxbObject>) manager.getModels());

			for (final AbstractJaxbObject source : sources) {
				if (source == null) {
					// A null source aborts the whole query; the catch below turns it into the
					// package's XPathExpressionException.
					throw new Exception("Source cannot be null!!!");
				}
				if (source.getDOMNode() != null) {
					// Prefixes are looked up first in the caller's namespace context, then among
					// the declarations of the source's own document. iteratePrefixes assumes the
					// context is a QueryNamespaceContext.
					NamespaceResolver resolver = new NamespaceResolver() {

						UniversalNamespaceContextResolver domResolver = new UniversalNamespaceContextResolver(source.getDOMNode()
								.getOwnerDocument());

						@Override
						public Iterator<String> iteratePrefixes() {
							return ((QueryNamespaceContext) context).iteratePrefixes();
						}

						@Override
						public String getURIForPrefix(String prefix, boolean useDefault) {
							String res = context.getNamespaceURI(prefix);
							if (res == null) {
								res = domResolver.getNamespaceURI(prefix);
							}
							return res;
						}
					};
					
					// The configuration's string-to-QName and untyped-to-QName converters get this
					// resolver, so that QName casts made while evaluating the expression resolve
					// prefixes against it.
					StringConverter.StringToQName converterStringToQName = (StringConverter.StringToQName)
						configuration.getConversionRules().getConverter(BuiltInAtomicType.STRING, BuiltInAtomicType.QNAME);
					converterStringToQName.setNamespaceResolver(resolver);

					StringConverter.StringToQName converterUntypedToQName = (StringConverter.StringToQName)
						configuration.getConversionRules().getConverter(BuiltInAtomicType.UNTYPED_ATOMIC, BuiltInAtomicType.QNAME);
					converterUntypedToQName.setNamespaceResolver(resolver);
					LOG.trace("Executing XPath query '{}' on source '{}'.", xpathStr, source.getDOMNode().getNodeName());
					Object result = eval.evaluate(xpathStr, source.getDOMNode(), XPathConstants.NODESET);
					if (result instanceof DOMNodeList) {
						DOMNodeList list = (DOMNodeList) result;
						for (int i = 0; i < list.getLength(); i++) {
							org.w3c.dom.Node n = list.item(i);
							AbstractJaxbObject o = (AbstractJaxbObject) source.getBinder().getJAXBNode(n);
							// Nodes with no bound JAXB object, or bound to another type, are
							// skipped and not reported as errors.
							if (o == null || !resultInterfaceClass.isInstance(o)) {
								continue;
							}
							o.setBaseURI(source.getBaseURI());
							X casted = resultInterfaceClass.cast(o);
							// contains compares with equals, so a JAXB object reached through two
							// sources appears once; the list keeps the order in which objects were
							// found.
							if (!listResult.contains(casted)) {
								listResult.add(casted);
							}
						}
					}
				} else {
					LOG.trace("No source node!!!");
				}
			}
			LOG.trace("Executed XPath query successfully. {} node(s) found.", listResult.size());
		} catch (Exception e) {
			throw new XPathExpressionException(e);
		}
		// Array.newInstance builds an array whose component type is resultInterfaceClass, so
		// callers can use it as X[]; with no match it has length 0.
		return listResult.toArray((X[]) Array.newInstance(resultInterfaceClass, listResult.size()));
	}
}
