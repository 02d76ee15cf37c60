package fr.belmerix.gind.neo4j;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *             Asks to run the query.
 * 
 *         
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "query", "selectedKnowledgeSpace", "label" })
@XmlRootElement(name = "query")
public class GJaxbQuery extends AbstractJaxbObject {

	// Access type is FIELD, so JAXB binds fields directly and the accessors are not used. Each
	// bound field must be listed in propOrder, which also fixes element order, here with label
	// last. The required flag only shapes the schema and does not stop a missing element from
	// leaving its field null.
	@XmlElement(required = true)
	protected String authInfo;

	@XmlElement(required = true)
	protected String query;

	// No import names this type, so it resolves to GJaxbSelectedKnowledgeSpace in this package.
	@XmlElement(required = true)
	protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;

	// This element has no annotation, so it is optional and may repeat, one entry per label.
	protected List<String> label;

	/**
	 * Gets the value of the authInfo property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getAuthInfo() {
		return authInfo;
	}

	/**
	 * Sets the value of the authInfo property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setAuthInfo(String value) {
		this.authInfo = value;
	}

	/**
	 * Returns true if authInfo is not null
	 *
	 * @return true if authInfo is not null
	 */
	public boolean isSetAuthInfo() {
		return (this.authInfo != null);
	}

	/**
	 * Gets the value of the query property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * Sets the value of the query property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setQuery(String value) {
		this.query = value;
	}

	/**
	 * Returns true if query is not null
	 *
	 * @return true if query is not null
	 */
	public boolean isSetQuery() {
		return (this.query != null);
	}

	/**
	 * Gets the value of the selectedKnowledgeSpace property.
	 *
	 * @return possible object is {@link GJaxbSelectedKnowledgeSpace }
	 *
	 */
	public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
		return selectedKnowledgeSpace;
	}

	/**
	 * Sets the value of the selectedKnowledgeSpace property.
	 *
	 * @param value allowed object is {@link GJaxbSelectedKnowledgeSpace }
	 *
	 */
	public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
		this.selectedKnowledgeSpace = value;
	}

	/**
	 * Returns true if selectedKnowledgeSpace is not null
	 *
	 * @return true if selectedKnowledgeSpace is not null
	 */
	public boolean isSetSelectedKnowledgeSpace() {
		return (this.selectedKnowledgeSpace != null);
	}

	/**
	 * Gets the value of the label property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the label property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getLabel().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 *
	 *
	 */
	public List<String> getLabel() {
		// The list is created lazily so callers never get null. Reading it alone does not make
		// isSetLabel true.
		if (label == null) {
			label = new ArrayList<String>();
		}
		return this.label;
	}

	/**
	 * Returns true if label is not null and not empty
	 *
	 * @return true if label is not null and not empty
	 */
	public boolean isSetLabel() {
		// An empty list counts as unset, just like null.
		return ((this.label != null) && (!this.label.isEmpty()));
	}

	/**
	 * Unsets the label property.
	 *
	 */
	public void unsetLabel() {
		// A list obtained earlier from getLabel is detached here, and later changes to it do not
		// reach this object.
		this.label = null;
	}

}
