/*
 * Converts a model document written in the old generic-model XML schema into the current
 * generic-model schema, reading from one URL and writing pretty-printed XML to another. The single
 * static convert method unmarshals the old model, then rebuilds it in three ordered passes: it
 * creates a new node for each old node, then links parent nodes, then creates edges. The second
 * and third passes look nodes up by id in the new model's node list, so both must run after the
 * first pass. The JAXB context is a shared singleton: the old factory is registered before reading
 * and the new one before writing.
 */
package fr.belmerix.gind.usecases.conversion.model.positionToModeling;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbBreakpoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbDimension;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPathEdgeType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.positionToModeling.old.genericmodel.GJaxbOldGenericModel;
import fr.belmerix.gind.modeler.positionToModeling.old.genericmodel.GJaxbOldNode;
import fr.belmerix.gind.modeler.positionToModeling.old.genericmodel.ObjectFactory;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.io.File;
import java.net.URL;
import java.util.List;

public class ConversionPositionToModeling {

    /**
     * Reads infile, converts it and writes the result to outfile. It fails with an exception
     * before writing anything if the old model carries global properties. It also fails if outfile
     * cannot be turned into a URI and then into a local file.
     */
    public static void convert(URL infile, URL outfile) throws Exception {
        // The old schema's ObjectFactory has to be registered before unmarshalling so the context
        // can bind the old root element to GJaxbOldGenericModel.
        XMLJAXBContext.getInstance().addJaxbFactories(new Class[]{ObjectFactory.class});
        GJaxbOldGenericModel oldModel = (GJaxbOldGenericModel) XMLJAXBContext.getInstance().unmarshallDocument(infile,
                GJaxbOldGenericModel.class);
        GJaxbGenericModel model = new GJaxbGenericModel();
        model.setCategory(oldModel.getCategory());
        model.setInstanceId(oldModel.getInstanceId());
        model.setName(oldModel.getName());

        // Global properties have no conversion, so the whole run stops here rather than silently
        // dropping them.
        if (oldModel.isSetGlobalProperties()) {
            throw new Exception("Not implemented !!!");
        }
        // First pass: every old node becomes a new node with the same id. Parent links are left
        // for the second pass because a parent may appear later in the list than its child.
        oldModel.getNode().forEach(on -> {
            GJaxbNode n = new GJaxbNode();
            n.setId(on.getId());
            n.setIsARefOf(on.getIsARefOf());
            n.setType(on.getType());
            n.getRole().addAll(on.getRole());
            n.setModeling(new GJaxbNode.Modeling());
            // The old flat layout fields are gathered into exactly one modeling category named
            // after the model's category. For example, a model with category "process" gives each
            // node a single category "process" holding its position, dimension and color.
            GJaxbNode.Modeling.Category cat = new GJaxbNode.Modeling.Category();
            cat.setName(model.getCategory());
            // Position, dimension and color are each copied only when set in the old node, so an
            // unset value leaves the matching element absent rather than zeroed.
            if (on.isSetPosition()) {
                cat.setPosition(new GJaxbPosition());
                cat.getPosition().setX(on.getPosition().getX());
                cat.getPosition().setY(on.getPosition().getY());
            }
            if (on.isSetDimension()) {
                cat.setDimension(new GJaxbDimension());
                cat.getDimension().setWidth(on.getDimension().getWidth());
                cat.getDimension().setHeight(on.getDimension().getHeight());
            }
            if (on.isSetColor()) {
                cat.setColor(on.getColor());
            }
            n.getModeling().getCategory().add(cat);

            // The geolocation parts (redesign, point, area, polyline, predefined shape) are
            // checked one by one. Any combination that is set in the old node is carried over, and
            // the rest stay absent.
            if (on.isSetGeoLocalisation()) {
                n.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
                if (on.getGeoLocalisation().isSetRedesign()) {
                    n.getGeoLocalisation().setRedesign(on.getGeoLocalisation().isRedesign());
                }
                if (on.getGeoLocalisation().isSetPoint()) {
                    n.getGeoLocalisation().setPoint(new GJaxbNode.GeoLocalisation.Point());
                    n.getGeoLocalisation().getPoint().setLatitude(on.getGeoLocalisation().getPoint().getLatitude());
                    n.getGeoLocalisation().getPoint().setLongitude(on.getGeoLocalisation().getPoint().getLongitude());
                    n.getGeoLocalisation().getPoint().setAltitude(on.getGeoLocalisation().getPoint().getAltitude());
                    n.getGeoLocalisation().getPoint().setImage(on.getGeoLocalisation().getPoint().getImage());
                }
                if (on.getGeoLocalisation().isSetArea()) {
                    n.getGeoLocalisation().setArea(new GJaxbNode.GeoLocalisation.Area());
                    n.getGeoLocalisation().getArea().setFillColor(on.getGeoLocalisation().getArea().getFillColor());
                    n.getGeoLocalisation().getArea().setFillOpacity(on.getGeoLocalisation().getArea().getFillOpacity());
                    n.getGeoLocalisation().getArea().setStrokeColor(on.getGeoLocalisation().getArea().getStrokeColor());
                    n.getGeoLocalisation().getArea().setStrokeDashArray(on.getGeoLocalisation().getArea().getStrokeDashArray());
                    n.getGeoLocalisation().getArea().setStrokeOpacity(on.getGeoLocalisation().getArea().getStrokeOpacity());
                    n.getGeoLocalisation().getArea().setStrokeWidth(on.getGeoLocalisation().getArea().getStrokeWidth());
                    // Area vertices are copied in their original order as latitude, longitude and
                    // altitude. Unlike the single point, they carry no image.
                    on.getGeoLocalisation().getArea().getPoint().forEach(op -> {
                        GJaxbNode.GeoLocalisation.Area.Point p = new GJaxbNode.GeoLocalisation.Area.Point();
                        p.setLatitude(op.getLatitude());
                        p.setLongitude(op.getLongitude());
                        p.setAltitude(op.getAltitude());
                        n.getGeoLocalisation().getArea().getPoint().add(p);
                    });
                }
                if (on.getGeoLocalisation().isSetPolyline()) {
                    n.getGeoLocalisation().setPolyline(new GJaxbNode.GeoLocalisation.Polyline());
                    n.getGeoLocalisation().getPolyline().setFillColor(on.getGeoLocalisation().getPolyline().getFillColor());
                    n.getGeoLocalisation().getPolyline().setFillOpacity(on.getGeoLocalisation().getPolyline().getFillOpacity());
                    n.getGeoLocalisation().getPolyline().setStrokeColor(on.getGeoLocalisation().getPolyline().getStrokeColor());
                    n.getGeoLocalisation().getPolyline().setStrokeDashArray(on.getGeoLocalisation().getPolyline().getStrokeDashArray());
                    n.getGeoLocalisation().getPolyline().setStrokeOpacity(on.getGeoLocalisation().getPolyline().getStrokeOpacity());
                    n.getGeoLocalisation().getPolyline().setStrokeWidth(on.getGeoLocalisation().getPolyline().getStrokeWidth());
                    // Polyline points are copied in order the same way as area vertices, so the
                    // drawn line keeps its direction.
                    on.getGeoLocalisation().getPolyline().getPoint().forEach(op -> {
                        GJaxbNode.GeoLocalisation.Polyline.Point p = new GJaxbNode.GeoLocalisation.Polyline.Point();
                        p.setLatitude(op.getLatitude());
                        p.setLongitude(op.getLongitude());
                        p.setAltitude(op.getAltitude());
                        n.getGeoLocalisation().getPolyline().getPoint().add(p);
                    });
                }
                if (on.getGeoLocalisation().isSetPredefinedShape()) {
                    n.getGeoLocalisation().setPredefinedShape(new GJaxbNode.GeoLocalisation.PredefinedShape());
                    n.getGeoLocalisation().getPredefinedShape().setFillColor(on.getGeoLocalisation().getPredefinedShape().getFillColor());
                    n.getGeoLocalisation().getPredefinedShape().setFillOpacity(on.getGeoLocalisation().getPredefinedShape().getFillOpacity());
                    n.getGeoLocalisation().getPredefinedShape().setStrokeColor(on.getGeoLocalisation().getPredefinedShape().getStrokeColor());
                    n.getGeoLocalisation().getPredefinedShape().setStrokeDashArray(on.getGeoLocalisation().getPredefinedShape().getStrokeDashArray());
                    n.getGeoLocalisation().getPredefinedShape().setStrokeOpacity(on.getGeoLocalisation().getPredefinedShape().getStrokeOpacity());
                    n.getGeoLocalisation().getPredefinedShape().setStrokeWidth(on.getGeoLocalisation().getPredefinedShape().getStrokeWidth());
                    n.getGeoLocalisation().getPredefinedShape().setLatitude(on.getGeoLocalisation().getPredefinedShape().getLatitude());
                    n.getGeoLocalisation().getPredefinedShape().setLongitude(on.getGeoLocalisation().getPredefinedShape().getLongitude());
                    n.getGeoLocalisation().getPredefinedShape().setAltitude(on.getGeoLocalisation().getPredefinedShape().getAltitude());
                    // Circle and rectangle are tested separately, so whichever of them is set in
                    // the old shape is recreated with its radius or width and height.
                    if (on.getGeoLocalisation().getPredefinedShape().isSetCircle()) {
                        n.getGeoLocalisation().getPredefinedShape().setCircle(new GJaxbNode.GeoLocalisation.PredefinedShape.Circle());
                        n.getGeoLocalisation().getPredefinedShape().getCircle().setRadius(on.getGeoLocalisation().getPredefinedShape().getCircle().getRadius());
                    }
                    if (on.getGeoLocalisation().getPredefinedShape().isSetRect()) {
                        n.getGeoLocalisation().getPredefinedShape().setRect(new GJaxbNode.GeoLocalisation.PredefinedShape.Rect());
                        n.getGeoLocalisation().getPredefinedShape().getRect().setWidth(on.getGeoLocalisation().getPredefinedShape().getRect().getWidth());
                        n.getGeoLocalisation().getPredefinedShape().getRect().setHeight(on.getGeoLocalisation().getPredefinedShape().getRect().getHeight());
                    }
                }
            }
            // Properties are copied one for one by name and value, keeping their order and any
            // repeated names.
            on.getProperty().forEach(oprop -> {
                GJaxbProperty prop = new GJaxbProperty();
                prop.setName(oprop.getName());
                prop.setValue(oprop.getValue());
                n.getProperty().add(prop);
            });
            if (on.isSetView()) {
                n.setView(new GJaxbNode.View());
                n.getView().setUrl(on.getView().getUrl());
                // The old view's width and height become the new view's default width and height.
                n.getView().setDefaultWidth(on.getView().getWidth());
                n.getView().setDefaultHeight(on.getView().getHeight());
            }
            model.getNode().add(n);
        });

        // Second pass, run only once every new node exists. Both the child and its parent are
        // resolved by id in the new node list, so the link joins new objects and never points back
        // into the old model.
        oldModel.getNode().forEach(on -> {
            if (on.isSetParentNode()) {
                GJaxbNode n = GenericModelHelper.findNodeById(on.getId(), model.getNode());
                n.setParentNode(GenericModelHelper.findNodeById(on.getParentNode().getId(), model.getNode()));
            }
        });

        // Edges are built after all nodes so that source and target resolve to the new node
        // objects found by id.
        oldModel.getEdge().forEach(oe -> {
            GJaxbEdge e = new GJaxbEdge();
            e.setId(oe.getId());
            // The path type is carried across through the old enum constant's name. When it is
            // unset, the edge defaults to LINE.
            if (oe.isSetPathType()) {
                e.setPathType(GJaxbPathEdgeType.fromValue(oe.getPathType().name()));
            } else {
                e.setPathType(GJaxbPathEdgeType.LINE);
            }

            e.setSource(GenericModelHelper.findNodeById(oe.getSource().getId(), model.getNode()));
            e.setTarget(GenericModelHelper.findNodeById(oe.getTarget().getId(), model.getNode()));
            // An endpoint position is copied only when both the wrapper and its inner position are
            // set. A wrapper without a position is dropped instead of producing an empty element.
            if (oe.isSetSourcePosition() && oe.getSourcePosition().isSetPosition()) {
                e.setSourcePosition(new GJaxbEdge.SourcePosition());
                e.getSourcePosition().setPosition(new GJaxbPosition());
                e.getSourcePosition().getPosition().setX(oe.getSourcePosition().getPosition().getX());
                e.getSourcePosition().getPosition().setY(oe.getSourcePosition().getPosition().getY());
            }
            if (oe.isSetTargetPosition() && oe.getTargetPosition().isSetPosition()) {
                e.setTargetPosition(new GJaxbEdge.TargetPosition());
                e.getTargetPosition().setPosition(new GJaxbPosition());
                e.getTargetPosition().getPosition().setX(oe.getTargetPosition().getPosition().getX());
                e.getTargetPosition().getPosition().setY(oe.getTargetPosition().getPosition().getY());
            }
            // Type and roles are copied as they are. The roles list is appended to the new edge's
            // own list.
            e.setType(oe.getType());
            e.getRole().addAll(oe.getRole());

            oe.getProperty().forEach(oprop -> {
                GJaxbProperty prop = new GJaxbProperty();
                prop.setName(oprop.getName());
                prop.setValue(oprop.getValue());
                e.getProperty().add(prop);
            });
            // Breakpoints keep their order, which sets the route the edge follows between source
            // and target.
            oe.getBreakpoint().forEach(obp -> {
                GJaxbBreakpoint bp = new GJaxbBreakpoint();
                bp.setX(obp.getX());
                bp.setY(obp.getY());
                e.getBreakpoint().add(bp);
            });
            model.getEdge().add(e);
        });

        // The new schema's ObjectFactory is registered before marshalling so the context can write
        // the GJaxbGenericModel classes.
        XMLJAXBContext.getInstance().addJaxbFactories(new Class[]{fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class});
        // The model is marshalled to XML and then pretty-printed into one string, which is held
        // fully in memory before being written.
        String buffer = XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(model));
        // URL to URI to File needs a file-scheme URL. Other schemes make the File constructor
        // throw IllegalArgumentException, and a malformed URL makes toURI throw
        // URISyntaxException.
        FileUtil.setContents(new File(outfile.toURI()), buffer);
    }

    /**
     * Linear search of the old node list that returns the first node whose id equals the given id,
     * or null when none matches. An empty list also gives null.
     */
    public static GJaxbOldNode findNodeById(String id, List<GJaxbOldNode> nodes) {
        for (GJaxbOldNode node : nodes) {
            if (node.getId().equals(id)) {
                return node;
            }
        }
        return null;
    }

}
