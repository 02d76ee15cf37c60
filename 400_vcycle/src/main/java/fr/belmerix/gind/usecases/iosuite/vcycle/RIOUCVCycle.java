/*
 * Use case that sets its inherited root directory to the vcycle resource path and does nothing
 * after initialisation.
 */
package fr.belmerix.gind.usecases.iosuite.vcycle;

import fr.belmerix.gind.usecases.RIOAbstractUsecase;

public class RIOUCVCycle extends RIOAbstractUsecase {

	@Override
	public void beforeInit() throws Exception {
		this.rootDirectory = "META-INF/resources/webjars/gind/usecases/vcycle/";
	}

	@Override
	public void afterInit() throws Exception {
	}

}
