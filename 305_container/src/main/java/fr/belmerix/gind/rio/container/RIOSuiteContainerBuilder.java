/*
 * Collects web applications and backends, then build turns them into a container that has not yet
 * been booted. Each web application is instantiated anew on every call to build, and backends
 * become the list of classes to activate. Duplicates are dropped and insertion order is kept.
 * Backend order still does not change startup, which follows the container's waves.
 */
package fr.belmerix.gind.rio.container;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.generic.application.DWApplicationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RIOSuiteContainerBuilder {

    /**
     * A LinkedHashSet ignores a repeated constant while keeping the order of first insertion.
     */
    private final Set<RIOWebapp> webapps = new LinkedHashSet<>();
    private final Set<RIOBackend> backends = new LinkedHashSet<>();

    public static RIOSuiteContainerBuilder newBuilder() {
        return new RIOSuiteContainerBuilder();
    }

    public RIOSuiteContainerBuilder withWebapps(RIOWebapp... webapps) {
        this.webapps.addAll(Arrays.asList(webapps));
        return this;
    }

    /**
     * Accepts any Iterable, such as a profile's list, adding its elements one by one with the same
     * rule for duplicates.
     */
    public RIOSuiteContainerBuilder withWebapps(Iterable<RIOWebapp> webapps) {
        webapps.forEach(this.webapps::add);
        return this;
    }

    public RIOSuiteContainerBuilder withBackends(RIOBackend... backends) {
        this.backends.addAll(Arrays.asList(backends));
        return this;
    }

    public RIOSuiteContainerBuilder withBackends(Iterable<RIOBackend> backends) {
        backends.forEach(this.backends::add);
        return this;
    }


    /**
     * Web applications are created in insertion order, which is also the order in which boot and
     * run process them.
     */
    public RIOSuiteAbstractContainer build() throws Exception {
        final List<DWApplicationService> webappInstances = new ArrayList<DWApplicationService>();
        for (var webapp : webapps) {
            webappInstances.add(webapp.instantiate());
        }
        final List<Class<? extends SPIWebServicePrimitives>> backendClasses = new ArrayList<Class<? extends SPIWebServicePrimitives>>();
        for (var backend : backends) {
            backendClasses.add(backend.getServiceClass());
        }
        return new RIOSuiteAbstractContainer(webappInstances, backendClasses);
    }
}
