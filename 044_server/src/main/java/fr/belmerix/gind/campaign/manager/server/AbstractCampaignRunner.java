/*
 * Runs campaigns of scenarios. start registers a campaign and creates its queue of
 * deployer/request pairs, and when no scenario count is known it asks the subclass's loadScenario
 * for a future whose result gives how many entries the worker must take from that queue. A single
 * background worker for each start drains the queue and launches each scenario asynchronously.
 * Requests that target an endpoint which already has a stored future are attached to that future.
 * The worker then waits for all launched scenarios and marks the campaign ENDED. Each finished
 * scenario is stored, counted, folded into per-impedance statistics and announced through the
 * manager's topics and the subclass's web-socket hook. The maps keyed by campaign id are shared by
 * callers and worker threads, and replacing or removing a campaign's queue is what makes its
 * running worker stop.
 */
package fr.belmerix.gind.campaign.manager.server;

import fr.belmerix.gind.campaign.manager.server.util.CampaignEventHelper;
import fr.belmerix.gind.campaign.manager.server.util.ImpedanceHelper;
import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbExperimentalPlan;
import fr.belmerix.gind.campaignManager.data.GJaxbExperimentalPlan.SelectedImpedances;
import fr.belmerix.gind.campaignManager.data.GJaxbImpedance;
import fr.belmerix.gind.campaignManager.data.GJaxbNumericValue;
import fr.belmerix.gind.campaignManager.data.GJaxbProcessToDeploy;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.GJaxbStatistic;
import fr.belmerix.gind.campaignManager.data.GJaxbStatistic.StatisticImpedance;
import fr.belmerix.gind.campaignManager.data.GJaxbStatusType;
import fr.belmerix.gind.impedances.GJaxbImpedanceType;
import fr.belmerix.gind.impedances.plugin.AbstractImpedancePlugin;
import fr.belmerix.gind.impedances.plugin.ImpedancesPluginManager;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.datatype.DatatypeFactory;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractCampaignRunner {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractCampaignRunner.class.getName());

	/**
	 * Holds one queue for each campaign id. A worker compares the current entry with the queue it
	 * started on, so putting null here or removing the entry makes that worker and its pending
	 * scenarios stop.
	 */
	protected Map<String, LinkedBlockingQueue<Entry<CampaignProcessDeployer, GJaxbRunSync>>> queueByCampaignId = Collections
			.synchronizedMap(new HashMap<>());
	protected Map<String, GJaxbCampaign> campaignByCampaignId = Collections.synchronizedMap(new HashMap<>());
	/**
	 * Maps campaign id, then specific tag, to the deployer. The outer map is synchronized, but the
	 * inner HashMaps created by addProcessBySpecificTag are not.
	 */
	protected Map<String, Map<String, CampaignProcessDeployer>> processBySpecificTagByCampaignId = Collections
			.synchronizedMap(new HashMap<>());
	protected ImpedancesPluginManager impedanceManager = null;
	protected CampaignManagerImpl campaignManager = null;

	public AbstractCampaignRunner() throws Exception {
		this.impedanceManager = new ImpedancesPluginManager();
	}

	public abstract String getName();

	public void setCampaignManager(CampaignManagerImpl campaignManager) {
		this.campaignManager = campaignManager;
	}

	public void addProcessBySpecificTag(String campaignId, String specificTag, CampaignProcessDeployer deployment) {
		// The inner map is created on the first tag registered for a campaign, and later tags are
		// added to it. A repeated tag replaces the earlier deployer.
		if (processBySpecificTagByCampaignId.get(campaignId) == null) {
			processBySpecificTagByCampaignId.put(campaignId, new HashMap<>());
		}
		processBySpecificTagByCampaignId.get(campaignId).put(specificTag, deployment);
	}

	public Map<String, Map<String, CampaignProcessDeployer>> getProcessBySpecificTagByCampaignId() {
		return processBySpecificTagByCampaignId;
	}

	public CampaignProcessDeployer getProcessBySpecificTagOnCampaign(String campaignId, String specificTag) {
		// Only works after addProcessBySpecificTag has registered at least one tag for this
		// campaign, because the outer lookup must return a map.
		return processBySpecificTagByCampaignId.get(campaignId).get(specificTag);
	}

	/**
	 * A campaign already in queueByCampaignId, for example after pause, keeps its queue and
	 * counters. A new or stopped one gets a fresh queue and reset counters.
	 */
	public void start(GJaxbCampaign campaign, boolean restartOnFailure) throws Exception {

		// register the campaign under its id, replacing any previous one
		campaignByCampaignId.put(campaign.getId(), campaign);

		// get current campaign in queues
		LinkedBlockingQueue<Entry<CampaignProcessDeployer, GJaxbRunSync>> queue = queueByCampaignId.get(campaign.getId());
		// if not exists, init
		if (queue == null) {
			queue = new LinkedBlockingQueue<>();
			queueByCampaignId.put(campaign.getId(), queue);
			campaign.setStatus(GJaxbStatusType.INITIALIZED);
			campaign.setNumberOfScenarioAchieved(0);
			campaign.setNumberOfScenario(null);
		}
		// Status goes to RUNNING whether the queue is new or reused.
		campaign.setStatus(GJaxbStatusType.RUNNING);
		// run scenario generator only if num of scenario is null or 0 and queue empty
		Future<EvaluatorResult> scenariosFutur = null;
		// Scenarios are loaded only when nothing is counted and nothing is waiting. A resumed
		// campaign with queued entries is drained without loading again, and the worker then takes
		// the queue size as its target.
		if ((campaign.getNumberOfScenario() == null || campaign.getNumberOfScenario() == 0) && queue.isEmpty()) {
			scenariosFutur = loadScenario(campaign, restartOnFailure);
		}
		runScenarioInQueue(campaign.getId(), scenariosFutur);
	}

	public void stop(String campaignId) throws Exception {
		// The campaign must have been started before, otherwise the lookup returns null. Putting
		// null as the queue makes the worker's identity check fail, so it exits on its next turn
		// and pending scenarios skip themselves in runSc.
		campaignByCampaignId.get(campaignId).setStatus(GJaxbStatusType.STOPPED);
		campaignManager.updateCampaign(campaignByCampaignId.get(campaignId));
		queueByCampaignId.put(campaignId, null);
	}

	public void pause(String campaignId) throws Exception {
		// Only the status changes and is persisted. The queue is kept, so a later start reuses it.
		campaignByCampaignId.get(campaignId).setStatus(GJaxbStatusType.PAUSED);
		campaignManager.updateCampaign(campaignByCampaignId.get(campaignId));
	}

	public GJaxbStatusType getStatusType(String campaignId) throws Exception {
		// Returns null for an id that was never started or has been deleted.
		GJaxbCampaign campaign = campaignByCampaignId.get(campaignId);
		if (campaign != null) {
			return campaign.getStatus();
		}
		return null;
	}

	public abstract Future<EvaluatorResult> loadScenario(GJaxbCampaign campaign, boolean restartOnFailure) throws Exception;

	public abstract GJaxbRunSync createRequest(GJaxbProcessToDeploy processToDeploy, JSONObject scenarioParams, List<GJaxbParam> params, String specificTag, GJaxbExperimentalPlan experimentalPlan) throws Exception;

	public abstract GJaxbScenario runScenario(GJaxbCampaign campaign, CampaignProcessDeployer deployer, GJaxbRunSync request) throws Exception;

	public abstract void webSocketNotificationCampaign(GJaxbCampaign campaign, GJaxbScenario scenario, boolean sendToRIODA, boolean sendToRIOSIM) throws Exception;

	public Map<String, GJaxbCampaign> getCampaignByCampaignId() {
		return campaignByCampaignId;
	}

	public CampaignManagerImpl getCampaignManager() {
		return campaignManager;
	}

	public void addDocumentInQueue(String campaignId, CampaignProcessDeployer deployer, GJaxbRunSync request) {
		// The queue must already exist from start. The LinkedBlockingQueue is unbounded, so offer
		// always succeeds.
		LinkedBlockingQueue<Entry<CampaignProcessDeployer, GJaxbRunSync>> queue = queueByCampaignId.get(campaignId);
		LOG.debug("Add scenario un queue");
		queue.offer(new AbstractMap.SimpleEntry<>(deployer, request));
	}

	public void runScenarioInQueue(String campaignId, Future<EvaluatorResult> scenariosFutur) {
		// A new single-thread executor is created on each call. shutdown at the end still lets the
		// submitted task run to completion before the thread ends.
		ExecutorService service = Executors.newSingleThreadExecutor();
		service.execute(new Runnable() {
			@Override
			public void run() {
				try {
					LinkedBlockingQueue<Entry<CampaignProcessDeployer, GJaxbRunSync>> queue = queueByCampaignId.get(campaignId);
					GJaxbCampaign campaign = campaignByCampaignId.get(campaignId);
					// The start time is set only once, so a resumed campaign keeps its first start
					// time, and the total time computed at the end spans the pauses.
					if (campaign.getStartedAt() == null) {
						campaign.setStartedAt(DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
					}
					// With a future, numberOfScenario stays -1 until the future is done, so the
					// loop keeps polling while scenarios are still being produced.
					int cptStart = 0;
					AtomicLong cptEnd = new AtomicLong(0);
					// Without a future, the target is the queue size at this moment. For example,
					// 3 queued entries mean the loop ends after 3 takes. With a future, -1 is a
					// target that cptStart can never reach until the future is done.
					int numberOfScenario = scenariosFutur == null ? queue.size() : -1;
					// Holds one future for each endpoint address. It decides whether a request
					// starts on its own or waits behind earlier work for the same endpoint.
					Map<String, CompletableFuture<Void>> futuresCampaign = Collections.synchronizedMap(new HashMap<>());
					while (cptStart != numberOfScenario) {
						// a stop or a later start replaces the queue, so this worker ends
						if (queueByCampaignId.get(campaignId) != queue) {
							return;
						}
						try {
							// A null future means the count was taken from the queue at start.
							if (scenariosFutur != null && scenariosFutur.isDone()) {
								// Once the generator finishes, its count becomes the target. For
								// example, if it reports 5, the loop keeps polling until cptStart
								// reaches 5, and entries already taken still count toward it.
								numberOfScenario = scenariosFutur.get().getScenarioAddedInQueue();
							}
							if (scenariosFutur != null && scenariosFutur.isCancelled()) {
								throw new Exception("Scenario evaluation cancelled!!!");
							}
							LOG.debug("cpt: " + cptStart + " - numberOfScenario: " + numberOfScenario);
							LOG.debug("queue empty: " + queue.isEmpty() + " - scenariosFutur.isDone(): " + (scenariosFutur == null || scenariosFutur.isDone()));
							LOG.debug("take scenario: queue -> " + queue.size());
							Entry<CampaignProcessDeployer, GJaxbRunSync> request = null;
							// The 500 ms timeout lets the loop recheck the queue identity and the
							// future's state while the queue is empty.
							request = queue.poll(500, TimeUnit.MILLISECONDS);
							if (request != null) {
								Entry<CampaignProcessDeployer, GJaxbRunSync> req = request;
								// runAsync uses the common ForkJoinPool. The first request for an
								// endpoint is stored as that endpoint's future.
								if (futuresCampaign.get(req.getKey().getDeployResult().getEndpointAddress()) == null) {
									cptStart++;
									futuresCampaign.put(req.getKey().getDeployResult().getEndpointAddress(), CompletableFuture.runAsync(() -> {
										runSc(campaignId, queue, campaign, req);
										cptEnd.getAndIncrement();
										LOG.debug("1 - Future ended: " + cptEnd.get());
									}));
								} else {
									cptStart++;
									// The stored entry is never replaced. Each later request for
									// the same endpoint is chained onto the first stored future,
									// so it starts once that first scenario has ended, not after
									// the one queued before it.
									futuresCampaign.get(req.getKey().getDeployResult().getEndpointAddress()).thenRun(() -> {
										runSc(campaignId, queue, campaign, req);
										cptEnd.getAndIncrement();
										LOG.debug("2 - Future ended: " + cptEnd.get());
									});
								}
							}
						} catch (Throwable e) {
							e.printStackTrace();
							LOG.error(e.getMessage(), e);
							// a scenario generation that failed or was cancelled gives no more scenarios
							if (e instanceof ExecutionException || (scenariosFutur != null && scenariosFutur.isCancelled())) {
								break;
							}
						}
					}
					try {
						System.out.println("All tasks ended. cptStart: " + cptStart + " - cptEnd: " + cptEnd);
						// Every launched task increments cptEnd, even when runSc skips or fails,
						// because runSc catches everything. This loop therefore waits until cptEnd
						// equals cptStart.
						while (cptStart != cptEnd.get()) {
							Thread.sleep(300);
							System.out.println("All tasks ended. cptStart: " + cptStart + " - cptEnd: " + cptEnd);
						}
						long numberOfScenarioAchieved = cptEnd.get();
						LOG.debug("number of scenario achieved: " + numberOfScenarioAchieved);
						// The count should match the campaign's scenario count. A mismatch is
						// logged and the campaign is still marked ENDED.
						if (campaign.getNumberOfScenario() == null || numberOfScenarioAchieved != campaign.getNumberOfScenario()) {
							LOG.error("Error: number of secnarios achieved is not equal to number of scenario found: " + numberOfScenarioAchieved + " != " + campaign.getNumberOfScenario());
						}
						// end successfully campaign
						campaign.setStatus(GJaxbStatusType.ENDED);
						campaign.setEndedAt(DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
						// Elapsed time in milliseconds between the first start and now.
						campaign.setTime(campaign.getEndedAt().toGregorianCalendar().getTimeInMillis() - campaign.getStartedAt().toGregorianCalendar().getTimeInMillis());
						campaignManager.updateCampaign(campaign);
					} catch (Throwable e) {
						e.printStackTrace();
						LOG.error(e.getMessage(), e);
					}
				} catch (Throwable e) {
					e.printStackTrace();
					LOG.error(e.getMessage(), e);
				}
			}
		});
		service.shutdown();
	}

	private void runSc(String campaignId, LinkedBlockingQueue<Entry<CampaignProcessDeployer, GJaxbRunSync>> queue, GJaxbCampaign campaign,
			Entry<CampaignProcessDeployer, GJaxbRunSync> req) {
		try {
			// a stop or a later start replaced the queue, so this scenario is not run
			if (queueByCampaignId.get(campaignId) != queue) {
				return;
			}
			Thread ct = Thread.currentThread();
			LOG.debug("run scenario: queue -> " + queue.size() + " - thread: " + ct.getName());
			GJaxbScenario scenario = runScenario(campaign, req.getKey(), req.getValue());
			scenario.setCampaignId(campaignId);
			LOG.debug("end scenario: queue -> " + queue.size() + " - thread: " + ct.getName());
			scenario.setUserData("analyzeEnded", true);
			campaignManager.addScenario(scenario);
			// Several scenario tasks may finish at once, so the counter, the statistics and the
			// persisted campaign are updated under the campaign's lock.
			synchronized (campaign) {
				campaign.setNumberOfScenarioAchieved(campaign.getNumberOfScenarioAchieved() + 1);
				updateStatistic(campaign, scenario);
				campaignManager.updateCampaign(campaign);
			}
			soapNotificationCampaign(campaign, scenario);
			webSocketNotificationCampaign(campaign, scenario, true, true);
		} catch (Throwable e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
		}
	}

	/**
	 * Success and failure counters start at 0 when unset. Only successful scenarios feed the
	 * statistics, and each selected impedance must have both a plugin and a non-null value in the
	 * scenario, or an exception is thrown.
	 */
	public void updateStatistic(GJaxbCampaign campaign, GJaxbScenario scenario) throws Exception {
		// update statistic
		if (campaign.getNumberOfSuccessfulScenario() == null) {
			campaign.setNumberOfSuccessfulScenario(0);
		}
		if (campaign.getNumberOfFailureScenario() == null) {
			campaign.setNumberOfFailureScenario(0);
		}
		if (scenario.isSuccess()) {
			campaign.setNumberOfSuccessfulScenario(campaign.getNumberOfSuccessfulScenario() + 1);
		} else {
			campaign.setNumberOfFailureScenario(campaign.getNumberOfFailureScenario() + 1);
		}
		if (scenario.isSuccess()) {
			if (campaign.getStatistic() == null) {
				campaign.setStatistic(new GJaxbStatistic());
			}
			// The campaign must have an experimental plan. Unselected impedances are skipped.
			for (SelectedImpedances selectedImpedance : campaign.getExperimentalPlan().getSelectedImpedances()) {
				if (selectedImpedance.isSelected()) {
					AbstractImpedancePlugin impedancePlugin = impedanceManager.getMetaImpedances().get(selectedImpedance.getName());
					if (impedancePlugin == null) {
						throw new Exception("Impossible to find impedance plugin corresponding to : " + selectedImpedance.getName());
					}
					GJaxbImpedance metric = ImpedanceHelper.findImpedance(selectedImpedance.getName(), scenario.getImpedance());
					if (metric == null) {
						throw new Exception("Impossible to find impedance value corresponding to : " + selectedImpedance.getName());
					}
					if (metric.getValue() == null) {
						throw new Exception("No impedance value corresponding for : " + selectedImpedance.getName());
					}
					// min, max, avg
					StatisticImpedance numMetric = ImpedanceHelper.findStatisticImpedance(selectedImpedance.getName(), campaign.getStatistic().getStatisticImpedance());
					// The first value seen sets both min and max, and the average field starts at
					// 0.0, so the addition below adds the first value to it.
					if (numMetric == null) {
						numMetric = new StatisticImpedance();
						numMetric.setName(selectedImpedance.getName());
						numMetric.setMin(new GJaxbNumericValue());
						numMetric.setMax(new GJaxbNumericValue());
						numMetric.setAverage(new GJaxbNumericValue());
						if (GJaxbImpedanceType.INTEGER.equals(impedancePlugin.getMetaImpedanceModel().getType())) {
							numMetric.getMin().setValueInt(metric.getValue().getValueInt());
							numMetric.getMax().setValueInt(metric.getValue().getValueInt());
							numMetric.getAverage().setValueDouble(0.0);
						} else if (GJaxbImpedanceType.DOUBLE.equals(impedancePlugin.getMetaImpedanceModel().getType())) {
							numMetric.getMin().setValueDouble(metric.getValue().getValueDouble());
							numMetric.getMax().setValueDouble(metric.getValue().getValueDouble());
							numMetric.getAverage().setValueDouble(0.0);
						}
						campaign.getStatistic().getStatisticImpedance().add(numMetric);
					}
					// A null int or double value leaves the statistics unchanged. A type that is
					// neither INTEGER nor DOUBLE creates an entry but never updates it.
					if (GJaxbImpedanceType.INTEGER.equals(impedancePlugin.getMetaImpedanceModel().getType()) && metric.getValue().getValueInt() != null) {
						if (metric.getValue().getValueInt() < numMetric.getMin().getValueInt()) {
							numMetric.getMin().setValueInt(metric.getValue().getValueInt());
						}
						if (metric.getValue().getValueInt() > numMetric.getMax().getValueInt()) {
							numMetric.getMax().setValueInt(metric.getValue().getValueInt());
						}
						// The average field is only ever added to here, so it holds a running sum.
						// For values 4, 2 and 7, min ends at 2, max at 7 and the average field at
						// 13.0.
						numMetric.getAverage().setValueDouble(numMetric.getAverage().getValueDouble() + metric.getValue().getValueInt());
					} else if (GJaxbImpedanceType.DOUBLE.equals(impedancePlugin.getMetaImpedanceModel().getType()) && metric.getValue().getValueDouble() != null) {
						if (metric.getValue().getValueDouble() < numMetric.getMin().getValueDouble()) {
							numMetric.getMin().setValueDouble(metric.getValue().getValueDouble());
						}
						if (metric.getValue().getValueDouble() > numMetric.getMax().getValueDouble()) {
							numMetric.getMax().setValueDouble(metric.getValue().getValueDouble());
						}
						numMetric.getAverage().setValueDouble(numMetric.getAverage().getValueDouble() + metric.getValue().getValueDouble());
					}
				}
			}
		}
	}

	/**
	 * Publishes the campaign's current counters and timestamps, then the scenario's own status
	 * event. It is called after the statistics update, so the counts include this scenario.
	 */
	private void soapNotificationCampaign(GJaxbCampaign campaign, GJaxbScenario scenario) {
		// notify new campaign status
		campaignManager.notifyOnCampaignStatusTopic(CampaignEventHelper.createCampaignStatusEvent(campaign.getId(), CampaignEventHelper.convertStatusType(campaign.getStatus()),
				CampaignEventHelper.createCampaignFirstInformation(campaign.getCreatedAt(), campaign.getStartedAt(), campaign.getEndedAt(), campaign.getNumberOfScenario(), campaign.getNumberOfScenarioAchieved(),
						campaign.getNumberOfSuccessfulScenario(), campaign.getNumberOfFailureScenario())));
		// notify new scenario status
		campaignManager.notifyOnScenarioStatusTopic(CampaignEventHelper.createScenarioStatusEvent(scenario));
	}

	public void clearQueue(String campaignId) {
		// Removing the queue stops a running worker in the same way stop does, but the status is
		// not changed. The next start creates a fresh queue.
		queueByCampaignId.remove(campaignId);
	}

	public void deleteCampaign(String campaignId) {
		// Dropping the campaign also stops its worker through the queue check, and later status
		// lookups return null.
		queueByCampaignId.remove(campaignId);
		campaignByCampaignId.remove(campaignId);
		processBySpecificTagByCampaignId.remove(campaignId);
	}

}
