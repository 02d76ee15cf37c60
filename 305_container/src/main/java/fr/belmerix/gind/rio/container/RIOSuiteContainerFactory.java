/*
 * Builds a container from a profile's web applications and backends. An optional customizer then
 * adjusts the builder before build is called.
 */
package fr.belmerix.gind.rio.container;

import java.util.function.UnaryOperator;

public class RIOSuiteContainerFactory {

    private RIOSuiteContainerFactory() {
    }

    public static RIOSuiteAbstractContainer create(RIOSuiteProfile profile) throws Exception {
        return create(profile, UnaryOperator.identity());
    }

    /**
     * The customizer receives the builder already filled from the profile, so it can add more
     * entries. Whatever builder it returns is the one built.
     */
    public static RIOSuiteAbstractContainer create(RIOSuiteProfile profile, UnaryOperator<RIOSuiteContainerBuilder> customizer) throws Exception {
        RIOSuiteContainerBuilder builder = RIOSuiteContainerBuilder.newBuilder()
                .withWebapps(profile.getWebapps())
                .withBackends(profile.getBackends());

        return customizer.apply(builder).build();
    }
}
