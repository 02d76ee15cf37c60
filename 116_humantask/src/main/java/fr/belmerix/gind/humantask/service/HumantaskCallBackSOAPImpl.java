package fr.belmerix.gind.humantask.service;

import fr.belmerix.gind.humantask.GJaxbAddTaskASyncCallBack;
import fr.belmerix.gind.humantask.GJaxbAddTaskASyncCallBackResponse;
import fr.weltavo.emac.humantask.FaultMessage;
import fr.weltavo.emac.humantask.HumanTaskCallBack;

import java.util.Map;

import javax.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registered by HumantaskWebService under the name HumanTaskCallBack.
 */
@WebService(serviceName = "humantaskCallBack",
        portName = "humantaskCallBackSOAP",
        targetNamespace = "http://www.emac.weltavo.fr/humantask",
        wsdlLocation = "classpath:wsdl/humantask.wsdl",
        endpointInterface = "fr.weltavo.emac.humantask.HumanTaskCallBack")
public class HumantaskCallBackSOAPImpl implements HumanTaskCallBack {

	private static final Logger LOG = LoggerFactory.getLogger(HumantaskCallBackSOAPImpl.class.getName());

	/**
	 * The context is accepted but not stored.
	 */
	public HumantaskCallBackSOAPImpl(Map<String, Object> context) {
	}

	public GJaxbAddTaskASyncCallBackResponse addTaskASyncCallBack(
			GJaxbAddTaskASyncCallBack parameters)
			throws FaultMessage {
		LOG.info("Executing operation addTaskASyncCallBack");
		GJaxbAddTaskASyncCallBackResponse _return = null;
		return _return;
	}
}
