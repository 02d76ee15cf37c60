/*
 * Standalone launcher that publishes a SigCommandImpl instance as a JAX-WS endpoint when it is
 * constructed. The main method then keeps the process running for five minutes before it exits.
 */
package fr.weltavo.emac.sig.command;

import jakarta.xml.ws.Endpoint;

public class SigCommand_SigCommandSOAPEndpoint_Server {

    protected SigCommand_SigCommandSOAPEndpoint_Server() throws Exception {
        System.out.println("Starting Server");
        final Object implementor = new SigCommandImpl();
        final String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new SigCommand_SigCommandSOAPEndpoint_Server();
        System.out.println("Server ready...");

        // 5 * 60 * 1000 = 300000 milliseconds, which is five minutes.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        // Ends the JVM, which also stops the endpoint that was published.
        System.exit(0);
    }
}
