/*
 * Dispatches interpretation commands to two low-level engines, one for CEP rules and one for ML
 * configs, both built in the constructor from the same producer address, topic set, high-level
 * engine address, subscriber and context. Deployment splits a request into one-config requests and
 * routes each by its content. Single-config lookup asks the CEP engine first and falls back to the
 * ML engine. Listing and undeployment go to both engines, while learning, prediction and graphical
 * views go only to the ML engine.
 */
package fr.belmerix.gind.io.interpretation.engine;

import fr.belmerix.gind.event.interpretation.config.InterpretationConfigDeployHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.interpretationconfigs.DeployFault;
import fr.belmerix.gind.interpretationconfigs.GenerateGraphicalViewFromModelFault;
import fr.belmerix.gind.interpretationconfigs.GetInterpretationConfigFault;
import fr.belmerix.gind.interpretationconfigs.GetInterpretationConfigsFault;
import fr.belmerix.gind.interpretationconfigs.InterpretationCommand;
import fr.belmerix.gind.interpretationconfigs.LearnASyncFault;
import fr.belmerix.gind.interpretationconfigs.PredictFault;
import fr.belmerix.gind.interpretationconfigs.UndeployFault;
import fr.belmerix.gind.interpretationconfigs.UpdateInterpretationConfigFault;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResult;
import fr.belmerix.gind.model.interpretation.config.GJaxbGenerateGraphicalViewFromModel;
import fr.belmerix.gind.model.interpretation.config.GJaxbGenerateGraphicalViewFromModelResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigsResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbLearnASync;
import fr.belmerix.gind.model.interpretation.config.GJaxbLearnASyncResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredict;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredictResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfigResponse;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.oasis_open.docs.wsn.t_1.ObjectFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LowLevelInterpretationDispatcherEngineCommand implements InterpretationCommand {
	private static final Logger LOG = LoggerFactory.getLogger(LowLevelInterpretationDispatcherEngineCommand.class.getName());
	private GJaxbTopicSetType topicset = null;
	private ObjectFactory factory = new ObjectFactory();
	private String highLevelInterpretationEngineAddress = null;
	/**
	 * Both engine fields are set once in the constructor and read by the dispatching methods
	 * below; the getters hand out these same instances.
	 */
	private LowLevelInterpretationCEPEngineCommand cepEngine = null;
	private LowLevelInterpretationMLEngineCommand mlEngine = null;

	public LowLevelInterpretationDispatcherEngineCommand(String producerAddress, GJaxbTopicSetType topicset, String highLevelInterpretationEngineAddress, NotificationManagerImpl subscriber,
			Map<String, Object> context) throws Exception {
		super();
		this.topicset = topicset;
		this.highLevelInterpretationEngineAddress = highLevelInterpretationEngineAddress;
		// Both engines receive identical arguments, including the same subscriber and context map;
		// if either constructor throws, the exception leaves this constructor.
		cepEngine = new LowLevelInterpretationCEPEngineCommand(producerAddress, topicset, highLevelInterpretationEngineAddress, subscriber, context);
		mlEngine = new LowLevelInterpretationMLEngineCommand(producerAddress, topicset, highLevelInterpretationEngineAddress, subscriber, context);
	}

	@Override
	public GJaxbDeployResponse deploy(GJaxbDeploy request) throws DeployFault {
		GJaxbDeployResponse response = new GJaxbDeployResponse();
		// The result exists before the loop so each per-config deployment can append its names to
		// it; an empty config list yields an empty name list.
		response.setResult(new GJaxbDeployResult());
		try {
			LOG.debug("dispatcher rule deployment");
			GJaxbInterpretationConfigs intConfigs = InterpretationConfigDeployHelper.extractInterpretationConfig(request);
			// Each config is routed by its content, and a CEP rule wins when both a CEP rule and
			// an ML config are set. The chosen engine gets a request holding that config alone, and
			// its returned names are appended in config order.
			for (GJaxbInterpretationConfig intConfig : intConfigs.getInterpretationConfig()) {
				GJaxbInterpretationConfigs configs = new GJaxbInterpretationConfigs();
				configs.getInterpretationConfig().add(intConfig);
				// The outer request's collaboration and knowledge space names are copied into each
				// one-config request, so both engines deploy into the same scope.
				GJaxbDeploy req1 = InterpretationConfigDeployHelper.buildRequest(configs, request.getCollaborationName(), request.getKnowledgeSpaceName());
				if (intConfig.getCepRule() != null) {
					LOG.debug("cep rule deployment");
					GJaxbDeployResponse resp = cepEngine.deploy(req1);
					response.getResult().getName().addAll(resp.getResult().getName());
				} else if (intConfig.getMlConfig() != null) {
					LOG.debug("ml rule deployment");
					GJaxbDeployResponse resp = mlEngine.deploy(req1);
					response.getResult().getName().addAll(resp.getResult().getName());
				} else {
					// This fault is thrown inside the try, so the catch below replaces it with a
					// new DeployFault carrying only its message.
					throw new DeployFault("No cep rule or ml config defined !!!");
				}
			}
		} catch (Exception e) {
			// Any failure ends the loop at that config, and the names collected so far are not
			// returned, since only the new fault leaves the method.
			throw new DeployFault(e.getLocalizedMessage());
		}
		return response;
	}

	@Override
	public GJaxbGetInterpretationConfigResponse getInterpretationConfig(GJaxbGetInterpretationConfig parameters) throws GetInterpretationConfigFault {
		GJaxbGetInterpretationConfigResponse response = new GJaxbGetInterpretationConfigResponse();
		try {
			// The ML engine is queried only when the CEP response has no config set, so a name
			// known to both engines resolves to the CEP config.
			response = cepEngine.getInterpretationConfig(parameters);
			if(!response.isSetInterpretationConfig()) {
				response = mlEngine.getInterpretationConfig(parameters);
			}
		} catch (Throwable e) {
			// Throwable is caught, so errors as well as exceptions from either engine are printed
			// and rethrown as a fault that keeps the original cause.
			e.printStackTrace();
			throw new GetInterpretationConfigFault(e.getMessage(), e);
		}
		return response;
	}

	@Override
	public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		GJaxbUndeployResponse response = new GJaxbUndeployResponse();
		// Undeployment goes to both engines in turn, whichever one holds the config, and the
		// caller always gets a fresh response with nothing set.
		cepEngine.undeploy(parameters);
		mlEngine.undeploy(parameters);
		return response;
	}

	@Override
	public GJaxbGetInterpretationConfigsResponse getInterpretationConfigs(GJaxbGetInterpretationConfigs parameters) throws GetInterpretationConfigsFault {
		GJaxbGetInterpretationConfigsResponse response = new GJaxbGetInterpretationConfigsResponse();
		// In the merged list, CEP configs come first and ML configs follow, and duplicates are not
		// removed.
		response.getInterpretationConfig().addAll(cepEngine.getInterpretationConfigs(parameters).getInterpretationConfig());
		response.getInterpretationConfig().addAll(mlEngine.getInterpretationConfigs(parameters).getInterpretationConfig());
		return response;
	}

	/**
	 * Callers can use these getters to reach an engine directly, without going through the
	 * dispatch.
	 */
	public LowLevelInterpretationCEPEngineCommand getCepEngine() {
		return cepEngine;
	}

	public LowLevelInterpretationMLEngineCommand getMlEngine() {
		return mlEngine;
	}

	@Override
	public GJaxbUpdateInterpretationConfigResponse updateInterpretationConfig(GJaxbUpdateInterpretationConfig parameters) throws UpdateInterpretationConfigFault {
		return null;
	}

	@Override
	public GJaxbLearnASyncResponse learnASync(GJaxbLearnASync parameters) throws LearnASyncFault {
		// Learning, prediction and graphical view generation use only the ML engine, and its
		// result or fault is passed through unchanged.
		return mlEngine.learnASync(parameters);
	}

	@Override
	public GJaxbPredictResponse predict(GJaxbPredict parameters) throws PredictFault {
		return mlEngine.predict(parameters);
	}

	@Override
	public GJaxbGenerateGraphicalViewFromModelResponse generateGraphicalViewFromModel(GJaxbGenerateGraphicalViewFromModel parameters) throws GenerateGraphicalViewFromModelFault {
		return mlEngine.generateGraphicalViewFromModel(parameters);
	}
}
