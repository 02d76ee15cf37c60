package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "listProcesses" with two required strings in the order collaborationName,
 * knowledgeSpaceName. Swapping the propOrder entries changes the element order on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "listProcesses")
public class GJaxbListProcesses {

    // Required only in the schema, so an unmarshalled request may still hold null or an empty
    // string here.
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;

    /**
     * Gets the value of the collaborationName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCollaborationName() {
        return collaborationName;
    }

    /**
     * Sets the value of the collaborationName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    /**
     * Gets the value of the knowledgeSpaceName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    /**
     * Sets the value of the knowledgeSpaceName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

}
