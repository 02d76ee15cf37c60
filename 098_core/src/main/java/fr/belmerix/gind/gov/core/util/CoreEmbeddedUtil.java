/*
 * Converts between the generic model's JAXB nodes and edges and the nodes and relationships stored
 * in an embedded Neo4j graph, in both directions. Model values are stored as flat graph
 * properties: model properties get a "property_" prefix, and per-view layout (dimension, position,
 * colour, path type, edge end points, breakpoints) goes under keys ending in "_in_" plus the view
 * name, as JSON text produced by the shared JSONJAXBContext. Model ids are made unique per
 * collaboration and knowledge space by appending "_c__" and "_k__" suffixes, and the read methods
 * strip them off again. Reading an edge reads both of its end nodes through the node reader, and
 * the auto-link branch relies on the positions and dimensions that reader fills in.
 */
package fr.belmerix.gind.gov.core.util;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.gov.core_gov.ObjectFactory;
import fr.belmerix.gind.modeler.genericmodel.GJaxbBreakpoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbDimension;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPathEdgeType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.neo4j.graphdb.Direction;
import org.neo4j.dbms.api.DatabaseManagementService;
import org.neo4j.graphdb.Label;
import org.neo4j.graphdb.Node;
import org.neo4j.graphdb.Relationship;
import org.neo4j.graphdb.RelationshipType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoreEmbeddedUtil {
    private static Logger LOG = LoggerFactory.getLogger(CoreEmbeddedUtil.class.getName());
    private static fr.belmerix.gind.modeler.genericmodel.ObjectFactory genModelFactory;

    static {
        // Registers both object factories with the shared JSON/JAXB context so that every marshall
        // and unmarshall call below can handle generic model types; a failure is rethrown
        // unchecked, so the class cannot be initialised at all.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class, fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class);
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
        genModelFactory = new fr.belmerix.gind.modeler.genericmodel.ObjectFactory();
    }

    /**
     * Shuts the database service down when the JVM exits, including on Ctrl-C, so the embedded
     * store is closed even if no caller does it explicitly.
     */
    public static void registerShutdownHook(final DatabaseManagementService graphDb) {
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                graphDb.shutdown();
            }
        });
    }

    /**
     * Appends "_c__<collaboration>" and then "_k__<knowledge space>" for whichever names are
     * non-null, so "task1" with "c1" and "k1" becomes "task1_c__c1_k__k1".
     */
    public static String createIdUsingCollaboration(String id, String collaborationName, String knowledgeSpaceName) throws Exception {
        String newId = id;
        String suffixe = "";
        if (collaborationName != null) {
            suffixe += "_c__" + collaborationName;
        }
        if (knowledgeSpaceName != null) {
            suffixe += "_k__" + knowledgeSpaceName;
        }
        // When both names are null the suffix is "" and every id contains it, so the id comes back
        // unchanged without a warning. An id that already holds the exact suffix is also returned
        // unchanged, with a warning, which keeps repeated calls from stacking suffixes.
        if (!id.contains(suffixe)) {
            newId += suffixe;
        } else {
            if (suffixe.length() > 0) {
                LOG.warn("id contains already collaboration name and/or knownledgespace name !!!");
            }
        }
        return newId;
    }

    /**
     * Builds a model node from a stored node. Nodes with a "modelNodeId" are rebuilt field by
     * field, with the collaboration and knowledge-space suffixes removed from the id. Any other
     * node is returned with each of its raw properties copied unchanged.
     */
    public static GJaxbNode createGJaxbNodeFromNeo4JNode(Node node, String viewName, String collaborationName, String knowledgeSpaceName) throws Exception {
        GJaxbNode model = new GJaxbNode();

        if (node.hasProperty("modelNodeId")) {
            String id = (String) node.getProperty("modelNodeId");
            // Blank or null names are skipped, so an id is only shortened by a suffix that could
            // have been added for a real name.
            if (collaborationName != null && !collaborationName.isBlank()) {
                id = id.replace("_c__" + collaborationName, "");
            }
            if (knowledgeSpaceName != null && !knowledgeSpaceName.isBlank()) {
                id = id.replace("_k__" + knowledgeSpaceName, "");
            }
            model.setId(id);
            model.setType(QName.valueOf((String) node.getProperty("type")));
            if (node.hasProperty("role")) {
                String rolesS = (String) node.getProperty("role");
                // Parses the text written by List.toString in the update method, for example
                // "[actor, owner]" giving the roles "actor" and "owner".
                String roles[] = rolesS.replace("[", "").replace("]", "").split(",");
                for (int i = 0; i < roles.length; i++) {
                    model.getRole().add(roles[i].trim());
                }
            }

            for (String key : node.getPropertyKeys()) {
                // Only prefixed keys are model properties; the prefix is stripped to recover the
                // property name and the value is converted to text.
                if (key.startsWith("property_")) {
                    model.getProperty().add(GenericModelHelper.createProperty(key.replace("property_", ""), String.valueOf(node.getProperty(key))));
                }
            }

            // View layout is read from the requested view when it has a stored dimension;
            // otherwise the "anyView" layout is used if present. With a null view name no layout
            // is read at all.
            if (viewName != null) {
                if (node.getProperty("ui_dimension_in_" + viewName, null) != null) {
                    configurePropertiesOfNode(model, node, viewName);
                } else {
                    // Using default view
                    if (node.getProperty("ui_dimension_in_anyView", null) != null) {
                        configurePropertiesOfNode(model, node, "anyView");
                    }
                }
            }

            if (node.hasProperty("geoLocalisation")) {
                // The stored JSON holds only the inner object, so it is wrapped under its root key
                // before unmarshalling. The same is done for "view" below.
                model.setGeoLocalisation(JSONJAXBContext.getInstance().unmarshall("{ \"geoLocalisation\" : " + (String) node.getProperty("geoLocalisation") + " }", GJaxbNode.GeoLocalisation.class));
            }
            if (node.hasProperty("view")) {
                model.setView(JSONJAXBContext.getInstance().unmarshall("{ \"view\" : " + (String) node.getProperty("view") + " }", GJaxbNode.View.class));
            }
        } else {
            for (String key : node.getPropertyKeys()) {
                model.getProperty().add(GenericModelHelper.createProperty(key, String.valueOf(node.getProperty(key))));
            }
        }
        return model;
    }

    /**
     * Copies dimension, position and colour for one view from the matching "ui_..._in_<view>"
     * keys, setting each field only when its key exists.
     */
    private static void configurePropertiesOfNode(GJaxbNode model, Node node, String viewName) throws SOAException {
        if (node.hasProperty("ui_dimension_in_" + viewName)) {
            model.setDimension(JSONJAXBContext.getInstance().unmarshall((String) node.getProperty("ui_dimension_in_" + viewName), GJaxbDimension.class));
        }
        if (node.hasProperty("ui_position_in_" + viewName)) {
            model.setPosition(JSONJAXBContext.getInstance().unmarshall((String) node.getProperty("ui_position_in_" + viewName), GJaxbPosition.class));
        }
        if (node.hasProperty("ui_color_in_" + viewName)) {
            model.setColor((String) node.getProperty("ui_color_in_" + viewName));
        }
    }

    /**
     * Writes a model node onto a stored node: type, roles, status label, extra labels, prefixed
     * properties, per-view layout, geolocation and view. The resolved name (the "name" property,
     * else the id) is only used in warning text.
     */
    public static void updateNeo4JNodeFromGJaxbNode(Node node, GJaxbNode model, String viewName, List<String> labels, GJaxbStatusType status) throws Exception {
        final String name = GenericModelHelper.findProperty("name", model.getProperty()) != null ? GenericModelHelper.findProperty("name", model.getProperty()).getValue() : model.getId();

        if (model.getType() != null) {
            node.setProperty("type", model.getType().toString().trim());
        }

        // The cleaned role list is stored as its List.toString text, and each role also becomes a
        // label. Roles are written only when the list is non-empty.
        if (model.getRole() != null && !model.getRole().isEmpty()) {
            List<String> cleanRole = cleanList(model.getRole());
            node.setProperty("role", cleanRole.toString());
            cleanRole.forEach(role -> {
                node.addLabel(new Label() {
                    @Override
                    public String name() {
                        return role.trim();
                    }
                });
            });

        }

        // Any status label already on the node is removed only when a new status is given; with a
        // null status the existing status labels stay in place.
        for (GJaxbStatusType oldStatus : GJaxbStatusType.values()) {
            Label oldStatusLabel = new Label() {

                @Override
                public String name() {
                    return oldStatus.name();
                }
            };
            if (node.hasLabel(oldStatusLabel)) {
                if (status != null) {
                    // Moving a node straight from FREEZE to ACTIVE is refused with an exception.
                    if (oldStatus.equals(GJaxbStatusType.FREEZE) && status.equals(GJaxbStatusType.ACTIVE)) {
                        throw new Exception("Status ERROR: freeze to active on node: '" + GenericModelHelper.getName(model) + "' - type: " + model.getType() + " !!!");
                    }
                    node.removeLabel(oldStatusLabel);
                }
            }
        }

        if (status != null) {
            node.addLabel(new Label() {

                @Override
                public String name() {
                    return status.name();
                }
            });
        }

        // Caller-supplied labels are added trimmed; null or empty entries are skipped with a
        // warning, but the list itself must not be null.
        labels.forEach(label -> {
            if (label != null && !label.isEmpty()) {
                node.addLabel(new Label() {
                    @Override
                    public String name() {
                        return label.trim();
                    }
                });
            } else {
                LOG.warn("No label on node!!! ");
            }
        });

        // we should copy properties
        for (GJaxbProperty prop : model.getProperty()) {
            if (prop != null) {
                // A plain value is stored as is; when only a non-nil big value exists it is stored
                // with a "bigValue##" prefix. A property with neither is not written and only
                // logged.
                if (prop.getValue() != null) {
                    node.setProperty("property_" + prop.getName(), prop.getValue());
                } else {
                    if (prop.getBigValue() != null && !prop.getBigValue().isNil()) {
                        node.setProperty("property_" + prop.getName(), "bigValue##" + prop.getBigValue().getValue());
                    } else {
                        LOG.warn("Impossible to add property value '" + prop.getName() + "' on node " + name);
                    }
                }

            }
        }
        // Layout fields are written only for a named view; unlike the edge writer there is no
        // "anyView" default here, and null layout fields leave earlier values untouched.
        if (viewName != null) {
            if (model.getDimension() != null) {
                node.setProperty("ui_dimension_in_" + viewName, JSONJAXBContext.getInstance().marshallAnyElement(model.getDimension()));
            }
            if (model.getPosition() != null) {
                node.setProperty("ui_position_in_" + viewName, JSONJAXBContext.getInstance().marshallAnyElement(model.getPosition()));
            }
            if (model.getColor() != null) {
                node.setProperty("ui_color_in_" + viewName, model.getColor().trim());
            }
        }
        // Geolocation is written freely when the node has none yet. Once one is stored, it is
        // overwritten only when the new one sets a point, predefined shape, area or polyline, so
        // an empty geolocation never replaces a stored one.
        if (model.getGeoLocalisation() != null && !node.hasProperty("geoLocalisation")) {
            node.setProperty("geoLocalisation", JSONJAXBContext.getInstance().marshallAnyElement(model.getGeoLocalisation()));
        } else if (model.getGeoLocalisation() != null && (model.getGeoLocalisation().isSetPoint() || model.getGeoLocalisation().isSetPredefinedShape() || model.getGeoLocalisation().isSetArea() || model.getGeoLocalisation().isSetPolyline())) {
            node.setProperty("geoLocalisation", JSONJAXBContext.getInstance().marshallAnyElement(model.getGeoLocalisation()));
        }

        if (model.getView() != null) {
            node.setProperty("view", JSONJAXBContext.getInstance().marshallAnyElement(model.getView()));
        }

    }

    /**
     * Returns a new list of trimmed roles, with the literal two-character sequences "//n" and
     * "//t" removed; the caller's list is not changed.
     */
    private static List<String> cleanList(List<String> roles) {
        List<String> list = new ArrayList<>();
        roles.forEach(role -> {
            list.add(role.trim().replace("//n", "").replace("//t", ""));

        });
        return list;
    }

    /**
     * Writes a model edge onto a relationship. The model type must be non-null and its role list
     * is always written, so an edge without roles is stored as "[]". Layout keys use "anyView"
     * when the view name is null or blank.
     */
    public static void updateNeo4JEdgeFromGJaxbEdge(Relationship relation, GJaxbEdge model, String viewName) throws Exception {
        final String name = GenericModelHelper.findProperty("name", model.getProperty()) != null ? GenericModelHelper.findProperty("name", model.getProperty()).getValue() : model.getId();

        if (viewName == null || viewName.trim().isEmpty()) {
            viewName = "anyView";
        }

        // The "id" property receives the edge's name, or its model id when there is no "name"
        // property, not necessarily the model id.
        relation.setProperty("id", name);

        relation.setProperty("type", model.getType().toString().trim());
        relation.setProperty("role", cleanList(model.getRole()).toString());

        for (GJaxbProperty prop : model.getProperty()) {
            if (prop.getValue() != null) {
                relation.setProperty("property_" + prop.getName(), prop.getValue());
            } else if (prop.getBigValue() != null && !prop.getBigValue().isNil()) {
                relation.setProperty("property_" + prop.getName(), "bigValue##" + prop.getBigValue().getValue());
            } else {
                LOG.warn("Impossible to add property value '" + prop.getName() + "' on edge " + name);
            }
        }

        if (model.getPathType() != null) {
            relation.setProperty("ui_path_type_in_" + viewName, model.getPathType().value());
        }

        if (model.getSourcePosition() != null) {
            relation.setProperty("ui_source_position_in_" + viewName, JSONJAXBContext.getInstance().marshallAnyElement(model.getSourcePosition().getPosition()));
        }
        if (model.getTargetPosition() != null) {
            relation.setProperty("ui_target_position_in_" + viewName, JSONJAXBContext.getInstance().marshallAnyElement(model.getTargetPosition().getPosition()));
        }

        // Each breakpoint is marshalled to a JSON object and the collected array is stored as one
        // string per view; an empty breakpoint list leaves any stored array in place.
        if (!model.getBreakpoint().isEmpty()) {
            JSONArray breaks = new JSONArray();
            for (GJaxbBreakpoint bp : model.getBreakpoint()) {
                breaks.put(new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(bp)));
            }
            relation.setProperty("ui_breakpoints_in_" + viewName, breaks.toString());
        }
    }

    /**
     * Rebuilds a model edge from a relationship. Relationships with a "modelEdgeId" get id, type,
     * roles, both end nodes, prefixed properties and layout for the view, using "anyView" when
     * none is given. Any other relationship only gets its raw properties.
     */
    public static GJaxbEdge createGJaxbEdgeFromNeo4JRelationship(Relationship relation, String viewName, String collaborationName, String knowledgeSpaceName) throws Exception {
        GJaxbEdge model = new GJaxbEdge();

        if (viewName == null || viewName.trim().isEmpty()) {
            viewName = "anyView";
        }

        if (relation.hasProperty("modelEdgeId")) {
            model.setId(((String) relation.getProperty("modelEdgeId")).replace("_c__" + collaborationName, "").replace("_k__" + knowledgeSpaceName, ""));
            model.setType(QName.valueOf((String) relation.getProperty("type")));
            // "[]" is what the edge writer stores for an empty role list; skipping it avoids
            // adding a single empty role.
            if (relation.hasProperty("role") && !"[]".equals(relation.getProperty("role"))) {
                String rolesS = (String) relation.getProperty("role");
                String roles[] = rolesS.replace("[", "").replace("]", "").split(",");
                for (int i = 0; i < roles.length; i++) {
                    model.getRole().add(roles[i].trim());
                }
            }

            // Both end nodes are read with the same view and suffix names, which brings along
            // their positions and dimensions for the auto-link computation below.
            model.setSource(createGJaxbNodeFromNeo4JNode(relation.getStartNode(), viewName, collaborationName, knowledgeSpaceName));
            model.setTarget(createGJaxbNodeFromNeo4JNode(relation.getEndNode(), viewName, collaborationName, knowledgeSpaceName));

            for (String key : relation.getPropertyKeys()) {
                if (key.startsWith("property_")) {
                    // Property values are cast to String, so a non-text value under a "property_"
                    // key would fail here, unlike the node reader, which converts with
                    // String.valueOf.
                    model.getProperty().add(GenericModelHelper.createProperty(key.replace("property_", ""), (String) relation.getProperty(key)));
                }
            }

            if (relation.hasProperty("ui_path_type_in_" + viewName)) {
                model.setPathType(GJaxbPathEdgeType.fromValue((String) relation.getProperty("ui_path_type_in_" + viewName)));
            }
            if (relation.hasProperty("ui_source_position_in_" + viewName)) {
                model.setSourcePosition(new GJaxbEdge.SourcePosition());
                model.getSourcePosition().setPosition(JSONJAXBContext.getInstance().unmarshall((String) relation.getProperty("ui_source_position_in_" + viewName), GJaxbPosition.class));
            }
            if (relation.hasProperty("ui_target_position_in_" + viewName)) {
                model.setTargetPosition(new GJaxbEdge.TargetPosition());
                model.getTargetPosition().setPosition(JSONJAXBContext.getInstance().unmarshall((String) relation.getProperty("ui_target_position_in_" + viewName), GJaxbPosition.class));
            }
            if (relation.hasProperty("ui_breakpoints_in_" + viewName)) {
                // The stored text is a JSON array with one marshalled breakpoint per element, as
                // built by the edge writer, and the elements are read back in order.
                JSONArray breaks = new JSONArray((String) relation.getProperty("ui_breakpoints_in_" + viewName));
                for (int i = 0; i < breaks.length(); i++) {
                    model.getBreakpoint().add(JSONJAXBContext.getInstance().unmarshall(breaks.getJSONObject(i).toString(), GJaxbBreakpoint.class));
                }
            }

            // Correctif to support autolink without path
            if (model.getId().trim().startsWith("auto")) {
                // Only auto-linked edges without a stored path type are completed; an edge with a
                // stored path type is left as stored.
                if (!model.isSetPathType()) {
                    model.setPathType(GJaxbPathEdgeType.LINE);

                    // The start point is the middle of the source node's right side: a source at
                    // (100, 50) with width 80 and height 40 gives (180, 70). It is computed only
                    // when the source has both position and dimension and no start point is
                    // stored.
                    if (!model.isSetSourcePosition() && model.isSetSource() && model.getSource().isSetPosition() && model.getSource().isSetDimension()) {
                        model.setSourcePosition(new GJaxbEdge.SourcePosition());
                        model.getSourcePosition().setPosition(new GJaxbPosition());
                        model.getSourcePosition().getPosition().setX(model.getSource().getPosition().getX() + model.getSource().getDimension().getWidth());
                        model.getSourcePosition().getPosition().setY(model.getSource().getPosition().getY() + (model.getSource().getDimension().getHeight() / 2f));
                    }

                    // The end point is the middle of the target node's left side: a target at
                    // (300, 60) with height 20 gives (300, 70).
                    if (!model.isSetTargetPosition() && model.isSetTarget() && model.getTarget().isSetPosition() && model.getTarget().isSetDimension()) {
                        model.setTargetPosition(new GJaxbEdge.TargetPosition());
                        model.getTargetPosition().setPosition(new GJaxbPosition());
                        model.getTargetPosition().getPosition().setX(model.getTarget().getPosition().getX());
                        model.getTargetPosition().getPosition().setY(model.getTarget().getPosition().getY() + (model.getTarget().getDimension().getHeight() / 2f));
                    }

                }
            }

        } else {
            for (String key : relation.getPropertyKeys()) {
                model.getProperty().add(GenericModelHelper.createProperty(key, (String) relation.getProperty(key)));
            }
        }
        return model;
    }

    /**
     * Returns the first relationship of the given type and direction, or null when there is none.
     * When there are several, which one comes first is decided by the graph's iteration order.
     */
    public static Relationship findRelation(Node node, final String relationType, Direction direction) {
        Iterable<Relationship> it = node.getRelationships(direction, new RelationshipType() {

            @Override
            public String name() {
                return relationType;
            }
        });
        // Each iterator() call starts a new iteration, so next() yields the first element that
        // hasNext() just found.
        if (it.iterator().hasNext()) {
            return it.iterator().next();
        }
        return null;
    }
}
