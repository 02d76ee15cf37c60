/*
 * JAXB binding of one map layer: a name, an icon reference, the icon's pixel size and a list of
 * properties, written in that element order.
 */
package fr.belmerix.gind.sig.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A layer of a layers set: the items of one kind shown on the map, their icon, its size and their properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "icon", "size", "property"})
public class GJaxbLayer extends AbstractJaxbObject {

	protected String name;
	protected String icon;
	// Null when the layer has no size element.
	protected GJaxbSize size;
	protected List<GJaxbProperty> property;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name != null);
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String value) {
		this.icon = value;
	}

	public boolean isSetIcon() {
		return (this.icon != null);
	}

	public GJaxbSize getSize() {
		return size;
	}

	public void setSize(GJaxbSize value) {
		this.size = value;
	}

	public boolean isSetSize() {
		return (this.size != null);
	}

	// Creates the list on first call and returns it live. Adding to the returned list is the only
	// way to set properties, since there is no setter.
	public List<GJaxbProperty> getProperty() {
		if (property == null) {
			property = new ArrayList<GJaxbProperty>();
		}
		return this.property;
	}

	// An empty list counts as unset, so a layer whose list was created but never filled reports
	// false.
	public boolean isSetProperty() {
		return ((this.property != null) && (!this.property.isEmpty()));
	}

	public void unsetProperty() {
		this.property = null;
	}
}
