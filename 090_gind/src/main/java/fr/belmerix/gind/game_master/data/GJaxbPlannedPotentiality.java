package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly, and propOrder fixes the element order. Accessors are not used for XML
 * binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "plannedPotentiality", propOrder = {"id", "potentialityId", "name", "actuality", "activation",
		"probability", "previousProbability", "color", "muted"})
public class GJaxbPlannedPotentiality extends AbstractJaxbObject {

	// id and potentialityId are required in the schema, yet the setters accept null.
	@XmlElement(required = true)
	protected String id;
	@XmlElement(required = true)
	protected String potentialityId;
	protected String name;
	// This list holds one string per actuality element. It stays null until getActuality is first
	// called.
	protected List<String> actuality;
	// Because this is a primitive, an absent element reads as false, which is why isSetActivation
	// always returns true.
	protected boolean activation;
	// Both probabilities are boxed, so null means not given. Each setter writes only its own
	// field, so previousProbability is not updated when probability changes.
	protected Double probability;
	protected Double previousProbability;
	protected String color;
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
	 * Gets the value of the potentialityId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getPotentialityId() {
		return potentialityId;
	}

	/**
	 * Sets the value of the potentialityId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setPotentialityId(String value) {
		this.potentialityId = value;
	}

	/**
	 * Returns true if potentialityId is set ( != null)
	 *
	 * @return true if potentialityId is set ( != null)
	 */
	public boolean isSetPotentialityId() {
		return (this.potentialityId != null);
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
	 * Gets the value of the actuality property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the actuality property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getActuality().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 *
	 *
	 * @return
	 *     The value of the actuality property.
	 */
	public List<String> getActuality() {
		// The list is created on demand so that callers can add entries without a setter.
		if (actuality == null) {
			actuality = new ArrayList<String>();
		}
		return this.actuality;
	}

	/**
	 * Returns true if actuality is set ( != null &amp;&amp; !list.isEmpty() )
	 *
	 * @return true if actuality is set ( != null &amp;&amp; !list.isEmpty() )
	 */
	public boolean isSetActuality() {
		// An empty list reports false here, the same as null.
		return ((this.actuality != null) && (!this.actuality.isEmpty()));
	}

	// This detaches any list returned earlier. The next getActuality call returns a new empty
	// list.
	public void unsetActuality() {
		this.actuality = null;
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
		// This returns true even when activation was never given.
		return true;
	}

	/**
	 * Gets the value of the probability property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Double }
	 *
	 */
	public Double getProbability() {
		// This may return null. Unboxing it directly throws NullPointerException.
		return probability;
	}

	/**
	 * Sets the value of the probability property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Double }
	 *
	 */
	public void setProbability(Double value) {
		this.probability = value;
	}

	/**
	 * Returns true if probability is set ( != null)
	 *
	 * @return true if probability is set ( != null)
	 */
	public boolean isSetProbability() {
		return (this.probability != null);
	}

	/**
	 * Gets the value of the previousProbability property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Double }
	 *
	 */
	public Double getPreviousProbability() {
		return previousProbability;
	}

	/**
	 * Sets the value of the previousProbability property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Double }
	 *
	 */
	public void setPreviousProbability(Double value) {
		this.previousProbability = value;
	}

	/**
	 * Returns true if previousProbability is set ( != null)
	 *
	 * @return true if previousProbability is set ( != null)
	 */
	public boolean isSetPreviousProbability() {
		return (this.previousProbability != null);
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
