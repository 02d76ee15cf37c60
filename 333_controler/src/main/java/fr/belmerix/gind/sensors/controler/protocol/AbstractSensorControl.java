/*
 * Holds one data source's current dataset and replays its events to the sensor manager, either at
 * a fixed period or one step per call. addDataset stores the events by topic and dataset name, as
 * prepared DOM elements when the type contains "wsn" and as sensor events otherwise;
 * playDataSetOnTopic copies that list to a background task that turns each item into an element
 * and passes it to sendEvent. Pause, stop and monitor maps keyed by dataset name let other threads
 * steer that task. Finished or stopped runs announce an ended-dataset event through the master
 * controller.
 */
package fr.belmerix.gind.sensors.controler.protocol;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration.Emissions.Breakpoint;
import fr.belmerix.gind.eventtype.GJaxbEndedDatasetEvent;
import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNodeResponse;
import fr.belmerix.gind.json_connector.GJaxbPoint;
import fr.belmerix.gind.json_connector.GJaxbPosition;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.json_connector.GJaxbSensorNatureSocialType;
import fr.belmerix.gind.json_connector.GJaxbSensorType;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.message.GJaxbMessageObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.sensors.controler.SensorControlerImpl;
import fr.belmerix.gind.sensors.controler.SensorControlerWebService;
import fr.belmerix.gind.sensors.controler.data.GJaxbDatasetHandler;
import fr.belmerix.gind.sensors.controler.data.GJaxbDatasetStatusType;
import fr.belmerix.gind.sensors.controler.data.GJaxbSensorControlerModel;
import fr.belmerix.gind.sensors.manager.SensorManager;
import fr.belmerix.gind.sensors.manager.SensorManagerImpl;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Subclasses decide how a dataset becomes XML elements and how its size is counted; all play,
 * pause and stop control stays here.
 */
public abstract class AbstractSensorControl {
    private static Logger LOG = LoggerFactory.getLogger(AbstractSensorControl.class);

    public static final String RIO_PRIMITIVE_EVENTS = "rio_primitive_events";
    /**
     * Emission period in milliseconds that play falls back to when the stored dataset has no
     * configuration; it goes straight to Thread.sleep between events.
     */
    private static final int DEFAULT_PERIOD = 300;
    /**
     * Read here only by trace logging.
     */
    private static int cpt = 0;
    /**
     * Running total of events queued by every emission of every instance; updated under the class
     * lock because several emission threads may add at once.
     */
    private static int numberEvents = 0;

    /**
     * Describes the data source, type, selection flag and the single current dataset handler;
     * addDataset, removeDataset and play all read or replace that handler, so one instance
     * controls one dataset at a time.
     */
    protected GJaxbSensorControlerModel sensorControlerModel = null;

    /**
     * The presence of a monitor under a dataset name is what makes the emitter wait, for as long
     * as its pauses flag is true.
     */
    protected Map<String, Object> pausesObjects = new ConcurrentHashMap<>();
    /**
     * True while a pause is requested for a dataset name; the emitter re-checks it in a wait loop,
     * so it resumes only once play or stop has cleared it.
     */
    protected Map<String, Boolean> pauses = new ConcurrentHashMap<>();
    /**
     * Put to false when play starts and to true by stop; the emission loop reads it before each
     * event and ends as soon as it is true.
     */
    protected Map<String, Boolean> stops = new ConcurrentHashMap<>();

    /**
     * Topic QName, then dataset name, to the prepared DOM elements of a "wsn"-type controller;
     * written by addDataset on the caller's thread.
     */
    protected Map<QName, Map<String, List<Element>>> datasetsXMLMap = new HashMap<QName, Map<String, List<Element>>>();
    /**
     * Same layout for other types, holding the dataset's sensor events; play copies the list
     * before consuming it, but the emitter changes the event objects themselves (date, index,
     * position), so a replay sees the values set by the previous run.
     */
    protected Map<QName, Map<String, List<GJaxbSensorEvent>>> datasetsJSONMap = new HashMap<QName, Map<String, List<GJaxbSensorEvent>>>();

    protected SensorControlerImpl sensorControlerMaster = null;

    protected SensorManager sensorManager = null;
    protected SensorControlerWebService eventSensorControlerWebService = null;

    protected String collaborationName = null;
    protected String knowledgeSpaceName = null;

    /**
     * Keeps the master's sensor manager and web service and seeds a fresh model; the type given
     * here later picks the XML or sensor-event storage in addDataset, and play and sendEvent use
     * the names passed to them, which shadow the stored pair.
     */
    public AbstractSensorControl(SensorControlerImpl sensorControler, String dataSourceId, String dataSourceName, String gameScenarioId, String type, String nature, boolean isSelected,
            String collaborationName, String knowledgeSpaceName, List<GJaxbProperty> context) throws Exception {
        this.sensorControlerMaster = sensorControler;
        this.sensorManager = sensorControler.getSensorManager();
        this.eventSensorControlerWebService = sensorControler.getEventSensorControlerWebService();
        this.sensorControlerModel = new GJaxbSensorControlerModel();
        this.sensorControlerModel.setDataSource(new GJaxbSensorControlerModel.DataSource());
        // The id is normalised with Neo4JId.cleanId before storage; sendEvent and the ended event
        // pass it through cleanId again.
        this.sensorControlerModel.getDataSource().setId(Neo4JId.cleanId(dataSourceId));
        this.sensorControlerModel.getDataSource().setName(dataSourceName);
        this.sensorControlerModel.setGameScenarioId(gameScenarioId);
        this.sensorControlerModel.setType(type);
        this.sensorControlerModel.setNature(nature);
        this.sensorControlerModel.setSelected(isSelected);

        this.collaborationName = collaborationName;
        this.knowledgeSpaceName = knowledgeSpaceName;

    }

    public GJaxbSensorControlerModel getSensorControlerModel() {
        return sensorControlerModel;
    }

    public Map<QName, Map<String, List<Element>>> getDatasetsMap() {
        return datasetsXMLMap;
    }

    /**
     * Only flags a pause; the emitting thread blocks at its next check point, after sending and
     * sleeping. Ignored once the dataset is stopped, so it cannot undo the release that stop
     * performs.
     */
    public void pauseDataSetOnTopic(String datasetName, GJaxbDatasetHandler newDatasetHandler) throws Exception {
        if (stops.get(datasetName) == null || !stops.get(datasetName)) {
            pauses.put(datasetName, true);
            Object pauseObject = pausesObjects.get(datasetName);
            // Creating the monitor here is what later routes play to its resume branch instead of
            // starting a second emission.
            if (pauseObject == null) {
                pauseObject = new Object();
                pausesObjects.put(datasetName, pauseObject);
            }
        }
    }

    /**
     * Order matters: the stop flag is set before the waiting emitter is woken, so when it leaves
     * pause.wait it exits its loop instead of sending the next event, then sends the ended-dataset
     * event. Removing the monitor makes a later play start a new emission rather than resume.
     */
    public void stopDataSetOnTopic(String datasetName, GJaxbDatasetHandler newDatasetHandler) {
        stops.put(datasetName, true);
        // Clears the step position that step-by-step play recorded in the model.
        sensorControlerModel.setDatasetStepIndex(null);
        if (sensorControlerModel.getDatasetHandler() != null) {
            sensorControlerModel.getDatasetHandler().setDatasetStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
        }
        // The flag is cleared before notifying, so the emitter's wait condition is already false
        // when it wakes.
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
     * Resumes a paused emission when a monitor exists for the name, otherwise starts a new one
     * from the stored events. In step mode the call blocks until the step is sent and a failure
     * reaches the caller as an ExecutionException; in continuous mode it returns at once and
     * failures are only logged by the task.
     */
    public void playDataSetOnTopic(String datasetName, GJaxbDatasetHandler currentDatasetHandler, String collaborationName, String knowledgeSpaceName, boolean stepByStep, Integer stepIndex)
            throws Exception {
        // Reset first so a dataset stopped earlier can be replayed; the emission loop unboxes this
        // entry, so it must exist before the task starts.
        stops.put(datasetName, false);
        Object pauseObject = pausesObjects.get(datasetName);
        if (pauseObject != null) {
            // Resuming: clear the flag, then notify the one emitter waiting on this monitor; the
            // emitter removes the monitor itself after waking.
            pauses.put(datasetName, false);
            synchronized (pauseObject) {
                pauseObject.notify();
            }
        } else {
            Integer period = null;
            List<Long> time = null;
            // The handler filled by addDataset, so addDataset must run before play. It takes the
            // caller's status and, below, the caller's period or frequency, while the events come
            // from the maps.
            GJaxbDatasetHandler datasetHandler = sensorControlerModel.getDatasetHandler();
            datasetHandler.setDatasetStatus(currentDatasetHandler.getDatasetStatus());
            // check dataset conf
            if (!datasetHandler.getDataset().isSetDatasetConfiguration()) {
                datasetHandler.getDataset().setDatasetConfiguration(new GJaxbDatasetConfiguration());
                datasetHandler.getDataset().getDatasetConfiguration().setEmissions(new GJaxbDatasetConfiguration.Emissions());
                datasetHandler.getDataset().getDatasetConfiguration().getEmissions().setPeriod(DEFAULT_PERIOD);
            }
            // Caller values override stored ones field by field; a caller configuration must carry
            // an Emissions element, as it is read without a check.
            if (currentDatasetHandler.getDataset().isSetDatasetConfiguration()) {
                if (currentDatasetHandler.getDataset().getDatasetConfiguration().getEmissions().isSetFrequency()) {
                    datasetHandler.getDataset().getDatasetConfiguration().getEmissions().setFrequency(currentDatasetHandler.getDataset().getDatasetConfiguration().getEmissions().getFrequency());
                }
                if (currentDatasetHandler.getDataset().getDatasetConfiguration().getEmissions().isSetPeriod()) {
                    datasetHandler.getDataset().getDatasetConfiguration().getEmissions().setPeriod(currentDatasetHandler.getDataset().getDatasetConfiguration().getEmissions().getPeriod());
                }
            }
            // A period wins over a frequency. Since addDataset sets a 500 ms default period when
            // the dataset had no configuration, a caller that supplies only a frequency then still
            // gets the 500 ms pace.
            if (datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getPeriod() != null) {
                period = datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getPeriod();
            } else {
                // Without a period the frequency times are mandatory; a missing list aborts play
                // before anything is queued.
                if (datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getFrequency().getTime() == null) {
                    throw new Exception("Frequency cannot be null !!!");
                }
                time = datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getFrequency().getTime();
            }
            // set elements
            List<Object> elmts = new ArrayList<>();
            // Sensor-event storage is checked before XML storage. If neither holds the name under
            // the handler's topic the list stays empty: nothing is sent, yet continuous play still
            // reports an ended dataset with zero events.
            if (datasetsJSONMap.get(datasetHandler.getTopicToSubscribe()) != null && datasetsJSONMap.get(datasetHandler.getTopicToSubscribe()).get(datasetName) != null) {
                List<GJaxbSensorEvent> sensorEvents = datasetsJSONMap.get(datasetHandler.getTopicToSubscribe()).get(datasetName);
                // The caller's handler receives the full size even in step mode, because the
                // step-mode end test compares against it.
                currentDatasetHandler.setDatasetSize(sensorEvents.size());
                elmts.addAll(sensorEvents);
                if (stepByStep) {
                    elmts.clear();
                    LOG.trace("STEP INDEX = {}", stepIndex);
                    sensorControlerModel.setDatasetStepIndex(stepIndex);
                    // Step mode selects by each event's own index field, not list position:
                    // several events sharing the index are all sent, and no match sends nothing.
                    for (GJaxbSensorEvent sensorEvent : sensorEvents) {
                        if (sensorEvent.getSensorEventIndex() == stepIndex) {
                            elmts.add(sensorEvent);
                        }
                    }
                }
            } else if (datasetsXMLMap.get(datasetHandler.getTopicToSubscribe()) != null && datasetsXMLMap.get(datasetHandler.getTopicToSubscribe()).get(datasetName) != null) {
                List<Element> xmlEvents = datasetsXMLMap.get(datasetHandler.getTopicToSubscribe()).get(datasetName);
                currentDatasetHandler.setDatasetSize(xmlEvents.size());
                elmts.addAll(xmlEvents);
                if (stepByStep) {
                    LOG.trace("STEP INDEX = {}", stepIndex);
                    sensorControlerModel.setDatasetStepIndex(stepIndex);
                    // XML step mode selects by list position instead; a stepIndex outside
                    // 0..size-1 throws here, before any task starts.
                    Object elmtSelected = elmts.get(stepIndex);
                    elmts.clear();
                    elmts.add(elmtSelected);
                }
            }

            int numberOfEvents = elmts.size();
            // Mutable holder for the running index, since the anonymous task can only capture
            // effectively final locals; it starts at 0, or at stepIndex so a step event keeps its
            // step number.
            final StringBuffer index = new StringBuffer("0");

            if (stepByStep) {
                index.delete(0, index.length());
                index.append(stepIndex);
            }

            // Emission runs only in the period case; each play creates its own thread pool and
            // task.
            if (period != null) {
                final int periodThread = period;
                ExecutorService service = Executors.newCachedThreadPool();
                Future<?> emission = service.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Class-wide lock because the counter is static and shared by every
                            // instance's emitters.
                            synchronized (AbstractSensorControl.class) {
                                numberEvents = numberEvents + elmts.size();
                            }
                            LOG.trace("number of events of providers: {}", numberEvents);
                            // Consumes the copied list from its head; a stop set on another thread
                            // takes effect before the next event, while an event already being
                            // handled is still sent.
                            while (!elmts.isEmpty() && !stops.get(datasetName)) {
                                Object data = elmts.remove(0);
                                int currentIndex = Integer.parseInt(index.toString());
                                if (data instanceof GJaxbSensorEvent) {
                                    GJaxbSensorEvent se = (GJaxbSensorEvent) data;

                                    // Sensor Event handling
                                    if (se.getSimulationScenarioId() == null || se.getDate() == null) {
                                        // build a new calendar with simulation
                                        se.setDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(collaborationName, knowledgeSpaceName));
                                    }
                                    // The index sent is the emission's running count, overwriting
                                    // whatever the event carried.
                                    se.setSensorEventIndex(currentIndex);
                                    // Add geolocation coming from manager
                                    if (GJaxbSensorType.SOCIAL.equals(se.getSensorType()) && GJaxbSensorNatureSocialType.MESSAGING.equals(se.getSensorNature().getSocialNature())) {
                                        GJaxbMessageObject message = se.getData().getSocial().getValue().getMessage();
                                        if (message != null) {
                                            message.setCreatedAt(se.getDate().toXMLFormat());
                                            if ((se.getPosition() == null || se.getPosition().getPoint() == null) && message.getMsgUser() != null) {
                                                GJaxbGetNode reqNode = new GJaxbGetNode();
                                                reqNode.setId(Neo4JId.cleanId(message.getMsgUser().getIdStr()));
                                                reqNode.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                                                reqNode.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
                                                reqNode.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
                                                // Needs the sensor manager to be a
                                                // SensorManagerImpl; otherwise the cast fails and
                                                // the emission ends through the catch below.
                                                GJaxbGetNodeResponse respNode = ((SensorManagerImpl) sensorManager).getCoreClient().getNode(reqNode);
                                                GJaxbNode person = respNode.getNode();
                                                if (person.getGeolocation() != null && !person.getGeolocation().getItemView().isEmpty()) {
                                                    GJaxbNode.Geolocation.ItemView iv = person.getGeolocation().getItemView().get(0);
                                                    if (iv.isSetPoint()) {
                                                        se.setPosition(new GJaxbPosition());
                                                        se.getPosition().setPoint(new GJaxbPoint());
                                                        se.getPosition().getPoint().setLatitude(iv.getPoint().getLatitude());
                                                        se.getPosition().getPoint().setLongitude(iv.getPoint().getLongitude());
                                                        se.getPosition().getPoint().setMarkerIcon("./r-iosemit/webjars/app/share/assets/messaging.png");
                                                    }
                                                }
                                            }

                                        }
                                    }

                                    // From here on both storage kinds are handled as DOM elements.
                                    data = XMLJAXBContext.getInstance().marshallAnyElement(se).getDocumentElement();
                                }

                                Element eventXml = (Element) data;

                                // Breakpoints are ignored in step mode. A match still sends this
                                // event and pauses only afterwards, so the matching event is the
                                // last one out before the pause. The breakpoint list is re-read
                                // for every event, so a configuration update applies to a running
                                // emission.
                                if (!stepByStep && hasBreakpointOnData(eventXml, datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getBreakpoint())) {
                                    pauseDataSetOnTopic(datasetName, currentDatasetHandler);
                                }

                                Document payload = DOMUtil.getInstance().createDocumentFromElement(eventXml);
                                // Sent with no extra topics; the request carries the data source
                                // id, both names and the index.
                                sendEvent(payload, null, null, collaborationName, knowledgeSpaceName, currentIndex);

                                currentIndex++;
                                index.delete(0, index.length());
                                index.append(currentIndex);
                                LOG.trace("send event {} on {}", currentIndex, numberOfEvents);
                                LOG.trace("number of notification of providers: {}", cpt);
                                // for the next event
                                if (!stepByStep) {
                                    // Fixed pacing, applied after every event including the last;
                                    // 10 events at a 300 ms period take about 3 s plus sending
                                    // time.
                                    Thread.sleep(periodThread);
                                }
                                // Pause check point: a monitor present now means a pause request,
                                // from a breakpoint above or from pauseDataSetOnTopic on another
                                // thread.
                                Object pause = pausesObjects.get(datasetName);
                                if (!stepByStep && pause != null) {
                                    LOG.trace("setting pause to true for topic {}", datasetName);
                                    synchronized (pause) {
                                        // Looping on the flag guards against spurious wakeups; it
                                        // exits once play or stop clears the flag.
                                        while (Boolean.TRUE.equals(pauses.get(datasetName))) {
                                            pause.wait();
                                        }
                                        // Removing the monitor means a new pause request has to
                                        // create a fresh one.
                                        pausesObjects.remove(datasetName);
                                    }
                                }
                            }
                            // The ended event is sent when a continuous run has emptied its list,
                            // when stopped, or in step mode when stepIndex is the last position;
                            // with a dataset size of 4 only stepIndex 3 ends a step-by-step run.
                            if ((!stepByStep && elmts.isEmpty()) || stops.get(datasetName) || (stepByStep && (stepIndex == (currentDatasetHandler.getDatasetSize() - 1)))) {
                                // notif
                                GJaxbEndedDatasetEvent datasetEnded = new GJaxbEndedDatasetEvent();
                                datasetEnded.setDataSourceId(Neo4JId.cleanId(sensorControlerModel.getDataSource().getId()));
                                datasetEnded.setDatasetName(datasetName);
                                datasetEnded.setNumberOfEventsSent(numberOfEvents);
                                datasetEnded.setCollaborationName(collaborationName);
                                datasetEnded.setKnowledgeSpaceName(knowledgeSpaceName);
                                Document payload = XMLJAXBContext.getInstance().marshallAnyElement(datasetEnded);
                                // Goes through the master controller to both the ended-dataset and
                                // all-dataset topics, not through sendEvent.
                                sensorControlerMaster.sendSpecificInternalEventToBroker(payload, Arrays.asList(new QName("http://www.gind.belmerix.fr/EventType", "endedDatasetTopic"),
                                        new QName("http://www.gind.belmerix.fr/EventType", "allDatasetTopic")), null, collaborationName, knowledgeSpaceName);
                            }
                        } catch (Throwable e) {
                            // Any failure, including an interrupt during sleep or wait, ends this
                            // emission; the rethrow reaches a caller only in step mode, through
                            // emission.get.
                            LOG.error(e.getMessage(), e);
                            throw new IllegalStateException("Dataset emission failed", e);
                        }
                    }
                });
                // Shutdown lets the submitted task finish while refusing new ones, so the pool's
                // threads end once the emission does.
                service.shutdown();
                if (stepByStep) {
                    emission.get();
                }
            }
        }
    }

    public Map<String, Boolean> getPauses() {
        return pauses;
    }

    public Map<String, Boolean> getStops() {
        return stops;
    }

    /**
     * Exact name match over the configured breakpoints, returning the first match or null; the
     * configuration must carry an Emissions element.
     */
    public Breakpoint findBreakpoint(String name, GJaxbDatasetConfiguration datasetConfiguration) {
        for (Breakpoint bp : datasetConfiguration.getEmissions().getBreakpoint()) {
            if (bp.getName().equals(name)) {
                return bp;
            }
        }
        return null;
    }

    /**
     * A plain substring test on the compact XML text, so a name can hit a tag, attribute or value:
     * a breakpoint named temp matches an element named temperature. An empty list never matches.
     */
    protected boolean hasBreakpointOnData(Element data, List<Breakpoint> breakpoints) {
        String eventBuffer = XMLCompactPrinter.print(data);
        for (Breakpoint bp : breakpoints) {
            if (eventBuffer.contains(bp.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Installs the dataset as the single current one, creating the handler on first use. On later
     * calls only the entry bearing the new dataset's name is removed from the old topic before
     * storing, so an earlier dataset under another name stays in the maps.
     */
    public GJaxbDatasetHandler addDataset(GJaxbDataset dataset) throws Exception {
        // Step 1: set dataset handler
        GJaxbDatasetHandler currentDatasetHandler = sensorControlerModel.getDatasetHandler();
        String type = sensorControlerModel.getType();
        if (currentDatasetHandler == null) {
            currentDatasetHandler = new GJaxbDatasetHandler();
            sensorControlerModel.setDatasetHandler(currentDatasetHandler);
        } else {
            // The same case-insensitive "wsn" test as below decides which map held the dataset.
            if (type.toLowerCase().contains("wsn".toLowerCase())) {
                datasetsXMLMap.get(currentDatasetHandler.getTopicToSubscribe()).remove(dataset.getName());
            } else {
                datasetsJSONMap.get(currentDatasetHandler.getTopicToSubscribe()).remove(dataset.getName());
            }
        }

        // Step 2: check name & set dataset
        if (dataset.getName() == null || dataset.getName().isBlank()) {
            throw new Exception("Dataset must be have a name");
        } else {
            currentDatasetHandler.setName(dataset.getName());
            currentDatasetHandler.setTopicToSubscribe(dataset.getTopicToSubscribe());
            currentDatasetHandler.setDataset(dataset);

            // Step 3: create element list
            // check dataset conf
            if (!currentDatasetHandler.getDataset().isSetDatasetConfiguration()) {
                currentDatasetHandler.getDataset().setDatasetConfiguration(new GJaxbDatasetConfiguration());
                currentDatasetHandler.getDataset().getDatasetConfiguration().setEmissions(new GJaxbDatasetConfiguration.Emissions());
                // Default period here is 500 ms, unlike the 300 ms fallback in play; play sees
                // this value first.
                currentDatasetHandler.getDataset().getDatasetConfiguration().getEmissions().setPeriod(500);
            }
            if (type.toLowerCase().contains("wsn".toLowerCase())) {
                if (datasetsXMLMap.get(currentDatasetHandler.getTopicToSubscribe()) == null) {
                    datasetsXMLMap.put(currentDatasetHandler.getTopicToSubscribe(), new HashMap<String, List<Element>>());
                }
                // The XML path converts the whole dataset up front through the subclass, so
                // conversion errors surface here rather than during emission.
                datasetsXMLMap.get(currentDatasetHandler.getTopicToSubscribe()).put(dataset.getName(), createXMLElementsFromDataset(dataset));
            } else {
                if (datasetsJSONMap.get(currentDatasetHandler.getTopicToSubscribe()) == null) {
                    datasetsJSONMap.put(currentDatasetHandler.getTopicToSubscribe(), new HashMap<String, List<GJaxbSensorEvent>>());
                }
                // Other types keep the dataset's sensor events as they are; each is marshalled to
                // XML only when emitted.
                datasetsJSONMap.get(currentDatasetHandler.getTopicToSubscribe()).put(dataset.getName(), dataset.getData().getSensorEvent());
            }
            // Size comes from the subclass, not from the stored list.
            currentDatasetHandler.setDatasetSize(getDatasetSize(dataset));
            return currentDatasetHandler;
        }
    }

    /**
     * Same as addDataset: the new dataset replaces the current one.
     */
    public GJaxbDatasetHandler updateDataset(GJaxbDataset dataset) throws Exception {
        return addDataset(dataset);
    }

    /**
     * Only detaches the handler from the model; stored events stay in the maps. Play,
     * stopAllDatasets and updateDatasetConfiguration need a handler, so addDataset must run again
     * before them.
     */
    public void removeDataset(GJaxbDataset dataset) {
        GJaxbDatasetHandler datasetHandler = sensorControlerModel.getDatasetHandler();
        sensorControlerModel.setDatasetHandler(null);
    }

    protected abstract int getDatasetSize(GJaxbDataset dataset);

    /**
     * Replaces the stored dataset's whole configuration, period, frequency and breakpoints
     * together. The period applies from the next play, since a running emission has already read
     * it, while breakpoints are re-read per event.
     */
    public GJaxbDatasetHandler updateDatasetConfiguration(GJaxbDataset dataset) {
        GJaxbDatasetHandler datasetHandler = sensorControlerModel.getDatasetHandler();
        datasetHandler.getDataset().setDatasetConfiguration(dataset.getDatasetConfiguration());
        return datasetHandler;
    }

    protected abstract List<Element> createXMLElementsFromDataset(GJaxbDataset dataset) throws Exception;

    /**
     * Stops only the current dataset; a handler must be present.
     */
    public void stopAllDatasets() {
        stopDataSetOnTopic(sensorControlerModel.getDatasetHandler().getName(), sensorControlerModel.getDatasetHandler());
    }

    /**
     * Wraps the payload's root element in a listen request for this data source and passes it to
     * the sensor manager; a null eventIndex or topic list leaves those fields unset.
     */
    public void sendEvent(Document payload, List<QName> topics, Map<QName, String> context, String collaborationName, String knowledgeSpaceName, Integer eventIndex) throws Exception {
        GJaxbListen request = new GJaxbListen();
        request.setDataSourceId(Neo4JId.cleanId(sensorControlerModel.getDataSource().getId()));
        request.setCollaborationName(collaborationName);
        request.setKnowledgeSpaceName(knowledgeSpaceName);
        if (eventIndex != null) {
            request.setEventIndex(eventIndex);
        }
        if (topics != null) {
            request.getTopic().addAll(topics);
        }

        request.setPayload(new GJaxbListen.Payload());
        request.getPayload().setAny(payload.getDocumentElement());

        sensorManager.listen(request);
    }
}
