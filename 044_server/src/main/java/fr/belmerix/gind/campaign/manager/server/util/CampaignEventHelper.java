/*
 * Builds the event-side objects published about campaigns and scenarios from the campaign
 * manager's own data types. The status enum is mapped value by value, and campaign counters and
 * dates are wrapped into a FirstInformation. That summary, with an id and a status, goes into a
 * campaign status event. Scenario data is copied field by field into a scenario status event,
 * while impedance and specific-analysis objects are converted between the same-named types of the
 * two packages.
 */
package fr.belmerix.gind.campaign.manager.server.util;

import fr.belmerix.gind.campaignManager.data.GJaxbImpedance;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.GJaxbStatusType;
import fr.belmerix.gind.eventcommonsdata.GJaxbCampaignStatus;
import fr.belmerix.gind.eventcommonsdata.GJaxbCampaignStatus.FirstInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbCampaignStatusType;
import fr.belmerix.gind.eventcommonsdata.GJaxbMetric;
import fr.belmerix.gind.eventcommonsdata.GJaxbScenarioStatus;
import fr.belmerix.gind.eventcommonsdata.GJaxbSpecificAnalysis;
import fr.belmerix.gind.eventtype.GJaxbCampaignStatusEvent;
import fr.belmerix.gind.eventtype.GJaxbScenarioStatusEvent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class CampaignEventHelper {

	/**
	 * Maps each of the five known statuses to the campaign status of the same name; a null input
	 * or any other value yields null, which callers must handle.
	 */
	public static GJaxbCampaignStatusType convertStatusType(GJaxbStatusType status) {
		if (GJaxbStatusType.ENDED.equals(status)) {
			return GJaxbCampaignStatusType.ENDED;
		} else if (GJaxbStatusType.INITIALIZED.equals(status)) {
			return GJaxbCampaignStatusType.INITIALIZED;
		} else if (GJaxbStatusType.PAUSED.equals(status)) {
			return GJaxbCampaignStatusType.PAUSED;
		} else if (GJaxbStatusType.RUNNING.equals(status)) {
			return GJaxbCampaignStatusType.RUNNING;
		} else if (GJaxbStatusType.STOPPED.equals(status)) {
			return GJaxbCampaignStatusType.STOPPED;
		}
		return null;
	}

	/**
	 * A null started, ended or count argument leaves that field unset instead of writing null into
	 * it.
	 */
	public static FirstInformation createCampaignFirstInformation(XMLGregorianCalendar createdAt, XMLGregorianCalendar startedAt,
			XMLGregorianCalendar endedAt, Integer numberOfScenario, Integer numberOfScenarioAchieved, Integer numberOfSuccessfulScenario,
			Integer numberOfFailureScenario) {
		FirstInformation info = new FirstInformation();
		if (startedAt != null) {
			info.setStartedAt(startedAt);
		}
		if (endedAt != null) {
			info.setEndedAt(endedAt);
		}
		if (numberOfScenario != null) {
			info.setNumberOfScenario(numberOfScenario);
		}
		if (numberOfScenarioAchieved != null) {
			info.setNumberOfScenarioAchieved(numberOfScenarioAchieved);
		}
		if (numberOfSuccessfulScenario != null) {
			info.setNumberOfSuccessfulScenario(numberOfSuccessfulScenario);
		}
		if (numberOfFailureScenario != null) {
			info.setNumberOfFailureScenario(numberOfFailureScenario);
		}
		return info;
	}

	/**
	 * The id and status are set as given, even when null; only the summary is optional.
	 */
	public static GJaxbCampaignStatusEvent createCampaignStatusEvent(String campaignId, GJaxbCampaignStatusType type, FirstInformation info) {
		GJaxbCampaignStatusEvent event = new GJaxbCampaignStatusEvent();
		event.setCampaignStatus(new GJaxbCampaignStatus());
		event.getCampaignStatus().setId(campaignId);
		event.getCampaignStatus().setStatus(type);
		if (info != null) {
			event.getCampaignStatus().setFirstInformation(info);
		}
		return event;
	}

	/**
	 * The scenario must not be null. The event is a snapshot of the scenario's getters taken at
	 * call time.
	 */
	public static GJaxbScenarioStatusEvent createScenarioStatusEvent(GJaxbScenario scenario) {
		GJaxbScenarioStatusEvent event = new GJaxbScenarioStatusEvent();
		event.setScenarioStatus(new GJaxbScenarioStatus());
		event.getScenarioStatus().setId(scenario.getId());
		event.getScenarioStatus().setCampaignId(scenario.getCampaignId());
		event.getScenarioStatus().setCorrectivesStrategiesActivated(scenario.getCorrectivesStrategiesActivated());
		event.getScenarioStatus().setEndAt(scenario.getEndAt());
		event.getScenarioStatus().setErrorMessage(scenario.getErrorMessage());
		event.getScenarioStatus().setErrorStackTrace(scenario.getErrorStackTrace());
		event.getScenarioStatus().setGranularity(scenario.getGranularity());
		event.getScenarioStatus().setImpedanceStrategySelected(scenario.getImpedanceStrategySelected());
		event.getScenarioStatus().setLastExecutionResultSuccess(scenario.isLastExecutionResultSuccess());
		event.getScenarioStatus().setName(scenario.getName());
		event.getScenarioStatus().setPreventivesStrategiesActivated(scenario.getPreventivesStrategiesActivated());
		event.getScenarioStatus().setRetry(scenario.isRetry());
		event.getScenarioStatus().setRisksActivated(scenario.getRisksActivated());
		// The specific analysis is rebuilt as the event package's own type, copying the strategy
		// and appending every JSON result entry; without an analysis the event field stays unset.
		if (scenario.getSpecificAnalysis() != null) {
			event.getScenarioStatus().setSpecificAnalysis(new GJaxbSpecificAnalysis());
			event.getScenarioStatus().getSpecificAnalysis().setStrategyUsed(scenario.getSpecificAnalysis().getStrategyUsed());
			event.getScenarioStatus().getSpecificAnalysis().getJsonResult().addAll(scenario.getSpecificAnalysis().getJsonResult());
		}
		event.getScenarioStatus().setStartAt(scenario.getStartAt());
		event.getScenarioStatus().setSuccess(scenario.isSuccess());
		event.getScenarioStatus().setTime(scenario.getTime());
		return event;
	}

	/**
	 * Same conversion as inside createScenarioStatusEvent, but null-tolerant: a null input gives
	 * null, and a null strategy or result list is skipped.
	 */
	public static GJaxbSpecificAnalysis convertSpecificAnalysis(
			fr.belmerix.gind.campaignManager.data.GJaxbSpecificAnalysis specificAnalysis) {
		if (specificAnalysis == null) {
			return null;
		}
		GJaxbSpecificAnalysis res = new GJaxbSpecificAnalysis();

		if (specificAnalysis.getStrategyUsed() != null) {
			res.setStrategyUsed(specificAnalysis.getStrategyUsed());
		}
		if (specificAnalysis.getJsonResult() != null) {
			res.getJsonResult().addAll(specificAnalysis.getJsonResult());
		}
		return res;
	}

	/**
	 * Keeps input order, and an empty list gives an empty list. The list and each element's value
	 * must be non-null, otherwise a NullPointerException is thrown. For example, an impedance
	 * named "latency" with valueDouble 2.5 becomes a metric named "latency" with valueDouble 2.5,
	 * and its valueInt is copied unchanged.
	 */
	public static List<GJaxbMetric> convertMetric(List<GJaxbImpedance> metrics) {
		List<GJaxbMetric> res = new ArrayList<>();
		for (GJaxbImpedance mI : metrics) {
			GJaxbMetric mO = new GJaxbMetric();
			mO.setName(mI.getName());
			mO.setValueDouble(mI.getValue().getValueDouble());
			mO.setValueInt(mI.getValue().getValueInt());
			res.add(mO);
		}
		return res;
	}
}
