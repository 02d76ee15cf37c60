/*
 * Deploys process packages into the workflow engine and serves them as SOAP endpoints. A deploy
 * stores the uploaded zip through the repository manager, has the compiler chosen by the process
 * file's extension validate it, compiles it into a Process and registers an endpoint for it in the
 * container. The deployed Resource is then recorded in results under its service QName. Undeploy
 * works in reverse, removing the endpoint, the registry entry, the results entry and the
 * repository directory. A notifier found through ServiceLoader, if there is one, hears about a
 * deploy or undeploy only after that step has succeeded.
 */
package fr.belmerix.gind.workflow.engine.services.deployer;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.eventtype.ObjectFactory;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.repository.deployer.server.AbstractDeployer;
import fr.belmerix.gind.repository.deployer.server.Resource;
import fr.belmerix.gind.we.deployer.GJaxbDeploy;
import fr.belmerix.gind.we.deployer.GJaxbDeployResponse;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbGetProcess;
import fr.belmerix.gind.we.deployer.GJaxbGetProcessResponse;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.we.deployer.GJaxbListProcessesResponse;
import fr.belmerix.gind.we.deployer.GJaxbProperty;
import fr.belmerix.gind.we.deployer.GJaxbUndeploy;
import fr.belmerix.gind.we.deployer.GJaxbUndeployResponse;
import fr.belmerix.gind.workflow.engine.Engine;
import fr.belmerix.gind.workflow.engine.WSContainer;
import fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler;
import fr.belmerix.gind.workflow.engine.repository.RepositoryManager;
import fr.weltavo.emac.we.deployer.DeployFault;
import fr.weltavo.emac.we.deployer.DeploymentServicePortType;
import fr.weltavo.emac.we.deployer.UndeployFault;

import gind.org.oasis_open.docs.wsrf.rp_2.GJaxbGetResourcePropertyResponse;

import java.io.File;
import java.io.FileFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import jakarta.activation.DataHandler;
import jakarta.jws.WebService;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.oasis_open.docs.wsrf.rpw_2.InvalidResourcePropertyQNameFault;
import org.oasis_open.docs.wsrf.rw_2.ResourceUnavailableFault;
import org.oasis_open.docs.wsrf.rw_2.ResourceUnknownFault;
import org.w3c.dom.Document;

@WebService(serviceName = "DeploymentService", portName = "DeploymentServiceSOAPport", targetNamespace = "http://www.emac.weltavo.fr/we/deployer", wsdlLocation = "wsdl/DeploymentService.wsdl", endpointInterface = "fr.weltavo.emac.we.deployer.DeploymentServicePortType")
public class DeploymentServicePortTypeImpl extends AbstractDeployer implements DeploymentServicePortType, ResourcesManager {
	private static final Logger LOG = Logger.getLogger(DeploymentServicePortTypeImpl.class.getName());
	private RepositoryManager repositoryManager;
	private WSContainer container;
	private Engine engine;
	private ObjectFactory eventFactory = new ObjectFactory();
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Deployed resources keyed by service QName; redeploying the same QName replaces the entry,
	 * and listProcesses, getProcess, undeploy and undeployAll all read from this map.
	 */
	private Map<QName, Resource> results = Collections.synchronizedMap(new HashMap<QName, Resource>());
	/**
	 * Weak keys let a resource's recorded date disappear once nothing else refers to that
	 * Resource, for example after it leaves results.
	 */
	private Map<Resource, XMLGregorianCalendar> deploymentDates = Collections.synchronizedMap(new WeakHashMap<Resource, XMLGregorianCalendar>());
	private AbstractNotifierDeployer notifierDeployer = null;

	public DeploymentServicePortTypeImpl(RepositoryManager repositoryManager, WSContainer container) throws Exception {
		this.repositoryManager = repositoryManager;
		this.container = container;
		this.engine = container.getEngine();

		// Notifier discovery runs in the constructor, so having more than one notifier on the
		// classpath makes construction of the service fail.
		initNotifierDeployer();
	}

	private void initNotifierDeployer() throws Exception {
		Iterator<AbstractNotifierDeployer> commandsIterator = null;
		ServiceLoader<AbstractNotifierDeployer> commandLoader = ServiceLoader.load(AbstractNotifierDeployer.class);
		List<AbstractNotifierDeployer> notifiers = new ArrayList<AbstractNotifierDeployer>();
		commandLoader.reload();
		commandsIterator = commandLoader.iterator();
		while (commandsIterator.hasNext()) {
			AbstractNotifierDeployer command = commandsIterator.next();
			notifiers.add(command);
		}
		// Zero notifiers is allowed: notifierDeployer stays null and the notify methods do
		// nothing, while two or more is rejected.
		if (notifiers.size() > 1)
			throw new Exception("Too much notifier deployers defined!!!");
		if (notifiers.size() == 1) {
			notifierDeployer = notifiers.get(0);
			notifierDeployer.setContainer(container);
		}
	}

	public GJaxbGetProcessResponse getProcess(GJaxbGetProcess parameters) {
		LOG.finest("Executing operation getProcess: processQName = " + parameters.getProcessName());
		// An unknown or null QName finds no entry, and the response is then returned with no
		// request set rather than a fault.
		Resource result = results.get(parameters.getProcessName());
		GJaxbGetProcessResponse response = new GJaxbGetProcessResponse();
		if (result != null)
			response.setRequest(convertResourceToGJaxbResource(result));
		return response;
	}

	public GJaxbListProcessesResponse listProcesses(GJaxbListProcesses parameters) {
		LOG.finest("Executing operation listProcesses");
		GJaxbListProcessesResponse response = new GJaxbListProcessesResponse();
		// Iterating over the view of a Collections.synchronizedMap requires holding the map's
		// lock, otherwise a concurrent deploy could change it during the loop.
		synchronized (results) {
			for (Resource result : results.values()) {
				response.getResult().add(convertResourceToGJaxbResource(result));
			}
		}
		return response;
	}

	public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		LOG.finest("Executing operation undeploy");
		try {
			// The notifier is called only if undeployResource finished without throwing, so it
			// never hears about a partial undeploy.
			undeployResource(parameters.getRequest());
			notifyOnUnDeploy(parameters.getRequest());
			return new GJaxbUndeployResponse();
		} catch (Exception ex) {
			LOG.log(Level.SEVERE, ex.getMessage(), ex);
			throw new UndeployFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * The service receives a package which is stored in the repository, validated by the compiler matching its
	 * extension, then compiled and exposed as an endpoint. Any error is returned back as a fault.
	 */
	public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault {
		LOG.finest("Executing operation deploy: name = " + parameters.getName() + ",  package = " + parameters.getPackage());
		try {
			DataHandler zip = parameters.getPackage().getZip();
			// The repository unpacks the zip and returns the process file (BPMN or GEM) and its
			// main directory, using the engine's known extensions to locate the process file.
			RepositoryManager.RepositoryResult repoResult = repositoryManager.addResource(engine.getExtensions(), parameters.getName(), zip);
			Resource rsc = null;
			GJaxbDeployResult _return = null;
			rsc = validResource(repoResult.getBpmnOrGem(), repoResult.getMainDirectory());
			_return = deployResource(rsc, parameters.getProperty());
			// The notifier runs after the endpoint is live; an exception it throws still makes the
			// client get a DeployFault, although the process stays deployed.
			notifyOnDeploy(_return);
			GJaxbDeployResponse response = new GJaxbDeployResponse();
			response.setResponse(_return);
			return response;
		} catch (Throwable ex) {
			LOG.log(Level.SEVERE, ex.getMessage(), ex);
			// the full stack trace is sent since the exception message may be null
			throw new DeployFault(ExceptionUtils.getStackTrace(ex), null, ex);
		}
	}

	/**
	 * engine.compile provides an executable Process from the process resource file, the wsdl and the other files
	 * of the main directory.
	 */
	private synchronized GJaxbDeployResult deployResource(final Resource rsc, List<GJaxbProperty> parameter) throws Exception {
		// Restoring the main directory first matters for a redeploy, where an earlier undeploy may
		// have deleted it.
		repositoryManager.undeleteResource(rsc.getMainDirectory());
		List<URL> otherFiles = new ArrayList<URL>();

		// the filter only collects the URLs of the files; nothing is listed
		rsc.getMainDirectory().listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				// Every top-level entry of the main directory except the process file is passed to
				// the compiler, the WSDL file included, because listFiles does not descend into
				// subdirectories.
				if (!pathname.equals(rsc.getProcessResource())) {
					try {
						otherFiles.add(pathname.toURI().toURL());
					} catch (MalformedURLException e) {
					}
				}
				// Returning false keeps listFiles from building its own array; the list is filled
				// as a side effect.
				return false;
			}
		});
		fr.belmerix.gind.workflow.engine.Process[] processes = engine.compile(rsc.getProcessResource().toURI().toURL(), rsc.getWsdlResource().toURI().toURL(), otherFiles.toArray(new URL[otherFiles.size()]));
		// A package must yield a single process; a package that compiles to two or more processes
		// is rejected before any endpoint changes.
		if (processes.length > 1)
			throw new Exception("Several process not take into account for the moment!!!");
		fr.belmerix.gind.workflow.engine.Process process = processes[0];
		assert process != null : "No process find!!!";
		// An endpoint already registered under the same name is removed first, so redeploying a
		// package replaces its running endpoint.
		if (container.hasEndpoint(rsc.getEndpointName())) {
			container.removeEndpoint(rsc.getEndpointName());
		}

		// The output variable is found by the compiler for this file type and passed with the
		// process to the new endpoint; no marshalling manager is supplied here.
		String outputVariable = this.findOutputVariable(rsc, null, rsc.getServiceQName());

		URL endpointURL = container.addEndpoint(rsc.getEndpointName(), rsc.getServiceQName(), process, outputVariable, parameter);

		rsc.setEndpointURL(endpointURL);

		// This first conversion records the deployment date in deploymentDates, so later listings
		// report the time of this deploy.
		GJaxbDeployResult res = convertResourceToGJaxbResource(rsc);
		results.put(res.getServiceQName(), rsc);

		LOG.info(rsc.getProcessResource() + " is successfully deployed with id: " + res.getServiceQName() + " and exposed at: " + res.getEndpointAddress());

		return res;
	}

	private GJaxbDeployResult convertResourceToGJaxbResource(Resource rsc) {
		GJaxbDeployResult res = new GJaxbDeployResult();
		res.setServiceQName(rsc.getServiceQName());
		res.setEndpointAddress(rsc.getEndpointURL().toString());
		res.setEndpointName(rsc.getEndpointName());
		res.setProcessResourceUrl(rsc.getProcessResource().toString());
		// computeIfAbsent stores the current time only the first time a resource is converted, so
		// repeated conversions of the same Resource return the same date.
		res.setDeploymentDate(deploymentDates.computeIfAbsent(rsc, k -> DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar((GregorianCalendar) Calendar.getInstance())));
		if (rsc.getLogoURL() != null)
			res.setLogo(rsc.getLogoURL().toString());
		return res;
	}

	private void undeployResource(GJaxbDeployResult result) throws Exception {
		// The endpoint is found by its address URL, not by name, so the address in the request
		// must match the one returned at deploy time.
		container.removeEndpoint(new URL(result.getEndpointAddress()));
		LOG.info("Endpoint " + result.getEndpointAddress() + " is correctly stopped");
		if (result.getServiceQName() != null) {
			// The process is removed from the engine registry under the QName's "{namespace}local"
			// string form, the same key that deployment registers.
			engine.getRegistry().removeProcess(engine.getRegistry().findProcess(result.getServiceQName().toString()));
			LOG.info("Worflow " + result.getServiceQName() + " is desinstalled of workflow engine");
		}
		Resource res = results.remove(result.getServiceQName());
		// The package directory in the repository is deleted last, after the endpoint and the
		// registry entry are gone.
		repositoryManager.deleteResource(res.getMainDirectory().toString());
	}

	private void notifyOnDeploy(GJaxbDeployResult res) throws Exception {
		if (this.notifierDeployer != null)
			this.notifierDeployer.notifyOnDeploy(res);
	}

	private void notifyOnUnDeploy(GJaxbDeployResult res) throws Exception {
		if (this.notifierDeployer != null)
			this.notifierDeployer.notifyOnUnDeploy(res);
	}

	private void notifyOnUpdate(GJaxbDeployResult res) throws Exception {
		if (this.notifierDeployer != null)
			this.notifierDeployer.notifyOnUpdate(res);
	}

	public void undeployAll() throws UndeployFault {
		// The resources are copied into a separate list because each undeploy removes its entry
		// from results while the loop is running.
		Iterator<Resource> it = new ArrayList<Resource>(results.values()).iterator();
		while (it.hasNext()) {
			GJaxbDeployResult result = convertResourceToGJaxbResource(it.next());
			GJaxbUndeploy request = new GJaxbUndeploy();
			request.setRequest(result);
			// A fault from one undeploy leaves the loop, so the resources after it stay deployed.
			undeploy(request);
		}
	}

	/**
	 * Return a unique business process document (not all the process deployed)
	 * @param serviceQName
	 */
	public GJaxbGetResourcePropertyResponse getSpecificResourceProperty(QName serviceQName) throws ResourceUnavailableFault, ResourceUnknownFault,
			InvalidResourcePropertyQNameFault {
		try {
			// Matching is a linear scan of the deployed resources by service QName, and null is
			// returned when none matches.
			for (Resource result : results.values()) {
				if (result.getServiceQName().equals(serviceQName)) {
					GJaxbGetResourcePropertyResponse response = new GJaxbGetResourcePropertyResponse();
					// The process file is parsed again on each call, so the response shows the
					// file as it is on disk now, and a parse error becomes a ResourceUnknownFault.
					Document bpmn = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(result.getProcessResource());
					if (bpmn == null) {
						throw new Exception("Impossible to find bpmn file corresponding to service: " + serviceQName);
					}
					response.getAny().add(bpmn.getDocumentElement());
					return response;
				}
			}
		} catch (Exception e) {
			throw new ResourceUnknownFault(e.getMessage(), e);
		}

		return null;
	}

	@Override
	public String getExtension() {
		// This deployer has no extension of its own; it works for every file type by handing off
		// to the compiler chosen for each file's extension.
		throw new UnsupportedOperationException();
	}

	/**
	 * search the compiler even with an extension. Try if valid resource from the technology that compiler enable to use
	 */
	@Override
	public Resource validResource(File processResource, File mainDirectory) throws Exception {
		// The engine's compiler for the process file's extension supplies the deployer that checks
		// the package and builds the Resource.
		AbstractCompiler compiler = engine.findCompiler(FileUtil.getExtension(processResource.toString()));
		return compiler.getDeployer().validResource(processResource, mainDirectory);

	}

	@Override
	public String findOutputVariable(Resource rsc, AbstractManager manager, QName serviceQName) {
		// Uses the same extension-based compiler choice as validResource, so a package is
		// validated and given its output variable by the same technology.
		AbstractCompiler compiler = engine.findCompiler(FileUtil.getExtension(rsc.getProcessResource().toString()));
		return compiler.getDeployer().findOutputVariable(rsc, manager, serviceQName);
	}

}
