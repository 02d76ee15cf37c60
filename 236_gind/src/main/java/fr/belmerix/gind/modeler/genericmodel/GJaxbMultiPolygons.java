package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbPolygonDefinition;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Polygons class. To draw multiple Polygons. Same alignment between
 * point and properties is to be kept.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "polygon"
})
@XmlRootElement(name = "multiPolygons")
public class GJaxbMultiPolygons
    extends AbstractJaxbObject
{

    // Stays null until getPolygon is first called. There is no setter, so populate it through the
    // returned live list.
    protected List<Polygon> polygon;

    /**
     * Gets the value of the polygon property.
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbMultiPolygons.Polygon }
     * 
     * 
     */
    public List<Polygon> getPolygon() {
        // getPolygon never returns null. Calling it creates an empty list, yet isSetPolygon stays
        // false until an element is added.
        if (polygon == null) {
            polygon = new ArrayList<Polygon>();
        }
        return this.polygon;
    }

    /**
     * Determines if at least one polygon is set.
     * 
     * @return
     *     true if the polygon is set
     */
    public boolean isSetPolygon() {
        // An empty list counts as unset, the same as null.
        return ((this.polygon!= null)&&(!this.polygon.isEmpty()));
    }

    /**
     * This function is dedicated to erase the array after having set its content
     * 
     */
    public void unsetPolygon() {
        // Later getPolygon calls return a fresh empty list. A previously obtained list keeps its
        // contents but is detached.
        this.polygon = null;
    }


    /**
     * A polygon.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "point",
        "property",
        "polygonDefinition"
    })
    public static class Polygon
        extends AbstractJaxbObject
    {

        // Points and properties are kept aligned by index: the property at index i describes the
        // point at index i. Nothing here enforces equal lengths, so edit both lists together.
        protected List<GJaxbPointType> point;
        protected List<GJaxbProperty> property;
        // Written in the metamodel namespace, after the point and property elements.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
        protected GJaxbPolygonDefinition polygonDefinition;

        /**
         * Gets the value of the point property.
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbPointType }
         * 
         * 
         */
        public List<GJaxbPointType> getPoint() {
            // Created on first read, so this never returns null.
            if (point == null) {
                point = new ArrayList<GJaxbPointType>();
            }
            return this.point;
        }

        /**
         * Determines if at least one point is set.
         * 
         * @return
         *     true if the point is set
         */
        public boolean isSetPoint() {
            // An empty point list counts as unset.
            return ((this.point!= null)&&(!this.point.isEmpty()));
        }

        /**
         * This function is dedicated to erase the array after having set its content
         * 
         */
        public void unsetPoint() {
            // Detaches the list. The next getPoint starts a new empty one.
            this.point = null;
        }

        /**
         * Gets the value of the property property.
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbProperty }
         * 
         * 
         */
        public List<GJaxbProperty> getProperty() {
            if (property == null) {
                property = new ArrayList<GJaxbProperty>();
            }
            return this.property;
        }

        /**
         * Determines if at least one property is set.
         * 
         * @return
         *     true if the property is set
         */
        public boolean isSetProperty() {
            return ((this.property!= null)&&(!this.property.isEmpty()));
        }

        /**
         * This function is dedicated to erase the array after having set its content
         * 
         */
        public void unsetProperty() {
            this.property = null;
        }

        /**
         * Gets the value of the polygonDefinition property.
         * 
         * @return
         *     possible object is
         *     {@link GJaxbPolygonDefinition }
         *     
         */
        public GJaxbPolygonDefinition getPolygonDefinition() {
            return polygonDefinition;
        }

        /**
         * Sets the value of the polygonDefinition property.
         * 
         * @param value
         *     allowed object is
         *     {@link GJaxbPolygonDefinition }
         *     
         */
        public void setPolygonDefinition(GJaxbPolygonDefinition value) {
            this.polygonDefinition = value;
        }

        /**
         * Determines if at least one polygonDefinition is set.
         * 
         * @return
         *     true if the polygonDefinition is set
         */
        public boolean isSetPolygonDefinition() {
            return (this.polygonDefinition!= null);
        }

    }

}
