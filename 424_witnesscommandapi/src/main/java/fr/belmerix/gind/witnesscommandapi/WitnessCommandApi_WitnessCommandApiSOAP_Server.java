/*
 * Publishes WitnessCommandApiSOAPImpl as a standalone JAX-WS endpoint at the address set below,
 * keeps it up for five minutes and then exits.
 */
package fr.belmerix.gind.witnesscommandapi;

import jakarta.xml.ws.Endpoint;

public class WitnessCommandApi_WitnessCommandApiSOAP_Server{

    protected WitnessCommandApi_WitnessCommandApiSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new WitnessCommandApiSOAPImpl();
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception {
        new WitnessCommandApi_WitnessCommandApiSOAP_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms. After that, System.exit(0) ends the JVM, and the endpoint
        // goes down with it.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
