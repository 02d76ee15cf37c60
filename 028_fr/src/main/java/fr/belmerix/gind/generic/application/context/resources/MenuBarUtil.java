/*
 * Looks up a menu bar's menu by exact title, returning the first match, or null when no title
 * matches.
 */
package fr.belmerix.gind.generic.application.context.resources;

import fr.belmerix.gind.application.model.GJaxbMenu;
import fr.belmerix.gind.application.model.GJaxbMenuBar;

public class MenuBarUtil {

	public static GJaxbMenu findMenu(GJaxbMenuBar menubar, String name) {
		for (GJaxbMenu menu : menubar.getMenu()) {
			if (menu.getTitle().equals(name)) {
				return menu;
			}
		}
		return null;
	}
}
