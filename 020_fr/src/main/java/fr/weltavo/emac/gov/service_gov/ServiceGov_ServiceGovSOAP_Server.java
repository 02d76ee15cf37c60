/*
 * Starts a standalone JAX-WS endpoint serving Service_GovSOAPImpl at a fixed address. It keeps the
 * process alive for 5 * 60 * 1000 = 300000 ms, that is five minutes, and then ends the JVM, which
 * stops the endpoint.
 */
package fr.weltavo.emac.gov.service_gov;

import jakarta.xml.ws.Endpoint;

public class ServiceGov_ServiceGovSOAP_Server {

    protected ServiceGov_ServiceGovSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new Service_GovSOAPImpl();
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new ServiceGov_ServiceGovSOAP_Server();
        System.out.println("Server ready...");
        
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
