/*
 * Starts the witness command web service with the launcher configuration's properties copied into
 * a fresh map.
 */
package fr.belmerix.gind.witnesscommand.api;

import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

public class Main {

    public static void main(String[] args) throws Exception {
	WitnessCommandApiWebService witnessServer=new WitnessCommandApiWebService();
	
        Map<String,Object> map=new HashMap<String,Object>();
        
        map.putAll(new Configuration().getProperties());
        witnessServer.start(map);

	
	// Blocks the main thread for 100,000,000 ms, about 27.8 hours.
	Thread.sleep(100000000);
    }

}
