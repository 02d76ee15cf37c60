/*
 * JAXB binding of the echo request element, holding the one required in string that EchoImpl
 * copies into the response.
 */
package fr.belmerix.gind.utils.mock.echo;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"in"})
@XmlRootElement(name = "echo")
public class GJaxbEcho extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String in;

	public String getIn() {
		return in;
	}

	public void setIn(String value) {
		this.in = value;
	}

	// An empty string counts as set; only null does not.
	public boolean isSetIn() {
		return (this.in != null);
	}

}
