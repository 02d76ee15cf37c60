/*
 * Static helpers that build, look up and copy the nodes, edges and properties of a generic model.
 * Nodes and edges are built from meta-model entries with fresh "node_" or "edge_" UUID ids, and
 * their properties are valued from the meta-model's defaults by createPropertyFromMetaModel.
 * Property values are strings, many of them JSON: a table is an array of rows, each row an array
 * of {"name","value"} objects, which the convert and attribute helpers read and rewrite. The
 * static block registers the generic-model object factory with the shared JSONJAXBContext at class
 * load, and cloneGenericModel relies on that for its JSON round trip.
 */
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.modeler.genericmodel.GJaxbDimension;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPathEdgeType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbRelationModeType;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbFixedValues;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbRelation;
import fr.belmerix.gind.rio.PluginCollaborativeModel;
import fr.belmerix.gind.rio.PluginCoreMetaModel;
import fr.belmerix.gind.rio.PluginUMLMetaModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenericModelHelper {
    static {
        try {
            // register the generic model object factory with the shared JSON/JAXB context
            JSONJAXBContext.getInstance()
                    .addOtherObjectFactory(fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class);

        } catch (SOAException e) {
            // A failure here makes class initialization fail, so every later use of this class
            // throws as well.
            throw new RuntimeException(e);
        }
    }

    public static GJaxbProperty findProperty(String name, List<GJaxbProperty> properties) {
        // Null entries in the list are skipped, and the first property with exactly that name
        // wins. A null name throws NullPointerException unless the list is empty.
        Optional<GJaxbProperty> res = properties.stream().filter(p -> p != null && name.equals(p.getName())).findFirst();
        if (res.isPresent()) {
            return res.get();
        }
        return null;
    }

    public static GJaxbProperty findProperty(String name, List<GJaxbProperty> properties, boolean createIfNotExist) {
        GJaxbProperty prop = findProperty(name, properties);
        // The new property has only its name and is appended to the given list, so the caller's
        // node or edge now holds it.
        if (prop == null && createIfNotExist) {
            prop = new GJaxbProperty();
            prop.setName(name);
            properties.add(prop);
        }
        return prop;
    }

    public static GJaxbProperty createProperty(String name, String value) {
        GJaxbProperty prop = new GJaxbProperty();
        prop.setName(name);
        // The marker routes the text into the big-value field. replace removes every occurrence of
        // the marker, so "bigValue##abc" becomes the big value "abc". A null value is stored as a
        // null plain value.
        if (value != null && value.startsWith("bigValue##")) {
            ObjectFactory fact = new ObjectFactory();
            prop.setBigValue(fact.createGJaxbPropertyBigValue(value.replace("bigValue##", "")));
        } else {
            prop.setValue(value);
        }
        return prop;
    }

    public static GJaxbNode createNodeFromMetaModel(fr.belmerix.gind.modeler.metamodel.GJaxbNode metaModel) {
        GJaxbNode node = new GJaxbNode();
        // Each call gets a new random id, so two nodes built from the same meta-model entry never
        // share one.
        node.setId("node_" + UUID.randomUUID().toString());
        node.setType(metaModel.getType());
        node.getRole().addAll(metaModel.getRole());
        for (GJaxbMetaModelPropertyType metaProp : metaModel.getProperty()) {
            node.getProperty().add(createPropertyFromMetaModel(metaProp));
        }
        // This runs after the meta-properties are copied, so the name is always the type's local
        // part, even when the meta-model gives "name" its own default; if there is no "name"
        // meta-property, one is appended.
        findProperty("name", node.getProperty(), true).setValue(metaModel.getType().getLocalPart());
        // Width and height are narrowed to float for the node's dimension; without a view the node
        // has no dimension.
        if (metaModel.isSetView()) {
            node.setDimension(new GJaxbDimension());
            node.getDimension().setHeight((float) metaModel.getView().getHeight());
            node.getDimension().setWidth((float) metaModel.getView().getWidth());
        }

        return node;
    }

    public static GJaxbEdge createEdgeFromMetaModel(fr.belmerix.gind.modeler.metamodel.GJaxbEdge edgetMetaModel) {
        GJaxbEdge edge = new GJaxbEdge();
        edge.setId("edge_" + UUID.randomUUID().toString());
        edge.setType(edgetMetaModel.getType());
        edge.getRole().addAll(edgetMetaModel.getRole());
        // Edges built here start as straight lines and, unlike nodes, get no name property.
        edge.setPathType(GJaxbPathEdgeType.LINE);
        for (GJaxbMetaModelPropertyType metaProp : edgetMetaModel.getProperty()) {
            edge.getProperty().add(createPropertyFromMetaModel(metaProp));
        }
        return edge;
    }

    /**
     * A node of the concept's type, its name the type's local part and one property per
     * meta-property; with default values, each property starts at its default (or the initial
     * value of its form type), else without value. The concept's view gives the dimension.
     */
    public static GJaxbNode createNodeFromMetaModel(GJaxbEffectiveConceptType concept, boolean withDefaultValues) {
        GJaxbNode node = new GJaxbNode();
        node.setId("node_" + UUID.randomUUID().toString());
        node.setType(concept.getType());
        for (GJaxbMetaProperty metaProp : concept.getMetaProperty()) {
            if (withDefaultValues) {
                // A temporary meta-model property is filled from the meta-property so that
                // createPropertyFromMetaModel applies the same default rules to both kinds of
                // meta-model entry.
                GJaxbMetaModelPropertyType metaModelProp = new GJaxbMetaModelPropertyType();
                metaModelProp.setName(metaProp.getName());
                metaModelProp.setType(metaProp.getType());
                metaModelProp.setDefaultValue(metaProp.getDefaultValue());
                metaModelProp.setValues(metaProp.getValues());
                node.getProperty().add(createPropertyFromMetaModel(metaModelProp));
            } else {
                // Without defaults the value stays null, not the empty string that
                // createPropertyFromMetaModel would give.
                node.getProperty().add(createProperty(metaProp.getName(), null));
            }
        }
        findProperty("name", node.getProperty(), true).setValue(concept.getType().getLocalPart());
        // Each level of this path may be null, and then the node gets no dimension; otherwise it
        // gets the view dimension's clone, cast back to GJaxbDimension.
        if (concept.getNodeMetaModeling() != null && concept.getNodeMetaModeling().getModelingViewDefinition() != null
                && concept.getNodeMetaModeling().getModelingViewDefinition().getView() != null
                && concept.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension() != null) {
            node.setDimension((GJaxbDimension) concept.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension().clone());
        }
        return node;
    }

    /**
     * An edge of the relation's type and roles, drawn as a line, with one property per relation
     * property, valued as createNodeFromMetaModel values them.
     */
    public static GJaxbEdge createEdgeFromMetaModel(GJaxbRelation relation, boolean withDefaultValues) {
        GJaxbEdge edge = new GJaxbEdge();
        edge.setId("edge_" + UUID.randomUUID().toString());
        edge.setType(relation.getType());
        edge.getRole().addAll(relation.getRole());
        edge.setPathType(GJaxbPathEdgeType.LINE);
        for (GJaxbMetaModelPropertyType metaProp : relation.getProperty()) {
            edge.getProperty().add(withDefaultValues ? createPropertyFromMetaModel(metaProp) : createProperty(metaProp.getName(), null));
        }
        return edge;
    }

    /**
     * An edge of that type and relation mode from source to target; a composition edge goes from
     * the part to its parent.
     */
    public static GJaxbEdge createEdgeBetweenNodes(GJaxbNode source, GJaxbNode target, QName type, GJaxbRelationModeType mode) {
        GJaxbEdge edge = new GJaxbEdge();
        edge.setId("edge_" + UUID.randomUUID().toString());
        edge.setType(type);
        // No roles, properties or path type are set here, unlike the edges built from a relation.
        edge.setMode(mode);
        edge.setSource(source);
        edge.setTarget(target);
        return edge;
    }

    /**
     * The target of the model's first composition edge whose source is the node, or null.
     */
    public static GJaxbNode findFirstParent(GJaxbNode node, GJaxbGenericModel model) {
        for (GJaxbEdge edge : model.getEdge()) {
            // Edges with no source are skipped; if several composition edges leave the node, only
            // the first in the model's edge order counts.
            if (GJaxbRelationModeType.COMPOSITION.equals(edge.getMode()) && edge.getSource() != null
                    && node.getId().equals(edge.getSource().getId())) {
                return edge.getTarget();
            }
        }
        return null;
    }

    /**
     * The node's modeling category of that name, or null.
     */
    public static GJaxbNode.Modeling.Category findCategory(GJaxbNode node, String name) {
        // A node without modeling data has no categories, so the lookup returns null.
        if (node.getModeling() != null) {
            for (GJaxbNode.Modeling.Category category : node.getModeling().getCategory()) {
                if (name.equals(category.getName())) {
                    return category;
                }
            }
        }
        return null;
    }

    /**
     * A table property's value: one array per row, holding a name/value object per cell.
     */
    public static JSONArray convertTableToJSONArray(List<List<GJaxbProperty>> table) {
        JSONArray res = new JSONArray();
        for (List<GJaxbProperty> row : table) {
            // convertGJaxbPropertyListToJSONArray wraps its row in an outer array, and
            // getJSONArray(0) unwraps it: the table [[a=1]] gives [[{"name":"a","value":"1"}]]
            // rather than one nesting more.
            res.put(convertGJaxbPropertyListToJSONArray(row).getJSONArray(0));
        }
        return res;
    }

    public static GJaxbProperty createPropertyFromMetaModel(GJaxbMetaModelPropertyType metaModel) {
        GJaxbProperty prop = new GJaxbProperty();
        prop.setName(metaModel.getName());
        JSONObject val = new JSONObject();
        // A default value wins over the per-type value, whatever the type.
        if (metaModel.getDefaultValue() != null) {
            prop.setValue(metaModel.getDefaultValue());
        } else
            switch (metaModel.getType()) {
                case TABLE:
                    prop.setValue("[]");
                    break;
                case CHECKBOX:
                    // The fixed values must be set. Values "A" and "B" give
                    // {"A":{"checked":false,"disabled":false,"icon":...},"B":{...}}, keyed by each
                    // value's content.
                    for (GJaxbFixedValues.Value fixedValue : metaModel.getValues().getFixedValues().getValue()) {
                        JSONObject checkBoxes = new JSONObject();
                        checkBoxes.put("checked", false);
                        checkBoxes.put("disabled", false);
                        checkBoxes.put("icon", fixedValue.getIcon());
                        val.put(fixedValue.getContent(), checkBoxes);
                    }
                    prop.setValue(val.toString());
                    break;
                case BUTTON:
                    // The buttons entry is the string "[]", not a JSON array, so the value is
                    // {"buttons":"[]"}.
                    val.put("buttons", "[]");
                    prop.setValue(val.toString());
                    break;
                default:
                    // Any other type starts as an empty string.
                    prop.setValue("");
                    break;
            }
        return prop;
    }

    public static String getName(GJaxbNode node) {

        // The first spelling found decides: a "name" property with a null value returns null even
        // if "NAME" holds a value.
        GJaxbProperty propName = findProperty("name", node.getProperty());
        if (propName != null) {
            return propName.getValue();
        }
        propName = findProperty("NAME", node.getProperty());
        if (propName != null) {
            return propName.getValue();
        }
        propName = findProperty("Name", node.getProperty());
        if (propName != null) {
            return propName.getValue();
        }
        return null;
    }

    public static String printEdge(GJaxbEdge edge) {
        String source = getName(edge.getSource());
        // A missing or blank name falls back to the edge type's local part, so an unnamed source
        // on a "flow" edge gives "flow --> Task". Both ends must be non-null nodes.
        if (source == null || source.isBlank()) {
            source = edge.getType().getLocalPart();
        }
        String target = getName(edge.getTarget());
        if (target == null || target.isBlank()) {
            target = edge.getType().getLocalPart();
        }
        return source + " --> " + target;
    }

    public static GJaxbNode findNodeById(String id, List<GJaxbNode> nodes) {
        for (GJaxbNode node : nodes) {
            // A node with a null id throws NullPointerException; only the first match is returned.
            if (node.getId().equals(id)) {
                return node;
            }
        }
        return null;
    }

    public static List<GJaxbNode> findNodesByName(String id, List<GJaxbNode> nodes) {
        return nodes.stream().filter(n -> {
            // Every node must have a name with a value, since contentEquals throws
            // NullPointerException on null. The comparison is exact, with no trimming.
            return id.contentEquals(getName(n));
        }).collect(Collectors.toList());
    }

    public static boolean equalsNode(GJaxbNode node1, GJaxbNode node2) {
        // The check is one-sided: each property of node1 is compared only with the first
        // same-named property of node2, and properties found in just one node are ignored, so
        // {name=A} equals {name=A, x=1} either way round.
        for (GJaxbProperty propE : node1.getProperty()) {
            for (GJaxbProperty propF : node2.getProperty()) {
                if (propE.getName().equals(propF.getName())) {
                    // The plain value is compared when node1 has one, and the big value only when
                    // the plain value is null; with neither, the pair counts as equal.
                    if (propE.getValue() != null) {
                        if (!propE.getValue().equals(propF.getValue())) {
                            return false;
                        }
                    } else if (propE.getBigValue() != null) {
                        if (!propE.getBigValue().equals(propF.getBigValue())) {
                            return false;
                        }
                    }
                    // The loop stops at the first same-named property of node2, so later
                    // duplicates in node2 are never compared.
                    break;
                }
            }
        }
        return true;
    }

    public static JSONArray parsePropertyValueAsJSONArray(GJaxbNode node, String propertyName) {
        GJaxbProperty prop = findProperty(propertyName, node.getProperty());
        // A missing, null or empty value gives null; any other text must be a JSON array, or the
        // JSONArray constructor throws JSONException.
        if (prop == null || prop.getValue() == null || prop.getValue().length() == 0
        ) {
            return null;
        }
        return new JSONArray(prop.getValue());
    }

    public static String getAttributeValueFromArrayProperty(GJaxbNode node, String propertyName, String attributeName) {
        JSONArray temp = parsePropertyValueAsJSONArray(node, propertyName);
        // "[]" and "[{}]" hold no row array, and getJSONArray(0) would throw on them. Only the
        // first row is read, so [[{"name":"url","value":"x"}]] with "url" gives "x".
        if (temp != null && !temp.toString().isBlank() && !temp.toString().equals("[]") && !temp.toString().equals("[{}]")) {
            JSONArray array = temp.getJSONArray(0);
            return getAttributeValueFromArrayProperty(array, attributeName);
        }
        return null;
    }

    public static void setAttributeValueFromArrayProperty(GJaxbNode node, String name, String key, Object object) {
        // The property must exist and hold a non-empty JSON array whose first element is an array,
        // or this throws; only that first row is edited.
        JSONArray array = GenericModelHelper.parsePropertyValueAsJSONArray(node, name).getJSONArray(0);
        for (int i = 0; i < array.length(); i++) {
            // Only the first entry with that name is updated; if none matches, the row is written
            // back unchanged.
            if (array.getJSONObject(i).getString("name").equals(key)) {
                array.getJSONObject(i).put("value", object);
                break;
            }
        }
        // The property is rewritten as a one-row table, so any rows after the first are dropped.
        GenericModelHelper.findProperty(name, node.getProperty()).setValue(new JSONArray().put(new JSONArray(array.toString())).toString());
    }

    public static String getAttributeValueFromArrayProperty(JSONArray array, String attributeName) {
        // An attribute that is not found gives the empty string, unlike the null the node overload
        // returns for an empty table.
        String attributeValue = "";
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString("name").equals(attributeName)) {
                // Each entry before the match needs a "name" string, and the matched one a "value"
                // string; otherwise getString throws JSONException.
                attributeValue = array.getJSONObject(i).getString("value");
                break;
            }
        }
        return attributeValue;
    }

    public static GJaxbNode cloneNode(GJaxbNode node) {
        GJaxbNode res = new GJaxbNode();
        res.setColor(node.getColor());
        res.setDimension(node.getDimension());
        res.setGeoLocalisation(node.getGeoLocalisation());
        // The copy keeps the source's id, so findNodeById finds either one under it.
        res.setId(node.getId());
        res.setPosition(node.getPosition());
        res.setType(node.getType());
        res.setView(node.getView());

        // Property copies carry only name and value, so a big value is not carried over.
        node.getProperty().forEach(p -> {
            GJaxbProperty newP = new GJaxbProperty();
            newP.setName(p.getName());
            newP.setValue(p.getValue());
            res.getProperty().add(newP);
        });

        node.getRole().forEach(r -> {
            res.getRole().add(r);
        });

        return res;
    }

    public static GJaxbNode findTopParentNode(GJaxbNode node) {
        GJaxbNode res = null;
        // Returns null for a node without a parent; for A whose parent is B whose parent is C, it
        // returns C. The parent links must not form a cycle, or the loop never ends.
        GJaxbNode parent = node.getParentNode();
        while (parent != null) {
            res = parent;
            parent = parent.getParentNode();
        }
        return res;
    }

    /**
     * The same, the parents found in the model by their ids (a parent the model does not hold is
     * taken as it is).
     */
    public static GJaxbNode findTopParentNode(GJaxbNode node, GJaxbGenericModel model) {
        GJaxbNode res = null;
        GJaxbNode parent = node.getParentNode();
        while (parent != null) {
            // Each step swaps the parent for the model's node with the same id before reading its
            // parent, so the chain followed is the model's, not the one held on the given node.
            GJaxbNode inModel = findNodeById(parent.getId(), model.getNode());
            res = inModel != null ? inModel : parent;
            parent = res.getParentNode();
        }
        return res;
    }

    public static List<GJaxbProperty> convertJSONArrayToPropertyList(JSONArray array) {
        List<GJaxbProperty> properties = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject param = array.getJSONObject(i);
            // Every object needs "name" and "value" keys, or get throws JSONException. Values are
            // turned into text, and a value starting with the big-value marker becomes a big value
            // through createProperty.
            properties.add(GenericModelHelper.createProperty(param.get("name").toString(), param.get("value").toString()));
        }
        return properties;
    }

    public static JSONArray convertGJaxbPropertyListToJSONArray(List<GJaxbProperty> properties) {
        JSONArray jsonArray = new JSONArray();
        for (GJaxbProperty prop : properties) {
            JSONObject obj = new JSONObject();
            obj.put("name", prop.getName());
            // org.json drops a key put with null, so a property with only a big value gives an
            // object without "value".
            obj.put("value", prop.getValue());
            jsonArray.put(obj);
        }
        JSONArray res = new JSONArray();
        // The flat array is wrapped in one more array, making the list a one-row table;
        // convertGJaxbPropertyToJSONArray returns its single object without that wrapping.
        res.put(jsonArray);
        return res;
    }

    public static JSONArray convertGJaxbPropertyToJSONArray(GJaxbProperty prop) {
        JSONArray jsonArray = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put("name", prop.getName());
        obj.put("value", prop.getValue());
        jsonArray.put(obj);
        return jsonArray;
    }

    public static GJaxbGenericModel cloneGenericModel(GJaxbGenericModel process) throws Exception {
        // Marshalling and unmarshalling through the shared context builds new objects, and this
        // depends on the object factory registered in the static block.
        String json = JSONJAXBContext.getInstance().marshallAnyElement(process);

        return JSONJAXBContext.getInstance()
                .unmarshall(json, GJaxbGenericModel.class);
    }


    /** A type of the collaborative meta-model. */
    public static QName collab(String localPart) {
        return new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, localPart);
    }

    /** A type of the core meta-model. */
    public static QName core(String localPart) {
        return new QName(PluginCoreMetaModel.CORE_NAMESPACE, localPart);
    }

    /** A type of the UML meta-model. */
    public static QName uml(String localPart) {
        return new QName(PluginUMLMetaModel.UML_NAMESPACE, localPart);
    }

    /**
     * The nodes of the given type, matched as GenericModelManager.getNodesByType does (local part
     * and namespace after trimming). Untyped nodes never match.
     */
    public static List<GJaxbNode> findNodesByType(QName type, List<GJaxbNode> nodes) {
        return nodes.stream().filter(n -> sameType(n.getType(), type)).collect(Collectors.toList());
    }

    public static List<GJaxbEdge> findEdgesByType(QName type, List<GJaxbEdge> edges) {
        // As for nodes, edges without a type never match.
        return edges.stream().filter(e -> sameType(e.getType(), type)).collect(Collectors.toList());
    }

    private static boolean sameType(QName found, QName type) {
        // Both parts are trimmed, the namespace included. A null type argument throws
        // NullPointerException once a typed element is met.
        return found != null && found.getLocalPart().trim().equals(type.getLocalPart().trim())
                && found.getNamespaceURI().trim().equals(type.getNamespaceURI().trim());
    }

    /** Keeps the first of each node held more than once, in place. */
    public static void deleteDuplicateNodes(List<GJaxbNode> nodes) {
        ListUtil.deleteDuplicate(nodes);
    }

    public static void deleteDuplicateEdges(List<GJaxbEdge> edges) {
        // Same as deleteDuplicateNodes, for edges.
        ListUtil.deleteDuplicate(edges);
    }

    /**
     * A deep copy of a JAXB data object through its own clone, as the given class; a data object
     * without one (such as a sensor event) is copied by serialization.
     */
    @SuppressWarnings("unchecked")
    public static <T> T clone(T object, Class<?> clazz) {
        try {
            // getMethod finds only a public clone, so a class that keeps Object's protected clone
            // falls through to serialization. A result that is not of clazz throws
            // ClassCastException.
            return (T) clazz.cast(object.getClass().getMethod("clone").invoke(object));
        } catch (NoSuchMethodException e) {
            // The object must be Serializable; otherwise writeObject throws an IOException, which
            // is rethrown unchecked.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) clazz.cast(in.readObject());
            } catch (IOException | ClassNotFoundException ex) {
                throw new RuntimeException(ex);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

}
