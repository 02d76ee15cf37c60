package usecases.helloworld.partners.echo;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="in" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "in" })
@XmlRootElement(name = "echo")
public class GJaxbEcho extends AbstractJaxbObject {

	// Without schema validation, an absent "in" element is not rejected on unmarshalling, and the
	// field stays null.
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
	 * Checks if in is set.
	 * 
	 * @return true if in is set.
	 * 
	 */
	public boolean isSetIn() {
		// An empty string counts as set. Only null means the element was absent.
		return (this.in != null);
	}

}
