/*
 * Reads an XML document in the older generic-model schema, rebuilds it as a current generic model
 * and writes the result, pretty-printed, to a second file. The conversion makes three passes over
 * the old data. The first turns each old node into a new node with its modeling packages,
 * geolocation view and properties. The second turns parent links into composition edges, and the
 * third copies the old edges. The last two passes find nodes by id in the list the first pass
 * fills, so the first pass must run before them.
 */
package fr.belmerix.gind.usecases.conversion.model.oldModel;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.conversion.old.genericmodel.GJaxbOldGenericModel;
import fr.belmerix.gind.modeler.conversion.old.genericmodel.GJaxbOldNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbDimension;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbRelationModeType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.rio.PluginCoreMetaModel;

import java.io.File;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Stateless holder of static conversion routines; every call works only on its own arguments and
 * local objects.
 */
public class ConversionFromOldModel {

    /**
     * The output URL is turned into a File through its URI, so it must be a file-scheme URL or the
     * File constructor rejects it. Any exception propagates, and nothing is written unless every
     * pass finishes, because the write is the last step.
     */
    public static void convert(URL infile, URL outfile) throws Exception {
        GJaxbOldGenericModel oldModel = (GJaxbOldGenericModel) XMLJAXBContext.getInstance().unmarshallDocument(infile, GJaxbOldGenericModel.class);
        GJaxbGenericModel model = new GJaxbGenericModel();
        // The old model's category carries over as the new model's package; instance id and name
        // are copied unchanged.
        model.setPackage(oldModel.getCategory());
        model.setInstanceId(oldModel.getInstanceId());
        model.setName(oldModel.getName());
        // Global properties have no mapping yet, so such an input is rejected before any node is
        // built and the output file is left untouched.
        if (oldModel.isSetGlobalProperties()) {
            throw new Exception("Not implemented !!!");
        }

        // First pass: new nodes are appended in the same order as the old nodes.
        oldModel.getNode().forEach((ON) -> {
            GJaxbNode n = new GJaxbNode();
            n.setId(ON.getId());
            n.setType(ON.getType());
            // A modeling container is set on every new node, even when the old node has no
            // modeling section, so such a node ends up with an empty package list.
            n.setModeling(new GJaxbNode.Modeling());

            if (ON.isSetModeling()) {
                // Each old category becomes one package that holds exactly one item view, which is
                // why the following lines always address index 0.
                for (GJaxbOldNode.Modeling.Category oc : ON.getModeling().getCategory()) {
                    GJaxbNode.Modeling.Package cat = new GJaxbNode.Modeling.Package();
                    cat.setName(oc.getName());
                    cat.getItemView().add(new GJaxbNode.Modeling.Package.ItemView());
                    cat.getItemView().get(0).setPosition(new GJaxbPosition());
                    // Position and dimension are read from the category itself, so two categories
                    // of one node can place it at different coordinates and sizes.
                    cat.getItemView().get(0).getPosition().setX(oc.getPosition().getX());
                    cat.getItemView().get(0).getPosition().setY(oc.getPosition().getY());
                    cat.getItemView().get(0).setDimension(new GJaxbDimension());
                    cat.getItemView().get(0).getDimension().setWidth(oc.getDimension().getWidth());
                    cat.getItemView().get(0).getDimension().setHeight(oc.getDimension().getHeight());
                    // The view belongs to the old node, not to the category, so it is repeated in
                    // every package. For example, a node with two categories and a view gets the
                    // same URL and default size in both item views.
                    if (ON.isSetView()) {
                        cat.getItemView().get(0).setView(new GJaxbNode.Modeling.Package.ItemView.View());
                        cat.getItemView().get(0).getView().setUrl(ON.getView().getUrl());
                        cat.getItemView().get(0).getView().setDefaultWidth(ON.getView().getDefaultWidth());
                        cat.getItemView().get(0).getView().setDefaultHeight(ON.getView().getDefaultHeight());
                    }
                    cat.getItemView().get(0).setColor(oc.getColor());
                    n.getModeling().getPackage().add(cat);
                }
            }
            // The geolocation gets a single item view. Each optional part, whether redesign flag,
            // point, area, polyline or predefined shape, is copied only when the old node sets it,
            // so any part absent from the old node stays unset in the new one.
            if (ON.isSetGeolocation()) {
                n.setGeolocation(new GJaxbNode.Geolocation());
                n.getGeolocation().getItemView().add(new GJaxbNode.Geolocation.ItemView());
                if (ON.getGeolocation().isSetRedesign()) {
                    // The redesign flag is copied only when the old model sets it, so the new view
                    // otherwise keeps its own default.
                    n.getGeolocation().getItemView().get(0).setRedesign(ON.getGeolocation().isRedesign());
                }
                if (ON.getGeolocation().isSetPoint()) {
                    n.getGeolocation().getItemView().get(0).setPoint(new GJaxbPoint());
                    n.getGeolocation().getItemView().get(0).getPoint().setLatitude(ON.getGeolocation().getPoint().getLatitude());
                    n.getGeolocation().getItemView().get(0).getPoint().setLongitude(ON.getGeolocation().getPoint().getLongitude());
                    n.getGeolocation().getItemView().get(0).getPoint().setAltitude(ON.getGeolocation().getPoint().getAltitude());
                    // Only this standalone point carries an image; the area, polyline and shape
                    // points below copy latitude, longitude and altitude only.
                    n.getGeolocation().getItemView().get(0).getPoint().setImage(ON.getGeolocation().getPoint().getImage());
                }
                if (ON.getGeolocation().isSetArea()) {
                    n.getGeolocation().getItemView().get(0).setArea(new GJaxbNode.Geolocation.ItemView.Area());
                    n.getGeolocation().getItemView().get(0).getArea().setFillColor(ON.getGeolocation().getArea().getFillColor());
                    n.getGeolocation().getItemView().get(0).getArea().setFillOpacity(ON.getGeolocation().getArea().getFillOpacity());
                    n.getGeolocation().getItemView().get(0).getArea().setStrokeColor(ON.getGeolocation().getArea().getStrokeColor());
                    n.getGeolocation().getItemView().get(0).getArea().setStrokeDashArray(ON.getGeolocation().getArea().getStrokeDashArray());
                    n.getGeolocation().getItemView().get(0).getArea().setStrokeOpacity(ON.getGeolocation().getArea().getStrokeOpacity());
                    n.getGeolocation().getItemView().get(0).getArea().setStrokeWidth(ON.getGeolocation().getArea().getStrokeWidth());
                    // Area points are copied as fresh objects in their original order, which keeps
                    // the outline's vertex sequence.
                    ON.getGeolocation().getArea().getPoint().forEach((op) -> {
                        GJaxbPoint p = new GJaxbPoint();
                        p.setLatitude(op.getLatitude());
                        p.setLongitude(op.getLongitude());
                        p.setAltitude(op.getAltitude());
                        n.getGeolocation().getItemView().get(0).getArea().getPoint().add(p);
                    });
                }
                if (ON.getGeolocation().isSetPolyline()) {
                    n.getGeolocation().getItemView().get(0).setPolyline(new GJaxbNode.Geolocation.ItemView.Polyline());
                    n.getGeolocation().getItemView().get(0).getPolyline().setFillColor(ON.getGeolocation().getPolyline().getFillColor());
                    n.getGeolocation().getItemView().get(0).getPolyline().setFillOpacity(ON.getGeolocation().getPolyline().getFillOpacity());
                    n.getGeolocation().getItemView().get(0).getPolyline().setStrokeColor(ON.getGeolocation().getPolyline().getStrokeColor());
                    n.getGeolocation().getItemView().get(0).getPolyline().setStrokeDashArray(ON.getGeolocation().getPolyline().getStrokeDashArray());
                    n.getGeolocation().getItemView().get(0).getPolyline().setStrokeOpacity(ON.getGeolocation().getPolyline().getStrokeOpacity());
                    n.getGeolocation().getItemView().get(0).getPolyline().setStrokeWidth(ON.getGeolocation().getPolyline().getStrokeWidth());
                    // Polyline points are rebuilt the same way and in the same order as the area
                    // points.
                    ON.getGeolocation().getPolyline().getPoint().forEach((op) -> {
                        GJaxbPoint p = new GJaxbPoint();
                        p.setLatitude(op.getLatitude());
                        p.setLongitude(op.getLongitude());
                        p.setAltitude(op.getAltitude());
                        n.getGeolocation().getItemView().get(0).getPolyline().getPoint().add(p);
                    });
                }
                if (ON.getGeolocation().isSetPredefinedShape()) {
                    n.getGeolocation().getItemView().get(0).setPredefinedShape(new GJaxbNode.Geolocation.ItemView.PredefinedShape());
                    n.getGeolocation().getItemView().get(0).getPredefinedShape().setFillColor(ON.getGeolocation().getPredefinedShape().getFillColor());
                    n.getGeolocation().getItemView().get(0).getPredefinedShape().setFillOpacity(ON.getGeolocation().getPredefinedShape().getFillOpacity());
                    n.getGeolocation().getItemView().get(0).getPredefinedShape().setStrokeColor(ON.getGeolocation().getPredefinedShape().getStrokeColor());
                    n.getGeolocation().getItemView().get(0).getPredefinedShape().setStrokeDashArray(ON.getGeolocation().getPredefinedShape().getStrokeDashArray());
                    n.getGeolocation().getItemView().get(0).getPredefinedShape().setStrokeOpacity(ON.getGeolocation().getPredefinedShape().getStrokeOpacity());
                    n.getGeolocation().getItemView().get(0).getPredefinedShape().setStrokeWidth(ON.getGeolocation().getPredefinedShape().getStrokeWidth());
                    // The old shape stores its anchor coordinates directly on itself, while the
                    // new shape holds them in a nested point.
                    n.getGeolocation().getItemView().get(0).getPredefinedShape().getPoint().setLatitude(ON.getGeolocation().getPredefinedShape().getLatitude());
                    n.getGeolocation().getItemView().get(0).getPredefinedShape().getPoint().setLongitude(ON.getGeolocation().getPredefinedShape().getLongitude());
                    n.getGeolocation().getItemView().get(0).getPredefinedShape().getPoint().setAltitude(ON.getGeolocation().getPredefinedShape().getAltitude());
                    // Circle and rectangle are checked independently, so both are copied if the
                    // old shape sets both.
                    if (ON.getGeolocation().getPredefinedShape().isSetCircle()) {
                        n.getGeolocation().getItemView().get(0).getPredefinedShape().setCircle(new GJaxbNode.Geolocation.ItemView.PredefinedShape.Circle());
                        n.getGeolocation().getItemView().get(0).getPredefinedShape().getCircle().setRadius(ON.getGeolocation().getPredefinedShape().getCircle().getRadius());
                    }
                    if (ON.getGeolocation().getPredefinedShape().isSetRect()) {
                        n.getGeolocation().getItemView().get(0).getPredefinedShape().setRect(new GJaxbNode.Geolocation.ItemView.PredefinedShape.Rect());
                        n.getGeolocation().getItemView().get(0).getPredefinedShape().getRect().setWidth(ON.getGeolocation().getPredefinedShape().getRect().getWidth());
                        n.getGeolocation().getItemView().get(0).getPredefinedShape().getRect().setHeight(ON.getGeolocation().getPredefinedShape().getRect().getHeight());
                    }
                }
            }
            // Node properties are copied as new name/value pairs in their original order.
            ON.getProperty().forEach((oprop) -> {
                GJaxbProperty prop = new GJaxbProperty();
                prop.setName(oprop.getName());
                prop.setValue(oprop.getValue());
                n.getProperty().add(prop);
            });
            model.getNode().add(n);
        });
        // parent links of the old model become composition edges
        oldModel.getNode().forEach((ON) -> {
            // This runs only after the first pass has added every node, so a parent is found by id
            // even when it appears later in the old node list than its child.
            if (ON.isSetParentNode()) {
                GJaxbNode n = GenericModelHelper.findNodeById(ON.getId(), model.getNode());
                // The edge runs from the child node to its parent, with the UML Compose type and
                // composition mode. These edges are added before any copied edge, so they come
                // first in the edge list.
                GJaxbEdge containsEdge = GenericModelHelper.createEdgeBetweenNodes(n, GenericModelHelper.findNodeById(ON.getParentNode().getId(), model.getNode()), new QName(PluginCoreMetaModel.UML_NAMESPACE, "Compose"), GJaxbRelationModeType.COMPOSITION);
                model.getEdge().add(containsEdge);
            }
        });

        // Third pass: each old edge is rebuilt, and its endpoints are resolved by id to the new
        // node objects rather than to the old ones.
        oldModel.getEdge().forEach(oe -> {
            GJaxbEdge e = new GJaxbEdge();
            e.setId(oe.getId());
            e.setSource(GenericModelHelper.findNodeById(oe.getSource().getId(), model.getNode()));
            e.setTarget(GenericModelHelper.findNodeById(oe.getTarget().getId(), model.getNode()));
            e.setType(oe.getType());
            // Edge properties are copied as new name/value pairs in their original order, the same
            // way as node properties.
            oe.getProperty().forEach((oprop) -> {
                GJaxbProperty prop = new GJaxbProperty();
                prop.setName(oprop.getName());
                prop.setValue(oprop.getValue());
                e.getProperty().add(prop);
            });
            model.getEdge().add(e);
        });

        // The whole model is marshalled and pretty-printed into one string, which then replaces
        // the output file's contents in a single write.
        String buffer = XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(model));
        FileUtil.setContents(new File(outfile.toURI()), buffer);
    }

    /**
     * Linear search over old nodes that returns the first node whose id equals the given id, so
     * with duplicate ids the earliest one wins. It returns null when nothing matches, including
     * when the given id is null.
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
