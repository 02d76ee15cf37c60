package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Root element "functions": a group of function entries under one shared QName type.
 */
@XmlRootElement(name = "functions")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "type", "function" })
public class GJaxbFunctions extends AbstractJaxbObject {

	// Mandatory in the schema; getters return null until it is set.
	@XmlElement(required = true)
	protected QName type;
	protected List<GJaxbFunction> function;

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is
	 *         {@link QName }
	 * 
	 */
	public QName getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link QName }
	 * 
	 */
	public void setType(QName value) {
		this.type = value;
	}

	/**
	 * Indique si la propriété type est définie.
	 * 
	 */
	public boolean isSetType() {
		return (this.type != null);
	}

	/**
	 * Gets the value of the function property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the Jakarta XML Binding object. This is why there is not a
	 * <CODE>set</CODE> method for the function property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFunction().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GJaxbFunction
	 * }
	 * 
	 * 
	 */
	public List<GJaxbFunction> getFunction() {
		// Created lazily and never returns null. Callers add functions through the returned live
		// list.
		if (function == null) {
			function = new ArrayList<GJaxbFunction>();
		}
		return this.function;
	}

	/**
	 * Indique si la propriété function est définie.
	 * 
	 */
	public boolean isSetFunction() {
		// Reports false for an empty group as well as for a missing list.
		return ((this.function != null) && (!this.function.isEmpty()));
	}

	/**
	 * Réinitialise la propriété function.
	 * 
	 */
	public void unsetFunction() {
		// Detaches the current list. The next getFunction() call starts a new empty one.
		this.function = null;
	}

}
