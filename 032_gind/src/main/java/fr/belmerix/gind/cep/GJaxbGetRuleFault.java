/*
 * JAXB-bound fault detail for a failed single-rule lookup, carrying one text message as the
 * getRuleFault element; a GetRuleFault exception holds it and hands it out through getFaultInfo.
 */
package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getRuleFault" })
@XmlRootElement(name = "getRuleFault")
public class GJaxbGetRuleFault extends AbstractJaxbObject {

	// Marked required for the schema, but JAXB does not check it on its own; isSetGetRuleFault
	// reports whether a value is present.
	@XmlElement(required = true)
	protected String getRuleFault;

	public String getGetRuleFault() {
		return getRuleFault;
	}

	public void setGetRuleFault(String value) {
		this.getRuleFault = value;
	}

	public boolean isSetGetRuleFault() {
		return (this.getRuleFault != null);
	}

}
