package fr.belmerix.gind.external.todolist;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "todolist-external-service", 
                  wsdlLocation = "classpath:wsdl/todolist-api-external.wsdl",
                  targetNamespace = "http://www.gind.belmerix.fr/external/todolist") 
public class TodolistExternalService extends Service {

    /**
     * Assigned once by the static block below; stays null when the WSDL resource is not on the
     * classpath.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.gind.belmerix.fr/external/todolist", "todolist-external-service");
    public final static QName TodolistExternalEndpoint = new QName("http://www.gind.belmerix.fr/external/todolist", "todolist-external-endpoint");
    static {
        // Resolved through this class's class loader, so the path carries neither a leading slash
        // nor the classpath: prefix used in the annotation.
        URL url = TodolistExternalService.class.getClassLoader().getResource("wsdl/todolist-api-external.wsdl");
        // A missing resource is only logged at INFO and nothing is thrown, so class initialisation
        // still completes.
        if (url == null) {
            Logger.getLogger(TodolistExternalService.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "classpath:wsdl/todolist-api-external.wsdl");
        } 
        WSDL_LOCATION = url;
    }

    public TodolistExternalService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public TodolistExternalService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Falls back to WSDL_LOCATION and SERVICE; when the resource was missing, this passes a null
     * location to Service.
     */
    public TodolistExternalService() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    /**
     * Same defaults as the no-argument constructor, plus features applied to the service.
     */
    public TodolistExternalService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public TodolistExternalService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public TodolistExternalService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns TodolistExternal
     */
    @WebEndpoint(name = "todolist-external-endpoint")
    public TodolistExternal getTodolistExternalEndpoint() {
        // Each call asks the base Service for a port proxy; the caller sets the endpoint address
        // on it if it should differ from the WSDL.
        return super.getPort(TodolistExternalEndpoint, TodolistExternal.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns TodolistExternal
     */
    @WebEndpoint(name = "todolist-external-endpoint")
    public TodolistExternal getTodolistExternalEndpoint(WebServiceFeature... features) {
        return super.getPort(TodolistExternalEndpoint, TodolistExternal.class, features);
    }

}
