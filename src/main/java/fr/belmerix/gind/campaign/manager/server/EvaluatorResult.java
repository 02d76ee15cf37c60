package fr.belmerix.gind.campaign.manager.server;

/**
 * What the scenario generation of a runner gives (the value of the future its loadScenario
 * answers): how many scenarios the campaign holds, and how many of them were queued to run.
 */
public class EvaluatorResult {

	private AbstractCampaignRunner runner = null;
	private int scenarioAddedInQueue = 0;
	private Integer numberOfScenario = null;

	public EvaluatorResult(AbstractCampaignRunner runner) {
		this.runner = runner;
	}

	public int getScenarioAddedInQueue() {
		return scenarioAddedInQueue;
	}

	public void setScenarioAddedInQueue(int scenarioAddedInQueue) {
		this.scenarioAddedInQueue = scenarioAddedInQueue;
	}

	public Integer getNumberOfScenario() {
		return numberOfScenario;
	}

	public void setNumberOfScenario(Integer numberOfScenario) {
		this.numberOfScenario = numberOfScenario;
	}
}
