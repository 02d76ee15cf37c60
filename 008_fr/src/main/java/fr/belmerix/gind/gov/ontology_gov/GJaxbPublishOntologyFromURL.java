package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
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
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="authInfo" type="{http://www.emac.weltavo.fr/gov/ontology_gov/}authInfo"/>
 *         &lt;element name="url" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "authInfo", "url" })
@XmlRootElement(name = "publishOntologyFromURL")
public class GJaxbPublishOntologyFromURL extends AbstractJaxbObject {

	// propOrder fixes the XML sequence as id, authInfo, url, so reordering these fields does not
	// change the wire order. The package schema sets no elementFormDefault, so id and url are
	// unqualified local elements.
	@XmlElement(required = true)
	protected String id;
	// Only authInfo is namespace-qualified, because it refers to the global authInfo element that
	// ObjectFactory declares.
	@XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", required = true)
	protected String authInfo;
	// The schema type is anyURI, but the value is held as a plain String and this class never
	// checks its syntax.
	@XmlElement(required = true)
	@XmlSchemaType(name = "anyURI")
	protected String url;

	/**
	 * Obtient la valeur de la propriété id.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Définit la valeur de la propriété id.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Test accessor for id
	 *
	 */
	public boolean isSetId() {
		// Only null counts as unset. An empty string counts as set, and required=true is not
		// enforced by the setters.
		return (this.id != null);
	}

	/**
	 * Obtient la valeur de la propriété authInfo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAuthInfo() {
		return authInfo;
	}

	/**
	 * Définit la valeur de la propriété authInfo.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setAuthInfo(String value) {
		this.authInfo = value;
	}

	/**
	 * Test accessor for authInfo
	 *
	 */
	public boolean isSetAuthInfo() {
		return (this.authInfo != null);
	}

	/**
	 * Obtient la valeur de la propriété url.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Définit la valeur de la propriété url.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrl(String value) {
		this.url = value;
	}

	/**
	 * Test accessor for url
	 *
	 */
	public boolean isSetUrl() {
		return (this.url != null);
	}

}
