/*
 * Resolves the extension functions that XPath expressions may call, binding each one to the
 * execution and node under evaluation. Only two names in the io namespace are recognised,
 * getConsumesQuantity and getProducesQuantity; any other name is logged as a warning and rejected
 * with an unchecked exception. A new function object is created for each lookup.
 */
package fr.belmerix.gind.workflow.engine.expression.xpath;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.expression.xpath.functions.io.GetConsumesQuantity;
import fr.belmerix.gind.workflow.engine.expression.xpath.functions.io.GetProducesQuantity;

import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathFunction;

public class XPathFunctionResolver implements javax.xml.xpath.XPathFunctionResolver {

    private static Logger LOG = Logger.getLogger(XPathFunctionResolver.class.getName());

    private Execution execution = null;

    private Node node = null;

    public XPathFunctionResolver(Execution execution, Node node) {
        this.execution = execution;
        this.node = node;
    }

    @Override
    public XPathFunction resolveFunction(QName functionName, int arity) {
        // The arity is not checked, so the same function object is returned whatever the number of
        // arguments.
        if (functionName.equals(new QName("http://www.gind.belmerix.fr/io", "getConsumesQuantity"))) {
            return new GetConsumesQuantity(execution, node);
        } else if (functionName.equals(new QName("http://www.gind.belmerix.fr/io", "getProducesQuantity"))) {
            return new GetProducesQuantity(execution, node);
        }
        LOG.warning("function unknown:" + functionName + " !!!!");
        throw new UncheckedException("function unknown:" + functionName + " !!!!");
    }

}
