/*
 * Maps the Demand_Forecasts_To_Validate entries of a source into node children of the
 * destination's nodes element. This is the reverse of the layout that
 * SatisfactionPlanningAssignToNext writes. Each entry is read into a GJaxbNode: node__id,
 * node__type and node__roles fill the fixed fields. Every other child name becomes a property
 * whose value is either plain text or JSON text built by createJSONArray. Each node is then
 * written with id, type, roles, a fixed EXPECTED_FREEZE label and name/value property pairs.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.workflow.engine.expression.java.AbstractJavaAssigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SatisfactionPlanningAssignToUpdate extends AbstractJavaAssigner {
	/**
	 * Existing node children of the destination are kept, and the new ones are appended after
	 * them.
	 */
	public void assign(Element source, Element destination) throws Exception {
		System.out.println("source: \n" + XMLPrettyPrinter.print(source));
		System.out.println("destination: \n" + XMLPrettyPrinter.print(destination));

		System.out.println("COOL !!!!!");
		Document destDoc = destination.getOwnerDocument();

		// On recupere node
		List<Element> nodesList = DOMUtil.getInstance().findElementsByNameWithoutNS(destination, "nodes", false);
		Element nodes = null;
		if (!nodesList.isEmpty()) {
			// Cela signifie qu'on update
			nodes = nodesList.get(0);
		} else {
			// Cela signifie qu'on cree
			nodes = destDoc.createElement("nodes");
			// Creating the container when it is missing means every converted node has a parent to
			// go into.
			destination.appendChild(nodes);
		}

		List<Element> demandForecastToValidateList = DOMUtil.getInstance().findElementsByNameWithoutNS(source, "Demand_Forecasts_To_Validate", false);
		List<GJaxbNode> nodesToAdd = convertElementsToNodes(demandForecastToValidateList);

		for (GJaxbNode node : nodesToAdd) {
			Element nodeDom = destDoc.createElement("node");
			nodes.appendChild(nodeDom);
			{
				// Node ID
				Element idDom = destDoc.createElement("id");
				idDom.setTextContent(node.getId());
				nodeDom.appendChild(idDom);
			}

			{
				// Node TYPE
				Element typeDom = destDoc.createElement("type");
				// A forecast without a node__type child leaves the node's type unset before
				// toString() is called here.
				typeDom.setTextContent(node.getType().toString());
				nodeDom.appendChild(typeDom);
			}

			{
				// Node ROLES
				Element rolesDom = destDoc.createElement("roles");
				for (String role : node.getRole()) {
					Element roleDom = destDoc.createElement("role");
					rolesDom.appendChild(roleDom);
					roleDom.setTextContent(role);
				}
				nodeDom.appendChild(rolesDom);
			}
 			{
				// Node LABEL
				Element labelsDom = destDoc.createElement("label");
				Element labelNameDom = destDoc.createElement("name");
				labelsDom.appendChild(labelNameDom);
				// Every written node gets this same label name, whatever the source held.
				labelNameDom.setTextContent("EXPECTED_FREEZE");
				nodeDom.appendChild(labelsDom);
			}

			// PROP
			for (GJaxbProperty prop : node.getProperty()) {
				// A value may be JSON text from createJSONArray. It is stored as-is, for
				// SatisfactionPlanningAssignToNext to expand again.
				Element propDom = destDoc.createElement("property");

				Element propNameDom = destDoc.createElement("name");
				propNameDom.setTextContent(prop.getName());
				Element propValueDom = destDoc.createElement("value");
				propValueDom.setTextContent(prop.getValue());
				propDom.appendChild(propNameDom);
				propDom.appendChild(propValueDom);

				nodeDom.appendChild(propDom);
			}
		}

		System.out.println("AFTER:");
		System.out.println("destination: \n" + XMLPrettyPrinter.print(destination));

	}

	private List<GJaxbNode> convertElementsToNodes(List<Element> demandForecastToValidateList) throws Exception {
		List<GJaxbNode> nodes = new ArrayList<GJaxbNode>();

		for (Element elmt : demandForecastToValidateList) {
			nodes.add(convertElementToNode(elmt));
		}

		return nodes;
	}

	private Map<String, List<Element>> sortElementsByName(List<Element> childElmts) {
		Map<String, List<Element>> map = new HashMap<String, List<Element>>();
		for (Element elmt : childElmts) {
			if (map.get(elmt.getNodeName()) == null) {
				map.put(elmt.getNodeName(), new ArrayList<Element>());
			}
			map.get(elmt.getNodeName()).add(elmt);
		}
		return map;
	}

	/**
	 * Repeated children with the same name form one group and become a single property. Only the
	 * first node__id, node__type and node__roles elements are read.
	 */
	private GJaxbNode convertElementToNode(Element elmt) throws Exception {
		GJaxbNode node = new GJaxbNode();
		List<Element> childElmts = DOMUtil.getInstance().getElements(elmt);
		Map<String, List<Element>> sortElmtsByName = sortElementsByName(childElmts);
		for (Entry<String, List<Element>> childsWithSameName : sortElmtsByName.entrySet()) {
			// ID
			if (childsWithSameName.getKey().equals("node__id")) {
				Element child = childsWithSameName.getValue().get(0);
				node.setId(child.getTextContent());
			}
			// TYPE
			else if (childsWithSameName.getKey().equals("node__type")) {
				Element child = childsWithSameName.getValue().get(0);
				node.setType(QName.valueOf(child.getTextContent()));
			}
			// ROLES
			else if (childsWithSameName.getKey().equals("node__roles")) {
				Element child = childsWithSameName.getValue().get(0);
				List<Element> childRoleElmts = DOMUtil.getInstance().findElementsByNameWithoutNS(child, "role", false);
				for (Element childRoleElmt : childRoleElmts) {
					node.getRole().add(childRoleElmt.getTextContent());
				}
			}
			// PROP
			else {
				node.getProperty().add(convertElementToProperty(childsWithSameName.getKey(), childsWithSameName.getValue()));
			}
		}
		return node;
	}

	/**
	 * Only the first child node is checked. For example, <qty>5</qty> takes the text branch and
	 * gives value "5". An empty <qty/> has no child nodes, so it goes through createJSONArray as
	 * one empty row and gives "[[]]". An element whose first child is a text node gets its full
	 * text content, even if element children follow.
	 */
	private GJaxbProperty convertElementToProperty(String propertyName, List<Element> rowChild) throws Exception {
		GJaxbProperty prop = new GJaxbProperty();
		prop.setName(propertyName);

		if (rowChild.size() == 1 && rowChild.get(0).hasChildNodes() && rowChild.get(0).getFirstChild().getNodeType() == Node.TEXT_NODE) {
			prop.setValue(rowChild.get(0).getTextContent());
		} else {
			prop.setValue(createJSONArray(rowChild));
		}

		return prop;
	}

	/**
	 * Builds one JSON array per element, from that element's children grouped by name. Each group
	 * goes back through convertElementToProperty, so nested tables recurse. For example, two
	 * <line> elements each holding <sku>A</sku> give
	 * [[{"name":"sku","value":"A"}],[{"name":"sku","value":"A"}]].
	 */
	private String createJSONArray(List<Element> rowElements) throws Exception {
		// createJSON
		JSONArray table = new JSONArray();
		for (Element child : rowElements) {
			JSONArray row = new JSONArray();
			table.put(row);

			List<Element> childElmts = DOMUtil.getInstance().getElements(child);
			Map<String, List<Element>> sortElmtsByName = sortElementsByName(childElmts);
			for (Entry<String, List<Element>> childsWithSameName : sortElmtsByName.entrySet()) {
				GJaxbProperty childProp = convertElementToProperty(childsWithSameName.getKey(), childsWithSameName.getValue());
				// A nested table value is stored as a string inside its row, not as a nested JSON
				// array.
				row.put(Map.of("name", childProp.getName(), "value", childProp.getValue()));
			}
		}

		return table.toString();
	}

}
