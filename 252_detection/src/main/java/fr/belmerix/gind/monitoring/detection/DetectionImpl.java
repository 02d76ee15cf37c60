/*
 * Turns a detection request into a call on a pluggable detector. The constructor reads host, port
 * and an optional proxy-port from the context, builds core and models governance clients from
 * them, then loads every AbstractDetection provider through ServiceLoader, hands each both clients
 * and indexes it by class name. detect picks the provider named by the request, passes it the
 * CoreGov stored by setCore, and wraps its reports in a response.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.detectiongeneratorinstance.GJaxbDetectionGeneratorInstance;
import fr.belmerix.gind.detectiongeneratorinstance.GJaxbDetectionGeneratorInstances;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReports;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.monitoring.detection.DetectFault;
import fr.weltavo.emac.monitoring.detection.Detection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class DetectionImpl implements Detection {

	private Map<String, Object> context = null;
	private ServiceLoader<AbstractDetection> detectionGeneratorLoader = ServiceLoader.load(AbstractDetection.class);
	/**
	 * Keyed by each provider's fully qualified class name, the same string detect reads from the
	 * clazz of the request's generator instance.
	 */
	private Map<String, AbstractDetection> detectionGenerators = new HashMap<>();
	/**
	 * Stays null until setCore is called, and detect passes it on to the chosen provider as it is.
	 */
	private CoreGov core = null;
	private CoreGovClient coreClient = null;
	private ModelsGovClient modelsClient = null;

	public DetectionImpl(Map<String, Object> context) throws Exception {
		this.context = context;
		String host = (String) context.get("host");
		// toString lets the port arrive as an Integer or a String; a missing port entry makes
		// construction throw.
		Integer port = Integer.parseInt(context.get("port").toString());
		Integer proxify = null;
		if (context.get("proxy-port") != null) {
			proxify = Integer.parseInt(context.get("proxy-port").toString());
		}
		// Get clients
		this.coreClient = new CoreGovClient("http://"+IPUtil.createPrettyHost(host, port, proxify) + "/gov_core");
		this.modelsClient = new ModelsGovClient("http://"+IPUtil.createPrettyHost(host, port, proxify) + "/gov_models");	
		initDetectionGenerators();	
	}

	public void setCore(CoreGov core) {
		this.core = core;
	}

	@Override
	public GJaxbDetectResponse detect(GJaxbDetect parameters) throws DetectFault {
		GJaxbDetectionReports reports = null;
		try {
			// An unknown class name yields null here, so the next line throws and the catch turns
			// that into a DetectFault.
			AbstractDetection procGen = detectionGenerators.get(parameters.getDetectionGeneratorInstance().getClazz());
			procGen.setCore(core);
			reports = procGen.detect(parameters.getCurrentCollaborationName(), parameters.getCurrentKnowledgeSpaceName(), parameters.data,parameters.getModelsComparison());		
		} catch (Throwable e) {
			e.printStackTrace();
			throw new DetectFault(e.getMessage(), e);
		}
		GJaxbDetectResponse resp = new GJaxbDetectResponse();
		resp.setDetectionReports(reports);
		return resp;
	}

	private GJaxbDetectionGeneratorInstances initDetectionGenerators() throws Exception {
		GJaxbDetectionGeneratorInstances res = new GJaxbDetectionGeneratorInstances();
		// Clearing and reloading first means the map is rebuilt from fresh provider instances
		// rather than added to earlier ones.
		detectionGenerators.clear();
		detectionGeneratorLoader.reload();
		Iterator<AbstractDetection> DetectionGeneratorsIterator = detectionGeneratorLoader.iterator();
		while (DetectionGeneratorsIterator.hasNext()) {
			AbstractDetection detectionGenerator = DetectionGeneratorsIterator.next();
			detectionGenerator.setCoreClient(coreClient);
			detectionGenerator.setModelClient(modelsClient);
			detectionGenerators.put(detectionGenerator.getClass().getName(), detectionGenerator);
			GJaxbDetectionGeneratorInstance gen = new GJaxbDetectionGeneratorInstance();
			gen.setName(detectionGenerator.getName());
			gen.setClazz(detectionGenerator.getClass().getName());
			gen.setDescription(detectionGenerator.getDescription());
			gen.setInputNgClickFunction(detectionGenerator.getInputJavascriptFunctionToCall());
			gen.setOutputNgClickFunction(detectionGenerator.getOutputJavascriptFunctionToCall());
			res.getDetectionGeneratorInstance().add(gen);
		}
		return res;
	}


}
