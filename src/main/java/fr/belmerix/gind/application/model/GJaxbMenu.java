/*
 * Holds a menu's title, icon and items in that element order; it has an anonymous type and no root
 * element name of its own, so it is written as the content of an enclosing element.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of the application's menu bar: its title and its items.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"title", "icon", "item"})
public class GJaxbMenu extends AbstractJaxbObject {

	protected String title;
	protected String icon;
	protected List<GJaxbItem> item;

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public boolean isSetTitle() {
		return (this.title != null);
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

	// Lazily creates the list, so the returned list is never null and changes to it change this
	// menu.
	public List<GJaxbItem> getItem() {
		if (item == null) {
			item = new ArrayList<GJaxbItem>();
		}
		return this.item;
	}

	public boolean isSetItem() {
		return ((this.item != null) && (!this.item.isEmpty()));
	}

	// Drops the list; the next getItem starts an empty one, and isSetItem stays false until an
	// entry is added.
	public void unsetItem() {
		this.item = null;
	}
}
