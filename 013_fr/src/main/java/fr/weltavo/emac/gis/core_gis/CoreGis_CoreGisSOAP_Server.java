/*
 * Publishes a Core_GisSOAPImpl at a fixed address in a standalone process and shuts the JVM down
 * after a five-minute sleep.
 */
package fr.weltavo.emac.gis.core_gis;

import jakarta.xml.ws.Endpoint;

public class CoreGis_CoreGisSOAP_Server{

    protected CoreGis_CoreGisSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new Core_GisSOAPImpl();
        String address ="http://www.example.org/";
        // The returned Endpoint is discarded, so nothing stops it before System.exit in main ends
        // the process.
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new CoreGis_CoreGisSOAP_Server(); 
        System.out.println("Server ready..."); 
        
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
        System.exit(0); 
    }

}
