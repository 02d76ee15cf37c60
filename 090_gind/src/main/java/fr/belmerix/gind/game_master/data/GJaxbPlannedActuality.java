package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly, so these getters and setters play no part in marshalling. Every bound
 * field must also be listed in propOrder, which fixes the order of the XML elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "plannedActuality", propOrder = {"id", "name", "sensorId", "ruleId", "referenceId", "target", "riskId",
		"activation", "reflexPhoto", "color", "muted"})
public class GJaxbPlannedActuality extends AbstractJaxbObject {

	// The schema marks id as required, but setId still accepts null. isSetId is the only presence
	// check this class offers.
	@XmlElement(required = true)
	protected String id;
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected String sensorId;
	@XmlElement(required = true)
	protected String ruleId;
	// These elements are optional. A field left null is omitted from the XML.
	protected String referenceId;
	protected String target;
	protected String riskId;
	// Because this is a primitive, a missing element reads as false and cannot be told apart from
	// an explicit false.
	protected boolean activation;
	// This list stays null, and no reflexPhoto element is written, until getReflexPhoto is first
	// called.
	protected List<GJaxbPlannedReflexPhoto> reflexPhoto;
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
	 * Gets the value of the sensorId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getSensorId() {
		return sensorId;
	}

	/**
	 * Sets the value of the sensorId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setSensorId(String value) {
		this.sensorId = value;
	}

	/**
	 * Returns true if sensorId is set ( != null)
	 *
	 * @return true if sensorId is set ( != null)
	 */
	public boolean isSetSensorId() {
		return (this.sensorId != null);
	}

	/**
	 * Gets the value of the ruleId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getRuleId() {
		return ruleId;
	}

	/**
	 * Sets the value of the ruleId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setRuleId(String value) {
		this.ruleId = value;
	}

	/**
	 * Returns true if ruleId is set ( != null)
	 *
	 * @return true if ruleId is set ( != null)
	 */
	public boolean isSetRuleId() {
		return (this.ruleId != null);
	}

	/**
	 * Gets the value of the referenceId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getReferenceId() {
		return referenceId;
	}

	/**
	 * Sets the value of the referenceId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setReferenceId(String value) {
		this.referenceId = value;
	}

	/**
	 * Returns true if referenceId is set ( != null)
	 *
	 * @return true if referenceId is set ( != null)
	 */
	public boolean isSetReferenceId() {
		return (this.referenceId != null);
	}

	/**
	 * Gets the value of the target property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * Sets the value of the target property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setTarget(String value) {
		this.target = value;
	}

	/**
	 * Returns true if target is set ( != null)
	 *
	 * @return true if target is set ( != null)
	 */
	public boolean isSetTarget() {
		return (this.target != null);
	}

	/**
	 * Gets the value of the riskId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getRiskId() {
		return riskId;
	}

	/**
	 * Sets the value of the riskId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setRiskId(String value) {
		this.riskId = value;
	}

	/**
	 * Returns true if riskId is set ( != null)
	 *
	 * @return true if riskId is set ( != null)
	 */
	public boolean isSetRiskId() {
		return (this.riskId != null);
	}

	/**
	 * Gets the value of the activation property.
	 *
	 */
	public boolean isActivation() {
		return activation;
	}

	/**
	 * Sets the value of the activation property.
	 *
	 */
	public void setActivation(boolean value) {
		this.activation = value;
	}

	/**
	 * Always true, since the primitive type has a default value !
	 *
	 * @return always true
	 */
	public boolean isSetActivation() {
		// This returns true even on a fresh object, so it says nothing about whether activation
		// came from the XML.
		return true;
	}

	/**
	 * Gets the value of the reflexPhoto property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the reflexPhoto property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getReflexPhoto().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbPlannedReflexPhoto }
	 *
	 *
	 * @return
	 *     The value of the reflexPhoto property.
	 */
	public List<GJaxbPlannedReflexPhoto> getReflexPhoto() {
		// Creating the list on demand means callers never receive null. Items added through the
		// returned reference are kept in this object.
		if (reflexPhoto == null) {
			reflexPhoto = new ArrayList<GJaxbPlannedReflexPhoto>();
		}
		return this.reflexPhoto;
	}

	/**
	 * Returns true if reflexPhoto is set ( != null &amp;&amp; !list.isEmpty() )
	 *
	 * @return true if reflexPhoto is set ( != null &amp;&amp; !list.isEmpty() )
	 */
	public boolean isSetReflexPhoto() {
		// An empty list counts as not set, the same as null.
		return ((this.reflexPhoto != null) && (!this.reflexPhoto.isEmpty()));
	}

	// After this, a list reference obtained earlier no longer affects this object. The next
	// getReflexPhoto call returns a new empty list.
	public void unsetReflexPhoto() {
		this.reflexPhoto = null;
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
		// This may return null. Unboxing it directly in a boolean condition throws
		// NullPointerException.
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
