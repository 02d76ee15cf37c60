/*
 * Exposes REST endpoints under /{genericApplication}/gisLoader that forward shapefile operations
 * to a GIS storage server through one client built from the "gis-storage-server" configuration
 * property. The operations load files by URL and sum their counts, deploy an uploaded zip, list
 * stored files, and undeploy by table name. Every endpoint wraps any failure in a
 * GindWebApplicationException with status 500 that names the failing method. The static block
 * registers the GIS object factory so the JSON JAXB context can marshal the server's responses.
 */
package fr.belmerix.gind.modeler.iosuite.project.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.core.gis.client.CoreGisClient;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFileResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStored;
import fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStoredResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFileResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbPackage;
import fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFileResponse;
import fr.belmerix.gind.gis.core_gis.ObjectFactory;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import jakarta.activation.DataHandler;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.io.IOUtils;
import org.eclipse.persistence.internal.oxm.ByteArrayDataSource;
import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.json.JSONObject;

@Path("/{genericApplication}/gisLoader")
@Produces(MediaType.APPLICATION_JSON)
public class GisLoaderResource {

    /**
     * Created once per resource instance and shared by all requests it serves.
     */
    private CoreGisClient gisClient = null;

    static {
        // Runs once when the class loads; a failure is rethrown unchecked, so class initialization
        // fails and the resource cannot be constructed.
        try {
            // Preparing the jaxb context for json conversion
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public GisLoaderResource(Configuration conf) {
        // The property is cast to String; if it is absent, the client receives a null server
        // address.
        gisClient = new CoreGisClient((String) conf.getProperties().get("gis-storage-server"));
    }

    @POST
    @Path("/loadShpFiles")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @SuppressWarnings("unchecked")
    public String loadShpFiles(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("loadShpFiles");
        // Checked only when the JVM runs with assertions enabled.
        assert (user != null && user.getPassword() != null);
        String resp = null;
        try {
            // Expects a body such as {"shpFilesSelected":[{"shpFileUrl":"..."}]}, matching the
            // open-data entries built at boot. A missing key makes the loop throw, which is
            // reported as a 500.
            List<Map<String, Object>> mms = (List<Map<String, Object>>) jsonObject.get("shpFilesSelected");

            // Counts from the server are summed in request order; files reporting 120 and 30 give
            // {"count":150}. If a later file fails, the whole call returns a 500 and the partial
            // sum is lost.
            long count = 0;
            for (Map<String, Object> mm : mms) {
                GJaxbLoadShpFile request = new GJaxbLoadShpFile();
                request.setUrl((String) mm.get("shpFileUrl"));
                GJaxbLoadShpFileResponse response = gisClient.loadShpFile(request);
                count += response.getCount();
            }
            JSONObject jc = new JSONObject();
            jc.put("count", count);
            resp = jc.toString();
            return resp;
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
    }
    
    
    @POST
    @Path("/deployShpFiles")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Produces(MediaType.APPLICATION_JSON)
    public String deployShpFiles(@Auth GJaxbUser user, @FormDataParam("file") InputStream is, @FormDataParam("file") FormDataContentDisposition fileDetail, @QueryParam("data") String data) throws Exception {
        String resp = null;
        try {
        	System.out.println("is         = "+is);
        	System.out.println("fileDetail = "+fileDetail);
        	
            // The whole upload is read into memory before the file name is checked.
            ByteArrayDataSource rawData = new ByteArrayDataSource(IOUtils.toByteArray(is), MediaType.MULTIPART_FORM_DATA);
            String name = null;
            GJaxbPackage _package = new GJaxbPackage();
            DataHandler bin = null;
               
            // Only the file-name suffix is checked, and it is case sensitive, so "roads.ZIP" is
            // rejected; the exception surfaces as a 500.
            if (!fileDetail.getFileName().endsWith(".zip") ){
            	throw(new Exception("This resource must be a zip file: "+ fileDetail.getFileName()));
            }
            
            name = fileDetail.getFileName();
            bin = new DataHandler(rawData);
            
            if(bin != null) {
            	_package.setZip(bin);
            }
        
            GJaxbDeployShpFile request = new GJaxbDeployShpFile();
            request.setName(name);
            request.setPackage(_package);
            // The bytes stay held by the data source that backs the DataHandler, so closing this
            // stream before the server call does not empty the package.
            rawData.getInputStream().close();
            
            GJaxbDeployShpFileResponse response = gisClient.deployShpFile(request);
            
            JSONObject json = new JSONObject();
            // The count is sent as a string here, whereas loadShpFiles sends it as a number.
            json.put("count", String.valueOf(response.getCount()));
            resp = json.toString();
            
            System.out.println("json response = \n"+resp);
            
            return resp;
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
    }
    
    @POST
    @Path("/getShpFiles")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String getShpFiles(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("loadShpFiles");
        assert (user != null && user.getPassword() != null);
        String resp = null;
        try {

            // The request carries no fields, and the posted body is ignored.
            GJaxbGetShpFilesStored request = new GJaxbGetShpFilesStored();
            GJaxbGetShpFilesStoredResponse queryResp = gisClient.getShpFilesStored(request);
            // Marshalling depends on the object factory registered in the static block.
            resp = JSONJAXBContext.getInstance().marshallAnyElement(queryResp);
            return resp;
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
    }

    @POST
    @Path("/undeployShpFiles")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @SuppressWarnings("unchecked")
    public String undeployShpFiles(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("loadShpFiles");
        assert (user != null && user.getPassword() != null);
        String resp = null;
        try {
            // Expects a body such as {"shpFile":{"tableName":"..."}}; a missing "shpFile" makes
            // the next line throw, which is reported as a 500.
            Map<String, Object> mm = (Map<String, Object>) jsonObject.get("shpFile");

            GJaxbUndeployShpFile request = new GJaxbUndeployShpFile();
            request.setTableName((String) mm.get("tableName"));
            GJaxbUndeployShpFileResponse response = gisClient.undeployShpFile(request);
            resp = JSONJAXBContext.getInstance().marshallAnyElement(response);
            return resp;
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
    }

}
