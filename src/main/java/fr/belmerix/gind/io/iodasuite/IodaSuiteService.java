/*
 * Boots and runs the IODA modelers that the suite's settings name, plus an optional event storage.
 * boot first runs the generic suite boot. It then boots each detected application whose class is
 * listed and whose "conf-" setting exists, and keeps it in validApplications. run then starts each
 * kept application as its own server.
 */
package fr.belmerix.gind.io.iodasuite;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.suite.GenericSuiteService;
import fr.belmerix.gind.ioda.IodaCrisisContextFloodService;
import fr.belmerix.gind.ioda.IodaCrisisContextRoadService;
import fr.belmerix.gind.ioda.IodaCrisisContextService;
import fr.belmerix.gind.ioda.IodaCrisisContextWaterService;
import fr.belmerix.gind.ioda.IodaCrisisFunctionsService;
import fr.belmerix.gind.ioda.IodaCrisisObjectivesService;
import fr.belmerix.gind.ioda.IodaHealthCareContextService;
import fr.belmerix.gind.ioda.IodaRoadFreightTransportContextService;
import fr.belmerix.gind.ioda.IodaRoadFreightTransportFunctionsService;
import fr.belmerix.gind.ioda.IodaSupplyChainObjectivesService;
import fr.belmerix.gind.ioda.IodaTreatmentSystemService;
import fr.belmerix.gind.ioda.generic.IodaGenericFunctionsService;
import fr.belmerix.gind.ioda.generic.IodaGenericResourcesService;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IODA suite: the IODA modelers (crisis context, functions, objectives, healthcare, road
 * freight, supply chain, treatment system, generic), each booted with the settings file that the
 * suite's setting "conf-" + its name names, beside the suite's own settings, and the event storage
 * that keeps their users.
 */
public class IodaSuiteService extends GenericSuiteService {

	/**
	 * Matched against the exact class name of each detected application, so a subclass of a listed
	 * modeler is not picked.
	 */
	private static final List<String> IODA_MODELERS = Arrays.asList(IodaCrisisContextService.class.getName(), IodaCrisisContextFloodService.class.getName(),
			IodaCrisisContextRoadService.class.getName(), IodaCrisisContextWaterService.class.getName(), IodaCrisisFunctionsService.class.getName(),
			IodaCrisisObjectivesService.class.getName(), IodaHealthCareContextService.class.getName(), IodaRoadFreightTransportContextService.class.getName(),
			IodaRoadFreightTransportFunctionsService.class.getName(), IodaSupplyChainObjectivesService.class.getName(), IodaTreatmentSystemService.class.getName(),
			IodaGenericFunctionsService.class.getName(), IodaGenericResourcesService.class.getName());

	public IodaSuiteService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public IodaSuiteService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "ioda_suite";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		// The generic boot runs first; the steps below read the detected applications and
		// this.conf.
		super.boot(conf);

		// the modelers whose settings the suite names
		for (GenericApplicationService app : getDetectedApplications()) {
			// The setting is read from conf, but the file is resolved next to this.conf's URL; for
			// example a suite file /opt/conf/config.properties with conf-x=x.properties gives
			// /opt/conf/x.properties.
			String configString = (String) conf.getProperties().get("conf-" + app.getName());
			if (IODA_MODELERS.contains(app.getClass().getName()) && configString != null) {
				// this.conf must have a URL; a Configuration built from a map has none, and toURI
				// would then throw.
				app.boot(new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configString).toURI().toURL()));
				validApplications.add(app);
			}
		}

		// the event storage, when the suite names its settings
		String configProperties = (String) this.conf.getProperties().get("conf-event-storage-mongodb-impl");
		if (configProperties != null) {
			Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
			SPIWebServicePrimitives ws = new EventStorageWebService();
			// Registered with the suite's web services before it is started with the storage
			// file's properties.
			getWebservices().add(ws);
			ws.start(config.getProperties());
		}
	}

	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
		super.run(configuration, environment);
		for (GenericApplicationService app : validApplications) {
			// Each modeler gets a Dropwizard command line: "server" and the canonical path of its
			// YAML file.
			app.run(new String[] { "server", app.getYmlConfig().getCanonicalFile().toString() });
		}
	}
}
