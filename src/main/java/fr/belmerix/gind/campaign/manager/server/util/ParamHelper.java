package fr.belmerix.gind.campaign.manager.server.util;

import fr.belmerix.gind.campaignManager.GJaxbParam;

import java.util.List;

public class ParamHelper {

	/**
	 * Returns the first parameter with that name, or null.
	 */
	public static GJaxbParam findParam(String name, List<GJaxbParam> params) {
		for (GJaxbParam p : params) {
			if (name.equals(p.getName())) {
				return p;
			}
		}
		return null;
	}
}
