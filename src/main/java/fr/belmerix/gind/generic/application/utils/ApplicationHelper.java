package fr.belmerix.gind.generic.application.utils;

import fr.belmerix.gind.application.model.GJaxbItem;
import fr.belmerix.gind.application.model.GJaxbMenu;
import fr.belmerix.gind.application.model.GJaxbMenuBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the menus and menu items of an application's menu bar by their titles.
 */
public class ApplicationHelper {

	public static GJaxbMenu getMenu(String title, GJaxbMenuBar menuBar) {
		for (GJaxbMenu menu : menuBar.getMenu()) {
			if (title.equals(menu.getTitle())) {
				return menu;
			}
		}
		return null;
	}

	/**
	 * The items of a menu that are menu items, those of its sub-menus included.
	 */
	public static List<GJaxbItem> getMenuItems(GJaxbMenu menu) {
		List<GJaxbItem> res = new ArrayList<GJaxbItem>();
		addMenuItems(menu.getItem(), res);
		return res;
	}

	private static void addMenuItems(List<GJaxbItem> items, List<GJaxbItem> res) {
		for (GJaxbItem item : items) {
			if (item.getMenuItem() != null) {
				res.add(item);
			}
			if (item.getSubMenu() != null) {
				addMenuItems(item.getSubMenu().getItem(), res);
			}
		}
	}

	public static GJaxbItem getMenuItem(String title, GJaxbMenu menu) {
		for (GJaxbItem item : getMenuItems(menu)) {
			if (title.equals(item.getMenuItem().getTitle())) {
				return item;
			}
		}
		return null;
	}
}
