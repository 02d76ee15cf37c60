package fr.belmerix.gind.detection.d3;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}QName" />
 *       &lt;attribute name="additionCost" type="{http://www.w3.org/2001/XMLSchema}float" />
 *       &lt;attribute name="deletionCost" type="{http://www.w3.org/2001/XMLSchema}float" />
 *       &lt;attribute name="modificationCost" type="{http://www.w3.org/2001/XMLSchema}float" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "concept")
public class GJaxbConcept extends AbstractJaxbObject {

	/**
	 * All four attributes are optional. The costs are boxed so that an absent attribute stays null
	 * and can be told apart from a cost of zero.
	 */
	@XmlAttribute(name = "name")
	protected QName name;
	@XmlAttribute(name = "additionCost")
	protected Float additionCost;
	@XmlAttribute(name = "deletionCost")
	protected Float deletionCost;
	@XmlAttribute(name = "modificationCost")
	protected Float modificationCost;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link QName }
	 * 
	 */
	public QName getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value allowed object is {@link QName }
	 * 
	 */
	public void setName(QName value) {
		this.name = value;
	}

	/**
	 * Returns true if {@link #name} is set.
	 * 
	 */
	public boolean isSetName() {
		// There is no unset method for the name, so setName(null) is what clears it.
		return (this.name != null);
	}

	/**
	 * Gets the value of the additionCost property.
	 * 
	 */
	public float getAdditionCost() {
		// Unboxing throws NullPointerException when the attribute is absent, so call
		// isSetAdditionCost first.
		return additionCost;
	}

	/**
	 * Sets the value of the additionCost property.
	 * 
	 */
	public void setAdditionCost(float value) {
		// Any value, zero included, makes isSetAdditionCost return true.
		this.additionCost = value;
	}

	/**
	 * Returns true if {@link #additionCost} is set.
	 * 
	 */
	public boolean isSetAdditionCost() {
		return (this.additionCost != null);
	}

	/**
	 * Unset the {@link #additionCost}.
	 */
	public void unsetAdditionCost() {
		// After this the getter throws until a value is set again.
		this.additionCost = null;
	}

	/**
	 * Gets the value of the deletionCost property.
	 * 
	 */
	public float getDeletionCost() {
		// Throws NullPointerException when the attribute is absent, so check isSetDeletionCost
		// first.
		return deletionCost;
	}

	/**
	 * Sets the value of the deletionCost property.
	 * 
	 */
	public void setDeletionCost(float value) {
		this.deletionCost = value;
	}

	/**
	 * Returns true if {@link #deletionCost} is set.
	 * 
	 */
	public boolean isSetDeletionCost() {
		return (this.deletionCost != null);
	}

	/**
	 * Unset the {@link #deletionCost}.
	 */
	public void unsetDeletionCost() {
		this.deletionCost = null;
	}

	/**
	 * Gets the value of the modificationCost property.
	 * 
	 */
	public float getModificationCost() {
		// Throws NullPointerException when the attribute is absent, so check isSetModificationCost
		// first.
		return modificationCost;
	}

	/**
	 * Sets the value of the modificationCost property.
	 * 
	 */
	public void setModificationCost(float value) {
		this.modificationCost = value;
	}

	/**
	 * Returns true if {@link #modificationCost} is set.
	 * 
	 */
	public boolean isSetModificationCost() {
		return (this.modificationCost != null);
	}

	/**
	 * Unset the {@link #modificationCost}.
	 */
	public void unsetModificationCost() {
		this.modificationCost = null;
	}

}
