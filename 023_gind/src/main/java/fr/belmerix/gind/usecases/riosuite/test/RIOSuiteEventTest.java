/*
 * Base for event-profile tests. Before each test it finds the governance, interpretation-engine,
 * event-broker, event-storage and sensor-manager services among the bundle's web services; a field
 * stays null when no service of that type is deployed. activateSensor marks a named core Sensor
 * node ACTIVE and remembers it in sensors. runCEPRule passes three of the wired services to a
 * CEPClientRunner, so it relies on wireBackendServices having run first.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.rio.container.RIOSuiteAbstractContainer;
import fr.belmerix.gind.rio.container.RIOSuiteContainerFactory;
import fr.belmerix.gind.rio.container.RIOSuiteProfile;
import fr.belmerix.gind.rio.dw.resources.gov.CoreResource;
import fr.belmerix.gind.sensors.manager.SensorManagerClient;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.usecases.RIOAbstractProject;
import fr.belmerix.gind.usecases.cep.helper.CEPClientRunner;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.BeforeEach;
import org.w3c.dom.Document;

public class RIOSuiteEventTest extends RIOSuiteTest {

    protected GovernanceWebService governanceServer = null;
    protected InterpretationEngineContainer interpretationEngine = null;
    protected EventBrokerWebService eventBrokerServer = null;
    protected EventStorageWebService eventStorageServer = null;
    protected SensorManagerWebService sensorManagerServer = null;
    protected StorageClient storageClient = null;
    protected CoreGovClient coreGovClient = null;
    protected SensorManagerClient epsClient = null;
    /**
     * Keyed by sensor name. Activating the same name again replaces the stored node with the newly
     * updated one.
     */
    protected Map<String, GJaxbNode> sensors = new HashMap<>();

    public RIOSuiteEventTest(RIOAbstractProject uc) throws Exception {
        super(uc);
    }

    /**
     * Runs before every test, so each test sees the services of the current bundle.
     */
    @BeforeEach
    public void wireBackendServices() {
        governanceServer = findWebservice(GovernanceWebService.class);
        interpretationEngine = findWebservice(InterpretationEngineContainer.class);
        eventBrokerServer = findWebservice(EventBrokerWebService.class);
        eventStorageServer = findWebservice(EventStorageWebService.class);
        sensorManagerServer = findWebservice(SensorManagerWebService.class);
    }

    private <T> T findWebservice(Class<T> type) {
        // Uses isInstance, so an instance of a subclass also matches. The first match in the
        // bundle's list wins, and null is returned when nothing matches.
        return bundle.getWebservices().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /**
     * Sets the named Sensor node to the ACTIVE status (clearing FREEZE) and
     * records it in {@link #sensors}.
     */
    protected void activateSensor(String sensorName, DWUser user) throws Exception {
        // The lookup is limited to the user's current collaboration and knowledge space, and the
        // name must match exactly.
        CoreResource core = (CoreResource) bundle.getRioga().getResourcesManager().findResource(CoreResource.class);
        QName sensorType = GenericModelHelper.core("Sensor");
        List<GJaxbNode> nodes = core.findNodesByTypesAndOrProperties(user, List.of(sensorType), null, null,
                user.getCurrentCollaborationName(), user.getCurrentKnowledgeSpaceName());
        GJaxbNode sensor = nodes.stream().filter(n -> sensorName.equals(GenericModelHelper.getName(n)))
                .findFirst().orElseThrow(() -> new Exception("No Sensor named '" + sensorName + "' found"));
        // ACTIVE is removed before being added so it is not listed twice. FREEZE is cleared so the
        // sensor ends up active only.
        sensor.getStatus().remove(GJaxbStatusType.ACTIVE);
        sensor.getStatus().remove(GJaxbStatusType.FREEZE);
        sensor.getStatus().add(GJaxbStatusType.ACTIVE);
        // The node is stored through the core resource before being cached, so the map holds the
        // version that was sent.
        core.updateNode(user, sensor);
        sensors.put(sensorName, sensor);
    }

    /** Runs a complex-event CEP rule over the given input events and returns the resulting notifications. */
    @SafeVarargs
    protected final List<GJaxbNotify> runCEPRule(URL ruleFile, int expectedNotificationCount, Map.Entry<QName, List<Document>>... inputEventsPerTopic) throws Exception {
        // A new runner is built on each call from the fields filled in by wireBackendServices. Any
        // service not found is passed as null.
        CEPClientRunner runner = new CEPClientRunner(governanceServer, interpretationEngine, eventStorageServer);
        return runner.runComplexTest(ruleFile, expectedNotificationCount, inputEventsPerTopic);
    }

    @Override
    protected RIOSuiteAbstractContainer initContainer() throws Exception {
        return RIOSuiteContainerFactory.create(RIOSuiteProfile.EVENT);
    }
}
