/*
 * Publishes a Cors_Gis_CallbackSOAPImpl as a standalone JAX-WS endpoint, keeps the process alive
 * for five minutes, then exits.
 */
package fr.weltavo.emac.gis.core_gis;

import jakarta.xml.ws.Endpoint;

public class CoreGisCallback_CorsGisCallbackSOAP_Server{

    protected CoreGisCallback_CorsGisCallbackSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new Cors_Gis_CallbackSOAPImpl();
        String address ="http://www.example.org/";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new CoreGisCallback_CorsGisCallbackSOAP_Server(); 
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300000 ms; the endpoint serves requests only during this sleep, because
        // System.exit(0) then ends the JVM.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
        System.exit(0); 
    }

}
