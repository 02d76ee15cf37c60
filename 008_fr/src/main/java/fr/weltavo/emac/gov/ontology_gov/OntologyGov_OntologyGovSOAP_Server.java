package fr.weltavo.emac.gov.ontology_gov;

import jakarta.xml.ws.Endpoint;

/**
 * This will create and publish a simple implementation of the SOAP/HTTP service
 * represented in the wsdl for the port ontology_govSOAP.
 * 
 */
public class OntologyGov_OntologyGovSOAP_Server {

    protected OntologyGov_OntologyGovSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new ontology_govSOAPImpl();
        // The endpoint is published at this fixed address, and nothing here reads an address from
        // args.
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new OntologyGov_OntologyGovSOAP_Server();
        System.out.println("Server ready...");

        // 5 * 60 * 1000 = 300000 ms, so the server stays up for five minutes. After that,
        // System.exit(0) ends the JVM and the endpoint with it, whatever requests are in flight.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
