/*
 * Hosts workflow processes as SOAP endpoints on the embedded server inherited from
 * SPIWebServicePrimitives, together with the engine that runs them and the deployer, command and
 * notification services. onInit reads the context map and builds the engine from compilers found
 * with ServiceLoader, then the repository, the deployer, the commander and the notification
 * producer. start then mounts one Jetty handler at the services base address. addEndpoint needs
 * that handler: it wraps a process in a WSWorkflowProcess, registers its SOAP handler and records
 * both under the endpoint URL. Monitoring objects are kept per service QName in static maps shared
 * by every container, so setMonitoring switches all of them at once.
 */
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.monitoring.interceptor.SOAPListenerMonitoringThreadLocal;
import fr.belmerix.gind.monitoring.interceptor.SOAPSenderMonitoringThreadLocal;
import fr.belmerix.gind.servlet.soap.impl.servlet.SoapHandler;
import fr.belmerix.gind.we.deployer.GJaxbProperty;
import fr.belmerix.gind.workflow.engine.repository.RepositoryManager;
import fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler;
import fr.belmerix.gind.workflow.engine.expression.xpath.XPathExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.binding.soap.SoapBindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.binding.soap.SoapBindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.ContainerPartnerEvaluator;
import fr.belmerix.gind.workflow.engine.services.command.CommandServicePortTypeImpl;
import fr.belmerix.gind.workflow.engine.services.deployer.DeploymentServicePortTypeImpl;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;
import fr.weltavo.emac.we.deployer.UndeployFault;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.oasis_open.docs.wsn.t_1.ObjectFactory;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class WSContainer extends SPIWebServicePrimitives implements IsMonitorable {

	private static final Logger LOG = Logger.getLogger(WSContainer.class.getName());

	/**
	 * Both are set by onInit from the context keys serviceName and storage-address; storageAddress
	 * is also passed to every monitoring object created afterwards.
	 */
	private String serviceName = null;
	private String storageAddress = null;

	// Engine use for executing ALL processes in this container
	private Engine engine = null;

	// Repository manager used to store and retreive workflowDesc
	private RepositoryManager repositoryManager = null;

	// Deployer
	private DeploymentServicePortTypeImpl deployer = null;

	// Commander
	private CommandServicePortTypeImpl commander = null;

	// Producer
	private NotificationManagerImpl producer = null;

	static {
		// Registers the WS-Notification topic ObjectFactory once per class load; a failure makes
		// the class unusable, since the RuntimeException escapes static initialization.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
	public static int TIMEOUT = 0;

	// pour l execution des proc

	private static Map<QName, SOAPListenerMonitoringThreadLocal> listenerMonitorings = Collections.synchronizedMap(new HashMap<>());
	/**
	 * Both maps are static and keyed by service QName, so a second endpoint or container with the
	 * same QName replaces the earlier entry; they are synchronized wrappers, and iterating them
	 * must hold their lock as setMonitoring does.
	 */
	private static Map<QName, SOAPSenderMonitoringThreadLocal> threadSenders = Collections.synchronizedMap(new HashMap<>());

	// Jetty handler
	private WSWorkflowJettyHandler wsJettyHandler = null;
	/**
	 * Keyed by the full URL from getAddress; hasEndpoint and removeEndpoint rebuild that URL from
	 * the name, so host and port must be the same as when the endpoint was added.
	 */
	private Map<URL, SoapHandler> endpointsMap = new HashMap<URL, SoapHandler>();
	// the process behind each endpoint, for the callers in this JVM that run it without HTTP
	private Map<URL, WSWorkflowProcess> endpointsWFMap = new HashMap<URL, WSWorkflowProcess>();

	public WSContainer() throws Exception {
		super();
	}

	public Map<URL, WSWorkflowProcess> getEndpointsWFMap() {
		return endpointsWFMap;
	}

	public WSWorkflowJettyHandler getWsJettyHandler() {
		return wsJettyHandler;
	}

	/**
	 * Each call builds fresh compiler instances from the providers visible to ServiceLoader.load,
	 * which uses the thread context class loader; reload drops any cached providers. The list is
	 * empty when no provider is declared.
	 */
	private List<AbstractCompiler> initCompilers() {
		List<AbstractCompiler> compilers = new ArrayList<AbstractCompiler>();
		ServiceLoader<AbstractCompiler> compilersLoader = ServiceLoader.load(AbstractCompiler.class);
		compilersLoader.reload();
		Iterator<AbstractCompiler> compilersIterator = compilersLoader.iterator();
		while (compilersIterator.hasNext()) {
			AbstractCompiler compiler = compilersIterator.next();
			compilers.add(compiler);
		}
		return compilers;
	}

	/**
	 * The engine with the compilers found, for a container used without being started.
	 */
	public void createCompilers(Map<String, Object> context) {
		// Unlike onInit, no repository, deployer or producer is built here, so only engine-level
		// calls work afterwards.
		List<AbstractCompiler> compilers = initCompilers();
		engine = new Engine(context, compilers.toArray(new AbstractCompiler[compilers.size()]));
	}

	public Engine getEngine() {
		return engine;
	}

	/**
	 * Requires start to have run, since the SOAP handler comes from the Jetty handler created
	 * there and getWsJettyHandler returns null before. The returned URL is the key that
	 * removeEndpoint later takes.
	 */
	public URL addEndpoint(String endpointName, QName serviceQName, Process process, String outputVariable, List<GJaxbProperty> parameter) throws Exception {
		String address = getAddress(endpointName);
		WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(new GJaxbTDefinitions[] { process.getWsdl() });
		// on creer le points d'entré csf
		WSWorkflowProcess receiver = new WSWorkflowProcess(outputVariable,serviceQName, endpointName, this);
		SoapHandler soapHandler = getWsJettyHandler().addSoapHandler(receiver, wsdlManager);
		URL endpointURL = new URL(address);
		// Both maps get the same key so hasEndpoint, removeEndpoint and in-JVM callers find the
		// handler and the process by URL.
		endpointsMap.put(endpointURL, soapHandler);
		endpointsWFMap.put(endpointURL, receiver);
		// on reccupe l uael utiliser selon l architecture de JaxWServer
		soapHandler.setURL(endpointURL);
		receiver.setURL(endpointURL);
		createThreadListenerForProcess(serviceQName);
		// These calls replace any monitors already registered for this service QName in the static
		// maps.
		SOAPSenderMonitoringThreadLocal sender = createThreadSenderForProcess(serviceQName);
		SOAPListenerMonitoringThreadLocal listener = createThreadListenerForProcess(serviceQName);
		// Only a property named activeMonitoring is read; Boolean.valueOf yields true only for
		// "true" in any letter case, so "yes" or "1" switch monitoring off, and with several such
		// properties the last one wins.
		for (GJaxbProperty prop : parameter) {
			if(prop.getName().equals("activeMonitoring")) {
				boolean activate = Boolean.valueOf(prop.getValue());
				sender.activateMonitoring(activate);
				listener.activateMonitoring(activate);
			}
		}
		// The process must hold its monitors before its first request, because accept passes them
		// to the engine through the context.
		receiver.setSOAPSenderThreadLocal(sender);
		receiver.setSOAPListenerThreadLocal(listener);
		return endpointURL;
	}

	public String getAddress(String endpointName) {
		// the port is omitted when the host already carries one
		String address = null;
		if (prettyHost.contains(":")) {
			address = "http://" + prettyHost + "/services/" + endpointName;
		} else {
			address = "http://" + prettyHost + ":" + port + "/services/" + endpointName;
		}
		return address;
	}

	public boolean hasEndpoint(String endpointName) throws Exception {
		String address = getAddress(endpointName);
		URL endpointURL = new URL(address);
		return endpointsMap.get(endpointURL) != null;
	}

	public void removeEndpoint(String endpointName) throws Exception {
		String address = getAddress(endpointName);
		URL endpointURL = new URL(address);
		removeEndpoint(endpointURL);
	}

	/**
	 * The URL is dropped from both maps before the check, so an unknown URL throws without
	 * touching other entries; the handler is stopped before its servant is taken off the server.
	 */
	public void removeEndpoint(URL endpointURL) throws Exception {
		SoapHandler handler = endpointsMap.remove(endpointURL);
		endpointsWFMap.remove(endpointURL);
		if (handler == null) {
			throw new Exception("Impossible to find endpoint in container: " + endpointURL);
		}
		handler.stop();
		jettyServer.removeServant(endpointURL);
	}

	@Override
	public List<String> getAllAddresses() {
		// Appends the workflow endpoint URLs, in HashMap order, to the addresses from the
		// superclass.
		List<String> res = super.getAllAddresses();
		for (URL url : endpointsMap.keySet()) {
			res.add(url.toString());
		}
		return res;
	}

	/**
	 * The context is changed in place: a missing serviceName is set to WFEngine. Every failure,
	 * including a missing storage-address, ends as an UncheckedException.
	 */
	@SuppressWarnings("deprecation")
	public void onInit(Map<String, Object> context) {
		try {
			if (context.get("serviceName") == null) {
				context.put("serviceName", "WFEngine");
			}
			if (context.get("storage-address") == null) {
				throw new UncheckedException("storage address cannot be null");
			}

			this.storageAddress = (String) context.get("storage-address");
			this.serviceName = (String) context.get("serviceName");

			// on init l'engin
			List<AbstractCompiler> compilers = initCompilers();
			// Compilers are loaded again, so an engine built earlier by createCompilers is
			// replaced.
			engine = new Engine(context, compilers.toArray(new AbstractCompiler[compilers.size()]));

			// on init le repository
			repositoryManager = new RepositoryManager();
			// Without a repository key the manager stays uninitialized.
			if (context.get("repository") != null) {
				repositoryManager.initialize((String) context.get("repository"));
			}

			// on init le deployer
			deployer = new DeploymentServicePortTypeImpl(repositoryManager, this);
			// The deployer always exists for getDeployer and the producer; only its web service
			// registration depends on the flag, and any value but "true" leaves it unregistered.
			if (context.get("activate-deployer-web-service") != null) {
				boolean activateDeployer = Boolean.valueOf(context.get("activate-deployer-web-service").toString());
				if (activateDeployer) {
					registerWSImplementation("WFEngine_deployerService", deployer);
				}
			}

			// on init le commander
			commander = new CommandServicePortTypeImpl(this);
			// Same rule as for the deployer, under the activate-command-web-service key.
			if (context.get("activate-command-web-service") != null) {
				boolean activateCommander = Boolean.valueOf(context.get("activate-command-web-service").toString());
				if (activateCommander) {
					registerWSImplementation("WFEngine_commandService", commander);
				}
			}

			// on init le notification manager
			this.producer = new NotificationManagerImpl(createAddress(getPrettyHost(), port, serviceName + "_subscriptionService"),
					storageAddress, serviceName + "_subscriptionService_" + getPrettyHost() + "_" + port, new HashMap<>(),
					SOAJAXBContext.getInstance()
					.unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("DeployTopicSet.xml"), GJaxbTopicSetType.class),
					new ResourcesManager[] { deployer });
			// The producer gets its address from createAddress, the storage address, an identifier
			// made of service name, host and port, the topic set read from DeployTopicSet.xml on
			// the context class loader, and the deployer as resource manager; it is then published
			// under serviceName_subscriptionService.
			registerWSImplementation(serviceName + "_subscriptionService", this.producer);

			// Les consumers sont abonnés sur les topics pour recevoir les notifications.
			try {
				for (Map.Entry<String, Object> property : context.entrySet()) {
					for (Object obj : this.producer.getTopicset().getAny()) {
						if (obj instanceof Element) {
							Element elmt = (Element) obj;
							QName topic = new QName(elmt.getNamespaceURI(), elmt.getLocalName(), elmt.getPrefix());
							if (elmt.getLocalName().equals(property.getKey())) {
								List<String> consumers = Arrays.asList(property.getValue().toString().split(" "));
								for (String consumer : consumers) {
									LOG.finest("Subscribe " + consumer + " to topic " + topic);
									this.producer.subscribe(WSNHelper.getInstance().createSubscription(consumer, topic));
								}
							}
						}
					}

				}
			} catch (Exception e) {
				// Any failure while subscribing is reported with this message, without the
				// original cause.
				throw new Exception("Impossible to connect to storage-service. Verify if it is started, Please.");
			}
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	@Override
	public void start() throws Exception {
		// The base server must be running before the workflow handler is mounted at
		// getAddress(""), the /services/ prefix shared by every endpoint address.
		super.start();
		this.wsJettyHandler = new WSWorkflowJettyHandler(this);
		jettyServer.addServant(new URL(getAddress("")), wsJettyHandler);
	}

	private AbstractCompiler createCompiler(Class<AbstractCompiler> clazz) throws Exception {
		Constructor<AbstractCompiler> constructor = (Constructor<AbstractCompiler>) clazz.getConstructors()[0];
		AbstractCompiler compiler = constructor.newInstance(new XPathExpressionEvaluator(), new ContainerPartnerEvaluator(),
				SoapBindingInputMessageAdapter.class, SoapBindingOutputMessageAdapter.class);
		return compiler;
	}

	public SOAPListenerMonitoringThreadLocal createThreadListenerForProcess(QName processQname) {
		// Each call creates a new monitor bound to the current storageAddress, so it must follow
		// onInit to report to the configured storage.
		SOAPListenerMonitoringThreadLocal listener = new SOAPListenerMonitoringThreadLocal(this.storageAddress, processQname);
		listenerMonitorings.put(processQname, listener);
		return listener;

	}

	public SOAPSenderMonitoringThreadLocal createThreadSenderForProcess(QName processQname) {
		SOAPSenderMonitoringThreadLocal sender = new SOAPSenderMonitoringThreadLocal(storageAddress, processQname);
		threadSenders.put(processQname, sender);
		return sender;
	}

	public static SOAPListenerMonitoringThreadLocal getListenerMonitoring(QName processQName) {
		return listenerMonitorings.get(processQName);
	}

	public static SOAPSenderMonitoringThreadLocal getThreadSender(QName processQName) {
		return threadSenders.get(processQName);
	}

	private boolean monitoring = false;

	/**
	 * Turns the monitoring of every deployed process on or off.
	 */
	@Override
	public void setMonitoring(boolean monitoringEnabled) {
		// The flag only records the last call; the loops switch every monitor registered so far in
		// the static maps, from any container. Holding the map's lock while iterating is required
		// for a Collections.synchronizedMap.
		this.monitoring = monitoringEnabled;
		synchronized (listenerMonitorings) {
			for (SOAPListenerMonitoringThreadLocal listener : listenerMonitorings.values()) {
				listener.activateMonitoring(monitoringEnabled);
			}
		}
		synchronized (threadSenders) {
			for (SOAPSenderMonitoringThreadLocal sender : threadSenders.values()) {
				sender.activateMonitoring(monitoringEnabled);
			}
		}
	}

	@Override
	public boolean isMonitoring() {
		return monitoring;
	}

	public RepositoryManager getRepositoryManager() {
		return repositoryManager;
	}

	public DeploymentServicePortTypeImpl getDeployer() {
		return deployer;
	}

	public CommandServicePortTypeImpl getCommander() {
		return commander;
	}

	public NotificationManagerImpl getNotificationManager() {
		return producer;
	}

	public String getStorageAddress() {
		return storageAddress;
	}

	public void undeployAll() throws UndeployFault {
		// Needs onInit first, since the deployer is null before it.
		deployer.undeployAll();
	}

	@Override
	public void stop(Object implementation) throws Exception {
		super.stop(implementation);
		// The workflow endpoints go only with the last service, when the port is released.
		if (!isStarted) {
			removeWorkflowEndpoints();
		}
	}

	@Override
	public void stop() throws Exception {
		super.stop();
		// Unlike stop(Object), the workflow endpoints are always removed here.
		removeWorkflowEndpoints();
	}

	private void removeWorkflowEndpoints() throws Exception {
		// Each handler is stopped before its servant is removed from the server, then endpointsMap
		// is cleared.
		for (Map.Entry<URL, SoapHandler> entry : endpointsMap.entrySet()) {
			entry.getValue().stop();
			jettyServer.removeServant(entry.getKey());
		}
		endpointsMap.clear();
	}
}
