/*
 * Deduces processes as a web service and simulates the results. At construction, and again
 * whenever a requested key is missing, it builds a map of process generators from the
 * service-loaded providers plus the published Drools strategy generators. It also hands the
 * governance clients and configuration to each generator's strategy. deduce picks one generator by
 * key and has its strategy return reports. Each reported process is stamped with the strategy that
 * produced it, and when it needs no start inputs and has no conditional edges it is compiled into
 * a private workflow container and run once as a simulation, whose results go back into the
 * report. The generator map is shared state guarded by the instance lock.
 */
package fr.belmerix.gind.gov.deduction;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.rules.client.RulesGovClient;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.processgeneratorinstance.GJaxbProcessGeneratorInstance;
import fr.belmerix.gind.processgeneratorinstance.GJaxbProcessGeneratorInstances;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.workflow.engine.WSContainer;
import fr.belmerix.gind.workflow.engine.WSWorkflowProcess;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.engine.prio.deployer.PRIODeployer;
import fr.belmerix.gind.workflow.deduction.drools.DroolsStrategyProcessGenerator;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbImpedance;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.deduction.DeduceFault;
import fr.weltavo.emac.gov.deduction.Deduction;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.UUID;

import jakarta.jws.WebService;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;


@WebService(serviceName = "deductionService", portName = "deductionSOAPEndpoint", targetNamespace = "http://www.emac.weltavo.fr/gov/deduction/", endpointInterface = "fr.weltavo.emac.gov.deduction.Deduction")
public class DeductionImpl implements Deduction {
	/**
	 * Configuration map from the constructor; its host and port are read at construction and again
	 * when addressing a simulated process, and the whole map is handed to every strategy.
	 */
	private Map<String, Object> context = null;
	/**
	 * Reloaded on every rebuild of the generator map, so providers are instantiated afresh each
	 * time.
	 */
	private ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = null;

	/**
	 * Key to generator: the strategy id for Drools generators, otherwise the strategy class name,
	 * or the generator class name when there is no strategy; read and rebuilt only while holding
	 * this instance's lock.
	 */
	private Map<String, AbstractProcessGenerator> processGenerators = null;
	/**
	 * Null until setCore is called; deduce passes whatever is stored here to the chosen strategy
	 * on each call.
	 */
	private CoreGov core = null;
	private CoreGovClient coreClient = null;
	private ModelsGovClient modelsClient = null;
	private RulesGovClient rulesClient = null;

	/**
	 * Requires "host" and "port" entries; port may be any object whose toString parses as an int
	 * (Integer 8080 or "8080" both work), and "proxy-port" is optional in the same form.
	 */
	public DeductionImpl(Map<String, Object> context) throws Exception {
		processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
		processGenerators = new HashMap<String, AbstractProcessGenerator>();
		this.context = context;
		String host = (String) context.get("host");
		Integer port = Integer.parseInt(context.get("port").toString());
		Integer proxify = null;
		if (context.get("proxy-port") != null) {
			proxify = Integer.parseInt(context.get("proxy-port").toString());
		}

		// All three clients share one base address built from host, port and optional proxy port,
		// differing only in the path suffix.
		this.coreClient = new CoreGovClient("http://" + IPUtil.createPrettyHost(host, port, proxify) + "/gov_core");
		this.modelsClient = new ModelsGovClient("http://" + IPUtil.createPrettyHost(host, port, proxify) + "/gov_models");
		this.rulesClient = new RulesGovClient("http://" + IPUtil.createPrettyHost(host, port, proxify) + "/gov_rules");
		// Generators are built last so their strategies receive the clients created just above.
		initProcessGenerators();
	}

	public void setCore(CoreGov core) {
		this.core = core;
	}

	/**
	 * Failures outside the per-report simulation become a DeduceFault carrying the exception
	 * message, whereas a simulation failure is written into that report's message so the remaining
	 * reports are still processed.
	 */
	public GJaxbDeduceResponse deduce(GJaxbDeduce parameters) throws DeduceFault {
		GJaxbReports reports = null;
		try {
			// Generators are keyed by their deduction strategy's class name, so the requested
			// clazz must be that strategy class name and not the generator's own class.
			// a Drools strategy published since the generators were loaded is found once they are loaded again
			AbstractProcessGenerator processGenerator;
			// The check, reload and get happen under the same lock that initProcessGenerators
			// takes, so a concurrent rebuild cannot clear the map between the lookup and the read.
			synchronized (this) {
				if (!processGenerators.containsKey(parameters.getProcessGeneratorInstance().getClazz())) {
					initProcessGenerators();
				}
				processGenerator = processGenerators.get(parameters.getProcessGeneratorInstance().getClazz());
			}
			// Core is set on every call, so a later setCore reaches the strategy from the next
			// deduce onward.
			if (processGenerator.getDeductionStrategy() != null) {
				processGenerator.getDeductionStrategy().setCore(core);
			}

			// The project handed to the strategy is resolved from the collaboration and knowledge
			// space names through the core client.
			reports = processGenerator.getDeductionStrategy().deduceProcess(parameters.getCurrentCollaborationName(), parameters.getCurrentKnowledgeSpaceName(),
					parameters.getData(), ProcessDeductionHelper.getInstance().findProject(parameters.getCurrentCollaborationName(),
							parameters.getCurrentKnowledgeSpaceName(), coreClient));

			for (GJaxbReport report : reports.getReport()) {
				GJaxbGenericModel process = report.getResult().getGenericModel();
				GenericModelManager pmm = new GenericModelManager(process);
				// Uses the first node with role "process"; a model without one makes get(0) throw,
				// and the whole call ends in a DeduceFault.
				GJaxbNode processNode = pmm.getNodesByRoles("process").get(0);

				// Update deduced by
				JSONArray tableProp = new JSONArray();
				// The property value is a one-row JSON table of three name/value objects, e.g.
				// [[{"name":"strategy
				// name","value":"S"},{"name":"pertinence","value":0.8},{"name":"details","value":""}]].
				JSONArray rowProp = new JSONArray();
				tableProp.put(rowProp);
				rowProp.put(Map.of("name", "strategy name", "value", processGenerator.getDeductionStrategy().getName()));
				rowProp.put(Map.of("name", "pertinence", "value", report.getResult().getAnalyticReport().getPertinenceIndice()));
				rowProp.put(Map.of("name", "details", "value", ""));
				GenericModelHelper.findProperty("process deduced by", processNode.getProperty(), true).setValue(tableProp.toString());

				// Simulate
				if (isSimulable(process)) {
					try {
						// The random UUID suffix keeps the files and service names of repeated or
						// concurrent simulations of the same process apart.
						String processRef = GenericModelHelper.getName(processNode) + "_" + UUID.randomUUID().toString();
						Document processDoc = XMLJAXBContext.getInstance().marshallAnyElement(process);

						// Deploy in a particular PRIO for simulation
						new File("./target/deductionWorfkFlow").mkdirs();
						// The generated WSDL is given the same .wsdl path that compile reads
						// below, next to the .prio file.
						GJaxbTDefinitions wsdl = PRIODeployer.getDefaultPrioProcessWSDL(processRef, new File("./target/deductionWorfkFlow", processRef + ".wsdl"));

						// The same header goes into the call context and into the SOAP request
						// envelope built further down.
						final SOAPHeader header = new SOAPHeader(new HashMap<QName, String>() {
							{
								put(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
								put(new QName("http://fr.belmerix.gind/", "activateMonitoring"), "false");
							}
						});

						// This local map shadows the context field, which is why the address below
						// reads this.context for host and port.
						Map<String, Object> context = new HashMap<String, Object>();
						context.put("pattern", "in-out");
						context.put("messageQName", QName.valueOf("{http://www.emac.weltavo.fr/DefaultProcess/}runSyncRequest"));
						context.put("soapHeader", header);

						WSContainer we = new WSContainer();

						// Compilers must exist on the container before its engine compiles the
						// process below.
						we.createCompilers(context);

						File processFile = new File("./target/deductionWorfkFlow", processRef + ".prio");
						// The marshalled process is written pretty-printed to a .prio file and
						// compiled together with its WSDL, with no additional imports.
						Files.writeString(processFile.toPath(), XMLPrettyPrinter.print(processDoc));
						we.getEngine().compile(processFile.toURI().toURL(), new File("./target/deductionWorfkFlow", processRef + ".wsdl").toURI().toURL(), new URL[0]);

						GJaxbRunSync runSync = new GJaxbRunSync();
						runSync.setExecutionType(GJaxbExecType.SIMULATION);
						// Yields
						// [{"name":"cost","selected":true},{"name":"duration","selected":true},{"name":"probability","selected":true}].
						JSONArray selectedImpedances = buildImpedancesSelected("cost", "duration", "probability");
						runSync.getParameter().add(ParametersUtil.createParameter("selectedImpedances", selectedImpedances.toString()));
						// The remaining simulation inputs are sent as empty lists.
						runSync.getParameter().add(ParametersUtil.createParameter("opportunityThreats", Arrays.asList(new String[0])));
						runSync.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", Arrays.asList(new String[0])));
						runSync.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", Arrays.asList(new String[0])));
						runSync.getParameter().add(ParametersUtil.createParameter("breakpoints", Arrays.asList(new String[0])));
						Document request = XMLJAXBContext.getInstance().marshallAnyElement(runSync);
						Document response = DOMUtil.getInstance().newDocument();

						WSDLDefinitionsManager manager = new WSDLDefinitionsManager(wsdl);
						// Only the first service and its first port of the generated WSDL are used
						// to address the process.
						QName serviceQName = new QName(manager.getServices()[0].findTargetNamespace(), manager.getServices()[0].getName());
						String endpointName = manager.getServices()[0].getPort().get(0).getName();

						String outputVariable = "runSyncResponse";
						WSWorkflowProcess receiver = new WSWorkflowProcess(outputVariable, serviceQName, endpointName, we);
						// the monitoring listener and sender of the process, as the container gives them to the processes it publishes
						receiver.setSOAPListenerThreadLocal(we.createThreadListenerForProcess(serviceQName));
						receiver.setSOAPSenderThreadLocal(we.createThreadSenderForProcess(serviceQName));
						// the container is not started: the process is addressed on the host of this service
						String address = "http://" + IPUtil.createPrettyHost((String) this.context.get("host"), Integer.parseInt(this.context.get("port").toString()), null) + "/services/" + endpointName;
						URL endpointURL = new URL(address);
						receiver.setURL(endpointURL);

						// The request is wrapped in a SOAP message with the header, and the reply
						// is written into the empty response document.
						receiver.accept(SOAPSender.createSOAPMessageRequest(request, header), context, response);

						// On a SOAP fault nothing is stored and the report message is left as the
						// strategy produced it.
						if (!SOAPHandler.isSoapFault(response)) {
							Document payload = SOAPHandler.extractPayload(response);
							GJaxbRunSyncResponse runSyncResponse = XMLJAXBContext.getInstance().unmarshallDocument(payload, GJaxbRunSyncResponse.class);

							// Store the simulation
							GenericModelHelper.findProperty("simulationResults", processNode.getProperty(), true).setValue(JSONJAXBContext.getInstance().marshallAnyElement(runSyncResponse.getSimulationResults()));
							// Update the message
							String simResultMsg = "Simulation Results:<br />";
							// Appends one line per process-level impedance, e.g. "cost: 12<br
							// />duration: 3<br />".
							for (GJaxbImpedance imp : runSyncResponse.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance()) {
								simResultMsg += imp.getModel().getName() + ": " + imp.getModel().getValue() + "<br />";
							}
							report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "<br />" + simResultMsg);
						}
					} catch (Throwable e) {
						e.printStackTrace();
						report.getResult().getAnalyticReport().setReportMessage("Error in process simulation: " + e.getMessage());
					}
				} else {
					report.getResult().getAnalyticReport().setReportMessage("Impossible to simulate process !!!");
				}
			}

		} catch (Throwable e) {
			e.printStackTrace();

			GJaxbFault fault = new GJaxbFault();
			fault.setMessage(e.getMessage());
			fault.setStacktrace("test");
			throw new DeduceFault(e.getMessage(), fault);
		}
		// Reached only when no exception escaped, so reports is always set here.
		GJaxbDeduceResponse resp = new GJaxbDeduceResponse();
		resp.setReports(reports);
		return resp;
	}

	/**
	 * Builds one {"name", "selected": true} object per name, in argument order; no names gives an
	 * empty array.
	 */
	private JSONArray buildImpedancesSelected(String... names) {
		JSONArray selectedImpedances = new JSONArray();
		for (int i = 0; i < names.length; i++) {
			JSONObject impedance = new JSONObject();
			impedance.put("name", names[i]);
			impedance.put("selected", true);
			selectedImpedances.put(impedance);
		}
		return selectedImpedances;
	}

	/**
	 * Returns false when any start event has a non-empty "Input Properties" JSON array or any edge
	 * has a non-blank conditionExpression, otherwise true, including for a process with no start
	 * events; an input value that is not a JSON array throws, and deduce then fails with a
	 * DeduceFault.
	 */
	private boolean isSimulable(GJaxbGenericModel process) throws Exception {
		GenericModelManager mm = new GenericModelManager(process);
		List<GJaxbNode> startEvents = mm.getNodesByRoles("startEvent");
		for (GJaxbNode startEvent : startEvents) {
			GJaxbProperty inputs = GenericModelHelper.findProperty("Input Properties", startEvent.getProperty());
			if (inputs != null) {
				JSONArray array = new JSONArray(inputs.getValue());
				if (array.length() > 0) {
					return false;
				}
			}
		}
		for (GJaxbEdge edge : process.getEdge()) {
			GJaxbProperty conditionExpression = GenericModelHelper.findProperty("conditionExpression", edge.getProperty());
			if (conditionExpression != null && !conditionExpression.getValue().trim().isBlank()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Rebuilds the map from scratch and returns one description per generator; a generator without
	 * a strategy gets an entry with no fields set.
	 */
	private synchronized GJaxbProcessGeneratorInstances initProcessGenerators() throws Exception {
		GJaxbProcessGeneratorInstances res = new GJaxbProcessGeneratorInstances();

		processGenerators.clear();
		processGeneratorLoader.reload();
		Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
		// the published Drools strategies are generators too, each named by its strategy id
		List<AbstractProcessGenerator> generators = new ArrayList<AbstractProcessGenerator>();
		processGeneratorsIterator.forEachRemaining(generators::add);
		// Published Drools generators are appended after the service-loaded ones, so on a key
		// collision the later put wins.
		generators.addAll(DroolsStrategyProcessGenerator.createPublishedGenerators());

		for (AbstractProcessGenerator processGenerator : generators) {
			// For example, a Drools generator is keyed by its strategy id, and a service-loaded
			// generator whose strategy is of class a.b.S is keyed by "a.b.S".
			String clazz = processGenerator instanceof DroolsStrategyProcessGenerator ? ((DroolsStrategyProcessGenerator) processGenerator).getStrategyId()
					: processGenerator.getDeductionStrategy() != null ? processGenerator.getDeductionStrategy().getClass().getName()
					: processGenerator.getClass().getName();
			// Clients and context are injected when the map is built, while core is injected per
			// deduce call.
			if (processGenerator.getDeductionStrategy() != null) {
				processGenerator.getDeductionStrategy().setCoreClient(coreClient);
				processGenerator.getDeductionStrategy().setModelClient(modelsClient);
				processGenerator.getDeductionStrategy().setRuleClient(rulesClient);
				processGenerator.getDeductionStrategy().setContext(context);
			}
			processGenerators.put(clazz, processGenerator);
			GJaxbProcessGeneratorInstance gen = new GJaxbProcessGeneratorInstance();
			if (processGenerator.getDeductionStrategy() != null) {
				gen.setName(processGenerator.getDeductionStrategy().getName());
				gen.setClazz(clazz);
				gen.setDescription(processGenerator.getDeductionStrategy().getDescription());
				gen.setNgFunction(processGenerator.getDeductionStrategy().getJavascriptFunction());
				gen.setFavoriteDomains(processGenerator.getDeductionStrategy().getFavoriteDomains());
			}
			res.getProcessGeneratorInstance().add(gen);
		}
		return res;
	}

}
