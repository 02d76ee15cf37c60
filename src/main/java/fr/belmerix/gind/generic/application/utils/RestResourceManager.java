package fr.belmerix.gind.generic.application.utils;

import io.dropwizard.setup.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * The REST resources of an application, gathered while it sets up and registered together once
 * it has them all.
 */
public class RestResourceManager {

	private Environment environment = null;
	private List<Object> resources = new ArrayList<Object>();

	public RestResourceManager(Environment environment) {
		this.environment = environment;
	}

	public void addResource(Object resource) {
		addResource(resource, false);
	}

	/**
	 * With replace, a resource of the same class added before is taken out.
	 */
	public void addResource(Object resource, boolean replace) {
		if (replace) {
			resources.removeIf(r -> r.getClass().equals(resource.getClass()));
		}
		resources.add(resource);
	}

	public Object findResource(Class<?> resourceClass) {
		for (Object resource : resources) {
			if (resourceClass.isInstance(resource)) {
				return resource;
			}
		}
		return null;
	}

	public List<Object> getResources() {
		return resources;
	}

	public void registerAllResources() {
		for (Object resource : resources) {
			environment.jersey().register(resource);
		}
	}
}
