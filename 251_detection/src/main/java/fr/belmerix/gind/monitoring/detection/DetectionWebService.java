/*
 * Hosts the detection implementation as a web service: onInit builds a DetectionImpl from the
 * context and registers it as detectionEngine, and create starts one on localhost.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DetectionWebService extends SPIWebServicePrimitives {

    private static final Logger LOG = LoggerFactory.getLogger(DetectionWebService.class.getName());

    private DetectionImpl detectionGov = null;

    public DetectionWebService() throws Exception {
    }

    @Override
    public void onInit(Map<String, Object> context) {
        try {
            detectionGov = new DetectionImpl(context);
            registerWSImplementation("detectionEngine", detectionGov);
        } catch (Exception e) {
            // Failures from building the clients or loading detectors are rethrown unchecked,
            // because onInit declares no checked exceptions.
            throw new UncheckedException(e);
        }
    }

    public static DetectionWebService create(int port) throws Exception {
        DetectionWebService collabGovServer = new DetectionWebService();
        // No proxy-port is set, so DetectionImpl uses -1, and the int port parses through its
        // string form.
        collabGovServer.start(new HashMap<String, Object>() {{
            put("host", "localhost");
            put("port", port);
        }});
        return collabGovServer;
    }

}
