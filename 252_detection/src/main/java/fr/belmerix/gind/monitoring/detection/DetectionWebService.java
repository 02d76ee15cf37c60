/*
 * Exposes the detection engine as a web service: onInit builds a DetectionImpl from the context
 * and registers it under the name detectionEngine, and wraps any construction failure in an
 * unchecked exception.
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

	public void onInit(Map<String, Object> context) {		
		try {
			detectionGov = new DetectionImpl(context);
			registerWSImplementation("detectionEngine", detectionGov);
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	@Override
	public void stop() throws Exception {
		super.stop();
	}

	public static DetectionWebService create(int port) throws Exception {
		DetectionWebService collabGovServer = new DetectionWebService();
		// The map carries only host and port, with no proxy-port entry.
		collabGovServer.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", port);
			}
		});
		return collabGovServer;
	}
}
