/*
 * Deploys ".prk" model files: it parses the file into a generic model, finds or creates the WSDL
 * beside it, and returns a Resource that describes the process's SOAP endpoint. validResource
 * reads the file with DOM and unmarshals it with JAXB. It names the process by a qualified name in
 * a fixed namespace, with the model's name as the local part. When no sibling ".wsdl" exists, a
 * template WSDL from the classpath is renamed after the model and written to disk, so the later
 * lookup by that name can find the service. findOutputVariable returns a fixed variable name
 * matching the operation's response element.
 */
package fr.belmerix.gind.workflow.engine.prk.deployer;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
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

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class PRKDeployer extends AbstractDeployer {

    @Override
    public String getExtension() {
        // The extension is given without a dot; validResource builds the pattern "\.prk$" from it
        // to derive the WSDL file name.
        return "prk";
    }

    @Override
    public Resource validResource(File gemCPResource, File mainDirectory)  throws Exception {
        Document gemDoc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(gemCPResource);
        GJaxbGenericModel gemDef = SOAJAXBContext.getInstance().unmarshallDocument(gemDoc, GJaxbGenericModel.class);
        GenericModelManager gemManager = new GenericModelManager(gemDef);

        // The local part is the model's name, so the WSDL must hold a service with that name for
        // the lookup below to succeed.
        QName processQName = new QName("http://www.emac.weltavo.fr/ProRiskProcess/", gemDef.getName());
        assert processQName != null : "Impossible to found processQName resource in " + gemCPResource;

        // Try to found the WSDL file
        File wsdlFile = new File(gemCPResource.getParentFile(), gemCPResource.getName().replaceAll("\\." + getExtension() + "$", ".wsdl"));
        // For "flow.prk" the sibling looked for is "flow.wsdl"; only the trailing extension is
        // replaced, so "a.prk.prk" maps to "a.prk.wsdl".
        if (!wsdlFile.exists()) {
            // The template is loaded through the context class loader and edited in memory before
            // it is saved as this model's WSDL.
            GJaxbTDefinitions wsdl = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("wsdl/ProRiskProcess.wsdl"),
                    GJaxbTDefinitions.class);
            WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(wsdl);

            // Only the template's first service is renamed, and it takes the model's name: the
            // local part of processQName looked up below.
            wsdlManager.getServices()[0].setName(gemDef.getName());
            // The first port gets a suffix: model "Audit" gives port "AuditSoapEndpoint", and that
            // name later goes into the Resource.
            wsdlManager.getServices()[0].getPort().get(0).setName(gemDef.getName() + "SoapEndpoint");

            Document doc = SOAJAXBContext.getInstance().marshallAnyElement(new ObjectFactory().createDefinitions(wsdl));
            // Parent directories and the empty file are created before the pretty-printed XML is
            // written into it.
            wsdlFile.getParentFile().mkdirs();
            wsdlFile.createNewFile();
            FileUtil.setContents(wsdlFile, XMLPrettyPrinter.print(doc));
        }

        // The WSDL is read back from disk in both cases, so existing and freshly generated files
        // take the same path from here on.
        GJaxbTDefinitions wsdl = SOAJAXBContext.getInstance().unmarshallDocument(wsdlFile.toURI().toURL(), GJaxbTDefinitions.class);
        WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(wsdl);
        gemManager.setWsdlDefinitionsManager(wsdlManager);

        GJaxbTService service = wsdlManager.getService(processQName);
        // An existing WSDL whose service does not carry the model's name fails deployment here.
        if (service == null) {
            throw new Exception("Impossible to find service corresponding to process: " + processQName);
        }

        // Try to get endpoint to test
        assert service.getPort().size() == 1 : "Service must have one endpoint: " + service.getPort();
        // Only the first port is used; the size check above runs only when assertions are enabled.
        GJaxbTPort endpoint = service.getPort().get(0);

        // Try to create a logo from model reference
        String logoImg = SAWSDLHelper.getInstance().findModelReferenceOn(endpoint, "http://www.emac.weltavo.fr/logo#");
        // The logo reference comes from a model reference on the port, and the URL comes from its
        // SOAP address; an address that is not a valid URI makes URI.create below throw.
        String endpointURL = SOAPBindingHelper.getSOAPAddress(endpoint);

        File logoImgURL = null;
        if (logoImg != null) {
            // The logo namespace prefix is stripped to leave a file name under mainDirectory; a
            // reference ending in "shield.png" gives mainDirectory/shield.png.
            logoImgURL = new File(mainDirectory, logoImg.replace("http://www.emac.weltavo.fr/logo#", ""));
        }

        Resource rsc = new Resource(gemCPResource, wsdlFile, mainDirectory, processQName, endpoint.getName(), URI.create(endpointURL).toURL(), logoImgURL);
        return rsc;
    }

    @Override
    public String findOutputVariable(Resource rsc, AbstractManager manager, QName serviceQName) {
        GenericModelManager gemManager = (GenericModelManager) manager;

        // The output variable name is fixed
        String outputVariable = "runSyncResponse";
        // The name does not depend on the resource or service name, but the cast above still
        // throws if the manager is not a GenericModelManager.
        return outputVariable;
    }

}
