/*
 * Looks up, for an XPath expression, how much of a named resource a given task consumes. It loads
 * the task from the generic model of the current node's process, parses the task's "consumes"
 * property as a JSON array of objects carrying "name" and "quantity", and takes the first entry
 * whose name matches. The quantity is returned as the text of a new DOM element named "value". Any
 * failure, including finding no match, reaches the caller as an XPathFunctionException.
 */
package fr.belmerix.gind.workflow.engine.expression.xpath.functions.io;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;

import java.util.List;

import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GetConsumesQuantity implements XPathFunction {
    private Execution execution = null;
    private Node node = null;

    public GetConsumesQuantity(Execution execution, Node node) {
        this.execution = execution;
        this.node = node;
    }

    @Override
    public Object evaluate(List args) throws XPathFunctionException {
        Document doc = null;
        try {
            // The first argument is the task id and the second is the resource name; a non-string
            // argument fails the cast and is wrapped like any other error.
            String taskId = (String) args.get(0);
            String consumedResource = (String) args.get(1);

            GJaxbGenericModel model = (GJaxbGenericModel) node.getProcess().getModel();
            GenericModelManager mm = new GenericModelManager(model);

            String quantity = null;
            GJaxbNode task = mm.getNodeById(taskId);
            GJaxbProperty consumes = GenericModelHelper.findProperty("consumes", task.getProperty());
            // A missing or blank property skips parsing, so the call ends in the not-found
            // exception below rather than in a JSON parse error.
            if (consumes != null && consumes.getValue() != null && !consumes.getValue().trim().isEmpty()) {
                JSONArray array = new JSONArray(consumes.getValue());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // The first match wins and its quantity is kept as text: with
                    // [{"name":"wood","quantity":3},{"name":"wood","quantity":5}] and "wood", the
                    // result is "3".
                    if (obj.getString("name").equals(consumedResource)) {
                        quantity = obj.get("quantity").toString();
                        break;
                    }
                }
            }

            if (quantity == null) {
                throw new Exception("Impossible to find quantity of " + consumedResource + " on task " + taskId);
            }

            doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
            Element value = doc.createElement("value");
            value.setTextContent(quantity);
            doc.appendChild(value);

            System.out.println("value: " + XMLPrettyPrinter.print(doc));
        } catch (Exception e) {
            throw new XPathFunctionException(e);
        }
        return doc.getDocumentElement();
    }
}
