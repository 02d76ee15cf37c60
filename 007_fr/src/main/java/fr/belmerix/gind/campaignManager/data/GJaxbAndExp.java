package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "andExp" joins two operand expressions. FIELD access binds the fields directly, and
 * propOrder writes expLeft before expRight.
 */
@XmlRootElement(name = "andExp")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "expLeft", "expRight" })
public class GJaxbAndExp extends AbstractJaxbObject {

	// required = true marks the element as mandatory in the schema only. The setter still accepts
	// null, and isSetExpLeft then returns false.
	@XmlElement(required = true)
	protected GJaxbExpression expLeft;
	@XmlElement(required = true)
	protected GJaxbExpression expRight;

	/**
	 * Gets the value of the expLeft property.
	 * 
	 * @return possible object is {@link GJaxbExpression }
	 * 
	 */
	public GJaxbExpression getExpLeft() {
		return expLeft;
	}

	/**
	 * Sets the value of the expLeft property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbExpression }
	 * 
	 */
	public void setExpLeft(GJaxbExpression value) {
		this.expLeft = value;
	}

	/**
	 * Indique si la propriété expLeft est définie.
	 * 
	 */
	public boolean isSetExpLeft() {
		// "Set" means non-null here; there is no separate unset flag.
		return (this.expLeft != null);
	}

	/**
	 * Gets the value of the expRight property.
	 * 
	 * @return possible object is {@link GJaxbExpression }
	 * 
	 */
	public GJaxbExpression getExpRight() {
		return expRight;
	}

	/**
	 * Sets the value of the expRight property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbExpression }
	 * 
	 */
	public void setExpRight(GJaxbExpression value) {
		this.expRight = value;
	}

	/**
	 * Indique si la propriété expRight est définie.
	 * 
	 */
	public boolean isSetExpRight() {
		return (this.expRight != null);
	}

}
