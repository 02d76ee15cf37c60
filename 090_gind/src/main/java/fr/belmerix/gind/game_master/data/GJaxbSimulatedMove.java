package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * All four elements are required and written in the order context, taskName, actorId, json. json
 * is plain text here and is not parsed or checked.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "simulatedMove", propOrder = {
    "context",
    "taskName",
    "actorId",
    "json"
})
public class GJaxbSimulatedMove
    extends AbstractJaxbObject
{

    @XmlElement(required = true)
    protected String context;
    @XmlElement(required = true)
    protected String taskName;
    @XmlElement(required = true)
    protected String actorId;
    @XmlElement(required = true)
    protected String json;

    /**
     * Obtient la valeur de la propriété context.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContext() {
        return context;
    }

    /**
     * Définit la valeur de la propriété context.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContext(String value) {
        this.context = value;
    }

    // Checks only for null, so an empty string counts as set. The same holds for the other isSet
    // methods in this class.
    public boolean isSetContext() {
        return (this.context!= null);
    }

    /**
     * Obtient la valeur de la propriété taskName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * Définit la valeur de la propriété taskName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaskName(String value) {
        this.taskName = value;
    }

    public boolean isSetTaskName() {
        return (this.taskName!= null);
    }

    /**
     * Obtient la valeur de la propriété actorId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getActorId() {
        return actorId;
    }

    /**
     * Définit la valeur de la propriété actorId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setActorId(String value) {
        this.actorId = value;
    }

    public boolean isSetActorId() {
        return (this.actorId!= null);
    }

    /**
     * Obtient la valeur de la propriété json.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJson() {
        return json;
    }

    /**
     * Définit la valeur de la propriété json.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJson(String value) {
        this.json = value;
    }

    public boolean isSetJson() {
        return (this.json!= null);
    }

}
