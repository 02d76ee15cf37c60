package fr.belmerix.gind.external.todolist;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "todolist-external-service", 
                  targetNamespace = "http://www.gind.belmerix.fr/external/todolist", 
                  wsdlLocation = "wsdl/todolist-api-external.wsdl") 
public class TodolistExternalService extends Service {

    private final static URL TODOLISTEXTERNALSERVICE_WSDL_LOCATION;
    private final static QName TODOLISTEXTERNALSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/external/todolist", "todolist-external-service");

    static {
        URL url = null;
        WebServiceException e = null;
        // A path without a leading slash resolves against this class's package, so the file must
        // sit in a wsdl folder beside the class.
        url = TodolistExternalService.class.getResource("wsdl/todolist-api-external.wsdl");
        // The error is kept rather than thrown, so the class still loads; it surfaces only when a
        // constructor relying on the default location runs.
        if (url == null) {
            e = new WebServiceException("Cannot find 'wsdl/todolist-api-external.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        TODOLISTEXTERNALSERVICE_WSDL_LOCATION = url;
        TODOLISTEXTERNALSERVICE_EXCEPTION = e;
    }

    public TodolistExternalService() {
        super(__getWsdlLocation(), TODOLISTEXTERNALSERVICE_QNAME);
    }
    
    public TodolistExternalService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), TODOLISTEXTERNALSERVICE_QNAME, features);
    }
    
    public TodolistExternalService(URL wsdlLocation) {
        super(wsdlLocation, TODOLISTEXTERNALSERVICE_QNAME);
    }
    
    public TodolistExternalService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, TODOLISTEXTERNALSERVICE_QNAME, features);
    }

    public TodolistExternalService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }
    
    public TodolistExternalService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    

    private final static WebServiceException TODOLISTEXTERNALSERVICE_EXCEPTION;

    @WebEndpoint(name = "todolist-external-endpoint")
    public TodolistExternal getTodolistExternalEndpoint() {
        return super.getPort(new QName("http://www.gind.belmerix.fr/external/todolist", "todolist-external-endpoint"), TodolistExternal.class);
    }

    @WebEndpoint(name = "todolist-external-endpoint")
    public TodolistExternal getTodolistExternalEndpoint(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/external/todolist", "todolist-external-endpoint"), TodolistExternal.class, features);
    }

    private static URL __getWsdlLocation() {
        if (TODOLISTEXTERNALSERVICE_EXCEPTION!= null) {
            throw TODOLISTEXTERNALSERVICE_EXCEPTION;
        }
        return TODOLISTEXTERNALSERVICE_WSDL_LOCATION;
    }

}
