/*
 * Deploys a process model file with extension prio by turning it into a SOAP service description.
 * validResource parses the model and takes the id of the first node with role process. It fills a
 * WSDL template from the classpath with that id, then writes the WSDL and three schemas next to
 * the model file. It reads the written WSDL back to find the service, its port, its SOAP address
 * and an optional logo, and packs them into a Resource. getDefaultPrioProcessWSDL repeats only the
 * template step for a given id and file, and findOutputVariable gives one fixed name for every
 * process.
 */
package fr.belmerix.gind.workflow.engine.prio.deployer;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;

import javax.xml.namespace.QName;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Document;

public class PRIODeployer extends AbstractDeployer {

	@Override
	public String getExtension() {
		// validResource also uses this suffix to derive the WSDL file name, e.g. order.prio
		// becomes order.wsdl through the anchored regex replacement.
		return "prio";
	}

	@Override
	public Resource validResource(File gemCPResource, File mainDirectory) throws Exception {
		Document gemDoc = DOMUtil.getInstance().parse(gemCPResource);
		GJaxbGenericModel processModel = XMLJAXBContext.getInstance().unmarshallDocument(gemDoc,
				GJaxbGenericModel.class);

		GenericModelManager processModelManager = new GenericModelManager(processModel);
		// Only the first node with role process is used, and a model without such a node fails
		// here; its id names the service and port below.
		GJaxbNode process = processModelManager.getNodesByRoles("process").get(0);
		String processId = process.getId();

		// We generate a WSDL
		File wsdlFile = new File(gemCPResource.getParentFile(), gemCPResource.getName().replaceAll("\\." + getExtension() + "$", ".wsdl"));
		// The schemas are copied from the template's classpath folder and keep their relative
		// paths, resolved against the WSDL file's folder, e.g. /d/order.wsdl puts this one at
		// /d/schema/DefaultProcessData.xsd.
		File xsdDefaultProcessDataFile = new File(wsdlFile.getParentFile(), "schema/DefaultProcessData.xsd");
		File xsdMetaModelFile = new File(wsdlFile.getParentFile(), "generated/schema/metaModel.xsd");
		File xsdGenericModelFile = new File(wsdlFile.getParentFile(), "generated/schema/genericModel.xsd");

		GJaxbTDefinitions wsdl = XMLJAXBContext.getInstance()
				.unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("wsdl/DefaultProcess.wsdl"),
						GJaxbTDefinitions.class);
		WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(wsdl);
		// The template's first service and its first port are renamed after the process, e.g. id
		// order gives service order and port orderSoapEndpoint.
		wsdlManager.getServices()[0].setName(processId);
		wsdlManager.getServices()[0].getPort().get(0).setName(processId + "SoapEndpoint");
		Document doc = XMLJAXBContext.getInstance().marshallAnyElement(new ObjectFactory().createDefinitions(wsdl));
		// getBytes uses the platform default charset, and copyInputStreamToFile creates missing
		// parent folders and overwrites an existing file.
		FileUtils.copyInputStreamToFile(new ByteArrayInputStream(XMLPrettyPrinter.print(doc).getBytes()), wsdlFile);
		FileUtils.copyInputStreamToFile(Thread.currentThread().getContextClassLoader().getResource("wsdl/schema/DefaultProcessData.xsd").openStream(),
				xsdDefaultProcessDataFile);
		FileUtils.copyInputStreamToFile(Thread.currentThread().getContextClassLoader().getResource("wsdl/generated/schema/metaModel.xsd").openStream(),
				xsdMetaModelFile);
		FileUtils.copyInputStreamToFile(Thread.currentThread().getContextClassLoader().getResource("wsdl/generated/schema/genericModel.xsd").openStream(),
				xsdGenericModelFile);

		// Reload the written WSDL
		wsdl = XMLJAXBContext.getInstance().unmarshallDocument(wsdlFile.toURI().toURL(), GJaxbTDefinitions.class);

		// The manager given to the process model is built from the definitions read back from
		// disk, so both work on what was actually written.
		wsdlManager = new WSDLDefinitionsManager(wsdl);
		processModelManager.setWsdlDefinitionsManager(wsdlManager);

		// The lookup name is the WSDL target namespace plus the process id, the same name the
		// service was given before writing.
		QName serviceQName = new QName(wsdl.getTargetNamespace(), processId);
		GJaxbTService service = wsdlManager.getService(serviceQName);
		if (service == null) {
			// The message carries the QName, both file paths and the id, so a mismatch can be
			// traced.
			throw new Exception("Impossible to find service corresponding to process: " + serviceQName + " -> wsdl url: '" + wsdlFile.toString()
					+ "' -> process url: '" + gemCPResource.toString() + "' -> processId: " + processId);
		}
		// This check runs only when assertions are enabled; otherwise the first port is taken
		// however many there are.
		assert service.getPort().size() == 1 : "Service must have one endpoint: " + service.getPort();
		GJaxbTPort endpoint = service.getPort().get(0);

		// The logo is an optional SAWSDL model reference on the port with a fixed prefix; null
		// means no logo and a null logo file.
		String logoImg = SAWSDLHelper.getInstance().findModelReferenceOn(endpoint, "http://www.emac.weltavo.fr/logo#");
		String endpointURL = SOAPBindingHelper.getSOAPAddress(endpoint);
		File logoImgURL = null;
		if (logoImg != null) {
			// Stripping the prefix leaves a path resolved against mainDirectory, e.g. a reference
			// ending in #img/p.png gives mainDirectory/img/p.png.
			logoImgURL = new File(mainDirectory, logoImg.replace("http://www.emac.weltavo.fr/logo#", ""));
		}

		// URI.create throws IllegalArgumentException on a malformed address, and toURL throws it
		// for a relative one.
		Resource rsc = new Resource(gemCPResource, wsdlFile, mainDirectory, serviceQName, endpoint.getName(), URI.create(endpointURL).toURL(), logoImgURL);
		return rsc;
	}

	/**
	 * The default process WSDL of a process: the template's service and port named after it,
	 * written to wsdlFile with the schemas it imports beside it, and read back.
	 */
	public static GJaxbTDefinitions getDefaultPrioProcessWSDL(String processId, File wsdlFile) throws Exception {
		// Follows the same steps as validResource but stops after reading the file back; the three
		// schema copies are folded into a loop.
		GJaxbTDefinitions wsdl = XMLJAXBContext.getInstance()
				.unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("wsdl/DefaultProcess.wsdl"), GJaxbTDefinitions.class);
		WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(wsdl);
		wsdlManager.getServices()[0].setName(processId);
		wsdlManager.getServices()[0].getPort().get(0).setName(processId + "SoapEndpoint");
		Document doc = XMLJAXBContext.getInstance().marshallAnyElement(new ObjectFactory().createDefinitions(wsdl));
		FileUtils.copyInputStreamToFile(new ByteArrayInputStream(XMLPrettyPrinter.print(doc).getBytes()), wsdlFile);
		for (String schema : new String[] { "schema/DefaultProcessData.xsd", "generated/schema/metaModel.xsd", "generated/schema/genericModel.xsd" }) {
			// Each relative path is used twice: under wsdl/ on the classpath as the source, and
			// under the WSDL file's folder as the target.
			FileUtils.copyInputStreamToFile(Thread.currentThread().getContextClassLoader().getResource("wsdl/" + schema).openStream(), new File(wsdlFile.getParentFile(), schema));
		}
		// Returns the definitions parsed from the written file, not the renamed template object.
		return XMLJAXBContext.getInstance().unmarshallDocument(wsdlFile.toURI().toURL(), GJaxbTDefinitions.class);
	}

	@Override
	public String findOutputVariable(Resource rsc, AbstractManager manager, QName serviceQName) {
		// The value is the same for every resource, manager and service, and none of the arguments
		// is read.
		String outputVariable = "runSyncResponse";
		return outputVariable;
	}
}
