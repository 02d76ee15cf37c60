/*
 * Runs a standalone endpoint: the constructor publishes a new EventsGovImpl at a fixed local HTTP
 * address on port 8085, and main keeps the process alive for a while.
 */
package fr.weltavo.emac.gov.event_gov;

import jakarta.xml.ws.Endpoint;

public class EventsGov_EventsGovPort_Server{

    protected EventsGov_EventsGovPort_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new EventsGovImpl();
        String address = "http://localhost:8085/events-api";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new EventsGov_EventsGovPort_Server();
        System.out.println("Server ready...");
        
        
        // 5 * 60 * 1000 is 300000 ms, so the endpoint answers for five minutes before
        // System.exit(0) stops the JVM and the endpoint with it.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
        
    }
}
