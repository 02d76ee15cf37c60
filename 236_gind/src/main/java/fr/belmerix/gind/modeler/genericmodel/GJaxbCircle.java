package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbCircleDefinition;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Generic circle class.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "center",
    "circleDefinition"
})
@XmlRootElement(name = "circle")
public class GJaxbCircle
    extends AbstractJaxbObject
{

    // Marked required, so the schema demands a center element. The setter still accepts null, and
    // nothing here checks it.
    @XmlElement(required = true)
    protected GJaxbPointType center;
    // Read and written in the metamodel namespace rather than this class's own. It always comes
    // after center, as propOrder sets.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
    protected GJaxbCircleDefinition circleDefinition;

    /**
     * Gets the value of the center property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbPointType }
     *     
     */
    public GJaxbPointType getCenter() {
        return center;
    }

    /**
     * Sets the value of the center property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbPointType }
     *     
     */
    public void setCenter(GJaxbPointType value) {
        this.center = value;
    }

    /**
     * Determines if at least one center is set.
     * 
     * @return
     *     true if the center is set
     */
    public boolean isSetCenter() {
        // Null is the only unset state. There is no unsetCenter, so clear it with setCenter(null).
        return (this.center!= null);
    }

    /**
     * Gets the value of the circleDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbCircleDefinition }
     *     
     */
    public GJaxbCircleDefinition getCircleDefinition() {
        return circleDefinition;
    }

    /**
     * Sets the value of the circleDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbCircleDefinition }
     *     
     */
    public void setCircleDefinition(GJaxbCircleDefinition value) {
        this.circleDefinition = value;
    }

    /**
     * Determines if at least one circleDefinition is set.
     * 
     * @return
     *     true if the circleDefinition is set
     */
    public boolean isSetCircleDefinition() {
        return (this.circleDefinition!= null);
    }

}
