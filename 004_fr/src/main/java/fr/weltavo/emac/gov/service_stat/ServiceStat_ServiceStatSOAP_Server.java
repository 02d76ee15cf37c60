/*
 * Standalone launcher that publishes a ServiceStatImpl with Endpoint.publish at a fixed HTTP
 * address and keeps the process running for a set time before exiting.
 */
package fr.weltavo.emac.gov.service_stat;

import jakarta.xml.ws.Endpoint;

public class ServiceStat_ServiceStatSOAP_Server {

    protected ServiceStat_ServiceStatSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new ServiceStatImpl();
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new ServiceStat_ServiceStatSOAP_Server();
        System.out.println("Server ready...");

        // 5 * 60 * 1000 ms is 300,000 ms, or five minutes of serving before System.exit ends the
        // JVM.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
