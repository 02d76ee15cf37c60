/*
 * JAXB binding of the layersSet root element: a name and a description, followed by the layers it
 * groups, in that order.
 */
package fr.belmerix.gind.sig.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A named set of layers a SIG page offers (actors, vehicles...), found through the layers-set plug-ins.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "description", "layer"})
@XmlRootElement(name = "layersSet")
public class GJaxbLayersSet extends AbstractJaxbObject {

	protected String name;
	protected String description;
	protected List<GJaxbLayer> layer;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name != null);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public boolean isSetDescription() {
		return (this.description != null);
	}

	// Lazily creates the list and hands back the same instance, so callers fill the set by adding
	// GJaxbLayer objects to it.
	public List<GJaxbLayer> getLayer() {
		if (layer == null) {
			layer = new ArrayList<GJaxbLayer>();
		}
		return this.layer;
	}

	// True only for a non-null, non-empty list; calling getLayer alone leaves this false.
	public boolean isSetLayer() {
		return ((this.layer != null) && (!this.layer.isEmpty()));
	}

	// Drops the list; the next getLayer call starts a new empty one.
	public void unsetLayer() {
		this.layer = null;
	}
}
