package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour anonymous complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="collaborationName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="knowledgeSpaceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "listRules")
public class GJaxbListRules extends AbstractJaxbObject {

    // Both filters are optional and may be null together, which yields an empty listRules element.
    // Element order follows propOrder, collaboration name first.
    protected String collaborationName;
    // Field access binds the field itself, so renaming it renames the XML element too.
    protected String knowledgeSpaceName;

    /**
     * Obtient la valeur de la propriété collaborationName.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCollaborationName() {
	return collaborationName;
    }

    /**
     * Définit la valeur de la propriété collaborationName.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCollaborationName(String value) {
	this.collaborationName = value;
    }

    /**
     * Vérifie si la propriété collaborationName est définie.
     * 
     * @return true if property is set
     * 
     */
    public boolean isSetCollaborationName() {
	// Only null counts as unset. An empty string is reported as set and is written out as an empty
	// element.
	return (this.collaborationName != null);
    }

    /**
     * Obtient la valeur de la propriété knowledgeSpaceName.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getKnowledgeSpaceName() {
	return knowledgeSpaceName;
    }

    /**
     * Définit la valeur de la propriété knowledgeSpaceName.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setKnowledgeSpaceName(String value) {
	this.knowledgeSpaceName = value;
    }

    /**
     * Vérifie si la propriété knowledgeSpaceName est définie.
     * 
     * @return true if property is set
     * 
     */
    public boolean isSetKnowledgeSpaceName() {
	// Same rule as the collaboration name: null means unset, and anything else, even empty, means
	// set.
	return (this.knowledgeSpaceName != null);
    }

}
