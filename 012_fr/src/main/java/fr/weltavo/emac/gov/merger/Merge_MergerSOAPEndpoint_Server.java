/*
 * Standalone launcher that publishes a MergerSOAPEndpointImpl at a fixed address with
 * Endpoint.publish, keeps the main thread alive for a while, then ends the process.
 */
package fr.weltavo.emac.gov.merger;

import jakarta.xml.ws.Endpoint;

public class Merge_MergerSOAPEndpoint_Server {

    protected Merge_MergerSOAPEndpoint_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new MergerSOAPEndpointImpl();
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception {
        new Merge_MergerSOAPEndpoint_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms, so the endpoint serves for five minutes before the forced
        // exit.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
