/*
 * Starts a standalone endpoint: the constructor publishes a new DataGovImpl at a fixed HTTP
 * address. main then keeps the process alive for 5 × 60 × 1000 = 300,000 ms, which is five
 * minutes, before it calls System.exit.
 */
package fr.weltavo.emac.gov.data_gov;

import jakarta.xml.ws.Endpoint;

public class DataGov_DataGovSOAP_Server {
    protected DataGov_DataGovSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new fr.weltavo.emac.gov.data_gov.DataGovImpl();
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }
 		
    public static void main(String args[]) throws Exception {
        new DataGov_DataGovSOAP_Server();
        System.out.println("Server ready...");
        
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
