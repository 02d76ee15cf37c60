package fr.belmerix.gind.external.todolist;

import jakarta.xml.ws.Endpoint;

public class TodolistProxy_TodolistProxyEndpoint_Server{

    protected TodolistProxy_TodolistProxyEndpoint_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new TodolistProxyEndpointImpl();
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new TodolistProxy_TodolistProxyEndpoint_Server();
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300000 milliseconds, so the endpoint stays up for five minutes.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
