package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each Java content interface and Java element
 * interface generated in the fr.belmerix.gind.modeler.genericmodel package.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbGenericModel }
     */
    public GJaxbGenericModel createGJaxbGenericModel() {
        return new GJaxbGenericModel();
    }

    /**
     * Create an instance of {@link GJaxbGenericModel.GlobalProperties }
     */
    public GJaxbGenericModel.GlobalProperties createGJaxbGenericModelGlobalProperties() {
        return new GJaxbGenericModel.GlobalProperties();
    }

    /**
     * Create an instance of {@link GJaxbNode }
     */
    public GJaxbNode createGJaxbNode() {
        return new GJaxbNode();
    }

    /**
     * Create an instance of {@link GJaxbNode.View }
     */
    public GJaxbNode.View createGJaxbNodeView() {
        return new GJaxbNode.View();
    }

    /**
     * Create an instance of {@link GJaxbNode.Modeling }
     */
    public GJaxbNode.Modeling createGJaxbNodeModeling() {
        return new GJaxbNode.Modeling();
    }

    /**
     * Create an instance of {@link GJaxbNode.Modeling.Category }
     */
    public GJaxbNode.Modeling.Category createGJaxbNodeModelingCategory() {
        return new GJaxbNode.Modeling.Category();
    }

    /**
     * Create an instance of {@link GJaxbNode.Modeling.ItemView }
     */
    public GJaxbNode.Modeling.ItemView createGJaxbNodeModelingItemView() {
        return new GJaxbNode.Modeling.ItemView();
    }

    /**
     * Create an instance of {@link GJaxbNode.Modeling.Package }
     */
    public GJaxbNode.Modeling.Package createGJaxbNodeModelingPackage() {
        return new GJaxbNode.Modeling.Package();
    }

    /**
     * Create an instance of {@link GJaxbNode.Modeling.Package.ItemView }
     */
    public GJaxbNode.Modeling.Package.ItemView createGJaxbNodeModelingPackageItemView() {
        return new GJaxbNode.Modeling.Package.ItemView();
    }

    /**
     * Create an instance of {@link GJaxbNode.Modeling.Package.ItemView.View }
     */
    public GJaxbNode.Modeling.Package.ItemView.View createGJaxbNodeModelingPackageItemViewView() {
        return new GJaxbNode.Modeling.Package.ItemView.View();
    }

    /**
     * Create an instance of {@link GJaxbNode.GeoLocalisation }
     */
    public GJaxbNode.GeoLocalisation createGJaxbNodeGeoLocalisation() {
        return new GJaxbNode.GeoLocalisation();
    }

    /**
     * Create an instance of {@link GJaxbNode.GeoLocalisation.Point }
     */
    public GJaxbNode.GeoLocalisation.Point createGJaxbNodeGeoLocalisationPoint() {
        return new GJaxbNode.GeoLocalisation.Point();
    }

    /**
     * Create an instance of {@link GJaxbNode.GeoLocalisation.Polyline }
     */
    public GJaxbNode.GeoLocalisation.Polyline createGJaxbNodeGeoLocalisationPolyline() {
        return new GJaxbNode.GeoLocalisation.Polyline();
    }

    /**
     * Create an instance of {@link GJaxbNode.GeoLocalisation.Polyline.Point }
     */
    public GJaxbNode.GeoLocalisation.Polyline.Point createGJaxbNodeGeoLocalisationPolylinePoint() {
        return new GJaxbNode.GeoLocalisation.Polyline.Point();
    }

    /**
     * Create an instance of {@link GJaxbNode.GeoLocalisation.Area }
     */
    public GJaxbNode.GeoLocalisation.Area createGJaxbNodeGeoLocalisationArea() {
        return new GJaxbNode.GeoLocalisation.Area();
    }

    /**
     * Create an instance of {@link GJaxbNode.GeoLocalisation.Area.Point }
     */
    public GJaxbNode.GeoLocalisation.Area.Point createGJaxbNodeGeoLocalisationAreaPoint() {
        return new GJaxbNode.GeoLocalisation.Area.Point();
    }

    /**
     * Create an instance of {@link GJaxbNode.GeoLocalisation.PredefinedShape }
     */
    public GJaxbNode.GeoLocalisation.PredefinedShape createGJaxbNodeGeoLocalisationPredefinedShape() {
        return new GJaxbNode.GeoLocalisation.PredefinedShape();
    }

    /**
     * Create an instance of {@link GJaxbNode.GeoLocalisation.PredefinedShape.Circle }
     */
    public GJaxbNode.GeoLocalisation.PredefinedShape.Circle createGJaxbNodeGeoLocalisationPredefinedShapeCircle() {
        return new GJaxbNode.GeoLocalisation.PredefinedShape.Circle();
    }

    /**
     * Create an instance of {@link GJaxbNode.GeoLocalisation.PredefinedShape.Rect }
     */
    public GJaxbNode.GeoLocalisation.PredefinedShape.Rect createGJaxbNodeGeoLocalisationPredefinedShapeRect() {
        return new GJaxbNode.GeoLocalisation.PredefinedShape.Rect();
    }

    /**
     * Create an instance of {@link GJaxbNode.Geolocation }
     */
    public GJaxbNode.Geolocation createGJaxbNodeGeolocation() {
        return new GJaxbNode.Geolocation();
    }

    /**
     * Create an instance of {@link GJaxbNode.Geolocation.ItemView }
     */
    public GJaxbNode.Geolocation.ItemView createGJaxbNodeGeolocationItemView() {
        return new GJaxbNode.Geolocation.ItemView();
    }

    /**
     * Create an instance of {@link GJaxbNode.Geolocation.ItemView.Polyline }
     */
    public GJaxbNode.Geolocation.ItemView.Polyline createGJaxbNodeGeolocationItemViewPolyline() {
        return new GJaxbNode.Geolocation.ItemView.Polyline();
    }

    /**
     * Create an instance of {@link GJaxbNode.Geolocation.ItemView.Area }
     */
    public GJaxbNode.Geolocation.ItemView.Area createGJaxbNodeGeolocationItemViewArea() {
        return new GJaxbNode.Geolocation.ItemView.Area();
    }

    /**
     * Create an instance of {@link GJaxbNode.Geolocation.ItemView.PredefinedShape }
     */
    public GJaxbNode.Geolocation.ItemView.PredefinedShape createGJaxbNodeGeolocationItemViewPredefinedShape() {
        return new GJaxbNode.Geolocation.ItemView.PredefinedShape();
    }

    /**
     * Create an instance of {@link GJaxbNode.Geolocation.ItemView.PredefinedShape.Circle }
     */
    public GJaxbNode.Geolocation.ItemView.PredefinedShape.Circle createGJaxbNodeGeolocationItemViewPredefinedShapeCircle() {
        return new GJaxbNode.Geolocation.ItemView.PredefinedShape.Circle();
    }

    /**
     * Create an instance of {@link GJaxbNode.Geolocation.ItemView.PredefinedShape.Rect }
     */
    public GJaxbNode.Geolocation.ItemView.PredefinedShape.Rect createGJaxbNodeGeolocationItemViewPredefinedShapeRect() {
        return new GJaxbNode.Geolocation.ItemView.PredefinedShape.Rect();
    }

    /**
     * Create an instance of {@link GJaxbNode.BrokenEdges }
     */
    public GJaxbNode.BrokenEdges createGJaxbNodeBrokenEdges() {
        return new GJaxbNode.BrokenEdges();
    }

    /**
     * Create an instance of {@link GJaxbNode.BrokenEdges.BrokenEdge }
     */
    public GJaxbNode.BrokenEdges.BrokenEdge createGJaxbNodeBrokenEdgesBrokenEdge() {
        return new GJaxbNode.BrokenEdges.BrokenEdge();
    }

    /**
     * Create an instance of {@link GJaxbEdge }
     */
    public GJaxbEdge createGJaxbEdge() {
        return new GJaxbEdge();
    }

    /**
     * Create an instance of {@link GJaxbEdge.SourcePosition }
     */
    public GJaxbEdge.SourcePosition createGJaxbEdgeSourcePosition() {
        return new GJaxbEdge.SourcePosition();
    }

    /**
     * Create an instance of {@link GJaxbEdge.TargetPosition }
     */
    public GJaxbEdge.TargetPosition createGJaxbEdgeTargetPosition() {
        return new GJaxbEdge.TargetPosition();
    }

    /**
     * Create an instance of {@link GJaxbEdge.Modeling }
     */
    public GJaxbEdge.Modeling createGJaxbEdgeModeling() {
        return new GJaxbEdge.Modeling();
    }

    /**
     * Create an instance of {@link GJaxbEdge.Modeling.ItemView }
     */
    public GJaxbEdge.Modeling.ItemView createGJaxbEdgeModelingItemView() {
        return new GJaxbEdge.Modeling.ItemView();
    }

    /**
     * Create an instance of {@link GJaxbEdge.Modeling.ItemView.SourcePosition }
     */
    public GJaxbEdge.Modeling.ItemView.SourcePosition createGJaxbEdgeModelingItemViewSourcePosition() {
        return new GJaxbEdge.Modeling.ItemView.SourcePosition();
    }

    /**
     * Create an instance of {@link GJaxbEdge.Modeling.ItemView.TargetPosition }
     */
    public GJaxbEdge.Modeling.ItemView.TargetPosition createGJaxbEdgeModelingItemViewTargetPosition() {
        return new GJaxbEdge.Modeling.ItemView.TargetPosition();
    }

    /**
     * Create an instance of {@link GJaxbProperty }
     */
    public GJaxbProperty createGJaxbProperty() {
        return new GJaxbProperty();
    }

    /**
     * Create an instance of {@link GJaxbProperty.Model }
     */
    public GJaxbProperty.Model createGJaxbPropertyModel() {
        return new GJaxbProperty.Model();
    }

    /**
     * Create an instance of {@link GJaxbProperty.View }
     */
    public GJaxbProperty.View createGJaxbPropertyView() {
        return new GJaxbProperty.View();
    }

    /**
     * Create an instance of {@link GJaxbBreakpoint }
     */
    public GJaxbBreakpoint createGJaxbBreakpoint() {
        return new GJaxbBreakpoint();
    }

    /**
     * Create an instance of {@link GJaxbDimension }
     */
    public GJaxbDimension createGJaxbDimension() {
        return new GJaxbDimension();
    }

    /**
     * Create an instance of {@link GJaxbPosition }
     */
    public GJaxbPosition createGJaxbPosition() {
        return new GJaxbPosition();
    }

    /**
     * Create an instance of {@link GJaxbPoint }
     */
    public GJaxbPoint createGJaxbPoint() {
        return new GJaxbPoint();
    }

    /**
     * Create an instance of {@link GJaxbPointType }
     */
    public GJaxbPointType createGJaxbPointType() {
        return new GJaxbPointType();
    }

    /**
     * Create an instance of {@link GJaxbIndicatorValueType }
     */
    public GJaxbIndicatorValueType createGJaxbIndicatorValueType() {
        return new GJaxbIndicatorValueType();
    }

    /**
     * Create an instance of {@link GJaxbRange }
     */
    public GJaxbRange createGJaxbRange() {
        return new GJaxbRange();
    }

    /**
     * Create an instance of {@link GJaxbTheoricValue }
     */
    public GJaxbTheoricValue createGJaxbTheoricValue() {
        return new GJaxbTheoricValue();
    }

    /**
     * Create an instance of {@link GJaxbSimulatedValue }
     */
    public GJaxbSimulatedValue createGJaxbSimulatedValue() {
        return new GJaxbSimulatedValue();
    }

    /**
     * Create an instance of {@link GJaxbCircle }
     */
    public GJaxbCircle createGJaxbCircle() {
        return new GJaxbCircle();
    }

    /**
     * Create an instance of {@link GJaxbMultiLines }
     */
    public GJaxbMultiLines createGJaxbMultiLines() {
        return new GJaxbMultiLines();
    }

    /**
     * Create an instance of {@link GJaxbMultiPolygons }
     */
    public GJaxbMultiPolygons createGJaxbMultiPolygons() {
        return new GJaxbMultiPolygons();
    }

    /**
     * Create an instance of {@link GJaxbProductReference }
     */
    public GJaxbProductReference createGJaxbProductReference() {
        return new GJaxbProductReference();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbIndicatorValueType }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", name = "indicatorValue")
    public JAXBElement<GJaxbIndicatorValueType> createIndicatorValue(GJaxbIndicatorValueType value) {
        return new JAXBElement<GJaxbIndicatorValueType>(new QName("http://www.gind.belmerix.fr/modeler/genericModel", "indicatorValue"), GJaxbIndicatorValueType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", name = "bigValue", scope = GJaxbProperty.class)
    public JAXBElement<String> createGJaxbPropertyBigValue(String value) {
        return new JAXBElement<String>(new QName("http://www.gind.belmerix.fr/modeler/genericModel", "bigValue"), String.class, GJaxbProperty.class, value);
    }

}
