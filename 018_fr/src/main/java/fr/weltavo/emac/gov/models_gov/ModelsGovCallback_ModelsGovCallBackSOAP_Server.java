/*
 * Publishes a Models_GovCallBackSOAPImpl instance as a SOAP endpoint at a fixed address, then
 * keeps the process running for a fixed time.
 */
package fr.weltavo.emac.gov.models_gov;

import jakarta.xml.ws.Endpoint;

public class ModelsGovCallback_ModelsGovCallBackSOAP_Server {

    protected ModelsGovCallback_ModelsGovCallBackSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new Models_GovCallBackSOAPImpl();
        String address = "http://www.callback";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new ModelsGovCallback_ModelsGovCallBackSOAP_Server();
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300000 ms, so requests are served for five minutes before System.exit
        // stops the JVM.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
