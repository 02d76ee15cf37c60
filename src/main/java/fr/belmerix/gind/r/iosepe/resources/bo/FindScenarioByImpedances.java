package fr.belmerix.gind.r.iosepe.resources.bo;

import fr.belmerix.gind.campaignManager.data.GJaxbImpedanceComparison;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of /r-iosepe/campaign/findScenariosByImpedances: the campaign, the impedance
 * comparisons its scenarios must all meet, and at most how many scenarios to answer (none: all).
 */
public class FindScenarioByImpedances {
	private String campaignId = null;
	private List<GJaxbImpedanceComparison> impedances = new ArrayList<GJaxbImpedanceComparison>();
	private Integer limit = null;

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public List<GJaxbImpedanceComparison> getImpedances() {
		return impedances;
	}

	public void setImpedances(List<GJaxbImpedanceComparison> impedances) {
		this.impedances = impedances;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}
}
