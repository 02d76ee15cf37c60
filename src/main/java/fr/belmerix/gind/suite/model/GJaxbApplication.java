/*
 * JAXB binding of the application element: name, icon, url, description and image strings, written
 * in that order. Each is null when absent and tested by its own isSet method.
 */
package fr.belmerix.gind.suite.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An application of a suite: its name and icon, and the page it opens.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "icon", "url", "description", "image"})
@XmlRootElement(name = "application")
public class GJaxbApplication extends AbstractJaxbObject {

	protected String name;
	protected String icon;
	// The address of the page the application opens, kept as a plain string with no format check.
	protected String url;
	protected String description;
	protected String image;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	// A name element with empty text still counts as set, since only null is tested.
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	public boolean isSetUrl() {
		return (this.url != null);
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

	public String getImage() {
		return image;
	}

	public void setImage(String value) {
		this.image = value;
	}

	public boolean isSetImage() {
		return (this.image != null);
	}
}
