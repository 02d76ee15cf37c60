/*
 * Binds a menuItem element to a title, icon, url, action and permissions, written in that order;
 * each isSet method only tests its field for null, so an empty string counts as set.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An item that opens a page or runs an action.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"title", "icon", "url", "action", "permissions"})
@XmlRootElement(name = "menuItem")
public class GJaxbMenuItem extends AbstractJaxbObject {

	protected String title;
	protected String icon;
	protected String url;
	protected String action;
	// Nested permissions element holding the role list; null when the item has none, which
	// isSetPermissions reports as unset.
	protected GJaxbPermissions permissions;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	// Tests for null only; an item can carry both a url and an action, as nothing here makes them
	// exclusive.
	public boolean isSetUrl() {
		return (this.url != null);
	}

	public String getAction() {
		return action;
	}

	public void setAction(String value) {
		this.action = value;
	}

	public boolean isSetAction() {
		return (this.action != null);
	}

	// Returns the same permissions object held here, so changing its role list changes this item.
	public GJaxbPermissions getPermissions() {
		return permissions;
	}

	public void setPermissions(GJaxbPermissions value) {
		this.permissions = value;
	}

	public boolean isSetPermissions() {
		return (this.permissions != null);
	}
}
