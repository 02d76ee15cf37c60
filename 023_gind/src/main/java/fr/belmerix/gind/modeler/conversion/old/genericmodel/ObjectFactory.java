/*
 * JAXB registry for the old generic-model package. It has one no-argument factory method per bound
 * class, including nested classes such as node geolocation shapes and edge categories, plus one
 * element declaration for bigValue. JAXB reads the registry when it builds a context, so every
 * class reachable through it gets bound. Marshalling code can call these methods to obtain empty
 * instances.
 */
package fr.belmerix.gind.modeler.conversion.old.genericmodel;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name of the bigValue element; its namespace equals the package's schema namespace,
     * so the element matches on unmarshal.
     */
    private final static QName _GJaxbOldPropertyBigValue_QNAME = new QName("http://www.gind.belmerix.fr/modeler/genericModel/old", "bigValue");

    public ObjectFactory() {
    }

    /**
     * Each create method returns a fresh instance with no fields set; nothing is cached or shared
     * between calls.
     */
    public GJaxbOldGenericModel createGJaxbOldGenericModel() {
        return new GJaxbOldGenericModel();
    }

    public GJaxbOldNode createGJaxbOldNode() {
        return new GJaxbOldNode();
    }

    public GJaxbOldEdge createGJaxbOldEdge() {
        return new GJaxbOldEdge();
    }

    /**
     * Nested types are reached through their enclosing class, so a node's Modeling and an edge's
     * Modeling stay distinct types despite sharing a simple name.
     */
    public GJaxbOldEdge.Modeling createGJaxbOldEdgeModeling() {
        return new GJaxbOldEdge.Modeling();
    }

    public GJaxbOldEdge.Modeling.Category createGJaxbOldEdgeModelingCategory() {
        return new GJaxbOldEdge.Modeling.Category();
    }

    public GJaxbOldNode.Modeling createGJaxbOldNodeModeling() {
        return new GJaxbOldNode.Modeling();
    }

    public GJaxbOldNode.Geolocation createGJaxbOldNodeGeolocation() {
        return new GJaxbOldNode.Geolocation();
    }

    public GJaxbOldNode.Geolocation.PredefinedShape createGJaxbOldNodeGeolocationPredefinedShape() {
        return new GJaxbOldNode.Geolocation.PredefinedShape();
    }

    public GJaxbOldNode.Geolocation.Area createGJaxbOldNodeGeolocationArea() {
        return new GJaxbOldNode.Geolocation.Area();
    }

    public GJaxbOldNode.Geolocation.Polyline createGJaxbOldNodeGeolocationPolyline() {
        return new GJaxbOldNode.Geolocation.Polyline();
    }

    public GJaxbOldGenericModel.GlobalProperties createGJaxbOldGenericModelGlobalProperties() {
        return new GJaxbOldGenericModel.GlobalProperties();
    }

    public GJaxbOldNode.View createGJaxbOldNodeView() {
        return new GJaxbOldNode.View();
    }

    public GJaxbOldProperty createGJaxbOldProperty() {
        return new GJaxbOldProperty();
    }

    public GJaxbOldAttachment createGJaxbOldAttachment() {
        return new GJaxbOldAttachment();
    }

    public GJaxbOldPosition createGJaxbOldPosition() {
        return new GJaxbOldPosition();
    }

    public GJaxbOldDimension createGJaxbOldDimension() {
        return new GJaxbOldDimension();
    }

    public GJaxbOldBreakpoint createGJaxbOldBreakpoint() {
        return new GJaxbOldBreakpoint();
    }

    public GJaxbOldEdge.Modeling.Category.SourcePosition createGJaxbOldEdgeModelingCategorySourcePosition() {
        return new GJaxbOldEdge.Modeling.Category.SourcePosition();
    }

    public GJaxbOldEdge.Modeling.Category.TargetPosition createGJaxbOldEdgeModelingCategoryTargetPosition() {
        return new GJaxbOldEdge.Modeling.Category.TargetPosition();
    }

    public GJaxbOldNode.Modeling.Category createGJaxbOldNodeModelingCategory() {
        return new GJaxbOldNode.Modeling.Category();
    }

    public GJaxbOldNode.Geolocation.Point createGJaxbOldNodeGeolocationPoint() {
        return new GJaxbOldNode.Geolocation.Point();
    }

    public GJaxbOldNode.Geolocation.PredefinedShape.Circle createGJaxbOldNodeGeolocationPredefinedShapeCircle() {
        return new GJaxbOldNode.Geolocation.PredefinedShape.Circle();
    }

    public GJaxbOldNode.Geolocation.PredefinedShape.Rect createGJaxbOldNodeGeolocationPredefinedShapeRect() {
        return new GJaxbOldNode.Geolocation.PredefinedShape.Rect();
    }

    /**
     * Area and Polyline each have their own Point class, distinct from Geolocation's Point, so
     * pick the factory that matches the parent shape.
     */
    public GJaxbOldNode.Geolocation.Area.Point createGJaxbOldNodeGeolocationAreaPoint() {
        return new GJaxbOldNode.Geolocation.Area.Point();
    }

    public GJaxbOldNode.Geolocation.Polyline.Point createGJaxbOldNodeGeolocationPolylinePoint() {
        return new GJaxbOldNode.Geolocation.Polyline.Point();
    }

    /**
     * The scope limits this declaration to bigValue elements that appear inside a property, so a
     * bigValue found elsewhere is not bound by it.
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/modeler/genericModel/old", name = "bigValue", scope = GJaxbOldProperty.class)
    public JAXBElement<String> createGJaxbOldPropertyBigValue(String value) {
        // Wraps the string with the bigValue name, the declared type String and the property
        // scope, so the marshaller writes it as a bigValue element.
        return new JAXBElement<>(_GJaxbOldPropertyBigValue_QNAME, String.class, GJaxbOldProperty.class, value);
    }

}
