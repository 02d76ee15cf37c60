/*
 * Binds a leftpanel_menuBar element to a list of left menus, each written as a left_menu child
 * element.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The menus of the left panel.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"leftMenu"})
@XmlRootElement(name = "leftpanel_menuBar")
public class GJaxbLeftpanelMenuBar extends AbstractJaxbObject {

	// Names each list entry left_menu in XML instead of the field name leftMenu.
	@XmlElement(name = "left_menu")
	protected List<GJaxbLeftMenu> leftMenu;

	public List<GJaxbLeftMenu> getLeftMenu() {
		if (leftMenu == null) {
			leftMenu = new ArrayList<GJaxbLeftMenu>();
		}
		return this.leftMenu;
	}

	// False both when the list was never created and when it is empty, so calling getLeftMenu
	// alone does not make it count as set.
	public boolean isSetLeftMenu() {
		return ((this.leftMenu != null) && (!this.leftMenu.isEmpty()));
	}

	public void unsetLeftMenu() {
		this.leftMenu = null;
	}
}
