/*
 * JAXB binding of an icon size as width, then height, in pixels.
 */
package fr.belmerix.gind.sig.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The size, in pixels, of the icon of a layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"width", "height"})
public class GJaxbSize extends AbstractJaxbObject {

	// These are primitive ints, so an absent width or height reads as 0. Unlike the other bindings
	// there is no isSet test, so a missing size cannot be told apart from zero.
	protected int width;
	protected int height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		this.width = value;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		this.height = value;
	}
}
