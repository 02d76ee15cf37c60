/*
 * A registry that JAXB consults to build each class of this package, including nested ones such as
 * the box corners and the two Statistic types. Each method returns a new, empty instance on every
 * call and keeps nothing between calls.
 */
package fr.belmerix.gind.gis.find_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * The classes and global elements of the namespace http://www.gind.belmerix.fr/gis/find_gis/.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * JAXB needs a public no-argument constructor here so the runtime can instantiate the registry
     * itself.
     */
    public ObjectFactory() {
    }

    public GJaxbFindConceptsInsidePolygon createGJaxbFindConceptsInsidePolygon() {
        return new GJaxbFindConceptsInsidePolygon();
    }

    public GJaxbFindConceptsInsidePolygonResponse createGJaxbFindConceptsInsidePolygonResponse() {
        return new GJaxbFindConceptsInsidePolygonResponse();
    }

    public GJaxbFindConceptsFromLatLng createGJaxbFindConceptsFromLatLng() {
        return new GJaxbFindConceptsFromLatLng();
    }

    public GJaxbFindConceptsFromLatLngResponse createGJaxbFindConceptsFromLatLngResponse() {
        return new GJaxbFindConceptsFromLatLngResponse();
    }

    public GJaxbFindConceptsInsideBBox createGJaxbFindConceptsInsideBBox() {
        return new GJaxbFindConceptsInsideBBox();
    }

    /**
     * Static nested types are created through their outer class, so the corners of a box are built
     * separately and then set on it.
     */
    public GJaxbFindConceptsInsideBBox.LeftBottom createGJaxbFindConceptsInsideBBoxLeftBottom() {
        return new GJaxbFindConceptsInsideBBox.LeftBottom();
    }

    public GJaxbFindConceptsInsideBBox.RightTop createGJaxbFindConceptsInsideBBoxRightTop() {
        return new GJaxbFindConceptsInsideBBox.RightTop();
    }

    public GJaxbFindConceptsInsideBBoxResponse createGJaxbFindConceptsInsideBBoxResponse() {
        return new GJaxbFindConceptsInsideBBoxResponse();
    }

    public GJaxbReceiveConceptContainedInPolygon createGJaxbReceiveConceptContainedInPolygon() {
        return new GJaxbReceiveConceptContainedInPolygon();
    }

    /**
     * The polygon and box Statistic classes are distinct types with the same fields, so each has
     * its own factory method. A counter object made for one message cannot be set on the other.
     */
    public GJaxbReceiveConceptContainedInPolygon.Statistic createGJaxbReceiveConceptContainedInPolygonStatistic() {
        return new GJaxbReceiveConceptContainedInPolygon.Statistic();
    }

    public GJaxbReceiveConceptContainedInPolygonResponse createGJaxbReceiveConceptContainedInPolygonResponse() {
        return new GJaxbReceiveConceptContainedInPolygonResponse();
    }

    public GJaxbReceiveConceptContainedInBBox createGJaxbReceiveConceptContainedInBBox() {
        return new GJaxbReceiveConceptContainedInBBox();
    }

    public GJaxbReceiveConceptContainedInBBox.Statistic createGJaxbReceiveConceptContainedInBBoxStatistic() {
        return new GJaxbReceiveConceptContainedInBBox.Statistic();
    }

    public GJaxbReceiveConceptContainedInBBoxResponse createGJaxbReceiveConceptContainedInBBoxResponse() {
        return new GJaxbReceiveConceptContainedInBBoxResponse();
    }

    public GJaxbPoint createGJaxbPoint() {
        return new GJaxbPoint();
    }

    public GJaxbPolygon createGJaxbPolygon() {
        return new GJaxbPolygon();
    }

    public GJaxbSelectedKnowledgeSpace createGJaxbSelectedKnowledgeSpace() {
        return new GJaxbSelectedKnowledgeSpace();
    }

    public GJaxbParam createGJaxbParam() {
        return new GJaxbParam();
    }

    /**
     * The unqualified name resolves to this package's own GJaxbFault, not to the store_gis class
     * of the same simple name.
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }
}
