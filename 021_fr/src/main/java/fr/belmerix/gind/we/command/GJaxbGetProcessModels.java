package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * Request naming one process by qualified name. JAXB writes a QName as prefixed text and declares
 * the namespace for that prefix, so the namespace URI is kept through marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "processQName" })
@XmlRootElement(name = "getProcessModels")
public class GJaxbGetProcessModels extends AbstractJaxbObject {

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
