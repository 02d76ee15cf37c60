/*
 * Runs the ontology governance web service inside the launcher lifecycle. startRunner builds the
 * service and starts it with a map of default and configured properties, and stopRunner stops it.
 * getInfo reports the service's addresses and that map. getInfo and stopRunner rely on startRunner
 * having run first, since both use the service it creates.
 */
package fr.belmerix.gind.gov.ontology.launcher;

import fr.belmerix.gind.gov.ontology.service.OntologyGovWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the ontology governance service (OntologyGovWebService): its ontologies are kept in the
 * collection "ontology" of the storage service at storage-address.
 */
public class OntologyGovLauncher extends AbstractLauncher {

	private OntologyGovWebService ontologyGov = null;
	/**
	 * Holds the properties last passed to the service, so getInfo can list them.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Ontology Governance.\n");
		res.append("Number of services exposed: " + ontologyGov.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : ontologyGov.getAllAddresses()) {
			res.append("\t- " + address + "\n");
		}
		if (!map.isEmpty()) {
			res.append("\nConfiguration:\n");
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				res.append("\t" + entry.getKey() + " = " + entry.getValue() + "\n");
			}
		}
		return res.toString();
	}

	@Override
	public String getName() {
		return "Ontology governance";
	}

	@Override
	public String getPromptName() {
		return "ontogov";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		ontologyGov = new OntologyGovWebService();
		// Clearing first keeps keys from an earlier start out of a restart.
		map.clear();
		// a "serviceName" property in the configuration replaces this default
		map.put("serviceName", "gov_ontology");
		map.putAll(conf.getProperties());
		ontologyGov.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		ontologyGov.stop();
	}
}
