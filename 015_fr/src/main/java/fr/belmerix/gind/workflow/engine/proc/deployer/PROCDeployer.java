/*
 * Turns a process model file with this deployer's extension into a deployable Resource.
 * validResource parses the model and requires exactly one node with role startEvent. It then looks
 * for a WSDL file of the same base name next to the model; if there is none, it writes one from a
 * classpath template, naming the service after the start event and the port after the model name.
 * The WSDL is then read back, attached to the model manager and searched for the service named
 * after the start event. The Resource is built from that service's port, its SOAP address and an
 * optional logo file.
 */
package fr.belmerix.gind.workflow.engine.proc.deployer;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.repository.deployer.server.AbstractDeployer;
import fr.belmerix.gind.repository.deployer.server.Resource;
import fr.belmerix.gind.sawsdl10.SAWSDLHelper;
import fr.belmerix.gind.transport.protocol.soap.binding.SOAPBindingHelper;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPort;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTService;
import gind.org.xmlsoap.schemas.wsdl.ObjectFactory;

import java.io.File;
import java.net.URI;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class PROCDeployer extends AbstractDeployer {


    /**
     * The extension has no dot, and validResource builds its suffix pattern from it, so changing
     * it also changes which file names get their suffix swapped for ".wsdl".
     */
    public String getExtension() {
	return "proc";
    }

    /**
     * gemCPResource is the process model file, and mainDirectory is the base the logo path is
     * resolved against. This throws when the model has zero or several start events, or when the
     * WSDL has no service named after the start event.
     */
    public Resource validResource(File gemCPResource, File mainDirectory) throws Exception {

	Document gemDoc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(gemCPResource);
	GJaxbGenericModel processModel = SOAJAXBContext.getInstance().unmarshallDocument(gemDoc, GJaxbGenericModel.class);
	GenericModelManager processModelManager = new GenericModelManager(new GJaxbGenericModel[] { processModel });

	// Start events are found by role here, while WFEventConvertor finds them by node type, so a
	// deployable model has to satisfy both lookups.
	List<GJaxbNode> startEvents = processModelManager.getNodesByRoles("startEvent");
	if (startEvents.isEmpty()) {
	    throw new Exception("No start event found !!!");
	}
	if (startEvents.size() > 1) {
	    throw new Exception("several start events found !!!");
	}

	GJaxbNode startEvent = startEvents.get(0);
	String startEventName = GenericModelHelper.getName(startEvent);
	// Only the trailing ".proc" of the file name is replaced; directory names are kept. For
	// example, "models/order.proc" becomes "models/order.wsdl".
	File wsdlFile = new File(gemCPResource.getParentFile(), gemCPResource.getName().replaceAll("\\." + getExtension() + "$", ".wsdl"));
	// no WSDL beside the process file: generate one from the default template
	if (!wsdlFile.exists()) {
	    // The template comes from the context class loader, so it must be on the classpath of the
	    // thread running the deployment.
	    GJaxbTDefinitions wsdl = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("wsdl/DefaultProcess.wsdl"), GJaxbTDefinitions.class);
	    WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(new GJaxbTDefinitions[] { wsdl });
	    // Renaming the template's first service to the start event name is what lets the lookup
	    // below find it in a generated WSDL.
	    wsdlManager.getServices()[0].setName(startEventName);
	    wsdlManager.getServices()[0].getPort().get(0).setName(processModel.getName() + "SoapEndpoint");
	    Document doc =
		    SOAJAXBContext.getInstance().marshallAnyElement(new ObjectFactory().createDefinitions(wsdl));
	    wsdlFile.getParentFile().mkdirs();
	    wsdlFile.createNewFile();
	    FileUtil.setContents(wsdlFile, XMLPrettyPrinter.print(doc));
	}
	// The WSDL is read from the file whether it was generated or hand-written, so both cases take
	// the same path from here on.
	GJaxbTDefinitions wsdl = SOAJAXBContext.getInstance().unmarshallDocument(wsdlFile.toURI().toURL(), GJaxbTDefinitions.class);
	WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(new GJaxbTDefinitions[] { wsdl });
	processModelManager.setWsdlDefinitionsManager(wsdlManager);
	
	// For a start event named "order" and target namespace N, the name is {N}order, so a
	// hand-written WSDL must name its service after the start event.
	QName serviceQName = new QName(wsdl.getTargetNamespace(), startEventName);
	GJaxbTService service = wsdlManager.getService(serviceQName);
	if (service == null) {
	    throw new Exception("Impossible to find service corresponding to process: " + serviceQName);
	}
	// The assert runs only when assertions are enabled; otherwise the first port is used and any
	// others are ignored.
	assert service.getPort().size() == 1 : "Service must have one endpoint: " + service.getPort();
	GJaxbTPort endpoint = service.getPort().get(0);
	// The result is the model reference that carries the logo prefix, or null when the port has
	// none.
	String logoImg = SAWSDLHelper.getInstance().findModelReferenceOn(endpoint, "http://www.emac.weltavo.fr/logo#");
	String endpointURL = SOAPBindingHelper.getSOAPAddress(endpoint);

	File logoImgURL = null;
	if (logoImg != null) {
	    // Removing the prefix leaves a path relative to mainDirectory: the prefix followed by
	    // "img/logo.png" becomes mainDirectory/img/logo.png.
	    logoImgURL = new File(mainDirectory, logoImg.replace("http://www.emac.weltavo.fr/logo#", ""));
	}
	// URI.create(...).toURL() rejects a malformed or relative SOAP address, and that exception
	// fails the whole validation.
	Resource rsc = new Resource(gemCPResource, wsdlFile, mainDirectory, serviceQName, endpoint.getName(), URI.create(endpointURL).toURL(), logoImgURL);
	return rsc;
    }



    /**
     * returns the default output variable, runSyncResponse.
     */
    @Override
    public String findOutputVariable(Resource rsc, AbstractManager manager, QName serviceQName) {
	String outputVariable = "runSyncResponse";
	return outputVariable;
    }

}
