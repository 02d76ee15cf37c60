package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbLineDefinition;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines class. To draw multiple lines. Same alignment between
 * point and properties is to be kept.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "line"
})
@XmlRootElement(name = "multiLines")
public class GJaxbMultiLines
    extends AbstractJaxbObject
{

    // Stays null until getLine is first called. There is no setter, so callers add lines to the
    // live list that getLine returns.
    protected List<Line> line;

    /**
     * Gets the value of the line property.
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbMultiLines.Line }
     * 
     * 
     */
    public List<Line> getLine() {
        // getLine never returns null. Calling it creates an empty list as a side effect, yet
        // isSetLine still reports false for that empty list.
        if (line == null) {
            line = new ArrayList<Line>();
        }
        return this.line;
    }

    /**
     * Determines if at least one line is set.
     * 
     * @return
     *     true if the line is set
     */
    public boolean isSetLine() {
        // An empty list counts as unset, the same as null.
        return ((this.line!= null)&&(!this.line.isEmpty()));
    }

    /**
     * This function is dedicated to erase the array after having set its content
     * 
     */
    public void unsetLine() {
        // Afterwards isSetLine is false and the next getLine hands out a new empty list. Anyone
        // holding the old list keeps its contents, but that list is no longer attached.
        this.line = null;
    }


    /**
     * A line.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "point",
        "property",
        "lineDefinition"
    })
    public static class Line
        extends AbstractJaxbObject
    {

        // Points and properties are parallel lists: the property at index i goes with the point at
        // index i. Nothing here checks that the lengths match, so add and remove entries in both
        // lists together.
        protected List<GJaxbPointType> point;
        protected List<GJaxbProperty> property;
        // Written in the metamodel namespace, after all points and properties.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
        protected GJaxbLineDefinition lineDefinition;

        /**
         * Gets the value of the point property.
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbPointType }
         * 
         * 
         */
        public List<GJaxbPointType> getPoint() {
            // Created on first read, so this never returns null, even for a line with no points.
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
            // Detaches the list. Later getPoint calls start a new empty one.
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
         * Gets the value of the lineDefinition property.
         * 
         * @return
         *     possible object is
         *     {@link GJaxbLineDefinition }
         *     
         */
        public GJaxbLineDefinition getLineDefinition() {
            return lineDefinition;
        }

        /**
         * Sets the value of the lineDefinition property.
         * 
         * @param value
         *     allowed object is
         *     {@link GJaxbLineDefinition }
         *     
         */
        public void setLineDefinition(GJaxbLineDefinition value) {
            this.lineDefinition = value;
        }

        /**
         * Determines if at least one lineDefinition is set.
         * 
         * @return
         *     true if the lineDefinition is set
         */
        public boolean isSetLineDefinition() {
            return (this.lineDefinition!= null);
        }

    }

}
