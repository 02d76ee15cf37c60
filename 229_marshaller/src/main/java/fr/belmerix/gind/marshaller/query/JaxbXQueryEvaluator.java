/*
 * Compiles and runs an XQuery expression with Saxon against the DOM tree of a single JAXB object,
 * then reads back the JAXB objects stored as "jaxb" user data on the result nodes. Each method
 * compiles the query afresh and builds a Saxon document from the parent's DOM node to use as the
 * context item. The methods share only the per-instance Configuration. Saxon XPathException
 * failures become XQueryExpressionException, while other runtime exceptions pass through
 * unchanged.
 */
package fr.belmerix.gind.marshaller.query;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.NamespaceContext;
import javax.xml.transform.dom.DOMSource;

import net.sf.saxon.Configuration;
import net.sf.saxon.query.DynamicQueryContext;
import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.query.XQueryExpression;
import net.sf.saxon.trans.XPathException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JaxbXQueryEvaluator {

	private static Logger LOG = LoggerFactory.getLogger(JaxbXQueryEvaluator.class.getName());

	private final Configuration configuration = new Configuration();

	/**
	 * Only jaxbParent's DOM node is queried; unlike the XPath evaluator, this method does not use
	 * the manager or the namespace context.
	 */
	public <X extends AbstractJaxbObject> X selectJaxbObjectNode(AbstractJaxbObject jaxbParent, String xqueryString,
			Class<X> resultInterfaceClass, NamespaceContext context, AbstractManager<?> manager) throws XQueryExpressionException {
		LOG.debug(String.format("Executing XQuery query '%s'.", xqueryString));
		try {
			StaticQueryContext staticQueryContext = configuration.newStaticQueryContext();
			XQueryExpression exp = staticQueryContext.compileQuery(xqueryString);
			DynamicQueryContext dynamicContext = new DynamicQueryContext(configuration);
			org.w3c.dom.Node contextNode = jaxbParent.getDOMNode();
			dynamicContext.setContextItem(configuration.buildDocument(new DOMSource(contextNode)));
			// evaluateSingle yields the first item of the result, or null for an empty sequence,
			// which is then reported as no match.
			Object result = exp.evaluateSingle(dynamicContext);

			if (result == null) {
				LOG.debug(String.format("Executed XQuery query successfully. 0 node found."));
				return null;
			}

			// A result item that is not a DOM Node makes the cast throw a ClassCastException,
			// which is not caught here. A node without "jaxb" user data gives null and fails the
			// type check below.
			AbstractJaxbObject xon = (AbstractJaxbObject) ((org.w3c.dom.Node) result).getUserData("jaxb");
			if (!resultInterfaceClass.isInstance(xon)) {
				throw new UncheckedException(String.format("XQuery expression '%s' does not select a single '%s' XML object node.", xqueryString,
						resultInterfaceClass.getName()));
			}
			LOG.debug(String.format("Executed XQuery expression successfully. 1 node found."));
			return resultInterfaceClass.cast(xon);
		} catch (XPathException xpe) {
			throw new XQueryExpressionException(String.format("Error while evaluating XQuery expression '%s'.", xqueryString), xpe);
		}
	}

	public <X extends AbstractJaxbObject> X[] selectJaxbObjectNodes(AbstractJaxbObject jaxbParent, String xqueryString,
			Class<X> resultInterfaceClass, NamespaceContext context, AbstractManager<?> manager) throws XQueryExpressionException {
		LOG.debug(String.format("Executing XQuery query '%s'.", xqueryString));
		List<X> listResult = new ArrayList<X>();
		try {
			StaticQueryContext staticQueryContext = configuration.newStaticQueryContext();
			XQueryExpression exp = staticQueryContext.compileQuery(xqueryString);
			DynamicQueryContext dynamicContext = new DynamicQueryContext(configuration);
			org.w3c.dom.Node contextNode = jaxbParent.getDOMNode();
			dynamicContext.setContextItem(configuration.buildDocument(new DOMSource(contextNode)));
			List<?> result = exp.evaluate(dynamicContext);
			// Unlike the XPath evaluator, a single item of another type fails the whole call
			// instead of being skipped.
			for (Object item : result) {
				AbstractJaxbObject xon = (AbstractJaxbObject) ((org.w3c.dom.Node) item).getUserData("jaxb");
				if (!resultInterfaceClass.isInstance(xon)) {
					throw new UncheckedException(String.format("XQuery expression '%s' does not select '%s' XML object nodes.", xqueryString,
							resultInterfaceClass.getName()));
				}
				listResult.add(resultInterfaceClass.cast(xon));
			}
		} catch (XPathException xpe) {
			throw new XQueryExpressionException(String.format("Error while evaluating XQuery expression '%s'.", xqueryString), xpe);
		}
		LOG.debug(String.format("Executed XQuery query successfully. '%s' node(s) found.", listResult.size()));
		return listResult.toArray((X[]) Array.newInstance(resultInterfaceClass, listResult.size()));
	}

	/**
	 * Returns Saxon's result list as is, with no mapping to JAXB objects and no type check, so
	 * callers receive whatever items the query produces.
	 */
	public List<?> evaluate(AbstractJaxbObject jaxbParent, String xqueryString) throws XQueryExpressionException {
		LOG.debug(String.format("Executing XQuery query '%s'.", xqueryString));
		try {
			StaticQueryContext staticQueryContext = configuration.newStaticQueryContext();
			XQueryExpression exp = staticQueryContext.compileQuery(xqueryString);
			DynamicQueryContext dynamicContext = new DynamicQueryContext(configuration);
			org.w3c.dom.Node contextNode = jaxbParent.getDOMNode();
			dynamicContext.setContextItem(configuration.buildDocument(new DOMSource(contextNode)));
			List<?> result = exp.evaluate(dynamicContext);
			LOG.debug(String.format("Executed XQuery expression successfully."));
			return result;
		} catch (XPathException xpe) {
			throw new XQueryExpressionException(String.format("Error while evaluating XQuery expression '%s'.", xqueryString), xpe);
		}
	}
}
