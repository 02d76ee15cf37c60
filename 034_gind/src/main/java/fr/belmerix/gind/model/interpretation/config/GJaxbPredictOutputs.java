package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder fixes the element order on marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "genericModel", "externalResource" })
@XmlRootElement(name = "predictOutputs")
public class GJaxbPredictOutputs extends AbstractJaxbObject {

	// Required, and bound in the generic model namespace rather than this class's.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
	protected GJaxbGenericModel genericModel;
	protected List<GJaxbExternalResourceType> externalResource;

	/**
	 * Gets the value of the genericModel property.
	 * 
	 * @return possible object is {@link GJaxbGenericModel }
	 * 
	 */
	public GJaxbGenericModel getGenericModel() {
		return genericModel;
	}

	/**
	 * Sets the value of the genericModel property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbGenericModel }
	 * 
	 */
	public void setGenericModel(GJaxbGenericModel value) {
		this.genericModel = value;
	}

	/**
	 * Returns true if genericModel is set.
	 */
	public boolean isSetGenericModel() {
		return (this.genericModel != null);
	}

	// Returns the live list, creating it on first call, so callers add or remove entries through
	// it; there is no setter.
	public List<GJaxbExternalResourceType> getExternalResource() {
		if (externalResource == null) {
			externalResource = new ArrayList<>();
		}
		return externalResource;
	}

	/**
	 * Returns true if externalResource is set and not empty.
	 */
	public boolean isSetExternalResource() {
		// An empty list counts as unset, just like null.
		return ((this.externalResource != null) && (!this.externalResource.isEmpty()));
	}

	// Drops the list; a later getExternalResource call starts a fresh empty one.
	public void unsetExternalResource() {
		this.externalResource = null;
	}

}
