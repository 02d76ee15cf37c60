package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access: every field is bound directly, with customSvgAreaEffect as the only child element
 * and all other fields as attributes. A field left null is treated as absent, and each isSet
 * method tests for exactly that.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "customSvgAreaEffect"
})
@XmlRootElement(name = "polygonDefinition")
public class GJaxbPolygonDefinition extends AbstractJaxbObject {

    // Having no @XmlAttribute, this field maps to the child element listed in propOrder. There is
    // no unset method, so setting null is the way to clear it.
    protected String customSvgAreaEffect;
    @XmlAttribute(name = "polygonIndex")
    protected Integer polygonIndex;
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
     * @return possible object is {@link String }
     *
     */
    public String getCustomSvgAreaEffect() {
        return customSvgAreaEffect;
    }

    /**
     * Sets the value of the customSvgAreaEffect property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCustomSvgAreaEffect(String value) {
        this.customSvgAreaEffect = value;
    }

    /**
     * Returns true if customSvgAreaEffect has been set
     *
     * @return true if customSvgAreaEffect has been set.
     *
     */
    public boolean isSetCustomSvgAreaEffect() {
        return (this.customSvgAreaEffect != null);
    }

    /**
     * Gets the value of the polygonIndex property.
     *
     */
    public int getPolygonIndex() {
        // The field is unboxed to int here, so reading it while unset throws NullPointerException.
        // Check isSetPolygonIndex first.
        return polygonIndex;
    }

    /**
     * Sets the value of the polygonIndex property.
     *
     */
    public void setPolygonIndex(int value) {
        // The setter takes a primitive, so it cannot clear the field. Use unsetPolygonIndex to
        // make the attribute absent again.
        this.polygonIndex = value;
    }

    /**
     * Returns true if polygonIndex has been set
     *
     * @return true if polygonIndex has been set.
     *
     */
    public boolean isSetPolygonIndex() {
        return (this.polygonIndex != null);
    }

    /**
     * unset polygonIndex attribute
     *
     */
    public void unsetPolygonIndex() {
        this.polygonIndex = null;
    }

    /**
     * Gets the value of the strokeColor property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStrokeColor() {
        return strokeColor;
    }

    /**
     * Sets the value of the strokeColor property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setStrokeColor(String value) {
        this.strokeColor = value;
    }

    /**
     * Returns true if strokeColor has been set
     *
     * @return true if strokeColor has been set.
     *
     */
    public boolean isSetStrokeColor() {
        return (this.strokeColor != null);
    }

    /**
     * Gets the value of the strokeWidth property.
     *
     */
    public double getStrokeWidth() {
        // The field is unboxed here, so reading it while unset throws NullPointerException. Check
        // isSetStrokeWidth first.
        return strokeWidth;
    }

    /**
     * Sets the value of the strokeWidth property.
     *
     */
    public void setStrokeWidth(double value) {
        this.strokeWidth = value;
    }

    /**
     * Returns true if strokeWidth has been set
     *
     * @return true if strokeWidth has been set.
     *
     */
    public boolean isSetStrokeWidth() {
        return (this.strokeWidth != null);
    }

    /**
     * unset strokeWidth attribute
     *
     */
    public void unsetStrokeWidth() {
        this.strokeWidth = null;
    }

    /**
     * Gets the value of the strokeDashArray property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStrokeDashArray() {
        return strokeDashArray;
    }

    /**
     * Sets the value of the strokeDashArray property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setStrokeDashArray(String value) {
        this.strokeDashArray = value;
    }

    /**
     * Returns true if strokeDashArray has been set
     *
     * @return true if strokeDashArray has been set.
     *
     */
    public boolean isSetStrokeDashArray() {
        return (this.strokeDashArray != null);
    }

    /**
     * Gets the value of the strokeOpacity property.
     *
     */
    public double getStrokeOpacity() {
        // The field is unboxed here, so reading it while unset throws NullPointerException. Check
        // isSetStrokeOpacity first.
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
     * Returns true if strokeOpacity has been set
     *
     * @return true if strokeOpacity has been set.
     *
     */
    public boolean isSetStrokeOpacity() {
        return (this.strokeOpacity != null);
    }

    /**
     * unset strokeOpacity attribute
     *
     */
    public void unsetStrokeOpacity() {
        this.strokeOpacity = null;
    }

    /**
     * Gets the value of the fillColor property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFillColor() {
        return fillColor;
    }

    /**
     * Sets the value of the fillColor property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFillColor(String value) {
        this.fillColor = value;
    }

    /**
     * Returns true if fillColor has been set
     *
     * @return true if fillColor has been set.
     *
     */
    public boolean isSetFillColor() {
        return (this.fillColor != null);
    }

    /**
     * Gets the value of the fillOpacity property.
     *
     */
    public double getFillOpacity() {
        // The field is unboxed here, so reading it while unset throws NullPointerException. Check
        // isSetFillOpacity first.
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
     * Returns true if fillOpacity has been set
     *
     * @return true if fillOpacity has been set.
     *
     */
    public boolean isSetFillOpacity() {
        return (this.fillOpacity != null);
    }

    /**
     * unset fillOpacity attribute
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
        // An absent useEffect reads as false. Only isSetUseEffect tells an absent attribute apart
        // from an explicit false.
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
     * Returns true if useEffect has been set
     *
     * @return true if useEffect has been set.
     *
     */
    public boolean isSetUseEffect() {
        return (this.useEffect != null);
    }

    /**
     * unset useEffect attribute
     *
     */
    public void unsetUseEffect() {
        this.useEffect = null;
    }

    /**
     * Gets the value of the effectType property.
     *
     * @return possible object is {@link GJaxbAreaEffectType }
     *
     */
    public GJaxbAreaEffectType getEffectType() {
        // An absent effectType reads as PREDEFINED, although isSetEffectType stays false. There is
        // no unset method; setEffectType(null) makes the attribute absent again.
        if (effectType == null) {
            return GJaxbAreaEffectType.PREDEFINED;
        } else {
            return effectType;
        }
    }

    /**
     * Sets the value of the effectType property.
     *
     * @param value allowed object is {@link GJaxbAreaEffectType }
     *
     */
    public void setEffectType(GJaxbAreaEffectType value) {
        this.effectType = value;
    }

    /**
     * Returns true if effectType has been set
     *
     * @return true if effectType has been set.
     *
     */
    public boolean isSetEffectType() {
        return (this.effectType != null);
    }

    /**
     * Gets the value of the predefinedAreaEffect property.
     *
     * @return possible object is {@link GJaxbPredefinedAreaEffectType }
     *
     */
    public GJaxbPredefinedAreaEffectType getPredefinedAreaEffect() {
        // An absent predefinedAreaEffect reads as WATER, so the getter never returns null. Use
        // isSetPredefinedAreaEffect to tell a default apart from an explicit value. Setting null
        // clears it.
        if (predefinedAreaEffect == null) {
            return GJaxbPredefinedAreaEffectType.WATER;
        } else {
            return predefinedAreaEffect;
        }
    }

    /**
     * Sets the value of the predefinedAreaEffect property.
     *
     * @param value allowed object is {@link GJaxbPredefinedAreaEffectType }
     *
     */
    public void setPredefinedAreaEffect(GJaxbPredefinedAreaEffectType value) {
        this.predefinedAreaEffect = value;
    }

    /**
     * Returns true if predefinedAreaEffect has been set
     *
     * @return true if predefinedAreaEffect has been set.
     *
     */
    public boolean isSetPredefinedAreaEffect() {
        return (this.predefinedAreaEffect != null);
    }

}
