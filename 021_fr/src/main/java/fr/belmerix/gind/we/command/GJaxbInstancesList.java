package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * Request to list the instances of one process, chosen by its qualified name. The QName is written
 * as prefixed text, with its namespace declared alongside.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "processQName" })
@XmlRootElement(name = "instancesList")
public class GJaxbInstancesList extends AbstractJaxbObject {

	// A null name is left out of the output despite being marked required.
	@XmlElement(required = true)
	protected QName processQName;

	/**
	 * Gets the value of the processQName property.
	 * 
	 * @return possible object is {@link QName }
	 * 
	 */
	public QName getProcessQName() {
		return processQName;
	}

	/**
	 * Sets the value of the processQName property.
	 * 
	 * @param value
	 *            allowed object is {@link QName }
	 * 
	 */
	public void setProcessQName(QName value) {
		this.processQName = value;
	}

	/**
	 * Returns true if processQName is set.
	 * 
	 * @return
	 */
	public boolean isSetProcessQName() {
		return (this.processQName != null);
	}

}
