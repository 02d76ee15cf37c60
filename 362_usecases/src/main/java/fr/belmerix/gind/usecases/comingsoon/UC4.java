/*
 * Sets up a placeholder use case with a fixed name, a coming-soon image under the application's
 * path, and no resources.
 */
package fr.belmerix.gind.usecases.comingsoon;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UC4 extends AbstractUsecase {
    @Override
    public void doInit(String applicationName) {
        this.name = "Use Case n°4";
        this.image = "/" + applicationName + "/webjars/gind/usecases/coming_soon/coming_soon.png";
        // Wrapping a zero-length array gives an empty, fixed-size list that cannot be added to.
        this.resources = Arrays.asList(new AbstractUsecase.UCResource[0]);

    }
}
