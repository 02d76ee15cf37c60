package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpointBackup;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous type, and XmlRootElement lets it be marshalled on
 * its own as the updateMockEndpointBackup element. All four elements are required and written in
 * propOrder order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "gameScenarioId",
    "collaborationName",
    "knowledgeSpaceName",
    "mockEndpointBackup"
})
@XmlRootElement(name = "updateMockEndpointBackup")
public class GJaxbUpdateMockEndpointBackup
    extends AbstractJaxbObject
{

    @XmlElement(required = true)
    protected String gameScenarioId;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;
    // This element is qualified with the namespace given here, not this class's own. An incoming
    // element in any other namespace will not match, and the field stays null after unmarshalling.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", required = true)
    protected GJaxbMockEndpointBackup mockEndpointBackup;

    /**
     * Obtient la valeur de la propriété gameScenarioId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGameScenarioId() {
        return gameScenarioId;
    }

    /**
     * Définit la valeur de la propriété gameScenarioId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGameScenarioId(String value) {
        this.gameScenarioId = value;
    }

    public boolean isSetGameScenarioId() {
        return (this.gameScenarioId!= null);
    }

    /**
     * Obtient la valeur de la propriété collaborationName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCollaborationName() {
        return collaborationName;
    }

    /**
     * Définit la valeur de la propriété collaborationName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    public boolean isSetCollaborationName() {
        return (this.collaborationName!= null);
    }

    /**
     * Obtient la valeur de la propriété knowledgeSpaceName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    /**
     * Définit la valeur de la propriété knowledgeSpaceName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName!= null);
    }

    /**
     * Obtient la valeur de la propriété mockEndpointBackup.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbMockEndpointBackup }
     *     
     */
    public GJaxbMockEndpointBackup getMockEndpointBackup() {
        // Returns the held object itself, so changes to it change this request.
        return mockEndpointBackup;
    }

    /**
     * Définit la valeur de la propriété mockEndpointBackup.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbMockEndpointBackup }
     *     
     */
    public void setMockEndpointBackup(GJaxbMockEndpointBackup value) {
        this.mockEndpointBackup = value;
    }

    public boolean isSetMockEndpointBackup() {
        return (this.mockEndpointBackup!= null);
    }

}
