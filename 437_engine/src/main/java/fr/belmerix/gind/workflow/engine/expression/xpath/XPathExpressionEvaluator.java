/*
 * Evaluates workflow expressions as XPath with Saxon and performs assignments between XML nodes.
 * Each evaluation builds a fresh evaluator wired with the process namespace context (when a
 * definition is set), plus a variable resolver and a function resolver bound to the current
 * execution and node. Expressions run against an empty document, so data reaches them only through
 * variables and functions. affect evaluates the target as a node and the source as a number or
 * node, then either copies an element's children and attributes into the target element or writes
 * text into an element, attribute or text node.
 */
package fr.belmerix.gind.workflow.engine.expression.xpath;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.expression.Expression;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;

import java.util.logging.Logger;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import net.sf.saxon.Configuration;
import net.sf.saxon.xpath.XPathEvaluator;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class XPathExpressionEvaluator implements ExpressionEvaluator {
    /**
     * Null until setDefinition is called; while it is null, no namespace context is installed on
     * the evaluators.
     */
    private GJaxbGenericModel definition;
    /**
     * One Saxon configuration is shared by every evaluator this instance creates.
     */
    private final Configuration configuration;
    private Logger log = Logger.getLogger(this.getClass().getName());

    public XPathExpressionEvaluator() {
        configuration = new Configuration();
    }

    @Override
    public void setDefinition(Object model) {
        definition = (GJaxbGenericModel) model;
    }

    @Override
    public boolean evaluateAsBoolean(Execution execution, Expression expression, Node node) throws Exception {
        try {
            XPathEvaluator eval = createXPathEvaluator(execution, node);
            // The context item is a new empty DOM document, so a path such as "/a" selects nothing
            // and values must come from $variables or functions.
            Object result = eval.evaluate(expression.getContent().toString(),
                    DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument(),
                    XPathConstants.BOOLEAN);
            // BOOLEAN asks JAXP for a java.lang.Boolean, which this cast relies on.
            return (Boolean) result;
        } catch (XPathExpressionException e) {
            e.printStackTrace();
            // Only the expression text goes into the thrown exception; the original cause is
            // printed to standard error but not attached.
            throw new RuntimeException(expression.getContent().toString());
        }
    }

    @Override
    public Number evaluateAsNumber(Execution execution, Expression expression, Node node) throws Exception {
        try {
            XPathEvaluator eval = createXPathEvaluator(execution, node);
            Object result = eval.evaluate(expression.getContent().toString(),
                    DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument(),
                    XPathConstants.NUMBER);
            // NUMBER gives a Double, which is NaN when the expression has no numeric value; affect
            // uses that NaN to pick its path.
            return (Number) result;
        } catch (XPathExpressionException e) {
            e.printStackTrace();
            throw new RuntimeException(expression.getContent().toString());
        }
    }

    @Override
    public String evaluateAsString(Execution execution, Expression expression, Node node) throws Exception {
        try {
            XPathEvaluator eval = createXPathEvaluator(execution, node);
            Object result = eval.evaluate(expression.getContent().toString(),
                    DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument(),
                    XPathConstants.STRING);
            return (String) result;
        } catch (XPathExpressionException e) {
            e.printStackTrace();
            throw new RuntimeException(expression.getContent().toString());
        }
    }

    @Override
    public Object evaluateAsNodeSet(Execution execution, Expression expression, Node node) throws Exception {
        try {
            XPathEvaluator eval = createXPathEvaluator(execution, node);
            Object result = eval.evaluate(expression.getContent().toString(),
                    DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument(),
                    XPathConstants.NODESET);
            // The node-set result is returned as an Object without a cast.
            return result;
        } catch (XPathExpressionException e) {
            e.printStackTrace();
            throw new RuntimeException(expression.getContent().toString());
        }
    }

    @Override
    public Object evaluateAsNode(Execution execution, Expression expression, Node node) throws Exception {
        try {
            XPathEvaluator eval = createXPathEvaluator(execution, node);
            Object result = eval.evaluate(expression.getContent().toString(),
                    DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument(),
                    XPathConstants.NODE);
            // NODE yields the first selected node in document order, or null when nothing is
            // selected.
            return result;
        } catch (XPathExpressionException e) {
            e.printStackTrace();
            throw new RuntimeException(expression.getContent().toString());
        }
    }

    /**
     * Built anew on every call so the resolvers see the current execution and node; only the
     * configuration is reused.
     */
    private final XPathEvaluator createXPathEvaluator(Execution execution, Node node) {
        XPathEvaluator xpath = new XPathEvaluator(configuration);
        if (definition != null) {
            xpath.setNamespaceContext(new ProcNamespaceContext(definition));
        }
        xpath.setXPathVariableResolver(new XPathVariableResolver(execution, node));
        xpath.setXPathFunctionResolver(new XPathFunctionResolver(execution, node));
        return xpath;
    }

    @Override
    public void affect(Execution execution, Node node, Expression to, Expression from) throws Exception {
        try {
            // The target is evaluated first and must select an element, attribute or text node for
            // the assignment to land.
            Object destination = evaluateAsNode(execution, to, node);
            Object source = null;
            // Rule: a source containing '*' or '/' is evaluated as a number (e.g. "$a * 2"), unless
            // it gives no number (NaN), as a path such as "$a/b" does: then it is evaluated as the
            // node it selects. Any other source is evaluated as a single node.
            if (from.getContent().toString().contains("*") || from.getContent().toString().contains("/")) {
                // Example: with $a holding an element whose text is 3, "$a * 2" gives 6.0, which
                // is kept and later written as the text "6.0".
                source = evaluateAsNumber(execution, from, node);
                if (Double.isNaN(((Number) source).doubleValue())) {
                    source = evaluateAsNode(execution, from, node);
                }
                System.out.println("source = " + source);
            } else {
                source = evaluateAsNode(execution, from, node);
                System.out.println("source = " + XMLPrettyPrinter.print((org.w3c.dom.Node) source));
            }
            System.out.println("destination = " + XMLPrettyPrinter.print((org.w3c.dom.Node) destination));
            // Only element-to-element assignments copy structure; a number source, or a text or
            // attribute side, always takes the text path.
            if (isEII(source) && isEII(destination)) {
                // The destination keeps its own name and place in its tree; only its children and
                // attributes come from the source.
                replaceElement((Element) source, (Element) destination, false);
                log.fine("Assignement resultat: " + " set source (" + ((Element) source).getLocalName()
                        + ") in destination (" + ((Element) destination).getLocalName() + ")).\n"
                        + "New value of destination:\n" + XMLPrettyPrinter.print((Element) destination));
            } else { // TII, AII
                replaceContent(source, destination);
                log.fine("Assignement resultat: destination = "
                        + (isEII(destination) ? "New value of destination:\n"
                        + XMLPrettyPrinter.print((Element) destination) : destination));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Checked and runtime exceptions are rethrown unchanged; Errors are wrapped in a plain
            // Exception.
            if (t instanceof Exception) {
                throw (Exception) t;
            }
            throw new Exception(t);
        }
    }


    /**
     * Writes a String, Text or Number source into an element, attribute or text destination.
     */
    private final void replaceContent(Object source, Object destination) {
        if (isEII(destination)) {
            Element destinationEII = (Element) destination;
            DOMUtil.getInstance().clean(destinationEII, false);
            if (source instanceof String) {
                destinationEII.setTextContent((String) source);
            } else if (source instanceof Text) {
                Text textSource = (Text) source;
                // Clone then adopt, so the source text node stays in its own tree and the copy
                // belongs to the destination's document.
                destinationEII.appendChild(destinationEII.getOwnerDocument().adoptNode((Text) textSource.cloneNode(true)));
            } else if (source instanceof Number) {
                // A Double source such as 6.0 becomes the text "6.0".
                destinationEII.setTextContent(String.valueOf(source));
            } else {
                assert false;
            }
        } else if (isAII(destination)) {
            // Attribute and text destinations take only a string, which asStringTII derives from
            // any of the supported source kinds.
            String sourceTII = asStringTII(source);
            org.w3c.dom.Node destinationAII = (org.w3c.dom.Node) destination;
            destinationAII.setNodeValue(sourceTII);
        } else if (isTII(destination)) {
            String sourceTII = asStringTII(source);
            Text destinationTII = (Text) destination;
            destinationTII.setTextContent(sourceTII);
        } else {
            assert false;
        }
    }

    /**
     * Strings pass through, numbers go through String.valueOf, and text nodes and elements give
     * their text content; for an element this joins all descendant text. Any other source reaches
     * the assertion and, with assertions off, yields null.
     */
    private String asStringTII(Object source) {
        if (source instanceof String) {
            return (String) source;
        } else if (source instanceof Number) {
            return String.valueOf(source);
        } else if (source instanceof org.w3c.dom.Node && ((org.w3c.dom.Node) source).getNodeType() == org.w3c.dom.Node.TEXT_NODE) {
            return ((Text) source).getTextContent();
        } else if (source instanceof Element) {
            return ((Element) source).getTextContent();
        } else {
            assert false;
        }
        return null;
    }

    /**
     * Copies every child and attribute of the source into the destination through clone and adopt,
     * leaving the source tree untouched.
     */
    private final void replaceElement(Element source, Element destination, boolean keepSrcElementName) {
        DOMUtil.getInstance().clean(destination, true);
        // Appending clones never changes the source, so its child count stays fixed while the loop
        // runs.
        for (int i = 0; i < source.getChildNodes().getLength(); i++) {
            destination.appendChild(destination.getOwnerDocument().adoptNode(source.getChildNodes().item(i).cloneNode(true)));
        }
        for (int j = 0; j < source.getAttributes().getLength(); j++) {
            // setAttributeNodeNS replaces any destination attribute with the same namespace and
            // local name.
            destination.setAttributeNodeNS((Attr) destination.getOwnerDocument().adoptNode(source.getAttributes().item(j).cloneNode(true)));
        }
    }

    private final boolean isEII(Object obj) {
        return obj instanceof Element;
    }

    private final boolean isAII(Object obj) {
        return obj instanceof org.w3c.dom.Node && ((org.w3c.dom.Node) obj).getNodeType() == org.w3c.dom.Node.ATTRIBUTE_NODE;
    }

    private final boolean isTII(Object obj) {
        return obj instanceof org.w3c.dom.Node && ((org.w3c.dom.Node) obj).getNodeType() == org.w3c.dom.Node.TEXT_NODE;
    }
}
