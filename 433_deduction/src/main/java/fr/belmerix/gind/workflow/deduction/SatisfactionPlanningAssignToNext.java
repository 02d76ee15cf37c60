/*
 * Converts node descriptions between two XML layouts for a satisfaction-planning workflow step. In
 * assign, each node child of the source's nodes element is read into a GJaxbNode, and the
 * destination's Current_Demand_Forecasts entries are rebuilt from those nodes. Each entry gets
 * flat node__id, node__type and node__roles children plus one element per property, with
 * JSON-array property values expanded into nested elements. assignForOutput then copies every
 * Current_Demand_Forecasts found in its source into its destination under the name
 * Demand_Forecasts_To_Validate. SatisfactionPlanningAssignToUpdate performs the reverse mapping.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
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

public class SatisfactionPlanningAssignToNext extends AbstractJavaAssigner {
	/**
	 * Reads from source and rewrites destination. Old forecasts are removed before the new ones
	 * are appended, so running it twice on the same destination leaves one forecast per node
	 * rather than two.
	 */
	public void assign(Element source, Element destination) throws Exception {
		System.out.println("source: \n" + XMLPrettyPrinter.print(source));
		System.out.println("destination next: \n" + XMLPrettyPrinter.print(destination));

		System.out.println("COOL2 !!!!!");

		Document sourceDoc = source.getOwnerDocument();

		// On recupere node
		List<Element> nodesList = DOMUtil.getInstance().findElementsByNameWithoutNS(source, "nodes", false);
		// If the source has no nodes element, an empty one is created and appended, so the source
		// document is modified. The node search below then finds nothing, and no forecast is
		// written.
		Element nodes = null;
		if (!nodesList.isEmpty()) {
			// Cela signifie qu'on update
			nodes = nodesList.get(0);
		} else {
			// Cela signifie qu'on cree
			nodes = sourceDoc.createElement("nodes");
			source.appendChild(nodes);
		}
		List<Element> nodesElmt = DOMUtil.getInstance().findElementsByNameWithoutNS(nodes, "node", false);

		Document destDoc = destination.getOwnerDocument();

		List<Element> actual_current_Demand_Forecastss = DOMUtil.getInstance().findElementsByNameWithoutNS(destination, "Current_Demand_Forecasts", false);
		// Clearing happens before any forecast is built, so an exception while converting nodes
		// leaves the destination without forecasts.
		actual_current_Demand_Forecastss.forEach(e -> destination.removeChild(e));
		
		System.out.println("destination next2: \n" + XMLPrettyPrinter.print(destination));
		
		List<GJaxbNode> nodesToAdd = convertElementsToNodes(nodesElmt);

		for (GJaxbNode node : nodesToAdd) {
			Element current_Demand_Forecasts = destDoc.createElement("Current_Demand_Forecasts");
			destination.appendChild(current_Demand_Forecasts);
			{
				// Node ID
				Element node__id = destDoc.createElement("node__id");
				node__id.setTextContent(node.getId());
				current_Demand_Forecasts.appendChild(node__id);
			}

			{
				// Node TYPE
				Element node__type = destDoc.createElement("node__type");
				// The node element must carry a type child; otherwise getType() has nothing set to
				// print.
				node__type.setTextContent(node.getType().toString());
				current_Demand_Forecasts.appendChild(node__type);
			}

			{
				// Node ROLES
				Element node__roles = destDoc.createElement("node__roles");
				// Roles keep the order in which convertElementToNode read them, one role child per
				// entry.
				for (String r : node.getRole()) {
					Element role = destDoc.createElement("role");
					role.setTextContent(r);
					node__roles.appendChild(role);
				}
				current_Demand_Forecasts.appendChild(node__roles);
			}

			// PROP
			for (GJaxbProperty prop : node.getProperty()) {
				// Property order follows the order of the property children in the source node.
				createXMLElementFromProperty(prop, destDoc, current_Demand_Forecasts);
			}

		}
		System.out.println("AFTER:");
		System.out.println("destination: \n" + XMLPrettyPrinter.print(destination));
	}


	/**
	 * Works on the document that assign produced. Each source forecast is deep-cloned, so the
	 * source is left unchanged. For example, a Current_Demand_Forecasts holding node__id n1
	 * becomes a Demand_Forecasts_To_Validate holding the same node__id n1.
	 */
	public void assignForOutput(Element source, Element destination) throws Exception {
		System.out.println("source: \n" + XMLPrettyPrinter.print(source));
		System.out.println("destination next: \n" + XMLPrettyPrinter.print(destination));

		System.out.println("COOL2 !!!!!");

		List<Element> actual_current_Demand_ToValidates = DOMUtil.getInstance().findElementsByNameWithoutNS(destination, "Demand_Forecasts_To_Validate", false);
		actual_current_Demand_ToValidates.forEach(e -> destination.removeChild(e));
		
		Document destDoc = destination.getOwnerDocument();

		List<Element> actual_current_Demand_Forecastss = DOMUtil.getInstance().findElementsByNameWithoutNS(source, "Current_Demand_Forecasts", false);
		for (Element elmt : actual_current_Demand_Forecastss) {
			Element newDemandToValidate = (Element) elmt.cloneNode(true);
			// The clone belongs to the source's document. It must be adopted into destDoc before
			// renameNode and appendChild, which reject a node from another document.
			destDoc.adoptNode(newDemandToValidate);
			// Renaming with a null namespace gives the copy an unqualified name, whatever
			// namespace the original had.
			destDoc.renameNode(newDemandToValidate, null, "Demand_Forecasts_To_Validate");
			destination.appendChild(newDemandToValidate);
		}
		
		System.out.println("AFTER:");
		System.out.println("destination: \n" + XMLPrettyPrinter.print(destination));
	}
	
	
	/**
	 * Writes one property under parent. A value that JSONJAXBContext accepts as a JSON array is
	 * treated as a table. Each row produces one element named after the property, and that row's
	 * properties are written recursively inside it. So a two-row value gives two sibling elements
	 * with the same name. Any other value becomes one element whose text is the raw value.
	 */
	private void createXMLElementFromProperty(GJaxbProperty prop, Document destDoc, Element parent) {
		if (JSONJAXBContext.isJSONArrayValid(prop.getValue())) {
			JSONArray table = new JSONArray(prop.getValue());
			for (int i = 0; i < table.length(); i++) {
				// Every entry of the table must itself be a JSON array; org.json throws
				// JSONException otherwise.
				JSONArray row = table.getJSONArray(i);
				List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(row);
				Element xmlParent = destDoc.createElement(prop.getName());
				parent.appendChild(xmlParent);
				for (GJaxbProperty p : props) {
					createXMLElementFromProperty(p, destDoc, xmlParent);
				}
			}
		} else {
			Element xmlProp = destDoc.createElement(prop.getName());
			xmlProp.setTextContent(prop.getValue());
			parent.appendChild(xmlProp);
		}
	}

	private List<GJaxbNode> convertElementsToNodes(List<Element> nodesElmt) throws Exception {
		List<GJaxbNode> nodes = new ArrayList<GJaxbNode>();
		for (Element elmt : nodesElmt) {
			nodes.add(convertElementToNode(elmt));
		}
		return nodes;
	}

	/**
	 * Groups elements by node name, keeping document order within each group. The map is a
	 * HashMap, so the order of the groups themselves is unspecified.
	 */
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
	 * Only the first id, type and roles children are used. Every property child is kept. Children
	 * with any other name are ignored. Group order does not matter, because each group fills a
	 * different field of the node.
	 */
	private GJaxbNode convertElementToNode(Element elmt) throws Exception {
		GJaxbNode node = new GJaxbNode();
		List<Element> childElmts = DOMUtil.getInstance().getElements(elmt);
		Map<String, List<Element>> sortElmtsByName = sortElementsByName(childElmts);
		for (Entry<String, List<Element>> childsWithSameName : sortElmtsByName.entrySet()) {
			// ID
			if (childsWithSameName.getKey().equals("id")) {
				Element child = childsWithSameName.getValue().get(0);
				node.setId(child.getTextContent());
			}
			// TYPE
			else if (childsWithSameName.getKey().equals("type")) {
				Element child = childsWithSameName.getValue().get(0);
				node.setType(QName.valueOf(child.getTextContent()));
			}
			// ROLES
			else if (childsWithSameName.getKey().equals("roles")) {
				Element child = childsWithSameName.getValue().get(0);
				List<Element> childRoleElmts = DOMUtil.getInstance().findElementsByNameWithoutNS(child, "role", false);
				for (Element childRoleElmt : childRoleElmts) {
					node.getRole().add(childRoleElmt.getTextContent());
				}
			}
			// PROP
			else if (childsWithSameName.getKey().equals("property")) {
				for (Element child : childsWithSameName.getValue()) {
					node.getProperty().add(convertElementToProperty(child));
				}
			}
		}
		return node;
	}

	/**
	 * Takes the text of the first name and first value elements found under the property.
	 * List.get(0) throws IndexOutOfBoundsException if either is absent.
	 */
	private GJaxbProperty convertElementToProperty(Element child) throws Exception {
		GJaxbProperty prop = new GJaxbProperty();
		prop.setName(DOMUtil.getInstance().findElementsByNameWithoutNS(child, "name", false).get(0).getTextContent());
		prop.setValue(DOMUtil.getInstance().findElementsByNameWithoutNS(child, "value", false).get(0).getTextContent());
		return prop;
	}
}
