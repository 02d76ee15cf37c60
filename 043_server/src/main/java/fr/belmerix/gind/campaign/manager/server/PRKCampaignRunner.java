/*
 * Runs risk-process campaigns against a remote workflow over SOAP. loadScenario counts, in the
 * background, the scenarios the enabled generation modes would produce from the campaign's
 * risks.xml model. createRequest turns campaign parameters and one scenario's JSON into a RunSync
 * document, and runScenario sends that document. runScenario then times the call, maps the JSON
 * reply onto the plan's metric types and pushes a result event to two endpoints taken from the
 * campaign manager context. notifyCampaign publishes the campaign with one scenario to a
 * per-campaign dashboard. The SOAP sender, the inherited campaignManager and paramsByCampaignId
 * are shared by all these steps.
 */
package fr.belmerix.gind.campaign.manager.server;

import fr.belmerix.gind.campaign.manager.server.util.MetricHelper;
import fr.belmerix.gind.campaign.manager.server.util.ParamHelper;
import fr.belmerix.gind.campaign.manager.server.util.ResourceHelper;
import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbGlobalCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbInputDeploymentInformation;
import fr.belmerix.gind.campaignManager.data.GJaxbMetric;
import fr.belmerix.gind.campaignManager.data.GJaxbMetricType;
import fr.belmerix.gind.campaignManager.data.GJaxbResourceType;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.GJaxbTypeType;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbGetResult;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPException;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.workflow.engine.prk.utils.ParametersUtil;
import fr.weltavo.emac.proriskprocess.GJaxbParameter;
import fr.weltavo.emac.proriskprocess.GJaxbRunSync;
import fr.weltavo.emac.proriskprocess.GJaxbRunSyncResponse;
import fr.weltavo.emac.websocket.command.ObjectFactory;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.w3c.dom.Document;

public class PRKCampaignRunner extends AbstractCampaignRunner {

    private static final Logger LOG = Logger.getLogger(PRKCampaignRunner.class.getName());

    /**
     * A single sender with no interceptors carries every SOAP call this runner makes, in both
     * runScenario and wsCampaign.
     */
    private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);

    public PRKCampaignRunner() {
    }

    @Override
    public String getName() {
        return "PRK";
    }

    static {
        // Registers the websocket command ObjectFactory with the JSON JAXB context once, when the
        // class loads. Any failure is rethrown unchecked, so class initialization itself fails.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{
                    ObjectFactory.class
            });
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void loadScenario(GJaxbCampaign campaign) throws Exception {
        // Each call builds its own single-thread executor, so loadScenario returns at once.
        // shutdown lets the submitted task finish and then lets the thread end. Errors inside the
        // task are only logged and never reach the caller.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The risk model must be supplied as a resource named risks.xml among the
                    // deployment's other resources. Without it the task stops here, and the
                    // exception is only logged.
                    GJaxbResourceType riskResource = ResourceHelper.findResource("risks.xml", campaign.getInputDeploymentInformation().getOtherResources());
                    if (riskResource == null) {
                        throw new Exception("Impossible to find resource risks.xml in campaign resources");
                    }
                    // The resource content is turned into bytes with the platform default charset,
                    // parsed to DOM, then unmarshalled into a generic model.
                    Document riskDoc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(riskResource.getContent().getBytes()));
                    GJaxbGenericModel riskModel = SOAJAXBContext.getInstance().unmarshallDocument(riskDoc, GJaxbGenericModel.class);

                    // Parameters are looked up by campaign id in the inherited map, so they must
                    // have been stored for this campaign before the task runs.
                    List<GJaxbParam> params = paramsByCampaignId.get(campaign.getId());

                    ScenarioAnalyzer scenarioAnalyzer = new ScenarioAnalyzer(riskModel, PRKCampaignRunner.this, campaign, params);
                    // Boolean.parseBoolean gives true only for "true" in any case, so "TRUE"
                    // enables a mode while "yes" or "1" leaves it off.
                    Boolean riskScenariosOnly = Boolean.parseBoolean(ParamHelper.findParam("riskScenariosOnly", params).getValue());
                    Boolean preventivesWithOrWithoutRiskScenarios = Boolean.parseBoolean(ParamHelper.findParam("preventivesWithOrWithoutRiskScenarios", params).getValue());
                    Boolean correctivesWithRiskScenarios = Boolean.parseBoolean(ParamHelper.findParam("correctivesWithRiskScenarios", params).getValue());
                    Boolean preventivesAndCorrectivesWithRiskScenarios = Boolean.parseBoolean(ParamHelper.findParam("preventivesAndCorrectivesWithRiskScenarios", params).getValue());
                    // Every enabled mode adds its own list, and the lists are simply concatenated.
                    // For example, if risks-only yields 3 scenarios and correctives yields 5, with
                    // the other two modes off, the count is 8.
                    List<List<Object>> scenariosSelected = new ArrayList<>();
                    if (riskScenariosOnly != null && riskScenariosOnly) {
                        scenariosSelected.addAll(scenarioAnalyzer.generateRisksScenariosOnly(true));
                    }
                    if (preventivesWithOrWithoutRiskScenarios != null && preventivesWithOrWithoutRiskScenarios) {
                        scenariosSelected.addAll(scenarioAnalyzer.generatePreventiveStrategiesWithOrWithoutRiskScenarios(true));
                    }
                    if (correctivesWithRiskScenarios != null && correctivesWithRiskScenarios) {
                        scenariosSelected.addAll(scenarioAnalyzer.generateCorrectiveStrategiesWithRiskScenarios(true));
                    }
                    if (preventivesAndCorrectivesWithRiskScenarios != null && preventivesAndCorrectivesWithRiskScenarios) {
                        scenariosSelected.addAll(scenarioAnalyzer.generatePreventiveAndCorrectiveStrategiesWithRiskScenarios(true));
                    }

                    // Only the number of scenarios is kept on the campaign, and it is persisted
                    // through campaignManager. The generated lists themselves are dropped.
                    campaign.setNumberOfScenario(scenariosSelected.size());
                    campaignManager.updateCampaign(campaign);
                } catch(Exception e) {
                    e.printStackTrace();
                    LOG.log(Level.SEVERE, e.getMessage(), e);
                }
            }
        });
        service.shutdown();
    }

    @Override
    public Document createRequest(List<GJaxbParam> params, JSONObject scenarioParams) throws Exception {
        // The request holds seven parameters: the three calculate flags copied from the campaign
        // parameters and four values from the scenario JSON. runScenario later reads name, risks,
        // preventiveStrategies and correctiveStrategies back by these exact names.
        GJaxbRunSync request = new GJaxbRunSync();

        request.getParameter().add(ParametersUtil.createParameter("calculateDuration", ParamHelper.findParam("calculateDuration", params).getValue()));
        request.getParameter().add(ParametersUtil.createParameter("calculateCost", ParamHelper.findParam("calculateCost", params).getValue()));
        request.getParameter().add(ParametersUtil.createParameter("calculateProbability", ParamHelper.findParam("calculateProbability", params).getValue()));

        // JSONObject.get throws JSONException when a key is absent, so the scenario JSON must
        // contain all four keys.
        request.getParameter().add(ParametersUtil.createParameter("name", scenarioParams.get("name")));
        request.getParameter().add(ParametersUtil.createParameter("risks", scenarioParams.get("risks")));
        request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", scenarioParams.get("preventiveStrategies")));
        request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", scenarioParams.get("correctiveStrategies")));

        return SOAJAXBContext.getInstance().marshallAnyElement(request);
    }

    @Override
    public GJaxbScenario runScenario(GJaxbCampaign campaign, GJaxbInputDeploymentInformation idi, Document request) throws Exception {
        // The header is an anonymous HashMap subclass filled in its initializer. It carries the
        // command endpoint, read from the context key dw-task-resource, and withoutThread set to
        // "true".
        SOAPHeader header = new SOAPHeader(new HashMap<QName, String>(){{
            put(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"), (String)campaignManager.getContext().get("dw-task-resource"));
            put(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
        }});

        // The request document is unmarshalled back into a RunSync so its parameters can be read
        // for the scenario name and, later, the input metrics.
        GJaxbRunSync requestRun = SOAJAXBContext.getInstance().unmarshallDocument(request, GJaxbRunSync.class);
        GJaxbParameter nameParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "name");

        GJaxbScenario scenario = new GJaxbScenario();
        scenario.setId(UUID.randomUUID().toString());
        scenario.setCampaignId(campaign.getId());
        scenario.setName(nameParam.getValue());
        // start is taken before the synchronous send and end after the reply, so time covers the
        // whole round trip in milliseconds. For example, 1000 and 3500 give 2500.
        GregorianCalendar calStart = (GregorianCalendar)GregorianCalendar.getInstance();
        long start = calStart.getTimeInMillis();
        scenario.setStartAt(DatatypeFactory.newInstance().newXMLGregorianCalendar(calStart));
        System.out.println("send request to: "+idi.getProcessEndpointAddress());
        Document resp = sender.sendSoapRequest(request, idi.getProcessEndpointAddress(), "http://www.emac.weltavo.fr/ProRiskProcess/runSync", header);
        GregorianCalendar calEnd = (GregorianCalendar)GregorianCalendar.getInstance();
        long end = calEnd.getTimeInMillis();
        scenario.setEndAt(DatatypeFactory.newInstance().newXMLGregorianCalendar(calEnd));
        scenario.setTime(end - start);
        System.out.println("RESPONSE: \n" + XMLPrettyPrinter.print(resp));
        // The RunSync response is unmarshalled from the body payload extracted from the SOAP
        // envelope.
        GJaxbRunSyncResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(resp), GJaxbRunSyncResponse.class);
        JSONObject result = new JSONObject();
        result.put("campaignId", campaign.getId());
        // A reply counts as a success only when jsonResponse is present and not blank. A
        // whitespace-only reply takes the failure branch.
        if (response.getJsonResponse() != null && !response.getJsonResponse().trim().isEmpty()) {
            JSONObject jsonObj = new JSONObject(response.getJsonResponse());
            System.out.println("PPPPPPPPPPPPPPPPPPP response out: \n" + jsonObj.toString());
            result.put("success", true);
            scenario.setSuccess(true);
            // One metric is added per metric type of the experimental plan, in plan order. A type
            // whose name is missing from the JSON still yields a metric that carries only its
            // name. With an INT type named cost and JSON {"cost":12}, valueInt becomes 12.
            // org.json throws if the value cannot be converted, and that exception leaves
            // runScenario.
            for (GJaxbMetricType mt : campaign.getExperimentalPlan().getMetricType()) {
                GJaxbMetric metric = new GJaxbMetric();
                metric.setName(mt.getName());
                if (jsonObj.has(mt.getName())) {
                    if (GJaxbTypeType.BOOLEAN.equals(mt.getType())) {
                        metric.setValueBoolean(jsonObj.getBoolean(mt.getName()));
                    } else if (GJaxbTypeType.STRING.equals(mt.getType())) {
                        metric.setValueString(jsonObj.getString(mt.getName()));
                    } else if (GJaxbTypeType.INT.equals(mt.getType())) {
                        metric.setValueInt(jsonObj.getInt(mt.getName()));
                    } else if (GJaxbTypeType.DOUBLE.equals(mt.getType())) {
                        metric.setValueDouble(jsonObj.getDouble(mt.getName()));
                    }
                }
                scenario.getMetric().add(metric);
            }
            // we add input scenario parameters as metrics
            GJaxbParameter risksParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "risks");
            // The input parameters are stored as string metrics under different names: risks,
            // "preventives strategies" and "correctives strategies". This relies on the plan
            // declaring metric types with exactly these names, so that the loop above has created
            // them.
            GJaxbMetric metricRisks = MetricHelper.findMetric("risks", scenario.getMetric());
            metricRisks.setValueString(risksParam.getValue());
            GJaxbParameter preventiveStrategiesParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "preventiveStrategies");
            GJaxbMetric metricPreventiveStrategies = MetricHelper.findMetric("preventives strategies", scenario.getMetric());
            metricPreventiveStrategies.setValueString(preventiveStrategiesParam.getValue());
            GJaxbParameter correctiveStrategiesParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "correctiveStrategies");
            GJaxbMetric metricCorrectiveStrategies = MetricHelper.findMetric("correctives strategies", scenario.getMetric());
            metricCorrectiveStrategies.setValueString(correctiveStrategiesParam.getValue());
        } else {
            // On failure no metrics are added at all; the scenario keeps only its id, name, times
            // and success flag.
            result.put("success", false);
            scenario.setSuccess(false);
            LOG.warning("No response provided by workflow engine for request: " + request);
        }

        // The same result JSON, holding campaignId, success and numberOfScenario, is sent twice.
        // It goes to dw-task-resource as a GetResult for instance model task_<campaignId>, then to
        // dw-prorisk-analyzer for websocket campaignsDashboard. Any failure in this block is
        // logged as a warning and does not change the returned scenario.
        try {
            result.put("numberOfScenario", campaign.getNumberOfScenario());
            GJaxbGetResult requestResult = new GJaxbGetResult();
            requestResult.setInstanceModelId("task_" + campaign.getId());
            requestResult.setJsonResult(result.toString());
            sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(requestResult), (String) campaignManager.getContext().get("dw-task-resource"), "http://www.emac.weltavo.fr/modeler/command/getResult");
            fr.belmerix.gind.websocket.command.GJaxbGetResult requestCmdResult = new fr.belmerix.gind.websocket.command.GJaxbGetResult();
            requestCmdResult.setWebsocketId("campaignsDashboard");
            requestCmdResult.setJsonResult(result.toString());
            sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(requestCmdResult), (String)campaignManager.getContext().get("dw-prorisk-analyzer"), "http://www.emac.weltavo.fr/websocket/command/getResult");
        } catch(Exception e) {
            LOG.warning("Impossible to send event to browser/dw !!!");
        }
        return scenario;
    }

    /**
     * Publishes the campaign together with this one scenario as JSON to the websocket
     * campaignDashboard_<campaignId>, which is a per-campaign id unlike the shared
     * campaignsDashboard used by runScenario. Marshalling errors propagate to the caller, while
     * send errors are only printed.
     */
    private void wsCampaign(GJaxbCampaign campaign, GJaxbScenario scenario) throws SOAException, SOAPException {
        // deployment information is left out of the published campaign and restored afterwards
        GJaxbInputDeploymentInformation globalInputInfo = campaign.getInputDeploymentInformation();
        GJaxbInputDeploymentInformation scenarioInputInfo = scenario.getInputDeploymentInformation();
        campaign.setInputDeploymentInformation(null);
        scenario.setInputDeploymentInformation(null);

        try {
            GJaxbGlobalCampaign gcampaign = new GJaxbGlobalCampaign();
            gcampaign.setCampaign(campaign);
            gcampaign.getScenario().add(scenario);
            fr.belmerix.gind.websocket.command.GJaxbGetResult requestCmdResult = new fr.belmerix.gind.websocket.command.GJaxbGetResult();
            requestCmdResult.setWebsocketId("campaignDashboard_" + campaign.getId());
            requestCmdResult.setJsonResult(JSONJAXBContext.getInstance().marshallAnyElement(gcampaign));
            try {
                sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(requestCmdResult), (String)campaignManager.getContext().get("dw-prorisk-analyzer"), "http://www.emac.weltavo.fr/websocket/command/getResult");
            } catch(Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Send failures are caught above, and marshalling failures still reach this block,
            // so the deployment information is always restored here.
            campaign.setInputDeploymentInformation(globalInputInfo);
            scenario.setInputDeploymentInformation(scenarioInputInfo);
        }
    }

    @Override
    public void notifyCampaign(GJaxbCampaign campaign, GJaxbScenario scenario) throws Exception {
        // Notification is delegated entirely to wsCampaign, so its exceptions reach the caller
        // unchanged.
        wsCampaign(campaign, scenario);
    }

}
