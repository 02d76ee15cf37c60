/*
 * JAXB binding of the echoResponse element, carrying the single required out string that EchoImpl
 * fills from the request's in value.
 */
package fr.belmerix.gind.utils.mock.echo;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"out"})
@XmlRootElement(name = "echoResponse")
public class GJaxbEchoResponse extends AbstractJaxbObject {

	@XmlElement(required = true)
    protected String out;

	public String getOut() {
		return out;
	}

	public void setOut(String value) {
		this.out = value;
	}

	// True for any non-null out, empty strings included, and false when the request's in was null.
	public boolean isSetOut() {
		return (this.out != null);
	}

}
