/*
 * JAXB binding of the removeAll request, which names only a collection and no id.
 */
package fr.belmerix.gind.storage;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collection" })
@XmlRootElement(name = "removeAll")
public class GJaxbRemoveAll extends AbstractJaxbObject {

	// Required in the schema; isSetCollection is false while this field is null.
	@XmlElement(required = true)
	protected String collection;

	public String getCollection() {
		return collection;
	}

	public void setCollection(String value) {
		this.collection = value;
	}

	public boolean isSetCollection() {
		return (this.collection != null);
	}

}
