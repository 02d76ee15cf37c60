/*
 * Translates between the generic JAXB graph model (nodes and edges) and Neo4j. In one direction it
 * builds Cypher SET fragments; in the other it rebuilds JAXB objects or JSON from driver nodes and
 * relationships. Text values are written inside double-quoted literals, so wrapValue/wrapJson turn
 * embedded double quotes into runs of apostrophes before storage. unWrapValue/unWrapJson reverse
 * that on the way back, so writers and readers must use the same pair. Structured elements
 * (geolocation, modeling, brokenEdges) are stored as marshalled JSON strings and unmarshalled on
 * read.
 */
package fr.belmerix.gind.gov.core.util;

import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbRelationModeType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.neo4j.driver.types.Node;
import org.neo4j.driver.types.Relationship;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Neo4JModelConverterHelper {
	private static Logger LOG = LoggerFactory.getLogger(Neo4JModelConverterHelper.class.getName());

	/**
	 * Builds a label suffix from every known status that is absent from the list, e.g. a list
	 * holding only one status yields ":X:Y…" for all the others. A null list yields "".
	 */
	public static String manageStatusOnNeo4JNode(List<GJaxbStatusType> list) throws Exception {
		String res = "";
		if (list != null) {
			for (GJaxbStatusType knownStatus : GJaxbStatusType.values()) {
				if (!list.contains(knownStatus)) {
					res += ":" + knownStatus;
				}
			}
		}
		return res;
	}

	/**
	 * Build the Cypher SET clause holding the labels and properties of the jaxb
	 * model node provided, like n:`label1`:`label2`, n.type="...".
	 */
	public static String setLabelsAndPropertiesOnNeo4JNode(GJaxbNode model, String collaborationName, String knowledgeSpaceName, List<String> labels) throws Exception {
		String set = null;
		try {
			String params = "";
			if (model.getType() != null) {
				params += "n.type=" + wrapValue(model.getType().toString().trim(), "type") + ", ";
			}
			if (model.getSpecificExportPackage() != null) {
				params += "n.specificExportPackage=" + wrapValue(model.getSpecificExportPackage().trim(), "specificExportPackage") + ", ";
			}

			if (model.getExtends() != null && !model.getExtends().isEmpty()) {
				params += "n.extends=" + wrapValue(model.getExtends().toString(), "extends") + ", ";
			}
			String addlabels = "";

			// Type, extends and status become labels here as well as properties, so nodes can be
			// matched by label.
			if (model.isSetType()) {
				addlabels += ":`" + escapeIdentifier(model.getType().toString().trim()) + "`";
			}

			for (QName _extends : model.getExtends()) {
				addlabels += ":`" + escapeIdentifier(String.valueOf(_extends)) + "`";
			}

			for (GJaxbStatusType status : model.getStatus()) {
				addlabels += ":" + status.name();
			}

			// Stored as the list's toString form, e.g. "[A, B]", which
			// createGJaxbNodeFromNeo4JNode later splits back into enum values.
			params += "n.status= " + wrapValue(model.getStatus().toString(), "status") + ", ";

			// A non-null caller list is modified in place by the adds below.
			if (labels == null) {
				labels = new ArrayList<String>();
			}

			if (collaborationName != null) {
				labels.add(RegExpHelper.toRegexFriendlyName(collaborationName));
			}

			if (knowledgeSpaceName != null) {
				labels.add(RegExpHelper.toRegexFriendlyName(knowledgeSpaceName));
			}

			// Unless the node is marked as a concept, the instance label is put first.
			if (!labels.contains(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL)) {
				labels.add(0, CoreGovImpl.DEFAULT_INSTANCE_NODE_LABEL);
			}

			ListUtil.deleteDuplicate(labels);

			for (String label : labels) {
				if (label != null && !label.isEmpty()) {
					addlabels += ":`" + escapeIdentifier(label) + "`";
				}
			}

			// The "labels" property holds a JSON array of rows; each row is turned into properties
			// and its "label" entry is added as another label.
			GJaxbProperty labelsProp = GenericModelHelper.findProperty("labels", model.getProperty());
			if (labelsProp != null) {
				JSONArray table = new JSONArray(labelsProp.getValue());

				for (int i = 0; i < table.length(); i++) {
					List<GJaxbProperty> rowProp = GenericModelHelper.convertJSONArrayToPropertyList(table.getJSONArray(i));
					GJaxbProperty labelProp = GenericModelHelper.findProperty("label", rowProp);
					addlabels += ":`" + escapeIdentifier(String.valueOf(labelProp.getValue())) + "`";
				}
			}

			String newLabels = "";
			if (!addlabels.trim().isEmpty()) {
				newLabels = "n" + addlabels + ", ";
			}

			// Each property is prefixed with "property_" so it cannot clash with the fixed keys. A
			// property with neither value nor big value is written as NULL.
			for (GJaxbProperty prop : model.getProperty()) {
				if (prop.getName().contains("infer by")) {
					System.out.println("coucou");
				}
				if (prop.getValue() != null) {
					params += "n.`property_" + escapeIdentifier(prop.getName()) + "`=" + wrapValue(prop.getValue(), prop.getName()) + ", ";
				} else if (prop.getBigValue() != null) {
					params += "n.`property_" + escapeIdentifier(prop.getName()) + "`=" + wrapValue(prop.getBigValue().getValue(), prop.getName()) + ", ";
				} else {
					params += "n.`property_" + escapeIdentifier(prop.getName()) + "`=NULL, ";
				}
			}
			if (model.getGeolocation() != null) {
				params += "n.`geolocation`=" + wrapValue(JSONJAXBContext.getInstance().marshallAnyElement(model.getGeolocation()), "geolocation") + ", ";
			}
			if (model.getModeling() != null) {
				params += "n.`modeling`=" + wrapValue(JSONJAXBContext.getInstance().marshallAnyElement(model.getModeling()), "modeling") + ", ";
			}
			if (model.getBrokenEdges() != null) {
				params += "n.`brokenEdges`=" + wrapValue(JSONJAXBContext.getInstance().marshallAnyElement(model.getBrokenEdges()), "brokenEdges") + ", ";
			}
			// Drops the trailing ", " separator left by the last appended item.
			if (!params.isBlank()) {
				params = params.substring(0, params.length() - ", ".length());
			}else{
				newLabels = newLabels.substring(0, newLabels.length() - ", ".length());
			}


			// Labels come first, then properties, giving e.g. n:`T`:`L`, n.type="…", n.status=
			// "[…]".
			set = newLabels + params;
		} catch (
				Exception e) {
			e.printStackTrace();
			throw e;
		}
		return set;

	}

	/**
	 * Build the Cypher SET clause holding the properties of the jaxb model edge
	 * provided, like r.mode="...", r.`property_name`="...".
	 */
	public static String setLabelsAndPropertiesOnNeo4JRelationShip(GJaxbEdge model) throws Exception {
		String params = "";
		if (model.getMode() != null) {
			// The mode is placed directly between double quotes, without wrapValue.
			params += "r.mode=\"" + model.getMode() + "\", ";
		}
		if (model.getSpecificExportPackage() != null) {
			params += "r.specificExportPackage=" + wrapValue(model.getSpecificExportPackage().trim(), "specificExportPackage") + ", ";
		}

		for (GJaxbProperty prop : model.getProperty()) {
			if (prop.getValue() != null) {
				params += "r.`property_" + escapeIdentifier(prop.getName()) + "`=" + wrapValue(prop.getValue(), prop.getName()) + ", ";
			} else if (prop.getBigValue() != null) {
				params += "r.`property_" + escapeIdentifier(prop.getName()) + "`=" + wrapValue(prop.getBigValue().getValue(), prop.getName()) + ", ";
			} else {
				params += "r.`property_" + escapeIdentifier(prop.getName()) + "`=NULL, ";
			}
		}

		if (model.getModeling() != null) {
			params += "r.`modeling`=" + wrapValue(JSONJAXBContext.getInstance().marshallAnyElement(model.getModeling()), "modeling") + ", ";
		}

		// Removes the trailing separator; an edge with nothing to set yields an empty string.
		if (params.length() > 0) {
			params = params.substring(0, params.length() - ", ".length());
		}

		String set = params;
		return set;

	}

	/**
	 * Rebuilds a JAXB node from the properties written by setLabelsAndPropertiesOnNeo4JNode. When
	 * the model id property is missing, every raw property is copied instead.
	 */
	public static GJaxbNode createGJaxbNodeFromNeo4JNode(Node node, String collaborationName, String knowledgeSpaceName) throws Exception {
		GJaxbNode model = new GJaxbNode();
		try {
			if (!node.get("modelNodeId").isNull()) {
				String id = node.get("modelNodeId").asString();
				// Stored ids carry collaboration and knowledge-space suffixes. If the friendly
				// form of the collaboration is "C", then "n1_c__C" becomes "n1".
				if (collaborationName != null && !collaborationName.isBlank()) {
					id = id.replace("_c__" + RegExpHelper.toRegexFriendlyName(collaborationName), "");
				}
				if (knowledgeSpaceName != null && !knowledgeSpaceName.isBlank()) {
					id = id.replace("_k__" + RegExpHelper.toRegexFriendlyName(knowledgeSpaceName), "");
				}
				model.setId(id);
				if (!node.get("type").isNull()) {
					model.setType(QName.valueOf(node.get("type").asString()));
				} else {
					LOG.warn("node as no type !!!");
				}
				if (!node.get("extends").isNull()) {
					model.getExtends().addAll(convertArrayStringToQNameList(node.get("extends").asString()));
				} else {
					LOG.debug("node as no extends !!!");
				}

				if (!node.get("specificExportPackage").isNull()) {
					model.setSpecificExportPackage(node.get("specificExportPackage").asString());
				}

				if (!node.get("status").isNull()) {

					String statusS = node.get("status").asString();

					// Parses the "[A, B]" form: brackets are removed, the text is split on commas
					// and each trimmed name goes through Enum.valueOf, which throws on an unknown
					// name.
					String[] status = statusS.replace("[", "").replace("]", "").split(",");
					for (int i = 0; i < status.length; i++) {
						if (!status[i].trim().isBlank()) {
							model.getStatus().add(GJaxbStatusType.valueOf(status[i].trim()));
						}
					}
				}

				for (String key : node.keys()) {

					// String.replace removes every occurrence of "property_", not just the prefix.
					// The driver's string form of the value is unwrapped back to the original
					// text.
					if (key.startsWith("property_")) {
						model.getProperty().add(GenericModelHelper.createProperty(key.replace("property_", ""), unWrapValue(String.valueOf(node.get(key)), key)));
					}
				}

				if (!node.get("geolocation").isNull()) {
					// The stored JSON has apostrophes for quotes; unWrapJson restores them, and
					// the result is wrapped in an object keyed by the element name before
					// unmarshalling.
					model.setGeolocation(
							JSONJAXBContext.getInstance().unmarshall("{ \"geolocation\" : " + unWrapJson(node.get("geolocation").asString()) + " }", GJaxbNode.Geolocation.class));
				}

				if (!node.get("modeling").isNull()) {
					model.setModeling(
							JSONJAXBContext.getInstance().unmarshall("{ \"modeling\" : " + unWrapJson(node.get("modeling").asString()) + " }", GJaxbNode.Modeling.class));
				}

				if (!node.get("brokenEdges").isNull()) {
					model.setBrokenEdges(
							JSONJAXBContext.getInstance().unmarshall("{ \"brokenEdges\" : " + unWrapJson(node.get("brokenEdges").asString()) + " }", GJaxbNode.BrokenEdges.class));
				}
			}
			// no model id: copy the raw node properties as they are
			else{
				for (String key: node.keys()){
					model.getProperty().add(GenericModelHelper.createProperty(key, String.valueOf(node.get(key))));
				}
			}
			return model;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Parses a list toString such as "[{ns}a, {ns}b]" into QNames. Text with no comma after the
	 * first position is read as a single name.
	 */
	private static List<QName> convertArrayStringToQNameList(String array) {
		List<QName> res = new ArrayList<QName>();
		String qnames = array.replace("[", "").replace("]", "").trim();
		if (qnames.indexOf(",") > 0) {
			String[] arrayQNames = qnames.split(",");
			for (String qname : arrayQNames) {
				QName name = QName.valueOf(qname.toString().trim());
				if (name != null) {
					res.add(name);
				}
			}
		} else {
			QName name = QName.valueOf(qnames.toString().trim());
			if (name != null) {
				res.add(name);
			}
		}
		return res;
	}

	/**
	 * Mirrors createGJaxbNodeFromNeo4JNode for relationships. Here the suffixes are stripped
	 * whenever the names are non-null, even if blank. Source and target are converted with the
	 * same names.
	 */
	public static GJaxbEdge createGJaxbEdgeFromNeo4JRelationship(Relationship relation, Node source, Node target, String collaborationName, String knowledgeSpaceName) throws Exception {
		GJaxbEdge model = new GJaxbEdge();
		if (!relation.get("modelEdgeId").isNull()) {
			String edgeId = relation.get("modelEdgeId").asString();
			if (collaborationName != null) {
				edgeId = edgeId.replace("_c__" + RegExpHelper.toRegexFriendlyName(collaborationName), "");
			}
			if (knowledgeSpaceName != null) {
				edgeId = edgeId.replace("_k__" + RegExpHelper.toRegexFriendlyName(knowledgeSpaceName), "");
			}
			model.setId(edgeId);
			// The relationship type string is parsed as a QName, so a "{ns}local" form keeps its
			// namespace.
			model.setType(QName.valueOf(relation.type()));

			if (!relation.get("mode").isNull()) {
				model.setMode(GJaxbRelationModeType.fromValue(relation.get("mode").asString()));
			}

			if (!relation.get("specificExportPackage").isNull()) {
				model.setSpecificExportPackage(relation.get("specificExportPackage").asString());
			}

			model.setSource(createGJaxbNodeFromNeo4JNode(source, collaborationName, knowledgeSpaceName));
			model.setTarget(createGJaxbNodeFromNeo4JNode(target, collaborationName, knowledgeSpaceName));

			for (String key : relation.keys()) {
				if (key.startsWith("property_")) {
					model.getProperty().add(GenericModelHelper.createProperty(key.replace("property_", ""), unWrapValue(String.valueOf(relation.get(key)), key)));
				}
			}

			if (!relation.get("modeling").isNull()) {
				model.setModeling(
						JSONJAXBContext.getInstance().unmarshall("{ \"modeling\" : " + unWrapJson(relation.get("modeling").asString()) + " }", GJaxbEdge.Modeling.class));
			}

		}
		// no model id: copy the raw relationship properties as they are
		else {
			for (String key : relation.keys()) {
				// Unlike the node fallback, this uses asObject, so values come back as their Java
				// form rather than the driver's string form.
				model.getProperty().add(GenericModelHelper.createProperty(key, String.valueOf(relation.get(key).asObject())));
			}
		}
		return model;
	}

	/**
	 * Exposes a node as JSON using the driver's internal id. Each label becomes {"label": …} and
	 * each property becomes {"name", "value"} with unwrapped values.
	 */
	public static JSONObject createJSONFromNode(Node node) {
		JSONObject res = new JSONObject();
		res.put("id", String.valueOf(node.id()));
		res.put("type", node.containsKey("type") ? QName.valueOf(node.get("type").asString()) : "");

		JSONArray labels = new JSONArray();
		node.labels().forEach(label -> {
			JSONObject j = new JSONObject();
			j.put("label", label);
			labels.put(j);
		});
		res.put("labels", labels);

		JSONArray properties = new JSONArray();
		node.keys().forEach(key -> {
			JSONObject j = new JSONObject();
			j.put("name", key);
			j.put("value", unWrapValue(node.get(key).toString(), key));
			properties.put(j);
		});

		res.put("properties", properties);
		return res;
	}

	/**
	 * Same shape as createJSONFromNode, plus source and target taken from the internal ids of the
	 * end nodes.
	 */
	public static JSONObject createJSONFromRelationShip(Relationship relation) {
		JSONObject res = new JSONObject();
		res.put("id", String.valueOf(relation.id()));
		res.put("type", relation.type() != null ? QName.valueOf(relation.type()) : "");
		res.put("source", String.valueOf(relation.startNodeId()));
		res.put("target", String.valueOf(relation.endNodeId()));

		JSONArray properties = new JSONArray();
		relation.keys().forEach(key -> {
			JSONObject j = new JSONObject();
			j.put("name", key);
			j.put("value", unWrapValue(relation.get(key).toString(), key));
			properties.put(j);
		});

		res.put("properties", properties);
		return res;
	}

	/**
	 * Doubles backticks so a name can sit inside a backtick-quoted Cypher identifier, e.g. a`b
	 * becomes a``b.
	 */
	private static String escapeIdentifier(String name) {
		return name.replace("`", "``");
	}

	/**
	 * For META_PROP_ names, apostrophes become '#' first. Otherwise unWrapJson would turn them
	 * into double quotes; unWrapValue later maps '#' back.
	 */
	public static String wrapValue(String val, String paramName) {
		if (paramName.contains("META_PROP_")) {
			val = val.replace("'", "#");
		}

		return "\"" + wrapJson(val) + "\"";
	}

	/**
	 * Longer escape sequences are replaced first so that shorter patterns cannot consume part of
	 * them. A backslash-escaped quote becomes three apostrophes and a plain quote becomes one.
	 * Literal \t and \n pairs and double backslashes are removed, and remaining backslashes become
	 * '/'.
	 */
	public static String wrapJson(String val) {
		return val.replace("\\\\\\\\\\\\\\\"", "'''''''''''''''").replace("\\\\\\\"", "'''''''").replace("\\\"", "'''").replace("\"", "'").replace("\\\\", "").replace("\\t", "").replace("\\n", "")
				.replace("\\", "/");
	}

	/**
	 * Strips up to two layers of enclosing double quotes. Example: "y" with its quotes is stored
	 * as 'y'; the driver returns it quoted, unWrapJson yields ""y"", and the two strips give "y"
	 * and then y.
	 */
	public static String unWrapValue(String val, String paramName) {
		String jval = unWrapJson(val);
		if (jval.indexOf("\"") == 0) {
			jval = jval.substring(jval.indexOf("\"") + "\"".length(), jval.lastIndexOf("\""));
		}
		if (jval.indexOf("\"") == 0) {
			jval = jval.substring(jval.indexOf("\"") + "\"".length(), jval.lastIndexOf("\""));
		}
		if (paramName.contains("META_PROP_")) {
			jval = jval.replace("#", "'");
		}
		return jval;
	}

	/**
	 * Inverse of wrapJson's quote mapping, again longest run first; removed backslashes, tabs and
	 * newlines are not restored.
	 */
	public static String unWrapJson(String val) {
		return val.replace("'''''''''''''''", "\\\\\\\\\\\\\\\"").replace("'''''''", "\\\\\\\"").replace("'''", "\\\"").replace("'", "\"");
	}
}
