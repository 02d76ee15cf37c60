package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The field has the same name as the root element, so the text ends up in a getProcessModelsFault
 * element nested inside another one. The fault is a plain string, not a nested fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getProcessModelsFault" })
@XmlRootElement(name = "getProcessModelsFault")
public class GJaxbGetProcessModelsFault extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String getProcessModelsFault;

	/**
	 * Gets the value of the getProcessModelsFault property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGetProcessModelsFault() {
		return getProcessModelsFault;
	}

	/**
	 * Sets the value of the getProcessModelsFault property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGetProcessModelsFault(String value) {
		this.getProcessModelsFault = value;
	}

	/**
	 * Returns true if getProcessModelsFault is set.
	 * 
	 * @return
	 */
	public boolean isSetGetProcessModelsFault() {
		return (this.getProcessModelsFault != null);
	}

}
