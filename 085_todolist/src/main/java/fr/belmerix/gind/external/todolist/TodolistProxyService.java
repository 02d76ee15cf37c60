package fr.belmerix.gind.external.todolist;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "todolist-proxy-service", 
                  targetNamespace = "http://www.gind.belmerix.fr/external/todolist", 
                  wsdlLocation = "wsdl/todolist-api-external.wsdl") 
public class TodolistProxyService extends Service {

    private final static URL TODOLISTPROXYSERVICE_WSDL_LOCATION;
    private final static QName TODOLISTPROXYSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/external/todolist", "todolist-proxy-service");

    static {
        URL url = null;
        WebServiceException e = null;
        // Resolved relative to this class's package, as in the external service, so both classes
        // rely on the same wsdl folder.
        url = TodolistProxyService.class.getResource("wsdl/todolist-api-external.wsdl");
        if (url == null) {
            e = new WebServiceException("Cannot find 'wsdl/todolist-api-external.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        TODOLISTPROXYSERVICE_WSDL_LOCATION = url;
        // The exception field is declared further down, but a static block may still assign it by
        // its simple name.
        TODOLISTPROXYSERVICE_EXCEPTION = e;
    }

    public TodolistProxyService() {
        super(__getWsdlLocation(), TODOLISTPROXYSERVICE_QNAME);
    }
    
    public TodolistProxyService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), TODOLISTPROXYSERVICE_QNAME, features);
    }
    
    public TodolistProxyService(URL wsdlLocation) {
        super(wsdlLocation, TODOLISTPROXYSERVICE_QNAME);
    }
    
    public TodolistProxyService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, TODOLISTPROXYSERVICE_QNAME, features);
    }

    public TodolistProxyService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }
    
    public TodolistProxyService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    

    private final static WebServiceException TODOLISTPROXYSERVICE_EXCEPTION;

    @WebEndpoint(name = "todolist-proxy-endpoint")
    public TodolistProxy getTodolistProxyEndpoint() {
        return super.getPort(new QName("http://www.gind.belmerix.fr/external/todolist", "todolist-proxy-endpoint"), TodolistProxy.class);
    }

    @WebEndpoint(name = "todolist-proxy-endpoint")
    public TodolistProxy getTodolistProxyEndpoint(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/external/todolist", "todolist-proxy-endpoint"), TodolistProxy.class, features);
    }

    /**
     * Once the WSDL is missing, this throws the same stored error on every call, so the default
     * constructors fail each time rather than only on the first attempt.
     */
    private static URL __getWsdlLocation() {
        if (TODOLISTPROXYSERVICE_EXCEPTION!= null) {
            throw TODOLISTPROXYSERVICE_EXCEPTION;
        }
        return TODOLISTPROXYSERVICE_WSDL_LOCATION;
    }

}
