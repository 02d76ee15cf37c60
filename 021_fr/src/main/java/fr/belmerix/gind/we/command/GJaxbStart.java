package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Start request with a single in element holding a plain string. Nothing here parses or checks its
 * content, and a null value is left out of the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "in" })
@XmlRootElement(name = "start")
public class GJaxbStart extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String in;

	/**
	 * Gets the value of the in property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIn() {
		return in;
	}

	/**
	 * Sets the value of the in property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIn(String value) {
		this.in = value;
	}

	/**
	 * Returns true if in is set.
	 * 
	 * @return
	 */
	public boolean isSetIn() {
		return (this.in != null);
	}

}
