/*
 * Runs the CEP rules endpoint standalone. It publishes a CepRulesCommandSOAPImpl at a fixed local
 * address, keeps the process alive, then exits.
 */
package fr.belmerix.gind.ceprules;

import jakarta.xml.ws.Endpoint;

public class CepRulesCommand_CepRulesCommandSOAP_Server {

    protected CepRulesCommand_CepRulesCommandSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new CepRulesCommandSOAPImpl();
        String address = "http://localhost:8080/CepRulesCommandSOAPService";        
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new CepRulesCommand_CepRulesCommandSOAP_Server();
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300000 ms, so the endpoint serves for five minutes before System.exit
        // ends the JVM.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
        System.exit(0);
    }
}
