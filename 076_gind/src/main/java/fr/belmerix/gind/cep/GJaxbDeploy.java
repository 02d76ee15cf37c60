package fr.belmerix.gind.cep;

import fr.belmerix.gind.data.ceprules.GJaxbCepRules;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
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
 *         &lt;element ref="{http://www.gind.belmerix.fr/data/CepRules}cepRules"/&gt;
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
@XmlType(name = "", propOrder = { "cepRules", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "deploy")
public class GJaxbDeploy extends AbstractJaxbObject {

	// Field access binds these fields directly, so renaming a field renames its XML element. The
	// propOrder list must name every field in this same sequence. cepRules sits in the data
	// CepRules namespace, not in the one the fault elements use.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/data/CepRules", required = true)
	protected GJaxbCepRules cepRules;
	// Optional in the schema. When it is null the element is left out of the output rather than
	// written empty.
	protected String collaborationName;
	protected String knowledgeSpaceName;

	/**
	 * Obtient la valeur de la propriété cepRules.
	 * 
	 * @return possible object is {@link GJaxbCepRules }
	 * 
	 */
	public GJaxbCepRules getCepRules() {
		return cepRules;
	}

	/**
	 * Définit la valeur de la propriété cepRules.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbCepRules }
	 * 
	 */
	public void setCepRules(GJaxbCepRules value) {
		this.cepRules = value;
	}

	/**
	 * Vérifie si la propriété cepRules est définie.
	 * 
	 * @return true if property is set
	 * 
	 */
	public boolean isSetCepRules() {
		// required=true does not stop a null here. A new instance answers false until setCepRules
		// is called.
		return (this.cepRules != null);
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
		return (this.knowledgeSpaceName != null);
	}

}
