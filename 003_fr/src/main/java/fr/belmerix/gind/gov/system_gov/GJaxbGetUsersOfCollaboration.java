package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields rather than getters are bound, so renaming collaborationId renames the XML element of
 * this request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationId" })
@XmlRootElement(name = "getUsersOfCollaboration")
public class GJaxbGetUsersOfCollaboration extends AbstractJaxbObject {

	// No explicit namespace, unlike the node elements of the responses; without validation a
	// missing id unmarshals as null.
	@XmlElement(required = true)
	protected String collaborationId;

	/**
	 * Gets the value of the collaborationId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCollaborationId() {
		return collaborationId;
	}

	/**
	 * Sets the value of the collaborationId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCollaborationId(String value) {
		this.collaborationId = value;
	}

	/**
	 * Checks if collaborationId is set.
	 * 
	 * @return true if collaborationId is set.
	 * 
	 */
	public boolean isSetCollaborationId() {
		return (this.collaborationId != null);
	}

}
