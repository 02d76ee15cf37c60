package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Circle definition class. Definition of the properties of a circle
 * representative element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "customSvgAreaEffect"
})
@XmlRootElement(name = "circleDefinition")
public class GJaxbCircleDefinition
    extends AbstractJaxbObject
{

    // This is the only child element. Every other field is an XML attribute.
    protected String customSvgAreaEffect;
    // The attribute fields use boxed types so that an absent attribute stays null. The isSet
    // methods rely on that, and the primitive getters unbox it.
    @XmlAttribute(name = "radius")
    protected Float radius;
    @XmlAttribute(name = "strokeColor")
    protected String strokeColor;
    @XmlAttribute(name = "strokeWidth")
    protected Double strokeWidth;
    @XmlAttribute(name = "strokeDashArray")
    protected String strokeDashArray;
    @XmlAttribute(name = "strokeOpacity")
    protected Double strokeOpacity;
    @XmlAttribute(name = "fillColor")
    protected String fillColor;
    @XmlAttribute(name = "fillOpacity")
    protected Double fillOpacity;
    @XmlAttribute(name = "useEffect")
    protected Boolean useEffect;
    @XmlAttribute(name = "effectType")
    protected GJaxbAreaEffectType effectType;
    @XmlAttribute(name = "predefinedAreaEffect")
    protected GJaxbPredefinedAreaEffectType predefinedAreaEffect;

    /**
     * Gets the value of the customSvgAreaEffect property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomSvgAreaEffect() {
        return customSvgAreaEffect;
    }

    /**
     * Sets the value of the customSvgAreaEffect property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomSvgAreaEffect(String value) {
        this.customSvgAreaEffect = value;
    }

    /**
     * Determines if at least one customSvgAreaEffect is set.
     * 
     * @return
     *     true if the customSvgAreaEffect is set
     */
    public boolean isSetCustomSvgAreaEffect() {
        return (this.customSvgAreaEffect!= null);
    }

    /**
     * Gets the value of the radius property.
     * 
     */
    public float getRadius() {
        // Unboxing throws NullPointerException while radius is unset, so call isSetRadius first.
        return radius;
    }

    /**
     * Sets the value of the radius property.
     * 
     */
    public void setRadius(float value) {
        // The float is autoboxed, so after any set isSetRadius is true. Only unsetRadius makes the
        // attribute absent again.
        this.radius = value;
    }

    /**
     * Determines if at least one radius is set.
     * 
     * @return
     *     true if the radius is set
     */
    public boolean isSetRadius() {
        return (this.radius!= null);
    }

    /**
     * This function erases a primitive type set
     * 
     */
    public void unsetRadius() {
        this.radius = null;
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
        // Throws NullPointerException while strokeWidth is unset, the same as getRadius.
        return strokeWidth;
    }

    /**
     * Sets the value of the strokeWidth property.
     * 
     */
    public void setStrokeWidth(double value) {
        // Any value, including zero, marks the attribute as set. Only unsetStrokeWidth clears it.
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

    /**
     * Gets the value of the fillColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFillColor() {
        return fillColor;
    }

    /**
     * Sets the value of the fillColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFillColor(String value) {
        this.fillColor = value;
    }

    /**
     * Determines if at least one fillColor is set.
     * 
     * @return
     *     true if the fillColor is set
     */
    public boolean isSetFillColor() {
        return (this.fillColor!= null);
    }

    /**
     * Gets the value of the fillOpacity property.
     * 
     */
    public double getFillOpacity() {
        // Throws NullPointerException while fillOpacity is unset. Check isSetFillOpacity first.
        return fillOpacity;
    }

    /**
     * Sets the value of the fillOpacity property.
     * 
     */
    public void setFillOpacity(double value) {
        this.fillOpacity = value;
    }

    /**
     * Determines if at least one fillOpacity is set.
     * 
     * @return
     *     true if the fillOpacity is set
     */
    public boolean isSetFillOpacity() {
        return (this.fillOpacity!= null);
    }

    /**
     * This function erases a primitive type set
     * 
     */
    public void unsetFillOpacity() {
        this.fillOpacity = null;
    }

    /**
     * Gets the value of the useEffect property.
     * 
     */
    public boolean isUseEffect() {
        // An absent useEffect reads as false, so this getter cannot tell unset from an explicit
        // false. Use isSetUseEffect for that.
        if (useEffect == null) {
            return false;
        } else {
            return useEffect;
        }
    }

    /**
     * Sets the value of the useEffect property.
     * 
     */
    public void setUseEffect(boolean value) {
        this.useEffect = value;
    }

    /**
     * Determines if at least one useEffect is set.
     * 
     * @return
     *     true if the useEffect is set
     */
    public boolean isSetUseEffect() {
        return (this.useEffect!= null);
    }

    /**
     * This function erases a primitive type set
     * 
     */
    public void unsetUseEffect() {
        this.useEffect = null;
    }

    /**
     * Gets the value of the effectType property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbAreaEffectType }
     *     
     */
    public GJaxbAreaEffectType getEffectType() {
        // An absent effectType reads as PREDEFINED. isSetEffectType stays false, and no attribute
        // is written for the default.
        if (effectType == null) {
            return GJaxbAreaEffectType.PREDEFINED;
        } else {
            return effectType;
        }
    }

    /**
     * Sets the value of the effectType property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbAreaEffectType }
     *     
     */
    public void setEffectType(GJaxbAreaEffectType value) {
        // Passing null restores the PREDEFINED default on read.
        this.effectType = value;
    }

    /**
     * Determines if at least one effectType is set.
     * 
     * @return
     *     true if the effectType is set
     */
    public boolean isSetEffectType() {
        // Reflects only the stored field, not the PREDEFINED default that getEffectType reports.
        return (this.effectType!= null);
    }

    /**
     * Gets the value of the predefinedAreaEffect property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbPredefinedAreaEffectType }
     *     
     */
    public GJaxbPredefinedAreaEffectType getPredefinedAreaEffect() {
        // An absent predefinedAreaEffect reads as WATER, so this getter never returns null.
        if (predefinedAreaEffect == null) {
            return GJaxbPredefinedAreaEffectType.WATER;
        } else {
            return predefinedAreaEffect;
        }
    }

    /**
     * Sets the value of the predefinedAreaEffect property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbPredefinedAreaEffectType }
     *     
     */
    public void setPredefinedAreaEffect(GJaxbPredefinedAreaEffectType value) {
        // Passing null makes later reads fall back to WATER.
        this.predefinedAreaEffect = value;
    }

    /**
     * Determines if at least one predefinedAreaEffect is set.
     * 
     * @return
     *     true if the predefinedAreaEffect is set
     */
    public boolean isSetPredefinedAreaEffect() {
        return (this.predefinedAreaEffect!= null);
    }

}
