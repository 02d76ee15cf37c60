/*
 * Standalone launcher that publishes a CampaignManagerSOAPImpl instance with Endpoint.publish at a
 * fixed address, keeps the JVM alive for five minutes, then exits.
 */
package fr.weltavo.emac.campaignmanager;

import jakarta.xml.ws.Endpoint;

public class CampaignManagerItf_CampaignManagerSOAP_Server{

    protected CampaignManagerItf_CampaignManagerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new CampaignManagerSOAPImpl();
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception { 		
        new CampaignManagerItf_CampaignManagerSOAP_Server(); 		
        System.out.println("Server ready..."); 		
        // 5 * 60 * 1000 = 300000 ms, which is five minutes. System.exit(0) then ends the process,
        // and the published endpoint stops with it.
        Thread.sleep(5 * 60 * 1000); 		
        System.out.println("Server exiting"); 		
        System.exit(0); 	
    }
}
