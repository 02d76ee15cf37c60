/*
 * Maps each backend that can be selected to the web service class the container creates by
 * reflection through its public no-argument constructor. RIOSuiteContainerBuilder turns the chosen
 * constants into a list of classes with getServiceClass(). The order of the constants has no
 * effect on startup, because the container starts classes by its own wave table. All sixteen
 * classes listed here appear in that table.
 */
package fr.belmerix.gind.rio.container;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.game_master.GameMasterWebService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.h2gis.gis.H2GisWebService;
import fr.belmerix.gind.humantask.HumantaskWebService;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.mock.endpoints.manager.MockEndpointManagerWebService;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;
import fr.belmerix.gind.osm.gis.OsmGisWebService;
import fr.belmerix.gind.sensors.controler.SensorControlerWebService;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.timeseries.mongodb.server.TimeSeriesWebService;
import fr.belmerix.gind.workflow.engine.WSContainer;

/**
 * Each constant holds one class. The builder adds constants to a set, so selecting the same
 * constant twice still starts its service only once.
 */
public enum RIOBackend {
    EVENT_STORAGE(EventStorageWebService.class),
    TIME_SERIES(TimeSeriesWebService.class),
    CAMPAIGN_MANAGER(CampaignManagerWebService.class),
    GOVERNANCE(GovernanceWebService.class),
    EVENT_BROKER(EventBrokerWebService.class),
    HUMANTASK(HumantaskWebService.class),
    WORKFLOW(WSContainer.class),
    MOCK_ENDPOINT_MANAGER(MockEndpointManagerWebService.class),
    SENSOR_MANAGER(SensorManagerWebService.class),
    SENSOR_CONTROLER(SensorControlerWebService.class),
    H2GIS(H2GisWebService.class),
    OSM_GIS(OsmGisWebService.class),
    DETECTION(DetectionWebService.class),
    GAME_MASTER(GameMasterWebService.class),
    INTERPRETATION_ENGINE(InterpretationEngineContainer.class),
    MONITORING(MonitoringWebService.class),
    ;

    /**
     * The class must implement SPIWebServicePrimitives so the container can call start, stop,
     * isStarted and getPort on the instance it creates.
     */
    private final Class<? extends SPIWebServicePrimitives> serviceClass;

    RIOBackend(Class<? extends SPIWebServicePrimitives> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public Class<? extends SPIWebServicePrimitives> getServiceClass() {
        return this.serviceClass;
    }
}
