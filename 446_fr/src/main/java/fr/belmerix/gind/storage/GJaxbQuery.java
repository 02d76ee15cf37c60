package fr.belmerix.gind.storage;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the fields directly, and propOrder fixes the XML element
 * order as collection, query, projection, sort.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collection", "query", "projection", "sort" })
@XmlRootElement(name = "query")
public class GJaxbQuery extends AbstractJaxbObject {

	// Only collection and query are declared required in the schema. The setters still accept
	// null, so isSetCollection and isSetQuery are how callers tell whether a value is present.
	@XmlElement(required = true)
	protected String collection;
	@XmlElement(required = true)
	protected String query;
	// Projection and sort are optional. While either is null, its element is left out of the
	// marshalled XML.
	protected String projection;
	protected String sort;

	/**
	 * Gets the value of the collection property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getCollection() {
		return collection;
	}

	/**
	 * Sets the value of the collection property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	public void setCollection(String value) {
		collection = value;
	}

	/**
	 * Verifie si le champ de type collection est renseigne.
	 * 
	 * @return
	 *         <i>true</i> si le champ de type collection est renseigne,
	 *         <i>false</i> sinon.
	 */
	public boolean isSetCollection() {
		// This checks only for null, so an empty string counts as set.
		return (this.collection != null);
	}

	/**
	 * Gets the value of the query property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * Sets the value of the query property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	public void setQuery(String value) {
		query = value;
	}

	/**
	 * Verifie si le champ de type query est renseigne.
	 * 
	 * @return
	 *         <i>true</i> si le champ de type query est renseigne,
	 *         <i>false</i> sinon.
	 */
	public boolean isSetQuery() {
		return (this.query != null);
	}

	/**
	 * Gets the value of the projection property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getProjection() {
		return projection;
	}

	/**
	 * Sets the value of the projection property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	public void setProjection(String value) {
		projection = value;
	}

	/**
	 * Verifie si le champ de type projection est renseigne.
	 * 
	 * @return
	 *         <i>true</i> si le champ de type projection est renseigne,
	 *         <i>false</i> sinon.
	 */
	public boolean isSetProjection() {
		return (this.projection != null);
	}

	/**
	 * Gets the value of the sort property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getSort() {
		return sort;
	}

	/**
	 * Sets the value of the sort property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	public void setSort(String value) {
		sort = value;
	}

	/**
	 * Verifie si le champ de type sort est renseigne.
	 * 
	 * @return
	 *         <i>true</i> si le champ de type sort est renseigne,
	 *         <i>false</i> sinon.
	 */
	public boolean isSetSort() {
		return (this.sort != null);
	}

}
