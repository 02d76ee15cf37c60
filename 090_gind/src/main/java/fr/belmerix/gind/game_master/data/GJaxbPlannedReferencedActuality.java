package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, and propOrder fixes the order of all twelve elements. Each new field
 * must be listed there as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "plannedReferencedActuality", propOrder = {"id", "actualityId", "name", "mode", "cloneName",
		"cloneDescription", "resourceId", "resourceName", "picture", "quantity", "color", "muted"})
public class GJaxbPlannedReferencedActuality extends AbstractJaxbObject {

	// id, actualityId and mode are required in the schema. Their setters still accept null.
	@XmlElement(required = true)
	protected String id;
	@XmlElement(required = true)
	protected String actualityId;
	protected String name;
	// mode is a plain String, and this class performs no check on its value.
	@XmlElement(required = true)
	protected String mode;
	// These descriptive strings are optional and are left out of the XML when null.
	protected String cloneName;
	protected String cloneDescription;
	protected String resourceId;
	protected String resourceName;
	// Here picture is a single String, unlike the list of pictures in GJaxbPlannedMessage.
	protected String picture;
	// This is boxed so that null (no quantity given) differs from 0.0. Nothing here checks its
	// range or sign.
	protected Double quantity;
	protected String color;
	// This is boxed so that null (not given) stays distinct from false.
	protected Boolean muted;

	/**
	 * Gets the value of the id property.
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
	 * Sets the value of the id property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Returns true if id is set ( != null)
	 *
	 * @return true if id is set ( != null)
	 */
	public boolean isSetId() {
		return (this.id != null);
	}

	/**
	 * Gets the value of the actualityId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getActualityId() {
		return actualityId;
	}

	/**
	 * Sets the value of the actualityId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setActualityId(String value) {
		this.actualityId = value;
	}

	/**
	 * Returns true if actualityId is set ( != null)
	 *
	 * @return true if actualityId is set ( != null)
	 */
	public boolean isSetActualityId() {
		return (this.actualityId != null);
	}

	/**
	 * Gets the value of the name property.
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
	 * Sets the value of the name property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Returns true if name is set ( != null)
	 *
	 * @return true if name is set ( != null)
	 */
	public boolean isSetName() {
		return (this.name != null);
	}

	/**
	 * Gets the value of the mode property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * Sets the value of the mode property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setMode(String value) {
		// This stores any value, including null. After setMode(null), isSetMode returns false.
		this.mode = value;
	}

	/**
	 * Returns true if mode is set ( != null)
	 *
	 * @return true if mode is set ( != null)
	 */
	public boolean isSetMode() {
		return (this.mode != null);
	}

	/**
	 * Gets the value of the cloneName property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getCloneName() {
		return cloneName;
	}

	/**
	 * Sets the value of the cloneName property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setCloneName(String value) {
		this.cloneName = value;
	}

	/**
	 * Returns true if cloneName is set ( != null)
	 *
	 * @return true if cloneName is set ( != null)
	 */
	public boolean isSetCloneName() {
		return (this.cloneName != null);
	}

	/**
	 * Gets the value of the cloneDescription property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getCloneDescription() {
		return cloneDescription;
	}

	/**
	 * Sets the value of the cloneDescription property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setCloneDescription(String value) {
		this.cloneDescription = value;
	}

	/**
	 * Returns true if cloneDescription is set ( != null)
	 *
	 * @return true if cloneDescription is set ( != null)
	 */
	public boolean isSetCloneDescription() {
		return (this.cloneDescription != null);
	}

	/**
	 * Gets the value of the resourceId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getResourceId() {
		return resourceId;
	}

	/**
	 * Sets the value of the resourceId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setResourceId(String value) {
		this.resourceId = value;
	}

	/**
	 * Returns true if resourceId is set ( != null)
	 *
	 * @return true if resourceId is set ( != null)
	 */
	public boolean isSetResourceId() {
		return (this.resourceId != null);
	}

	/**
	 * Gets the value of the resourceName property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getResourceName() {
		return resourceName;
	}

	/**
	 * Sets the value of the resourceName property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setResourceName(String value) {
		this.resourceName = value;
	}

	/**
	 * Returns true if resourceName is set ( != null)
	 *
	 * @return true if resourceName is set ( != null)
	 */
	public boolean isSetResourceName() {
		return (this.resourceName != null);
	}

	/**
	 * Gets the value of the picture property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getPicture() {
		return picture;
	}

	/**
	 * Sets the value of the picture property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setPicture(String value) {
		this.picture = value;
	}

	/**
	 * Returns true if picture is set ( != null)
	 *
	 * @return true if picture is set ( != null)
	 */
	public boolean isSetPicture() {
		return (this.picture != null);
	}

	/**
	 * Gets the value of the quantity property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Double }
	 *
	 */
	public Double getQuantity() {
		// This may return null. Unboxing it into a double throws NullPointerException.
		return quantity;
	}

	/**
	 * Sets the value of the quantity property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Double }
	 *
	 */
	public void setQuantity(Double value) {
		this.quantity = value;
	}

	/**
	 * Returns true if quantity is set ( != null)
	 *
	 * @return true if quantity is set ( != null)
	 */
	public boolean isSetQuantity() {
		return (this.quantity != null);
	}

	/**
	 * Gets the value of the color property.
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
	 * Sets the value of the color property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setColor(String value) {
		this.color = value;
	}

	/**
	 * Returns true if color is set ( != null)
	 *
	 * @return true if color is set ( != null)
	 */
	public boolean isSetColor() {
		return (this.color != null);
	}

	/**
	 * Gets the value of the muted property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean isMuted() {
		// This may return null. Check isSetMuted before using it as a boolean.
		return muted;
	}

	/**
	 * Sets the value of the muted property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setMuted(Boolean value) {
		this.muted = value;
	}

	/**
	 * Returns true if muted is set ( != null)
	 *
	 * @return true if muted is set ( != null)
	 */
	public boolean isSetMuted() {
		return (this.muted != null);
	}

}
