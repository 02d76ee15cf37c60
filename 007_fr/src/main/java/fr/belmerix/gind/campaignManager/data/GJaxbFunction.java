package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Root element "function", with all five children mandatory in the schema and written in propOrder
 * order.
 */
@XmlRootElement(name = "function")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "name", "type", "granularityBOMProperties", "granularityProperties" })
public class GJaxbFunction extends AbstractJaxbObject {

	// Unlike the campaign id, this id is a plain element, not an xs:ID. No uniqueness or reference
	// resolution comes from JAXB here.
	@XmlElement(required = true)
	protected String id;
	@XmlElement(required = true)
	protected String name;
	// The type is a qualified name; its namespace must be resolvable when the document is written
	// and read.
	@XmlElement(required = true)
	protected QName type;
	// The two granularity property groups are separate objects. Both are schema-mandatory, but the
	// setters store null without complaint.
	@XmlElement(required = true)
	protected GJaxbGranularityBOMProperties granularityBOMProperties;
	@XmlElement(required = true)
	protected GJaxbGranularityProperties granularityProperties;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Indique si la propriété id est définie.
	 * 
	 */
	public boolean isSetId() {
		return (this.id != null);
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Indique si la propriété name est définie.
	 * 
	 */
	public boolean isSetName() {
		return (this.name != null);
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link QName }
	 * 
	 */
	public QName getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link QName }
	 * 
	 */
	public void setType(QName value) {
		this.type = value;
	}

	/**
	 * Indique si la propriété type est définie.
	 * 
	 */
	public boolean isSetType() {
		return (this.type != null);
	}

	/**
	 * Gets the value of the granularityBOMProperties property.
	 * 
	 * @return possible object is {@link GJaxbGranularityBOMProperties }
	 * 
	 */
	public GJaxbGranularityBOMProperties getGranularityBOMProperties() {
		return granularityBOMProperties;
	}

	/**
	 * Sets the value of the granularityBOMProperties property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbGranularityBOMProperties }
	 * 
	 */
	public void setGranularityBOMProperties(GJaxbGranularityBOMProperties value) {
		this.granularityBOMProperties = value;
	}

	/**
	 * Indique si la propriété granularityBOMProperties est définie.
	 * 
	 */
	public boolean isSetGranularityBOMProperties() {
		return (this.granularityBOMProperties != null);
	}

	/**
	 * Gets the value of the granularityProperties property.
	 * 
	 * @return possible object is {@link GJaxbGranularityProperties }
	 * 
	 */
	public GJaxbGranularityProperties getGranularityProperties() {
		return granularityProperties;
	}

	/**
	 * Sets the value of the granularityProperties property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbGranularityProperties }
	 * 
	 */
	public void setGranularityProperties(GJaxbGranularityProperties value) {
		this.granularityProperties = value;
	}

	/**
	 * Indique si la propriété granularityProperties est définie.
	 * 
	 */
	public boolean isSetGranularityProperties() {
		return (this.granularityProperties != null);
	}

}
