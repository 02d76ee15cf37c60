/*
 * Exposes a SOAP interpretation-config service that fronts two low-level engines, one for CEP
 * rules and one for machine-learning configs, and routes each call to one or both of them.
 * Deployment splits a request into one request per config and sends each to the engine that its
 * content selects. Lookups ask the CEP engine first and fall back to the ML engine, and list and
 * undeploy calls go to both. Updates are an undeploy of the config's id followed by a fresh deploy
 * through this class. Prediction goes only to the ML engine.
 */
package fr.belmerix.gind.io.interpretation.engine;

import fr.belmerix.gind.commons.utils.RIOConstant;
import fr.belmerix.gind.event.interpretation.config.InterpretationConfigDeployHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.interpretationconfigs.ApplyPredefinedLabelMethodFault;
import fr.belmerix.gind.interpretationconfigs.DeployFault;
import fr.belmerix.gind.interpretationconfigs.GetAllPredefinedLabelMethodsFault;
import fr.belmerix.gind.interpretationconfigs.GetInterpretationConfigFault;
import fr.belmerix.gind.interpretationconfigs.GetInterpretationConfigsFault;
import fr.belmerix.gind.interpretationconfigs.InterpretationCommand;
import fr.belmerix.gind.interpretationconfigs.PredictCommand;
import fr.belmerix.gind.interpretationconfigs.PredictFault;
import fr.belmerix.gind.interpretationconfigs.UndeployFault;
import fr.belmerix.gind.interpretationconfigs.UpdateInterpretationConfigFault;
import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethod;
import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethodResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResult;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetAllPredefinedLabelMethods;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetAllPredefinedLabelMethodsResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigsResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredict;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredictResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfigResponse;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.oasis_open.docs.wsn.t_1.ObjectFactory;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

import java.io.File;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <code>LowLevelInterpretationDispatcherEngineCommand</code> - A low level
 * interpretation engine command.<br/>
 * Supported interpreter : cep, ml
 */
@WebService(portName = "InterpretationConfigsCommandSOAP", serviceName = "InterpretationConfigsCommandService", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs", wsdlLocation = "wsdl/InterpretationApi.wsdl", endpointInterface = "fr.belmerix.gind.interpretationconfigs.InterpretationCommand")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class LowLevelInterpretationDispatcherEngineCommand implements InterpretationCommand, PredictCommand {

	/**
	 * logger.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(LowLevelInterpretationDispatcherEngineCommand.class.getName());

	/**
	 * topicset that can dispatch events analyzed by ll ie engine.
	 */
	private GJaxbTopicSetType topicset = null;

	/**
	 * object factory.
	 */
	private ObjectFactory factory = new ObjectFactory();

	/**
	 * High level interpretation address.
	 */
	private String highLevelInterpretationEngineAddress = null;

	/**
	 * cep engine command.
	 */
	private LowLevelInterpretationCEPEngineCommand cepEngine = null;

	/**
	 * ml engine command.
	 */
	private LowLevelInterpretationMLEngineCommand mlEngine = null;

	// CONSTRUCTORS
	public LowLevelInterpretationDispatcherEngineCommand(//
			String producerAddress, // adress of the low level engine
			GJaxbTopicSetType topicset, // topic for the low level engine
			String highLevelInterpretationEngineAddress, // address of the high level engine
			NotificationManagerImpl subscriber, //
			Map<String, Object> context) //
			throws Exception {
		// Both engines are built from the same producer address, topicset, high-level address,
		// subscriber and context, CEP first; if either engine constructor throws, the dispatcher
		// is not created.
		this.topicset = topicset;
		this.highLevelInterpretationEngineAddress = highLevelInterpretationEngineAddress;
		cepEngine = new LowLevelInterpretationCEPEngineCommand(producerAddress, topicset, highLevelInterpretationEngineAddress, subscriber, context);
		mlEngine = new LowLevelInterpretationMLEngineCommand(producerAddress, topicset, highLevelInterpretationEngineAddress, subscriber, context);
	}

	@Override
	public GJaxbDeployResponse deploy(GJaxbDeploy request) throws DeployFault {
		// The result object is created up front so that rule ids from each routed config can be
		// appended to one shared list.
		GJaxbDeployResponse response = new GJaxbDeployResponse();
		response.setResult(new GJaxbDeployResult());
		try {
			LOG.trace("dispatcher rule deployment");

			// An empty config list skips the loop and returns a result with no rule ids.
			GJaxbInterpretationConfigs intConfigs = InterpretationConfigDeployHelper.extractInterpretationConfig(request);
			for (GJaxbInterpretationConfig intConfig : intConfigs.getInterpretationConfig()) {
				// check if cep engine is concerned
				if (intConfig.getCepRule() != null && intConfig.getCepRule().getRule() != null) {
					LOG.trace("cep rule deployment");
					// Each config is wrapped in its own single-config request, so every engine
					// call deploys exactly one config and the returned ids are appended in input
					// order.
					GJaxbInterpretationConfigs configs = new GJaxbInterpretationConfigs();
					configs.getInterpretationConfig().add(intConfig);
					GJaxbDeploy req1 = InterpretationConfigDeployHelper.buildRequest(configs, request.getCollaborationName(), request.getKnowledgeSpaceName(), new File[0]);
					// The resources base directory is resolved to its canonical path before the
					// request is handed to the engine; failure to resolve it surfaces through the
					// outer catch as a DeployFault.
					req1.setResourcesFolderBaseDir(new File(RIOConstant.RESOURCES_FOLDER).getCanonicalFile().toString());
					GJaxbDeployResponse resp = this.cepEngine.deploy(req1);
					response.getResult().getRuleId().addAll(resp.getResult().getRuleId());
				} else if (intConfig.getMlConfig() != null && intConfig.getMlConfig().getModule() != null) {
					// otherwise the ml engine is concerned
					LOG.trace("ml rule deployment");
					// Any ML failure is rewrapped with a message naming the request's rule id, so
					// the caller sees that text rather than the engine's own.
					try {
						GJaxbInterpretationConfigs configs = new GJaxbInterpretationConfigs();
						configs.getInterpretationConfig().add(intConfig);
						GJaxbDeploy req1 = InterpretationConfigDeployHelper.buildRequest(configs, request.getCollaborationName(), request.getKnowledgeSpaceName(), new File[0]);
						req1.setResourcesFolderBaseDir(new File(RIOConstant.RESOURCES_FOLDER).getCanonicalFile().toString());
						GJaxbDeployResponse resp = this.mlEngine.deploy(req1);
						response.getResult().getRuleId().addAll(resp.getResult().getRuleId());
					} catch (Exception e) {
						String error = "Impossible to deploy rule '" + request.getRuleId() + "' on machine learning engine !!! (Verify if Python is activated in configuration file)";
						throw new Exception(error, e);
					}
				} else {
					// if no cep nor ml configuration
					// the rule is not deployed
					throw new DeployFault("No cep rule or ml config defined !!!", null);
				}
			}
			return response;
		} catch (Exception e) {
			// Configs already deployed earlier in the loop are not undeployed here when a later
			// one fails.
			LOG.error("Failed to dispatch rule deployment: {}", e.getMessage(), e);
			throw new DeployFault(e.getLocalizedMessage(), null);
		}
	}

	@Override
	public GJaxbGetInterpretationConfigResponse getInterpretationConfig(GJaxbGetInterpretationConfig parameters) throws GetInterpretationConfigFault {
		GJaxbGetInterpretationConfigResponse response = new GJaxbGetInterpretationConfigResponse();
		try {
			// check in cep engine
			response = this.cepEngine.getInterpretationConfig(parameters);
			// if no config in cep let s check on ml engine
			if (!response.isSetInterpretationConfig()) {
				// The ML engine is consulted only when the CEP engine returned no config; if both
				// have none, the ML response is returned as is.
				response = this.mlEngine.getInterpretationConfig(parameters);
			}
			return response;
		} catch (Throwable e) {
			// Throwable is caught so that even errors reach the client as a
			// GetInterpretationConfigFault with the cause attached.
			LOG.error("Failed to get interpretation config: {}", e.getMessage(), e);
			throw new GetInterpretationConfigFault(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		GJaxbUndeployResponse response = new GJaxbUndeployResponse();
		// The same request goes to both engines, CEP first; if the CEP call throws, the ML engine
		// is not asked and the exception propagates.
		this.cepEngine.undeploy(parameters);
		this.mlEngine.undeploy(parameters);
		return response;
	}

	@Override
	public GJaxbGetInterpretationConfigsResponse getInterpretationConfigs(GJaxbGetInterpretationConfigs parameters) throws GetInterpretationConfigsFault {
		GJaxbGetInterpretationConfigsResponse response = new GJaxbGetInterpretationConfigsResponse();
		// Results are concatenated, CEP configs first, then ML configs, with no merging of
		// duplicates.
		response.getInterpretationConfig().addAll(this.cepEngine.getInterpretationConfigs(parameters).getInterpretationConfig());
		response.getInterpretationConfig().addAll(this.mlEngine.getInterpretationConfigs(parameters).getInterpretationConfig());
		return response;
	}

	public LowLevelInterpretationCEPEngineCommand getCepEngine() {
		return cepEngine;
	}

	public LowLevelInterpretationMLEngineCommand getMlEngine() {
		return mlEngine;
	}

	@Override
	public GJaxbUpdateInterpretationConfigResponse updateInterpretationConfig(final GJaxbUpdateInterpretationConfig parameters) throws UpdateInterpretationConfigFault {
		// The rule of the same id is undeployed, then the new configuration is deployed.
		try {
			// Example: updating a config with id r1 builds an undeploy request whose rule id list
			// is just r1 in the given collaboration and knowledge space.
			GJaxbUndeploy undeploy = new GJaxbUndeploy();
			undeploy.setCollaborationName(parameters.getCollaborationName());
			undeploy.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
			undeploy.setRequest(new GJaxbDeployResult());
			undeploy.getRequest().getRuleId().add(parameters.getInterpretationConfig().getId());
			// The undeploy runs on both engines before the new config is deployed, so if the
			// deploy then fails the previous rule with that id is no longer deployed.
			this.undeploy(undeploy);
			GJaxbInterpretationConfigs configs = new GJaxbInterpretationConfigs();
			configs.getInterpretationConfig().add(parameters.getInterpretationConfig());
			GJaxbUpdateInterpretationConfigResponse response = new GJaxbUpdateInterpretationConfigResponse();
			// Redeploying through this class's own deploy reapplies the CEP-or-ML routing, so the
			// new config may land on a different engine than before.
			response.setResult(this.deploy(InterpretationConfigDeployHelper.buildRequest(configs, parameters.getCollaborationName(), parameters.getKnowledgeSpaceName())).getResult());
			return response;
		} catch (Exception e) {
			// Any failure from either step, including DeployFault and UndeployFault, is reported
			// as an UpdateInterpretationConfigFault keeping the cause.
			throw new UpdateInterpretationConfigFault(e.getMessage(), e);
		}
	}

	/**
	 * Every call fails, whatever method name is given, and the name is echoed in the fault
	 * message.
	 */
	@Override
	public GJaxbApplyPredefinedLabelMethodResponse applyPredefinedLabelMethod(GJaxbApplyPredefinedLabelMethod parameters) throws ApplyPredefinedLabelMethodFault {
		// No predefined labelling method is known to this engine.
		throw new ApplyPredefinedLabelMethodFault("Unknown predefined label method: " + parameters.getMethodName());
	}

	@Override
	public GJaxbGetAllPredefinedLabelMethodsResponse getAllPredefinedLabelMethods(GJaxbGetAllPredefinedLabelMethods parameters) throws GetAllPredefinedLabelMethodsFault {
		// An empty response is returned, matching the fact that no labelling method is accepted
		// above.
		return new GJaxbGetAllPredefinedLabelMethodsResponse();
	}

	@Override
	public GJaxbPredictResponse predict(GJaxbPredict parameters) throws PredictFault {
		// Predictions are delegated unchanged to the ML engine; the CEP engine takes no part.
		return this.mlEngine.predict(parameters);
	}

}
