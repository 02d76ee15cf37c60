/*
 * Publishes InterpretationConfigsCommandSOAPImpl as a SOAP endpoint on a fixed localhost:8080
 * address, then keeps the JVM alive for a fixed time before exiting.
 */
package fr.belmerix.gind.interpretationconfigs;

import jakarta.xml.ws.Endpoint;

public class InterpretationCommand_InterpretationConfigsCommandSOAP_Server {

    protected InterpretationCommand_InterpretationConfigsCommandSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new InterpretationConfigsCommandSOAPImpl();
        String address = "http://localhost:8080/InterpretationConfigsCommandSOAPService";
        Endpoint.publish(address, implementor);
    }

    public static void main(String[] args) throws Exception {
        new InterpretationCommand_InterpretationConfigsCommandSOAP_Server();
        System.out.println("Server ready...");
        // 5 * 60 * 1000 ms is 300000 ms, five minutes; System.exit then stops the published
        // endpoint along with the JVM.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
