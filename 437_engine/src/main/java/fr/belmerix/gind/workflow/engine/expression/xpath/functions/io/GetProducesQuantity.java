/*
 * Looks up, for an XPath expression, how much of a named resource a given task produces. It
 * mirrors the consumes lookup: it finds the task in the generic model of the current node's
 * process, parses its "produces" property as a JSON array of name/quantity objects, and takes the
 * first entry whose name matches. The quantity comes back as the text of a new "value" element. A
 * missing task property, a missing match or a malformed entry is reported as an
 * XPathFunctionException.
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

public class GetProducesQuantity implements XPathFunction {
    private Execution execution = null;
    private Node node = null;

    public GetProducesQuantity(Execution execution, Node node) {
        this.execution = execution;
        this.node = node;
    }

    @Override
    public Object evaluate(List args) throws XPathFunctionException {
        Document doc = null;
        try {
            // Arguments are positional: the task id first, then the produced resource name; both
            // must be strings.
            String taskId = (String) args.get(0);
            String produceResource = (String) args.get(1);

            GJaxbGenericModel model = (GJaxbGenericModel) node.getProcess().getModel();
            GenericModelManager mm = new GenericModelManager(model);

            String quantity = null;
            GJaxbNode task = mm.getNodeById(taskId);

            GJaxbProperty produces = GenericModelHelper.findProperty("produces", task.getProperty());
            // An absent or whitespace-only property is treated as an empty list, which leads to
            // the not-found exception below.
            if (produces != null && produces.getValue() != null && !produces.getValue().trim().isEmpty()) {
                JSONArray array = new JSONArray(produces.getValue());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // An entry without "name" makes getString throw, which aborts the whole
                    // lookup; among duplicate names only the first counts.
                    if (obj.getString("name").equals(produceResource)) {
                        quantity = obj.get("quantity").toString();
                        break;
                    }
                }
            }

            if (quantity == null) {
                throw new Exception("Impossible to find quantity of " + produceResource + " on task " + taskId);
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
