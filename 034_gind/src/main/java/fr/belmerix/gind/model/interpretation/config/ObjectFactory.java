/*
 * Supplies one no-argument factory method for each JAXB-bound class of the interpretation
 * configuration model, so that JAXB can create instances while unmarshalling XML and callers can
 * build objects to marshal. Each method calls the matching public no-argument constructor and
 * returns a fresh, empty instance. No state is held between calls and no call order is required.
 * Nested types such as the OthersParams and Inputs classes get their own methods, named by joining
 * the outer and inner class names. The methods cover learning, prediction, deployment,
 * configuration retrieval and update, graphical view generation and predefined label methods.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

  /**
   * JAXB instantiates a registry class through a public no-argument constructor. This one sets
   * nothing, so any instance behaves the same as any other.
   */
  public ObjectFactory() {
  }

  /**
   * Each create method builds a new object on every call, so two callers never receive the same
   * instance and changes to one result do not affect another.
   */
  public GJaxbCommonLearningConfig createGJaxbCommonLearningConfig() {
    return new GJaxbCommonLearningConfig();
  }

  public GJaxbLearningConfig createGJaxbLearningConfig() {
    return new GJaxbLearningConfig();
  }

  public GJaxbLearnASync createGJaxbLearnASync() {
    return new GJaxbLearnASync();
  }

  public GJaxbInterpretationConfigs createGJaxbInterpretationConfigs() {
    return new GJaxbInterpretationConfigs();
  }

  public GJaxbInterpretationConfig createGJaxbInterpretationConfig() {
    return new GJaxbInterpretationConfig();
  }

  public GJaxbCepRule createGJaxbCepRule() {
    return new GJaxbCepRule();
  }

  public GJaxbMlConfig createGJaxbMlConfig() {
    return new GJaxbMlConfig();
  }

  public GJaxbRequestType createGJaxbRequestType() {
    return new GJaxbRequestType();
  }

  /**
   * Two different outer classes each declare a nested OthersParams type, so the outer class name
   * is part of each method name to keep the two factories distinct. Each nested type needs its own
   * method.
   */
  public GJaxbCommonLearningConfig.OthersParams createGJaxbCommonLearningConfigOthersParams() {
    return new GJaxbCommonLearningConfig.OthersParams();
  }

  public GJaxbNeuralNetworkConfig createGJaxbNeuralNetworkConfig() {
    return new GJaxbNeuralNetworkConfig();
  }

  public GJaxbModel createGJaxbModel() {
    return new GJaxbModel();
  }

  /**
   * This creates the learning-config variant of OthersParams, which is a separate type from the
   * common-learning-config one created above.
   */
  public GJaxbLearningConfig.OthersParams createGJaxbLearningConfigOthersParams() {
    return new GJaxbLearningConfig.OthersParams();
  }

  public GJaxbLearningResult createGJaxbLearningResult() {
    return new GJaxbLearningResult();
  }

  public GJaxbEpoch createGJaxbEpoch() {
    return new GJaxbEpoch();
  }

  public GJaxbSpecificChart createGJaxbSpecificChart() {
    return new GJaxbSpecificChart();
  }

  public GJaxbResourcesToDownload createGJaxbResourcesToDownload() {
    return new GJaxbResourcesToDownload();
  }

  public GJaxbPythonFunctionType createGJaxbPythonFunctionType() {
    return new GJaxbPythonFunctionType();
  }

  public GJaxbCommonLearningResult createGJaxbCommonLearningResult() {
    return new GJaxbCommonLearningResult();
  }

  public GJaxbPredictConfig createGJaxbPredictConfig() {
    return new GJaxbPredictConfig();
  }

  public GJaxbInputPropertyFromLearning createGJaxbInputPropertyFromLearning() {
    return new GJaxbInputPropertyFromLearning();
  }

  public GJaxbMlMetaProperty createGJaxbMlMetaProperty() {
    return new GJaxbMlMetaProperty();
  }

  public GJaxbRuntimeMetaPropertyForTestRequest createGJaxbRuntimeMetaPropertyForTestRequest() {
    return new GJaxbRuntimeMetaPropertyForTestRequest();
  }

  public GJaxbRuntimeResultMetaProperty createGJaxbRuntimeResultMetaProperty() {
    return new GJaxbRuntimeResultMetaProperty();
  }

  public GJaxbEventAction createGJaxbEventAction() {
    return new GJaxbEventAction();
  }

  public GJaxbSchemaDefinition createGJaxbSchemaDefinition() {
    return new GJaxbSchemaDefinition();
  }

  public GJaxbContext createGJaxbContext() {
    return new GJaxbContext();
  }

  public GJaxbSubscriptionsRequired createGJaxbSubscriptionsRequired() {
    return new GJaxbSubscriptionsRequired();
  }

  public GJaxbSubscriptionRequiredType createGJaxbSubscriptionRequiredType() {
    return new GJaxbSubscriptionRequiredType();
  }

  public GJaxbLearningResultByNetworkName createGJaxbLearningResultByNetworkName() {
    return new GJaxbLearningResultByNetworkName();
  }

  public GJaxbLastLearningResult createGJaxbLastLearningResult() {
    return new GJaxbLastLearningResult();
  }

  /**
   * The nested Inputs of the asynchronous learn request is a different type from the top-level
   * GJaxbInputs created further down, so the two factories must not be swapped.
   */
  public GJaxbLearnASync.Inputs createGJaxbLearnASyncInputs() {
    return new GJaxbLearnASync.Inputs();
  }

  /**
   * The asynchronous learn operation has a response and a fault type, plus a callback message that
   * has its own response and fault types. Each of these message types has a separate factory here.
   */
  public GJaxbLearnASyncResponse createGJaxbLearnASyncResponse() {
    return new GJaxbLearnASyncResponse();
  }

  public GJaxbLearnASyncFault createGJaxbLearnASyncFault() {
    return new GJaxbLearnASyncFault();
  }

  public GJaxbLearnASyncCallBack createGJaxbLearnASyncCallBack() {
    return new GJaxbLearnASyncCallBack();
  }

  public GJaxbLearnASyncCallBackResponse createGJaxbLearnASyncCallBackResponse() {
    return new GJaxbLearnASyncCallBackResponse();
  }

  public GJaxbLearnASyncCallBackFault createGJaxbLearnASyncCallBackFault() {
    return new GJaxbLearnASyncCallBackFault();
  }

  public GJaxbInputs createGJaxbInputs() {
    return new GJaxbInputs();
  }

  public GJaxbOutputs createGJaxbOutputs() {
    return new GJaxbOutputs();
  }

  /**
   * The prediction request, response and fault types follow the same request, response and fault
   * pattern used by the other operations in this registry.
   */
  public GJaxbPredict createGJaxbPredict() {
    return new GJaxbPredict();
  }

  public GJaxbPredictResponse createGJaxbPredictResponse() {
    return new GJaxbPredictResponse();
  }

  public GJaxbPredictFault createGJaxbPredictFault() {
    return new GJaxbPredictFault();
  }

  /**
   * Deploy and undeploy methods are interleaved with the configuration-retrieval ones. The order
   * of methods in this class has no effect on behaviour, so new factories can be added anywhere.
   */
  public GJaxbUndeploy createGJaxbUndeploy() {
    return new GJaxbUndeploy();
  }

  public GJaxbDeployResult createGJaxbDeployResult() {
    return new GJaxbDeployResult();
  }

  public GJaxbGetInterpretationConfig createGJaxbGetInterpretationConfig() {
    return new GJaxbGetInterpretationConfig();
  }

  public GJaxbDeploy createGJaxbDeploy() {
    return new GJaxbDeploy();
  }

  public GJaxbPackage createGJaxbPackage() {
    return new GJaxbPackage();
  }

  public GJaxbUndeployResponse createGJaxbUndeployResponse() {
    return new GJaxbUndeployResponse();
  }

  public GJaxbGetInterpretationConfigResponse createGJaxbGetInterpretationConfigResponse() {
    return new GJaxbGetInterpretationConfigResponse();
  }

  public GJaxbDeployResponse createGJaxbDeployResponse() {
    return new GJaxbDeployResponse();
  }

  /**
   * GJaxbFault is a general fault type, separate from the operation-specific faults such as
   * GJaxbUndeployFault and GJaxbDeployFault that follow it.
   */
  public GJaxbFault createGJaxbFault() {
    return new GJaxbFault();
  }

  public GJaxbUndeployFault createGJaxbUndeployFault() {
    return new GJaxbUndeployFault();
  }

  public GJaxbDeployFault createGJaxbDeployFault() {
    return new GJaxbDeployFault();
  }

  /**
   * The plural configuration query has its own request, response and fault types. These are
   * separate from the singular GJaxbGetInterpretationConfig types created above.
   */
  public GJaxbGetInterpretationConfigs createGJaxbGetInterpretationConfigs() {
    return new GJaxbGetInterpretationConfigs();
  }

  public GJaxbGetInterpretationConfigsResponse createGJaxbGetInterpretationConfigsResponse() {
    return new GJaxbGetInterpretationConfigsResponse();
  }

  public GJaxbGetInterpretationConfigsFault createGJaxbGetInterpretationConfigsFault() {
    return new GJaxbGetInterpretationConfigsFault();
  }

  public GJaxbGetInterpretationConfigFault createGJaxbGetInterpretationConfigFault() {
    return new GJaxbGetInterpretationConfigFault();
  }

  /**
   * Updating an interpretation configuration uses its own request, response and fault types. None
   * of them is shared with deploy or retrieval.
   */
  public GJaxbUpdateInterpretationConfig createGJaxbUpdateInterpretationConfig() {
    return new GJaxbUpdateInterpretationConfig();
  }

  public GJaxbUpdateInterpretationConfigResponse createGJaxbUpdateInterpretationConfigResponse() {
    return new GJaxbUpdateInterpretationConfigResponse();
  }

  public GJaxbUpdateInterpretationConfigFault createGJaxbUpdateInterpretationConfigFault() {
    return new GJaxbUpdateInterpretationConfigFault();
  }

  /**
   * Generating a graphical view from a model follows the same three-type pattern of request,
   * response and fault.
   */
  public GJaxbGenerateGraphicalViewFromModel createGJaxbGenerateGraphicalViewFromModel() {
    return new GJaxbGenerateGraphicalViewFromModel();
  }

  public GJaxbGenerateGraphicalViewFromModelResponse createGJaxbGenerateGraphicalViewFromModelResponse() {
    return new GJaxbGenerateGraphicalViewFromModelResponse();
  }

  public GJaxbGenerateGraphicalViewFromModelFault createGJaxbGenerateGraphicalViewFromModelFault() {
    return new GJaxbGenerateGraphicalViewFromModelFault();
  }

  /**
   * Applying a predefined label method involves supporting types created next: additional
   * information, tree items, realized-by links, the method return and tree-to-type mappings. The
   * operation's response and fault types follow after them.
   */
  public GJaxbApplyPredefinedLabelMethod createGJaxbApplyPredefinedLabelMethod() {
    return new GJaxbApplyPredefinedLabelMethod();
  }

  public GJaxbAdditionalInformation createGJaxbAdditionalInformation() {
    return new GJaxbAdditionalInformation();
  }

  public GJaxbTreeItem createGJaxbTreeItem() {
    return new GJaxbTreeItem();
  }

  public GJaxbRealizedBy createGJaxbRealizedBy() {
    return new GJaxbRealizedBy();
  }

  public GJaxbPredefinedLabelMethodReturn createGJaxbPredefinedLabelMethodReturn() {
    return new GJaxbPredefinedLabelMethodReturn();
  }

  public GJaxbTreeToType createGJaxbTreeToType() {
    return new GJaxbTreeToType();
  }

  public GJaxbApplyPredefinedLabelMethodResponse createGJaxbApplyPredefinedLabelMethodResponse() {
    return new GJaxbApplyPredefinedLabelMethodResponse();
  }

  public GJaxbApplyPredefinedLabelMethodFault createGJaxbApplyPredefinedLabelMethodFault() {
    return new GJaxbApplyPredefinedLabelMethodFault();
  }

  /**
   * GJaxbMethodDescription is created on its own so that the list operation below can build and
   * return method descriptions.
   */
  public GJaxbMethodDescription createGJaxbMethodDescription() {
    return new GJaxbMethodDescription();
  }

  /**
   * Listing all predefined label methods ends the registry with its request, response and fault
   * types. Any new bound type needs a matching create method added in the same style.
   */
  public GJaxbGetAllPredefinedLabelMethods createGJaxbGetAllPredefinedLabelMethods() {
    return new GJaxbGetAllPredefinedLabelMethods();
  }

  public GJaxbGetAllPredefinedLabelMethodsResponse createGJaxbGetAllPredefinedLabelMethodsResponse() {
    return new GJaxbGetAllPredefinedLabelMethodsResponse();
  }

  public GJaxbGetAllPredefinedLabelMethodsFault createGJaxbGetAllPredefinedLabelMethodsFault() {
    return new GJaxbGetAllPredefinedLabelMethodsFault();
  }
}
