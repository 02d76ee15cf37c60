package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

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
 *         &lt;element name="ruleName" type="{http://www.w3.org/2001/XMLSchema}QName"/&gt;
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
@XmlType(name = "", propOrder = { "ruleName", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "getRule")
public class GJaxbGetRule extends AbstractJaxbObject {

    // The rule is named by a full QName, namespace URI plus local part. This is the same type that
    // listRules and deploy return in ruleQName. It is required, but a new instance holds null.
    @XmlElement(required = true)
    protected QName ruleName;
    // Optional, like the same field in deploy, listRules and undeploy. Null omits the element.
    protected String collaborationName;
    // Must stay after collaborationName, because propOrder fixes that sequence.
    protected String knowledgeSpaceName;

    /**
     * Obtient la valeur de la propriété ruleName.
     * 
     * @return possible object is {@link QName }
     * 
     */
    public QName getRuleName() {
	return ruleName;
    }

    /**
     * Définit la valeur de la propriété ruleName.
     * 
     * @param value
     *            allowed object is {@link QName }
     * 
     */
    public void setRuleName(QName value) {
	this.ruleName = value;
    }

    /**
     * Vérifie si la propriété ruleName est définie.
     * 
     * @return true if property is set
     * 
     */
    public boolean isSetRuleName() {
	// False on a new instance. required=true in the annotation does not supply a value.
	return (this.ruleName != null);
    }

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
	// Only null counts as unset. An empty string is reported as set.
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
	// Same rule as the collaboration name: null means unset, and an empty string does not.
	return (this.knowledgeSpaceName != null);
    }

}
