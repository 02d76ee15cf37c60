/*
 * JAXB binding of the storage remove request, naming the collection and then the id of the
 * document to delete.
 */
package fr.belmerix.gind.storage;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collection", "id" })
@XmlRootElement(name = "remove")
public class GJaxbRemove extends AbstractJaxbObject {

	// Both elements are required in the schema; without schema validation, a missing one simply
	// leaves its field null.
	@XmlElement(required = true)
	protected String collection;
	@XmlElement(required = true)
	protected String id;

	public String getCollection() {
		return collection;
	}

	public void setCollection(String value) {
		this.collection = value;
	}

	public boolean isSetCollection() {
		return (this.collection != null);
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public boolean isSetId() {
		return (this.id != null);
	}

}
