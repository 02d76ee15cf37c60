package fr.belmerix.gind.r.iocal;

import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.rio.dw.resources.CalendarResource;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOCALService extends RIOGAService {
	private static Logger LOG = LoggerFactory.getLogger(RIOCALService.class.getName());

	public RIOCALService() throws Exception {
		// Starts from an empty mutable map, so both constructors pass the parent a context through
		// the same path.
		this(new HashMap<>());
	}

	public RIOCALService(Map<String, Object> context) throws Exception {
		super(context);
	}

	/**
	 * Name of the application context
	 * 
	 * @return name
	 */
	public String getName() {
		return "r-iocal";
	}

	/**
	 * Site Redirection to this service
	 *
	 * @return redirection path
	 */
	public String getRedirection() {
		return "/riocal";
	}

	/**
	 * Application Context subclassing
	 * 
	 * @return context initialize
	 * @throws Exception
	 */
	@Override
	public RIOCALApplicationContext createApplicationContext() throws Exception {
		// Callers of this factory get the RIOCAL subtype, whose JSON matches the parent's.
		return new RIOCALApplicationContext(this);
	}

	/**
	 * Registers the resources managed by this service; delegates to the parent service.
	 *
	 * @param configuration
	 * @param environment
	 * @param resourcesManager
	 * @throws Exception
	 */
	@Override
	public void doRun(Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		// The parent's resources, and the calendar resource.
		super.doRun(configuration, environment, resourcesManager);
		resourcesManager.addResource(new CalendarResource(conf));
	}

}
