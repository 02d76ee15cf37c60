/*
 * SOAP endpoint that records the answer to an asynchronous human task: each callback serializes
 * the task to JSON, wraps it in an XML element and sends it as an update through the storage
 * client built at construction, returning the id that storage reports. Any failure is logged and
 * surfaced as a SOAP fault.
 */
package fr.belmerix.gind.humantask.service;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.humantask.FaultMessage;
import fr.belmerix.gind.humantask.GJaxbAddTaskASyncCallBack;
import fr.belmerix.gind.humantask.GJaxbAddTaskASyncCallBackResponse;
import fr.belmerix.gind.humantask.HumanTaskCallBack;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.client.StorageClient;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import jakarta.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(serviceName = "humantaskCallBackService",
        portName = "humantaskCallBackSOAP",
        targetNamespace = "http://www.gind.belmerix.fr/humantask",
        wsdlLocation = "wsdl/humantask.wsdl",
        endpointInterface = "fr.belmerix.gind.humantask.HumanTaskCallBack")
public class HumantaskCallBackSOAPImpl implements HumanTaskCallBack {

	private static final Logger LOG = LoggerFactory.getLogger(HumantaskCallBackSOAPImpl.class.getName());

	private StorageClient client = null;

	/**
	 * The answers are written to the storage service of the context ("storage").
	 */
	public HumantaskCallBackSOAPImpl(Map<String, Object> context) throws Exception {
		this.client = new StorageClient((String) context.get("storage"));
	}

	public GJaxbAddTaskASyncCallBackResponse addTaskASyncCallBack(
			GJaxbAddTaskASyncCallBack parameters)
			throws FaultMessage {
		LOG.info("Executing operation addTaskASyncCallBack");
		try {
			// the answered task replaces the one stored by addTaskASync under the id it returned
			GJaxbUpdate update = new GJaxbUpdate();
			update.setCollection("humantask");
			update.setId(parameters.getReturn().getId());
			// Closing sequences inside the JSON are split across two CDATA sections so the wrapper
			// stays well-formed; for example a]]>b becomes a]]]]><![CDATA[>b, which parses back to
			// the text a]]>b.
			String document = "<gind:json xmlns:gind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + String.valueOf(JSONJAXBContext.getInstance().marshallAnyElement(parameters.getReturn().getTask())).replace("]]>", "]]]]><![CDATA[>") + "]]></gind:json>";
			// The string is encoded as UTF-8 bytes before parsing, and the parsed root element
			// becomes the update payload.
			update.setAny(DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
			GJaxbAddTaskASyncCallBackResponse _return = new GJaxbAddTaskASyncCallBackResponse();
			// The response carries the id returned by storage rather than the requested one.
			_return.setId(client.update(update).getId());
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}
}
