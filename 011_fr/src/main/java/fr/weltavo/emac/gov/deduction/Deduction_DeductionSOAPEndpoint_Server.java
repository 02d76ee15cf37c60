/*
 * Standalone launcher that publishes a DeductionSOAPEndpointImpl through Endpoint.publish, keeps
 * the process alive for a fixed time and then stops the JVM.
 */
package fr.weltavo.emac.gov.deduction;

import jakarta.xml.ws.Endpoint;

public class Deduction_DeductionSOAPEndpoint_Server {

    protected Deduction_DeductionSOAPEndpoint_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new DeductionSOAPEndpointImpl();
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String[] args) throws Exception { 
        new Deduction_DeductionSOAPEndpoint_Server(); 
        System.out.println("Server ready..."); 
        
        // Waits 5 * 60 * 1000 = 300000 ms, five minutes, while the published endpoint handles
        // requests, then exits with status 0.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
        System.exit(0);
    }

}
