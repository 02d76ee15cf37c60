package fr.belmerix.gind.campaign.manager.server.util;

import fr.belmerix.gind.campaignManager.data.GJaxbImpedance;
import fr.belmerix.gind.campaignManager.data.GJaxbStatistic.StatisticImpedance;

import java.util.List;

public class ImpedanceHelper {

	/**
	 * Returns the first impedance of a scenario with that name, or null.
	 */
	public static GJaxbImpedance findImpedance(String name, List<GJaxbImpedance> impedances) {
		for (GJaxbImpedance i : impedances) {
			if (name.equals(i.getName())) {
				return i;
			}
		}
		return null;
	}

	/**
	 * Returns the first statistic of a campaign on the impedance with that name, or null.
	 */
	public static StatisticImpedance findStatisticImpedance(String name, List<StatisticImpedance> statistics) {
		for (StatisticImpedance s : statistics) {
			if (name.equals(s.getName())) {
				return s;
			}
		}
		return null;
	}
}
