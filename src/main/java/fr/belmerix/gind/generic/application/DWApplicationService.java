package fr.belmerix.gind.generic.application;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.generic.application.resources.DWApplicationContextResource;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * A web application with an application context (DWApplicationContext): the context is made at
 * boot (createApplicationContext) and is what GET /globalcontext answers. As itself it is the
 * generic application; the R-IO applications (r.ioga.RIOGAService and its subclasses) extend it.
 */
public class DWApplicationService extends GenericApplicationService {

	protected DWApplicationContext applicationContext = null;

	public DWApplicationService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public DWApplicationService(Map<String, Object> context) throws Exception {
		super(context);
	}

	/**
	 * The path of the application's pages under webjars/gind.
	 */
	public String getRedirection() {
		return "/generic";
	}

	public DWApplicationContext createApplicationContext() throws Exception {
		return new DWApplicationContext(this);
	}

	public DWApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * The address of the application's main page, e.g. http://localhost:8350/r-ioga/webjars/...
	 */
	public String getApplicationUrl() {
		return "http://" + IPUtil.createPrettyHost(conf.getHost(), conf.getPort(), null) + "/" + getName() + getShortPath();
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
		this.applicationContext = createApplicationContext();
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		// the application context answers /globalcontext in place of the context map
		resourcesManager.getResources().removeIf(r -> r.getClass().equals(ApplicationContextResource.class));
		resourcesManager.addResource(new DWApplicationContextResource(applicationContext, context, conf));
	}
}
