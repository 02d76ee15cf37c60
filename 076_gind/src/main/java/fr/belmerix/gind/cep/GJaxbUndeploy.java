package fr.belmerix.gind.cep;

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
 *         &lt;element name="request" type="{http://www.gind.belmerix.fr/CepRules/}deployResult"/&gt;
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
@XmlType(name = "", propOrder = { "request", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "undeploy")
public class GJaxbUndeploy extends AbstractJaxbObject {

	// The request reuses the deployResult type, so the rule name list from a deploy response fits
	// here as is. It is required, but a new instance holds null until setRequest is called.
	@XmlElement(required = true)
	protected GJaxbDeployResult request;
	// Optional scope name, placed after request by propOrder. Null leaves the element out.
	protected String collaborationName;
	protected String knowledgeSpaceName;

	/**
	 * Obtient la valeur de la propriété request.
	 * 
	 * @return possible object is {@link GJaxbDeployResult }
	 * 
	 */
	public GJaxbDeployResult getRequest() {
		return request;
	}

	/**
	 * Définit la valeur de la propriété request.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbDeployResult }
	 * 
	 */
	public void setRequest(GJaxbDeployResult value) {
		this.request = value;
	}

	/**
	 * Vérifie si la propriété request est définie.
	 * 
	 * @return true if property is set
	 * 
	 */
	public boolean isSetRequest() {
		// True for any attached request, even one whose rule name list is empty.
		return (this.request != null);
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
