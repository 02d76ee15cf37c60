package fr.belmerix.gind.r.iosepe.resources.bo;

/**
 * The body of /r-iosepe/campaign/startCampaign: the campaign, and whether a failed scenario is
 * played again.
 */
public class StartCampaignParameter {
	private String campaignId = null;
	private boolean restartOnFailure = false;

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public boolean isRestartOnFailure() {
		return restartOnFailure;
	}

	public void setRestartOnFailure(boolean restartOnFailure) {
		this.restartOnFailure = restartOnFailure;
	}
}
