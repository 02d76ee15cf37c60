package fr.belmerix.gind.external.todolist;

import jakarta.xml.ws.Endpoint;

public class TodolistExternal_TodolistExternalEndpoint_Server{

    protected TodolistExternal_TodolistExternalEndpoint_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new TodolistExternalEndpointImpl();
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new TodolistExternal_TodolistExternalEndpoint_Server();
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300000 milliseconds, so the endpoint stays reachable for five minutes.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
