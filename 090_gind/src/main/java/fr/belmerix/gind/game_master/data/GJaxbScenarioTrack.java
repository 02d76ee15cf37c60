package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Klasse für scenarioTrack complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scenarioTrack", propOrder = {
    "id",
    "name",
    "color",
    "condition",
    "instant",
    "fork"
})
public class GJaxbScenarioTrack
    extends AbstractJaxbObject
{

    // id and name are required, while color and the three lists are optional.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;
    protected String color;
    // Each list is created on first read and keeps insertion order, which is the order its items
    // are written in.
    protected List<GJaxbTrackCondition> condition;
    protected List<GJaxbScenarioInstant> instant;
    // Forks hold tracks that hold forks again, so the structure must stay a tree: a track must not
    // be reachable from its own forks.
    protected List<GJaxbScenarioFork> fork;

    /**
     * Obtient den Wert der id-Eigenschaft.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    /**
     * Obtient den Wert der name-Eigenschaft.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Legt den Wert der name-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Obtient den Wert der color-Eigenschaft.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColor() {
        return color;
    }

    /**
     * Legt den Wert der color-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColor(String value) {
        this.color = value;
    }

    public boolean isSetColor() {
        return (this.color!= null);
    }

    /**
     * Gets the value of the condition property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the condition property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCondition().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbTrackCondition }
     * 
     * 
     */
    public List<GJaxbTrackCondition> getCondition() {
        if (condition == null) {
            condition = new ArrayList<>();
        }
        return this.condition;
    }

    public boolean isSetCondition() {
        return ((this.condition!= null)&&(!this.condition.isEmpty()));
    }

    public void unsetCondition() {
        this.condition = null;
    }

    /**
     * Gets the value of the instant property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the instant property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstant().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbScenarioInstant }
     * 
     * 
     */
    public List<GJaxbScenarioInstant> getInstant() {
        // A read makes the field non-null, but isSetInstant stays false until an item is added.
        if (instant == null) {
            instant = new ArrayList<>();
        }
        return this.instant;
    }

    public boolean isSetInstant() {
        return ((this.instant!= null)&&(!this.instant.isEmpty()));
    }

    public void unsetInstant() {
        this.instant = null;
    }

    /**
     * Gets the value of the fork property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fork property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFork().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbScenarioFork }
     * 
     * 
     */
    public List<GJaxbScenarioFork> getFork() {
        if (fork == null) {
            fork = new ArrayList<>();
        }
        return this.fork;
    }

    public boolean isSetFork() {
        return ((this.fork!= null)&&(!this.fork.isEmpty()));
    }

    // Lists previously returned by getFork() no longer belong to this track after this call.
    public void unsetFork() {
        this.fork = null;
    }

}
