/*
 * Publishes a CepCommandSOAPImpl as a standalone SOAP endpoint on a fixed local address, keeps it
 * running for five minutes, then exits.
 */
package fr.belmerix.gind.cep;

import jakarta.xml.ws.Endpoint;

public class CepCommand_CepCommandSOAP_Server {

    protected CepCommand_CepCommandSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new CepCommandSOAPImpl();
        String address = "http://localhost:8080/CepCommandSOAPService";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new CepCommand_CepCommandSOAP_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms; the main thread waits so the endpoint stays published.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
