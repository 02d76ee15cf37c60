package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Line definition class. Definition of the properties of a line
 * representative element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "lineDefinition")
public class GJaxbLineDefinition
    extends AbstractJaxbObject
{

    /**
     * All attributes are optional. Boxed types let absence be null, which the isSet and unset
     * methods rely on.
     */
    @XmlAttribute(name = "polylineIndex")
    protected Integer polylineIndex;
    @XmlAttribute(name = "strokeColor")
    protected String strokeColor;
    @XmlAttribute(name = "strokeWidth")
    protected Double strokeWidth;
    @XmlAttribute(name = "strokeDashArray")
    protected String strokeDashArray;
    @XmlAttribute(name = "strokeOpacity")
    protected Double strokeOpacity;

    /**
     * Gets the value of the polylineIndex property.
     * 
     */
    public int getPolylineIndex() {
        // Unboxing throws NullPointerException while polylineIndex is unset, so call
        // isSetPolylineIndex first.
        return polylineIndex;
    }

    /**
     * Sets the value of the polylineIndex property.
     * 
     */
    public void setPolylineIndex(int value) {
        // The int is autoboxed, so any value, including zero, marks the attribute as set. Only
        // unsetPolylineIndex clears it.
        this.polylineIndex = value;
    }

    /**
     * Determines if at least one polylineIndex is set.
     * 
     * @return
     *     true if the polylineIndex is set
     */
    public boolean isSetPolylineIndex() {
        return (this.polylineIndex!= null);
    }

    /**
     * This function erases a primitive type set
     * 
     */
    public void unsetPolylineIndex() {
        this.polylineIndex = null;
    }

    /**
     * Gets the value of the strokeColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStrokeColor() {
        return strokeColor;
    }

    /**
     * Sets the value of the strokeColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStrokeColor(String value) {
        this.strokeColor = value;
    }

    /**
     * Determines if at least one strokeColor is set.
     * 
     * @return
     *     true if the strokeColor is set
     */
    public boolean isSetStrokeColor() {
        return (this.strokeColor!= null);
    }

    /**
     * Gets the value of the strokeWidth property.
     * 
     */
    public double getStrokeWidth() {
        // Throws NullPointerException while strokeWidth is unset. Check isSetStrokeWidth first.
        return strokeWidth;
    }

    /**
     * Sets the value of the strokeWidth property.
     * 
     */
    public void setStrokeWidth(double value) {
        // Any value marks the attribute as set. Only unsetStrokeWidth makes it absent again.
        this.strokeWidth = value;
    }

    /**
     * Determines if at least one strokeWidth is set.
     * 
     * @return
     *     true if the strokeWidth is set
     */
    public boolean isSetStrokeWidth() {
        return (this.strokeWidth!= null);
    }

    /**
     * This function erases a primitive type set
     * 
     */
    public void unsetStrokeWidth() {
        this.strokeWidth = null;
    }

    /**
     * Gets the value of the strokeDashArray property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStrokeDashArray() {
        return strokeDashArray;
    }

    /**
     * Sets the value of the strokeDashArray property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStrokeDashArray(String value) {
        this.strokeDashArray = value;
    }

    /**
     * Determines if at least one strokeDashArray is set.
     * 
     * @return
     *     true if the strokeDashArray is set
     */
    public boolean isSetStrokeDashArray() {
        return (this.strokeDashArray!= null);
    }

    /**
     * Gets the value of the strokeOpacity property.
     * 
     */
    public double getStrokeOpacity() {
        // Throws NullPointerException while strokeOpacity is unset. Check isSetStrokeOpacity
        // first.
        return strokeOpacity;
    }

    /**
     * Sets the value of the strokeOpacity property.
     * 
     */
    public void setStrokeOpacity(double value) {
        // Any value marks the attribute as set. Only unsetStrokeOpacity makes it absent again.
        this.strokeOpacity = value;
    }

    /**
     * Determines if at least one strokeOpacity is set.
     * 
     * @return
     *     true if the strokeOpacity is set
     */
    public boolean isSetStrokeOpacity() {
        return (this.strokeOpacity!= null);
    }

    /**
     * This function erases a primitive type set
     * 
     */
    public void unsetStrokeOpacity() {
        this.strokeOpacity = null;
    }

}
