/*
 * JAXB binding of the storage put request: the target collection, followed by the document to
 * store as an arbitrary element.
 */
package fr.belmerix.gind.storage;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collection", "any" })
@XmlRootElement(name = "put")
public class GJaxbPut extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String collection;
	// With lax binding, a document whose element is registered in the context arrives as its bound
	// object, while an unregistered one arrives as a DOM element.
	@XmlAnyElement(lax = true)
	protected Object any;

	public String getCollection() {
		return collection;
	}

	public void setCollection(String value) {
		this.collection = value;
	}

	public boolean isSetCollection() {
		return (this.collection != null);
	}

	public Object getAny() {
		return any;
	}

	public void setAny(Object value) {
		this.any = value;
	}

	public boolean isSetAny() {
		return (this.any != null);
	}

}
