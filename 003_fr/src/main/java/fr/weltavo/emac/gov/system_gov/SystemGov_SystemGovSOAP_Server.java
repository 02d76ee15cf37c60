/*
 * Publishes a new System_GovSOAPImpl at a fixed HTTP address when constructed. The main method
 * keeps the process alive for five minutes and then exits.
 */
package fr.weltavo.emac.gov.system_gov;

import jakarta.xml.ws.Endpoint;

public class SystemGov_SystemGovSOAP_Server{

    protected SystemGov_SystemGovSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new System_GovSOAPImpl();
        String address = "http://www.example.org/";
		Endpoint.publish(address, implementor);
		
    }
    
    public static void main(String args[]) throws Exception { 
        new SystemGov_SystemGovSOAP_Server(); 
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 ms is five minutes. System.exit then stops the JVM, and the published
        // endpoint with it.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
