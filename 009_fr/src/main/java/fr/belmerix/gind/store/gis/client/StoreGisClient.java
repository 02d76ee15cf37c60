/*
 * Sends store_gis SOAP operations to one fixed service address and turns shapefile sets on disk
 * into zip packages to deploy. The five StoreGis methods marshal their request to a DOM, post it
 * through the shared SOAPSender with the operation's SOAP action, reject SOAP faults and unmarshal
 * the payload into the typed response. deployShpFile(File) checks for the sibling files of a
 * shapefile, zips them and hands the archive to deployZipFile. deployZipFile then calls the
 * separate CXF proxy in port rather than the hand-built SOAP path, although both paths target the
 * same address.
 */
package fr.belmerix.gind.store.gis.client;

import fr.belmerix.gind.commons.utils.cxf.CXFClientHelper;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gis.store_gis.GJaxbDeployShpFile;
import fr.belmerix.gind.gis.store_gis.GJaxbDeployShpFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbGetShpFilesStored;
import fr.belmerix.gind.gis.store_gis.GJaxbGetShpFilesStoredResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadShpFile;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadShpFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbPackage;
import fr.belmerix.gind.gis.store_gis.GJaxbQuery;
import fr.belmerix.gind.gis.store_gis.GJaxbQueryResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployShpFile;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployShpFileResponse;
import fr.belmerix.gind.gis.store_gis.ObjectFactory;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gis.store_gis.FaultMessage;
import fr.weltavo.emac.gis.store_gis.StoreGis;

import java.io.File;
import java.net.URI;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.xml.bind.JAXBContext;

import org.w3c.dom.Document;

public class StoreGisClient implements StoreGis {

    static {
        // Runs once when the class loads, so the JSON context knows this package's factory and the
        // find_gis factory before any client is built.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class, fr.belmerix.gind.gis.find_gis.ObjectFactory.class);
        } catch (Exception e) {
            // Turns a registration failure into an unchecked exception, which makes class
            // initialisation fail and leaves the class unusable.
            throw new RuntimeException(e);
        }
    }

    private static final Logger LOG = Logger.getLogger(StoreGisClient.class.getName());
    
    /**
     * Endpoint URL shared by the SOAPSender calls and the CXF proxy created in the constructor.
     */
    private String address = null;
    
    private SOAPSender sender = null;
    
    /**
     * CXF proxy for the same endpoint; in this class only deployZipFile calls it.
     */
    private StoreGis port;

    
    public StoreGisClient(String address) {
        this.address = address;
        // Builds the sender with an empty interceptor array, so requests go out without extra
        // processing by interceptors.
        this.sender = new SOAPSender(new SOAPInterceptor[0]);
        // Passes no extra JAXB contexts, so the proxy relies on the service interface's own
        // bindings.
        this.port = (StoreGis) CXFClientHelper.getClient(address, StoreGis.class, new JAXBContext[0]);
        CXFClientHelper.setTimeout(0, port);
    }

    public String getAddress() {
        return address;
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/query")
    @WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")

    public GJaxbQueryResponse query(@WebParam(partName = "parameters", name = "query", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/") GJaxbQuery parameters) throws FaultMessage {
        GJaxbQueryResponse result = null;
        try {
            // Each operation follows the same four steps: marshal, send, check for a fault,
            // unmarshal; the other four methods below differ only in the action URI and the
            // response class.
            Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document response = sender.sendSoapRequest(request, address, "http://www.emac.weltavo.fr/gis/store_gis/query");
            // A fault document would not unmarshal into the response type, so it is rejected first
            // and its pretty-printed XML becomes the message.
            if (SOAPHandler.isSoapFault(response)) {
                throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
            }
            result = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbQueryResponse.class);
            return result;
        } catch (Exception e) {
            // Marshalling, transport, fault and unmarshalling errors all reach the caller as a
            // FaultMessage carrying the original message and cause.
            throw new FaultMessage(e.getMessage(), e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/loadShpFile")
    @WebResult(name = "loadShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbLoadShpFileResponse loadShpFile(@WebParam(partName = "parameters", name = "loadShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/") GJaxbLoadShpFile parameters) throws FaultMessage {
        GJaxbLoadShpFileResponse result = null;
        try {
            Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document response = sender.sendSoapRequest(request, address, "http://www.emac.weltavo.fr/gis/store_gis/loadShpFile");
            if (SOAPHandler.isSoapFault(response)) {
                throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
            }
            result = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbLoadShpFileResponse.class);
            return result;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/getShpFilesStored")
    @WebResult(name = "getShpFilesStoredResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbGetShpFilesStoredResponse getShpFilesStored(@WebParam(partName = "parameters", name = "getShpFilesStored", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/") GJaxbGetShpFilesStored parameters) throws FaultMessage {
        GJaxbGetShpFilesStoredResponse result = null;
        try {
            Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document response = sender.sendSoapRequest(request, address, "http://www.emac.weltavo.fr/gis/store_gis/getShpFilesStored");
            if (SOAPHandler.isSoapFault(response)) {
                throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
            }
            result = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbGetShpFilesStoredResponse.class);
            return result;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/deployShpFile")
    @WebResult(name = "deployShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbDeployShpFileResponse deployShpFile(@WebParam(partName = "parameters", name = "deployShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/") GJaxbDeployShpFile parameters) throws FaultMessage {
        GJaxbDeployShpFileResponse result = null;
        try {
            Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document response = sender.sendSoapRequest(request, address, "http://www.emac.weltavo.fr/gis/store_gis/deployShpFile");
            if (SOAPHandler.isSoapFault(response)) {
                throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
            }
            result = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbDeployShpFileResponse.class);
            return result;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/undeployShpFile")
    @WebResult(name = "undeployShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbUndeployShpFileResponse undeployShpFile(@WebParam(partName = "parameters", name = "undeployShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/") GJaxbUndeployShpFile parameters) throws FaultMessage {
        GJaxbUndeployShpFileResponse result = null;
        try {
            Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document response = sender.sendSoapRequest(request, address, "http://www.emac.weltavo.fr/gis/store_gis/undeployShpFile");
            if (SOAPHandler.isSoapFault(response)) {
                throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
            }
            result = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbUndeployShpFileResponse.class);
            return result;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), e);
        }
    }
    
    /**
     * Zips a shapefile together with the four files that must sit next to it and deploys the
     * archive; the first missing file stops the call with its own exception, checked in the order
     * shp, dbf, shx, prj, mapping.
     */
    public GJaxbDeployShpFileResponse deployShpFile(File shpFile) throws Exception {
        if(shpFile.exists()){
            // Keeps the file URL up to and including its last slash; for file:/data/roads.shp this
            // gives file:/data/.
            String path = shpFile.toURI().toURL().toString().substring(0, shpFile.toURI().toURL().toString().lastIndexOf("/") + "/".length());

            // Strips that directory prefix, leaving the bare name, roads.shp in the example.
            String shpFileName = shpFile.toURI().toURL().toString().replace(path, "");
            // The sibling names below are built by text replacement on this name, so it must end
            // in .shp.
            if(!shpFileName.endsWith(".shp")) throw new Exception("This resource must be a shp file: " + shpFile);
            // Each sibling is resolved against the same directory URI, so roads.shp leads to
            // roads.dbf, roads.shx, roads.prj and roads_mapping.xml.
            String dbfFileName = shpFileName.replace(".shp", ".dbf");
            File dbfFile = new File(URIHelper.resolve(URI.create(path), dbfFileName));
            if(dbfFile.exists()){
                String shxFileName = shpFileName.replace(".shp", ".shx");
                File shxFile = new File(URIHelper.resolve(URI.create(path), shxFileName));
                if(shxFile.exists()){
                    String prjFileName = shpFileName.replace(".shp", ".prj");
                    File prjFile = new File(URIHelper.resolve(URI.create(path), prjFileName));
                    if(prjFile.exists()){
                        String mappingFileName = shpFileName.replace(".shp", "_mapping.xml");
                        File mappingFile = new File(URIHelper.resolve(URI.create(path), mappingFileName));
                        if(mappingFile.exists()){
                            String zipFileName = shpFileName.replace(".shp", ".zip");
                            File zipFile = new File(URIHelper.resolve(URI.create(path), zipFileName));
                            // Writes roads.zip into the same directory as the shapefile, passing
                            // ./roads as the second ZipUtil argument and the five files in a fixed
                            // order.
                            ZipUtil.zip(zipFile, "./"+shpFileName.replace(".shp", ""), new File[]{shpFile, dbfFile, shxFile, prjFile, mappingFile});
                            return deployZipFile(zipFile);
                        } else throw new Exception("mappingFile not found!!!");
                    } else throw new Exception("prjFile not found!!!");
                } else throw new Exception("shxFile not found!!!");
            } else throw new Exception("dbfFile not found!!!");
        } else throw new Exception("shpFile not found!!!");
    }
    

    /**
     * Wraps an existing zip file in a deploy request and sends it through the CXF proxy; its
     * exceptions propagate unchanged to the caller.
     */
    public GJaxbDeployShpFileResponse deployZipFile(File zipFile) throws Exception{
        // Only checked when the JVM runs with assertions enabled; otherwise a null file fails on
        // the toString call below.
        assert zipFile != null;
        String name = null;
        GJaxbPackage _package = new GJaxbPackage();
        // Check if it is a zip file
        if (zipFile.toString().endsWith(".zip")) {
            // The request name is the file name with its extension, roads.zip for the archive
            // built above.
            name = zipFile.getName();
            // FileDataSource reads the file only when its stream is requested, so the zip is read
            // while the request is being sent, not here.
            DataHandler bin = new DataHandler(new FileDataSource(zipFile));
            if (bin != null)
                _package.setZip(bin);
            // Deploy the shape file package
            GJaxbDeployShpFile request = new GJaxbDeployShpFile();
            request.setName(name);
            request.setPackage(_package);
            // Goes through port, not the SOAPSender-based deployShpFile of this class, so failures
            // arrive as whatever the proxy throws.
            GJaxbDeployShpFileResponse response = port.deployShpFile(request);
            return response;
        }else throw new Exception("This resource must be a zip file: " + zipFile);
    }
}
