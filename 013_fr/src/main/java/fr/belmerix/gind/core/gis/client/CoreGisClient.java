/*
 * Client for the core GIS service that sends each operation to the single endpoint address given
 * at construction. Most operations build the SOAP message by hand. The parameters are marshalled
 * to a DOM document and posted through the shared SOAPSender with the operation's SOAP action. The
 * reply is checked for a SOAP fault, and its extracted payload is unmarshalled into the typed
 * response, with every failure rethrown as FaultMessage. Deploying a shapefile takes a different
 * route: deployShpFile(File) checks that the sibling .dbf, .shx, .prj and _mapping.xml files exist
 * and zips them with the .shp, and deployZipFile sends the archive through a CXF port built for
 * the same address.
 */
package fr.belmerix.gind.core.gis.client;

import fr.belmerix.gind.commons.utils.cxf.CXFClientHelper;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFileResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLng;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLngResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideArea;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideAreaResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStored;
import fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStoredResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFileResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbPackage;
import fr.belmerix.gind.gis.core_gis.GJaxbQuery;
import fr.belmerix.gind.gis.core_gis.GJaxbQueryResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFileResponse;
import fr.belmerix.gind.gis.core_gis.ObjectFactory;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.weltavo.emac.gis.core_gis.CoreGis;
import fr.weltavo.emac.gis.core_gis.FaultMessage;

import java.io.File;
import java.net.URI;
import java.util.logging.Logger;

import jakarta.activation.DataHandler;
import jakarta.activation.FileDataSource;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;

import org.w3c.dom.Document;

public class CoreGisClient implements CoreGis {
	private static final Logger LOG = Logger.getLogger(CoreGisClient.class.getName());

	private String address = null;
	private SOAPSender sender = null;
	/**
	 * CXF client proxy for the same address; only deployZipFile calls it, while the annotated
	 * operations go through sender.
	 */
	private CoreGis port;
	
	static {
		// Runs once per class load; if registering the ObjectFactory fails, the RuntimeException
		// aborts class initialization and no instance can be created.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

    public CoreGisClient(String address) {
		this.address = address;
		this.sender = new SOAPSender();
		// Both transports are built eagerly, so every client holds a SOAPSender and a CXF port
		// whichever methods it later uses; the port's timeout is then set to 0 through
		// CXFClientHelper.
		this.port = CXFClientHelper.getClient(address, CoreGis.class);
		CXFClientHelper.setTimeout(0, port);
	}

	public String getAddress() {
		return address;
	}

	@Override
	@WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/query")
	@WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
	public GJaxbQueryResponse query(@WebParam(partName = "parameters", name = "query", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/") GJaxbQuery parameters) throws FaultMessage {
			GJaxbQueryResponse result = null;
		
		try {
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/gis/core_gis/query");
			// A fault reply is never unmarshalled; its pretty-printed XML becomes the exception
			// message, which the catch below carries into the FaultMessage the caller sees.
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				result = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response),
						GJaxbQueryResponse.class);
			}
		} catch (Exception e) {
		    // Every exception in the block, the fault raised above as well as marshalling,
		    // transport or unmarshalling errors, checked or runtime, is wrapped with its message
		    // kept, so callers see only FaultMessage.
		    throw new FaultMessage(e.getMessage(),e);
		}
		// Only reached after a successful unmarshal, so the initial null is returned only if
		// unmarshallDocument itself yields null.
		return result;
	}

	@Override
	@WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/loadShpFile")
	@WebResult(name = "loadShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
	public GJaxbLoadShpFileResponse loadShpFile(@WebParam(partName = "parameters", name = "loadShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/") GJaxbLoadShpFile parameters) throws FaultMessage {
			GJaxbLoadShpFileResponse result = null;
		
		try {
			// Same marshal, send, fault-check and unmarshal sequence as query; only the action
			// string and the response class differ.
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/gis/core_gis/loadShpFile");
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				result = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response),
						GJaxbLoadShpFileResponse.class);
			}
		} catch (Exception e) {
		    throw new FaultMessage(e.getMessage(),e);
		}
		return result;
	}

	@Override
	@WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/findConceptsInsideArea")
	@WebResult(name = "findConceptsInsideAreaResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
	public GJaxbFindConceptsInsideAreaResponse findConceptsInsideArea(@WebParam(partName = "parameters", name = "findConceptsInsideArea", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/") GJaxbFindConceptsInsideArea parameters) throws FaultMessage {
			GJaxbFindConceptsInsideAreaResponse result = null;
		
		try {
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/gis/core_gis/findConceptsInsideArea");
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				result = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response),
						GJaxbFindConceptsInsideAreaResponse.class);
			}
		} catch (Exception e) {
		    throw new FaultMessage(e.getMessage(),e);
		}
		return result;
	}

	@Override
	@WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/findConceptsFromLatLng")
	@WebResult(name = "findConceptsFromLatLngResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
	public GJaxbFindConceptsFromLatLngResponse findConceptsFromLatLng(@WebParam(partName = "parameters", name = "findConceptsFromLatLng", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/") GJaxbFindConceptsFromLatLng parameters) throws FaultMessage {
			GJaxbFindConceptsFromLatLngResponse result = null;
		
		try {
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/gis/core_gis/findConceptsFromLatLng");
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				// The payload is unmarshalled straight into the response class, so a reply whose
				// root element does not fit that class fails here and becomes a FaultMessage.
				result = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response),
						GJaxbFindConceptsFromLatLngResponse.class);
			}
		} catch (Exception e) {
		    throw new FaultMessage(e.getMessage(),e);
		}
		return result;
	}

    /**
     * Accepts only the .shp file of a shapefile set and derives every other part's location from
     * its URL, so all parts must sit in the same directory under the same base name.
     */
    public GJaxbDeployShpFileResponse deployShpFile(File shpFile) throws Exception {
        // Each missing part stops the deployment with a plain Exception before any zip is written.
        if (!shpFile.exists()) {
            throw new Exception("shpFile not found!!!");
        }
        // Keeps the URL up to and including its last slash; for file:/data/roads.shp this yields
        // file:/data/.
        String path = shpFile.toURI().toURL().toString().substring(0, shpFile.toURI().toURL().toString().lastIndexOf("/") + "/".length());
        // Removing that prefix leaves the bare name, here roads.shp, from which every sibling name
        // is derived.
        String shpFileName = shpFile.toURI().toURL().toString().replace(path, "");
        String dbfFileName = shpFileName.replace(".shp", ".dbf");
        // For roads.shp the name becomes roads.dbf, resolved against file:/data/ to
        // file:/data/roads.dbf; .shx and .prj below follow the same pattern.
        File dbfFile = new File(URIHelper.resolve(URI.create(path), dbfFileName));
        if (!dbfFile.exists()) {
            throw new Exception("dbfFile not found!!!");
        }
        String shxFileName = shpFileName.replace(".shp", ".shx");
        File shxFile = new File(URIHelper.resolve(URI.create(path), shxFileName));
        if (!shxFile.exists()) {
            throw new Exception("shxFile not found!!!");
        }
        String prjFileName = shpFileName.replace(".shp", ".prj");
        File prjFile = new File(URIHelper.resolve(URI.create(path), prjFileName));
        if (!prjFile.exists()) {
            throw new Exception("prjFile not found!!!");
        }
        // The mapping file keeps the base name with a suffix: roads.shp maps to roads_mapping.xml.
        String mappingFileName = shpFileName.replace(".shp", "_mapping.xml");
        File mappingFile = new File(URIHelper.resolve(URI.create(path), mappingFileName));
        if (!mappingFile.exists()) {
            throw new Exception("mappingFile not found!!!");
        }

        // now zip the shapefile parts together
        String zipFileName = shpFileName.replace(".shp", ".zip");
        // The archive goes into the same directory as the parts, e.g. file:/data/roads.zip.
        File zipFile = new File(URIHelper.resolve(URI.create(path), zipFileName));
        // The five parts are zipped with ./roads, the base name without .shp, passed as the second
        // argument, and the resulting file is then deployed through deployZipFile.
        ZipUtil.zip(zipFile, "./" + shpFileName.replace(".shp", ""), new File[] { shpFile, dbfFile, shxFile, prjFile, mappingFile });
        return deployZipFile(zipFile);
    }
	
	/**
	 * Sends an existing archive through the CXF port rather than through sender, attaching the
	 * file as a DataHandler in the request package; the file's own name becomes the deployed name.
	 */
	public GJaxbDeployShpFileResponse deployZipFile(File zipFile) throws Exception {
        assert zipFile != null;
        String name = null;
        GJaxbPackage _package = new GJaxbPackage();
        DataHandler bin = null;
        // Only the path's ending is checked: roads.zip passes, while roads.ZIP or roads.tar is
        // rejected with an Exception; the content itself is never inspected.
        if (zipFile.toString().endsWith(".zip")) {
            name = zipFile.getName();
            // FileDataSource reads the file only when its stream is requested, so the zip must
            // still exist when the port sends the request.
            bin = new DataHandler(new FileDataSource(zipFile));
            if (bin != null) {
                _package.setZip(bin);
            }
            GJaxbDeployShpFile request = new GJaxbDeployShpFile();
            request.setName(name);
            request.setPackage(_package);
            // Faults from the port propagate as the CXF proxy throws them; unlike the annotated
            // methods, nothing here wraps them in FaultMessage.
            GJaxbDeployShpFileResponse response = port.deployShpFile(request);
            return response;
        } else {
            throw new Exception("This resource must be a zip file: " + zipFile);
        }
    }

	/**
	 * Takes an already built request and goes through the hand-built SOAP path via sender, not the
	 * CXF port used by deployZipFile.
	 */
	@Override
	@WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/deployShpFile")
	@WebResult(name = "deployShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
	public GJaxbDeployShpFileResponse deployShpFile(@WebParam(partName = "parameters", name = "deployShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/") GJaxbDeployShpFile parameters) throws FaultMessage {
			GJaxbDeployShpFileResponse result = null;
		
		try {
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/gis/core_gis/deployShpFile");
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				result = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response),
						GJaxbDeployShpFileResponse.class);
			}
		} catch (Exception e) {
		    throw new FaultMessage(e.getMessage(),e);
		}
		return result;
	}

	@Override
	@WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/undeployShpFile")
	@WebResult(name = "undeployShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
	public GJaxbUndeployShpFileResponse undeployShpFile(@WebParam(partName = "parameters", name = "undeployShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/") GJaxbUndeployShpFile parameters) throws FaultMessage {
			GJaxbUndeployShpFileResponse result = null;
		
		// Undeploy uses the same request, fault-check and unmarshal steps as query, differing only
		// in action string and response class.
		try {
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/gis/core_gis/undeployShpFile");
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				result = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response),
						GJaxbUndeployShpFileResponse.class);
			}
		} catch (Exception e) {
		    throw new FaultMessage(e.getMessage(),e);
		}
		return result;
	}

	@Override
	@WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/getShpFilesStored")
	@WebResult(name = "getShpFilesStoredResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
	public GJaxbGetShpFilesStoredResponse getShpFilesStored(GJaxbGetShpFilesStored parameters) throws FaultMessage {
			GJaxbGetShpFilesStoredResponse result = null;
		
		try {
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/gis/core_gis/getShpFilesStored");
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				result = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response),
						GJaxbGetShpFilesStoredResponse.class);
			}
		} catch (Exception e) {
		    throw new FaultMessage(e.getMessage(),e);
		}
		return result;
	}

}
