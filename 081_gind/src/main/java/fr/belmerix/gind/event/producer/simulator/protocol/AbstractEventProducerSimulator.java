/*
 * Base for event producer simulators that replay stored datasets as notifications or, for real
 * sources, hand over to a subclass listener. createDatasets builds one handler per dataset
 * configuration, checks that scheduled times match event counts, and fills chart and map preview
 * JSON from the dataset events. playDataSetOnTopic starts a background replay per dataset, either
 * at a fixed period or on a list of times, and each event goes out through sendEvent. The pauses,
 * stops and pausesObjects maps, keyed by dataset name, are shared by the control methods and those
 * replay threads. A pause object present in pausesObjects makes the thread block on it until
 * another call removes it and notifies.
 */
package fr.belmerix.gind.event.producer.simulator.protocol;

import fr.belmerix.gind.commons.utils.javascript.JavaScriptHelper;
import fr.belmerix.gind.commons.utils.maths.MathHelper;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.dataset.GJaxbChartConfig;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.event.consumer.Consumer;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.Notifier;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDatasetHandler;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDatasetStatusType;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicNamespaceType;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractEventProducerSimulator extends NotificationManagerImpl {

	/**
	 * SIMULATED replays stored dataset events; REAL passes play requests to launchListener.
	 */
	public static enum Type {
		SIMULATED, REAL
	};

	private static Logger LOG = LoggerFactory.getLogger(AbstractEventProducerSimulator.class);

	private final static int DEFAULT_PERIOD = 600;

	/**
	 * Static, so the count is shared by every instance. sendEvent raises it by the number of
	 * consumers reached, and the time-based replay also adds one per event.
	 */
	private static int cpt = 0; // number of notifications
	/**
	 * Static total of events queued by period-based replays; it feeds only debug logging.
	 */
	private static int numberEvents = 0; // number of events

	protected GJaxbNode dataSource = null;
	protected Map<String, GJaxbDataset> datasets = null;
	protected Map<String, GJaxbDatasetConfiguration> datasetsConfiguration = null;
	/**
	 * Per-dataset monitor objects. The presence of an entry is what makes a running replay thread
	 * block, and removing it plus notify releases the thread.
	 */
	protected Map<String, Object> pausesObjects = new ConcurrentHashMap<>();
	/**
	 * Flags exposed through getPauses. The replay loops write them but decide on pausing only from
	 * pausesObjects.
	 */
	protected Map<String, Boolean> pauses = new ConcurrentHashMap<>();
	/**
	 * playDataSetOnTopic sets the flag to false; a stop or the end of a replay sets it to true.
	 * pauseDataSetOnTopic acts only while it is false.
	 */
	protected Map<String, Boolean> stops = new ConcurrentHashMap<>();

	protected boolean isStarted = false;
	/**
	 * playDataSetOnTopic reads this in SIMULATED mode to find the handler by name, so it must be
	 * assigned before a play call.
	 */
	protected List<GJaxbDatasetHandler> datasetsHandlerList = null;

	protected Type type = null;
	protected GJaxbDatasetHandler defaultconfig = null;
	/**
	 * Cache of the consumers reached on the last topic. sendEvent reuses it when the next event
	 * goes to the same topic instead of resolving consumers again.
	 */
	protected List<Consumer> consumersFound = null;
	private QName consumersTopic = null;

	public AbstractEventProducerSimulator(GJaxbNode dataSource, Type type, Map<String, GJaxbDataset> datasets,
			Map<String, GJaxbDatasetConfiguration> datasetsConfiguration, String address, String storageAddress, String collection,
			GJaxbTopicSetType topicset, GJaxbTopicNamespaceType topicNamespace) throws Exception {
		// The notification manager starts with an empty map and no resource managers.
		super(address, storageAddress, collection, new HashMap<>(), topicset, topicNamespace, new ResourcesManager[0]);
		this.dataSource = dataSource;
		this.type = type;
		this.datasets = datasets;
		this.datasetsConfiguration = datasetsConfiguration;
	}

	/**
	 * Builds one handler per configuration entry, named by its key, starting STOPPED with size 0.
	 * When the data source's "type" property is "simulated" (any case), the size becomes the
	 * dataset's event count, and a configured frequency must list exactly that many times. For
	 * example, 5 events with 4 times throws an Exception naming both counts. Chart and map
	 * configurations are then given ids and preview data, changed in place.
	 */
	public static List<GJaxbDatasetHandler> createDatasets(GJaxbNode dataSource, Map<String, GJaxbDataset> datasetsJaxb, Map<String, GJaxbDatasetConfiguration> datasetsConfiguration,
			GJaxbTopicSetType topicsetJaxb, GJaxbTopicNamespaceType topicNamespace) throws Exception {
		List<GJaxbDatasetHandler> datasetsHandlers = new ArrayList<>();
		for (Map.Entry<String, GJaxbDatasetConfiguration> configurationEntry : datasetsConfiguration.entrySet()) {
			GJaxbDatasetConfiguration configuration = configurationEntry.getValue();
			GJaxbDatasetHandler currentDatasetHandler = new GJaxbDatasetHandler();
			String datasetName = configurationEntry.getKey();
			currentDatasetHandler.setName(datasetName);

			currentDatasetHandler.setDatasetConfiguration(configuration);
			currentDatasetHandler.setDatasetSize(0);
			currentDatasetHandler.setDatasetStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
			if (GenericModelHelper.findProperty("type", dataSource.getProperty()).getValue().toLowerCase().equals("simulated")) {

				// Requires a dataset stored under the same name as the configuration entry.
				GJaxbDataset datasetJaxb = datasetsJaxb.get(datasetName);
				if (datasetJaxb.isSetTopicToSubscribe()) {
					currentDatasetHandler.getTopicToSubscribe().add(datasetJaxb.getTopicToSubscribe());
				}
				currentDatasetHandler.setDatasetSize(datasetJaxb.getData().getAny().size());

				if (currentDatasetHandler.getDatasetConfiguration().getEmissions().getFrequency() != null) {
					if (currentDatasetHandler.getDatasetSize() != currentDatasetHandler.getDatasetConfiguration().getEmissions().getFrequency().getTime().size()) {
						throw new Exception("The number of events " + "(" + currentDatasetHandler.getDatasetSize() + ")" + " in dataset don't correspond to number of time set in "
								+ "datasetconfiguration file " + "(" + currentDatasetHandler.getDatasetConfiguration().getEmissions().getFrequency().getTime().size() + ")");

					}

				}

			}

			if (currentDatasetHandler.getDatasetConfiguration().getChartConfig() != null) {
				for (GJaxbChartConfig chart : currentDatasetHandler.getDatasetConfiguration().getChartConfig()) {

					// The id joins a regex-friendly form of the title with a random UUID, so
					// charts sharing a title still get distinct ids.
					if (!chart.isSetId()) {
						chart.setId(RegExpHelper.toRegexFriendlyName(chart.getTitle()) + "_" + UUID.randomUUID());
					}

					// The method starts from the series already stored in the configuration and
					// writes the result back, so preview series are added to what is there rather
					// than replacing it.
					if (chart.isSetLineChart() && chart.getLineChart().isPreview()) {

						JSONArray defaultSeries = null;
						if (chart.getLineChart().getJsonDefaultSeries() != null && !chart.getLineChart().getJsonDefaultSeries().isBlank()) {
							defaultSeries = new JSONArray(chart.getLineChart().getJsonDefaultSeries());
						} else {
							defaultSeries = new JSONArray();
						}

						if (GenericModelHelper.findProperty("type", dataSource.getProperty()).getValue().toLowerCase().equals("simulated")) {
							GJaxbDataset datasetJaxb = datasetsJaxb.get(datasetName);
							Map<String, JSONObject> series = new HashMap<String, JSONObject>();

							// One series per Y axis, keyed by title plus " (preview)"; axes with
							// the same title share one series.
							for (GJaxbChartConfig.LineChart.AxisY yconf : chart.getLineChart().getAxisY()) {
								if (series.get(yconf.getTitle() + " (preview)") == null) {
									JSONObject serie = new JSONObject();
									serie.put("name", yconf.getTitle() + " (preview)");
									serie.put("series", new JSONArray());
									series.put(yconf.getTitle() + " (preview)", serie);
								}
							}

							for (Object obj : datasetJaxb.getData().getAny()) {

								Element elmt = null;

								// Dataset entries may be DOM elements or JAXB objects. JAXB
								// objects are marshalled to obtain an element, and anything else
								// aborts with an Exception.
								if (obj instanceof Element) {
									elmt = (Element) obj;
								} else {
									if (obj instanceof AbstractJaxbObject) {
										elmt = XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) obj).getDocumentElement();
									} else {
										throw new Exception("Obj type unknown !!!");
									}
								}

								QName name = new QName(elmt.getNamespaceURI(), elmt.getLocalName());
								// Only events whose element QName equals the chart's event type
								// yield points.
								if (chart.getLineChart().getEventType().equals(name)) {
									// Takes the first element that matches the X mapping, so each
									// matching event needs at least one.
									Element xElmt = DOMUtil.getInstance().findElementsByNs(elmt, chart.getLineChart().getAxisX().getMappingEventElement()).get(0);
									String xval = xElmt.getTextContent().trim();
									if (chart.getLineChart().getAxisX().getFormatValue() != null) {
										// The format is a JavaScript expression with ${val}
										// replaced by the raw text. For example, "${val}/1000"
										// with text 5000 evaluates "5000/1000".
										String expression = chart.getLineChart().getAxisX().getFormatValue().replace("${val}", xval);
										xval = JavaScriptHelper.getInstance().eval(expression);
										System.out.println(xval);
									}

									for (GJaxbChartConfig.LineChart.AxisY yconf : chart.getLineChart().getAxisY()) {
										Element yElmt = DOMUtil.getInstance().findElementsByNs(elmt, yconf.getMappingEventElement()).get(0);

										JSONObject point = new JSONObject();
										point.put("name", xval);

										String yval = yElmt.getTextContent().trim();
										if (yconf.getFormatValue() != null) {
											// The Y format is a math expression with ${val}
											// substituted, and the point stores the Double's
											// toString. If the helper returns 6, the stored value
											// is "6.0".
											String mathExp = yconf.getFormatValue().replace("${val}", yval);
											Double number = MathHelper.getInstance().calculateMathExpression(mathExp);
											yval = number.toString();
											System.out.println(yval);
										}
										point.put("value", yval);
										series.get(yconf.getTitle() + " (preview)").getJSONArray("series").put(point);
									}
								}

							}

							// Series are taken from a HashMap, so their order in the JSON follows
							// hash order, not axis order.
							for (JSONObject serie : series.values()) {
								defaultSeries.put(serie);
							}
						}

						chart.getLineChart().setJsonDefaultSeries(defaultSeries.toString());

					} else if (chart.isSetMap()) {

						// Map events get ids the same way, from the event type's local name.
						// Preview points come from the first latitude and longitude elements of
						// each matching event.
						for (GJaxbChartConfig.Map.MapEvent mapEvent : chart.getMap().getMapEvent()) {

							if (!mapEvent.isSetId()) {
								mapEvent.setId(RegExpHelper.toRegexFriendlyName(mapEvent.getEventType().getLocalPart()) + "_" + UUID.randomUUID());
							}

							if (mapEvent.isPreview()) {
								JSONArray defaultLatLngs = null;
								if (mapEvent.getJsonDefaultLatLngs() != null && !mapEvent.getJsonDefaultLatLngs().isBlank()) {
									defaultLatLngs = new JSONArray(mapEvent.getJsonDefaultLatLngs());
								} else {
									defaultLatLngs = new JSONArray();
								}

								if (GenericModelHelper.findProperty("type", dataSource.getProperty()).getValue().toLowerCase().equals("simulated")) {

									GJaxbDataset datasetJaxb = datasetsJaxb.get(datasetName);

									for (Object obj : datasetJaxb.getData().getAny()) {

										Element elmt = null;

										if (obj instanceof Element) {
											elmt = (Element) obj;
										} else {
											if (obj instanceof AbstractJaxbObject) {
												elmt = XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) obj).getDocumentElement();
											} else {
												throw new Exception("Obj type unknown !!!");
											}
										}

										QName name = new QName(elmt.getNamespaceURI(), elmt.getLocalName());
										if (mapEvent.getEventType().equals(name)) {

											Element latElmt = DOMUtil.getInstance().findElementsByNs(elmt, mapEvent.getLatitudeMappingEventElement()).get(0);
											String latVal = latElmt.getTextContent().trim();

											Element lngElmt = DOMUtil.getInstance().findElementsByNs(elmt, mapEvent.getLongitudeMappingEventElement()).get(0);
											String lngVal = lngElmt.getTextContent().trim();

											// JSONArray wraps the Map as a JSON object, so each
											// point becomes {"lat":…, "lng":…} with string values.
											defaultLatLngs.put(Map.of("lat", latVal, "lng", lngVal));
										}
									}

								}

								mapEvent.setJsonDefaultLatLngs(defaultLatLngs.toString());

							}

						}

					}

				}
			}
			// The handler is added whatever the source type; preview work happens only for
			// simulated sources.
			datasetsHandlers.add(currentDatasetHandler);
		}

		return datasetsHandlers;
	}

	public List<GJaxbDatasetHandler> getDatasetHandlers() {
		return this.datasetsHandlerList;
	}

	/**
	 * Ignores datasets whose stop flag is absent or true, that is, ones never played or already
	 * stopped. Installing the pause object is what makes the replay thread block after its current
	 * event.
	 */
	public void pauseDataSetOnTopic(String datasetName, GJaxbDatasetHandler newDatasetHandler) throws Exception {
		if (Boolean.FALSE.equals(stops.get(datasetName))) {
			Object pauseObject = pausesObjects.get(datasetName);
			if (pauseObject == null) {
				pauseObject = new Object();
				pausesObjects.put(datasetName, pauseObject);
			}
			pauses.put(datasetName, true);

		}
	}

	/**
	 * The stop flag is set first, so a released replay thread leaves its loop. Any pause object is
	 * then notified and dropped; a thread waiting on it sees the entry gone and ends its wait.
	 */
	public void stopDataSetOnTopic(String datasetName, GJaxbDatasetHandler newDatasetHandler) {
		stops.put(datasetName, true);
		pauses.put(datasetName, false);
		Object pause = pausesObjects.get(datasetName);
		if (pause != null) {
			synchronized (pause) {
				pause.notify();
				pausesObjects.remove(datasetName);
			}
		}
	}

	/**
	 * If a pause object exists, the call resumes the replay. Otherwise it starts a new one:
	 * SIMULATED finds the handler by name, marks it PLAYING, optionally takes the emission
	 * settings of newDatasetHandler, and schedules by period if one is set, else by the frequency
	 * times. REAL defers to launchListener.
	 */
	public void playDataSetOnTopic(String datasetName, GJaxbDatasetHandler newDatasetHandler) throws Exception {

		stops.put(datasetName, false);
		Object pauseObject = pausesObjects.get(datasetName);

		if (pauseObject != null) {
			pauses.put(datasetName, false);
			synchronized (pauseObject) {
				// The waiting thread loops while the map still holds this same object, so removing
				// the entry is what lets it leave the wait.
				pausesObjects.remove(datasetName, pauseObject);
				pauseObject.notify();
			}
		} else {
			Integer period = null;
			List<Long> time = null;
			if (type == Type.SIMULATED) {
				// An empty handler stands in when no name matches.
				GJaxbDatasetHandler datasetHandler = new GJaxbDatasetHandler();
				for (GJaxbDatasetHandler currentDataset : datasetsHandlerList) {
					if (currentDataset.getName().equals(datasetName)) {
						datasetHandler = currentDataset;
						datasetHandler.setDatasetStatus(GJaxbDatasetStatusType.PLAYING_DATASET);
						break;
					}
				}

				if (newDatasetHandler != null) {
					datasetHandler.getDatasetConfiguration().setEmissions(newDatasetHandler.getDatasetConfiguration().getEmissions());
				}

				// A period takes precedence over frequency times when both are set.
				if (datasetHandler.getDatasetConfiguration().getEmissions().getPeriod() != null) {
					period = datasetHandler.getDatasetConfiguration().getEmissions().getPeriod();
				} else {
					if (datasetHandler.getDatasetConfiguration().getEmissions().getFrequency().getTime() != null) {
						time = datasetHandler.getDatasetConfiguration().getEmissions().getFrequency().getTime();
					} else {
						throw new Exception("Frequency cannot be null !!!");
					}

				}

				// The events become a queue of DOM elements that the replay thread consumes from
				// the front. A missing dataset gives an empty queue.
				List<Element> elmts = Collections.synchronizedList(new ArrayList<Element>());

				GJaxbDataset dataset = datasets.get(datasetName);

				if (dataset != null) {
					for (Object obj : dataset.getData().getAny()) {
						if (obj instanceof Element) {
							elmts.add((Element) obj);
						} else {
							elmts.add(XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) obj).getDocumentElement());
						}

					}
				}

				int numberOfEvents = elmts.size();
				GJaxbDatasetHandler playedHandler = datasetHandler;
				// A mutable counter the anonymous Runnable can update, since captured locals must
				// be effectively final. It holds, as text, the number of events sent.
				StringBuffer index = new StringBuffer("0");

				if (period != null) {
					int periodThread = period;

					// The replay runs on a background thread, so this call returns at once.
					ExecutorService service = Executors.newCachedThreadPool();
					service.execute(new Runnable() {
						@Override
						public void run() {
							try {

								numberEvents += elmts.size();
								LOG.debug("****** NUMBER OF EVENTS OF PROVIDERS: " + numberEvents);
								// Each pass sends one event, sleeps the period in milliseconds,
								// then blocks if paused. A period of 600 with 10 events takes
								// about 6 s unless stopped.
								while (!elmts.isEmpty() && !stops.get(datasetName)) {
									Element data = elmts.remove(0);
									Document payload = DOMUtil.getInstance().createDocumentFromElement(data);
									sendEvent(payload, null);
									int currentIndex = Integer.parseInt(index.toString());
									currentIndex++;
									index.delete(0, index.length());
									index.append(currentIndex);
									LOG.debug("send event " + currentIndex + " on " + numberOfEvents);
									LOG.debug("****** NUMBER OF NOTIFICATION OF PROVIDERS: " + cpt);
									Thread.sleep(periodThread);

									if (pausesObjects.get(datasetName) != null) {

										pauses.put(datasetName, true);
										System.out.println("PLAY FUNC WHILE setting pause to true for topic " + datasetName);

										Object pause = pausesObjects.get(datasetName);
										synchronized (pause) {
											// Looping on the map entry guards against spurious
											// wakeups.
											while (pausesObjects.get(datasetName) == pause) {
												pause.wait();
											}
											pausesObjects.remove(datasetName, pause);
										}
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
								LOG.error(e.getMessage(), e);
							}
							// Reached after the queue empties, a stop or an error. The handler
							// returns to STOPPED and the stop flag is set, so pause calls are
							// ignored until play runs again.
							playedHandler.setDatasetStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
							stops.put(datasetName, true);
						}
					});
				} else if (time != null) {
					// Times are read as absolute offsets in milliseconds, and each wait is the gap
					// from the previous one. For example, times 0, 500 and 1500 wait 0, 500 and
					// 1000 ms before the three events.
					List<Long> times = time;
					ExecutorService service = Executors.newSingleThreadExecutor();
					service.execute(new Runnable() {
						@Override
						public void run() {
							Long t1 = 0L;
							for (Long t2 : times) {
								try {

									Long time = 0L;

									// A timed wait on the thread's own monitor serves as the
									// delay; a zero or negative gap skips it.
									synchronized (Thread.currentThread()) {
										time = t2 - t1;
										t1 = t2;

										if (time > 0) {
											Thread.currentThread().wait(time);
										}

										// When more times than events remain, the executor is shut
										// down instead of sending.
										if (!elmts.isEmpty()) {
											Element data = elmts.remove(0);
											Document payload = DOMUtil.getInstance().createDocumentFromElement(data);
											sendEvent(payload, null);
											int currentIndex = Integer.parseInt(index.toString());
											currentIndex++;
											index.delete(0, index.length());
											index.append(currentIndex);
											LOG.debug("send event " + currentIndex + " on " + numberOfEvents);

											LOG.debug("****** NUMBER OF NOTIFICATION OF PROVIDERS: " + ++cpt);
										} else {
											service.shutdownNow();
										}

									}

									// Paused in the same way as the period mode, between scheduled
									// events.
									if (pausesObjects.get(datasetName) != null) {
										System.out.println("PLAY FUNC FOR setting pause to true for topic " + datasetName);
										pauses.put(datasetName, true);
										Object pause = pausesObjects.get(datasetName);
										synchronized (pause) {
											while (pausesObjects.get(datasetName) == pause) {
												pause.wait();
											}
											pausesObjects.remove(datasetName, pause);
										}
									}

									// Checked after the pause, so a stop issued while paused ends
									// the loop right after release.
									if (stops.get(datasetName)) {
										break;
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							playedHandler.setDatasetStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
							stops.put(datasetName, true);
						}
					});
					// shutdown lets the submitted replay finish but accepts no further tasks.
					service.shutdown();
				}

			} else if (type == Type.REAL) {
				launchListener(datasetName, newDatasetHandler);
			}
		}
	}

	/**
	 * Subclasses start receiving events from a real source for the named dataset.
	 */
	protected abstract void launchListener(String datasetName, GJaxbDatasetHandler newDatasetHandler) throws Exception;

	public boolean isStarted() {
		return isStarted;
	}

	public void setStarted(boolean isStarted) {
		this.isStarted = isStarted;
	}

	public void stop() {

	}

	public Map<String, GJaxbDataset> getDatasets() {
		return datasets;
	}

	public Map<String, Boolean> getPauses() {
		return pauses;
	}

	public Map<String, Boolean> getStops() {
		return stops;
	}

	public GJaxbNode getDataSource() {
		return dataSource;
	}

	public void setDataSource(GJaxbNode dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Finds the payload's topics and sends each under the notifier's lock. Cached consumers are
	 * reused when the topic equals the last one and the cache is non-empty; otherwise the notifier
	 * resolves consumers, which are cached with the topic. cpt grows by the consumer count for
	 * each topic.
	 */
	public void sendEvent(Document payload, Map<QName, String> context) throws Exception {
		List<QName> topics = getNotifier().findTopicsFromPayload(payload);
		Notifier notifier = getNotifier();
		for (QName t : topics) {

			synchronized (notifier) {
				if (consumersFound != null && !consumersFound.isEmpty() && t.equals(consumersTopic)) {
					notifier.sendNotificationOnTopic(payload, t, consumersFound, context);
				} else {
					consumersFound = notifier.sendNotificationOnTopic(payload, t, context);
					consumersTopic = t;
				}
				cpt += consumersFound.size();
			}
		}
	}

}
