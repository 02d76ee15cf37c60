package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Klasse für trackCondition complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackCondition", propOrder = {
    "join",
    "kind",
    "nodeId",
    "nodeName",
    "value"
})
public class GJaxbTrackCondition
    extends AbstractJaxbObject
{

    // join and nodeId are optional, while kind, nodeName and value are required, so nodeId may be
    // null even when nodeName is present.
    protected String join;
    @XmlElement(required = true)
    protected String kind;
    protected String nodeId;
    @XmlElement(required = true)
    protected String nodeName;
    @XmlElement(required = true)
    protected String value;

    /**
     * Obtient den Wert der join-Eigenschaft.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJoin() {
        return join;
    }

    /**
     * Legt den Wert der join-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJoin(String value) {
        this.join = value;
    }

    public boolean isSetJoin() {
        // Checks only for null, so an empty string counts as set.
        return (this.join!= null);
    }

    /**
     * Obtient den Wert der kind-Eigenschaft.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKind() {
        return kind;
    }

    /**
     * Legt den Wert der kind-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKind(String value) {
        this.kind = value;
    }

    public boolean isSetKind() {
        return (this.kind!= null);
    }

    /**
     * Obtient den Wert der nodeId-Eigenschaft.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNodeId() {
        return nodeId;
    }

    /**
     * Legt den Wert der nodeId-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNodeId(String value) {
        this.nodeId = value;
    }

    public boolean isSetNodeId() {
        return (this.nodeId!= null);
    }

    /**
     * Obtient den Wert der nodeName-Eigenschaft.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNodeName() {
        return nodeName;
    }

    /**
     * Legt den Wert der nodeName-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNodeName(String value) {
        this.nodeName = value;
    }

    public boolean isSetNodeName() {
        return (this.nodeName!= null);
    }

    /**
     * Obtient den Wert der value-Eigenschaft.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Legt den Wert der value-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        // The parameter shadows the field named value, so the this prefix is what makes the
        // assignment reach the field.
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value!= null);
    }

}
